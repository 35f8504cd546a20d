/*
 * Builds a Lucene index in the relative directory "newindex" from the work records in the CSV.
 * main opens the directory and an IndexWriter that uses StandardAnalyzer, then calls
 * CSVtoList.main to fill the shared static recordList. indexDocs then walks that list and calls
 * indexDoc for each record. indexDoc turns a record into a Document through createDocument and
 * either adds it or replaces the entry with the same "Work ID", depending on the writer's open
 * mode. recordList must be filled before indexDocs runs, and Search later opens the same
 * directory.
 */
package tortaren;

import java.io.IOException;
import java.nio.file.Paths;
import java.util.List;

import org.apache.lucene.analysis.Analyzer;
import org.apache.lucene.analysis.standard.StandardAnalyzer;
import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;
import org.apache.lucene.document.StringField;
import org.apache.lucene.document.TextField;
import org.apache.lucene.index.IndexWriter;
import org.apache.lucene.index.IndexWriterConfig;
import org.apache.lucene.index.IndexWriterConfig.OpenMode;
import org.apache.lucene.index.Term;
import org.apache.lucene.store.Directory;
import org.apache.lucene.store.FSDirectory;

public class IndexFiles {


    private IndexFiles() {}

    public static void main(String[] args) {
        // This relative path is resolved against the working directory, and Search opens it under
        // the same name.
        String indexPath = "newindex";

        try {
            // create is fixed at true, so the writer always uses OpenMode.CREATE: any existing
            // index is replaced, and indexDoc always takes its add branch.
            boolean create = true;
            

            System.out.println("Indexing to directory '" + indexPath+ "'...");

            Directory dir = FSDirectory.open(Paths.get(indexPath));
            Analyzer analyzer = new StandardAnalyzer();
            IndexWriterConfig iwc = new IndexWriterConfig(analyzer);

            if (create) {
                //if index already exists, overwrites it
                iwc.setOpenMode(OpenMode.CREATE);
            } else {
            //if index does not exist, creates it
                iwc.setOpenMode(OpenMode.CREATE_OR_APPEND);
            }


            IndexWriter writer = new IndexWriter(dir, iwc);
            //indexing all the worklist components into index
            CSVtoList.main();
            indexDocs(writer,CSVtoList.recordList);
            // Closing the writer commits the added documents to the directory and releases its
            // write lock.
            writer.close();


            
        } catch (IOException e) {
            // Any IOException, including a missing CSV, is printed here and main returns normally.
            System.out.println(" caught a " + e.getClass() + "\n with message: " + e.getMessage());
        }
    }

    //cycling through worklist and indexing each component
    static void indexDocs(IndexWriter writer,List<Record> Records ) throws IOException {
        for(Record r:Records){
            indexDoc(writer,r);
        }
    }

    static void indexDoc(IndexWriter writer, Record work) throws IOException {
        
        // Every argument is a String, so they must stay in the same order as createDocument's
        // parameters; swapping two of them would still compile but would store values under the
        // wrong field names.
        Document doc = createDocument(work.WorkId,
                                      work.WardNumber,
                                      work.WorkTypeId,
                                      work.EnglishDescription,
                                      work.Amount,
                                      work.WorkOrderDate,
                                      work.WorkCompletionDate,
                                      work.Contractor,
                                      work.ContractorId,
                                      work.Status,
                                      work.Year,
                                      work.SourceOfIncome,
                                      work.WorkType,
                                      work.KannadaDescription,
                                      work.WorkDetails);

        // The mode is read back from the writer's own config. In CREATE mode the index starts
        // empty, so a plain add cannot leave an older copy of the same work behind.
        if (writer.getConfig().getOpenMode() == OpenMode.CREATE) {
           
            System.out.println("adding " + work.WorkId);
            writer.addDocument(doc);
        } 
        else {
            //if work exists in the index, update it
            System.out.println("updating " + work.WorkId);
            // updateDocument deletes every document whose "Work ID" term equals this id exactly
            // and then adds the new one. This works because "Work ID" is a StringField, which is
            // indexed as a single untokenized term.
            writer.updateDocument(new Term("Work ID", work.WorkId), doc);
        }
    }

    //add all field components into Document
    private static Document createDocument(String WorkID,
                                           String WardNo, 
                                           String WorkTypeID,
                                           String EnglishDescription,
                                           String Amount,
                                           String WorkOrderDate,
                                           String WorkCompletionDate,
                                           String Contractor,
                                           String ContractorID,
                                           String Status,
                                           String Year,
                                           String Source,
                                           String WorkType,
                                           String KannadaDescription,
                                           String WorkDetails ) 
    {

        Document document = new Document();

        // Each StringField is indexed as one exact, unanalyzed token. The two TextFields, "English
        // Description" and "Contractor", are split by StandardAnalyzer into lowercase words, so
        // Search's per-word queries can hit single words inside them. Store.YES keeps every value
        // retrievable from a hit, and "Work Details" always holds the empty string that Record
        // sets.
        document.add(new StringField("Work ID", WorkID, Field.Store.YES));
        document.add(new StringField("Ward Number", WardNo, Field.Store.YES));
        document.add(new StringField("Work Type ID", WorkTypeID, Field.Store.YES));
        document.add(new TextField("English Description", EnglishDescription,Field.Store.YES));
        document.add(new StringField("Amount", Amount, Field.Store.YES));
        document.add(new StringField("Work Order Date", WorkOrderDate,Field.Store.YES));
        document.add(new StringField("Work Completion Date", WorkCompletionDate,Field.Store.YES));
        document.add(new TextField("Contractor", Contractor,Field.Store.YES));
        document.add(new StringField("Contractor ID", ContractorID,Field.Store.YES));
        document.add(new StringField("Status", Status, Field.Store.YES));
        document.add(new StringField("Year", Year, Field.Store.YES));
        document.add(new StringField("Source",Source, Field.Store.YES));
        document.add(new StringField("Work Type", WorkType, Field.Store.YES));
        document.add(new StringField("Kannada Description",KannadaDescription, Field.Store.YES));
        document.add(new StringField("Work Details", WorkDetails, Field.Store.YES));
       

        return document;
    }
}
