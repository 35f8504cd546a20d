/*
 * Answers a free-text query with the set of Work IDs found in the "newindex" index that IndexFiles
 * builds. search splits a query containing the word "or" into two queries and unions their
 * results. searchQuery drops stop words and runs one fuzzy query per remaining word over four
 * fields, then intersects the results across words. searchField collects the stored Work ID of
 * every hit.
 */
package tortaren;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.apache.lucene.document.Document;
import org.apache.lucene.index.DirectoryReader;
import org.apache.lucene.index.IndexReader;
import org.apache.lucene.index.Term;
import org.apache.lucene.search.FuzzyQuery;
import org.apache.lucene.search.IndexSearcher;
import org.apache.lucene.search.Query;
import org.apache.lucene.search.ScoreDoc;
import org.apache.lucene.search.TopDocs;
import org.apache.lucene.store.FSDirectory;

public class Search {

    public static void main(String[] args) throws Exception {

        System.out.print("Work Ids = ");
        
        // "fee or Advocate" is split into the two queries "fee" and "Advocate", and their ids are
        // unioned.
        for (String m:search("fee or Advocate")){
            System.out.print(m+", ");
        }
        
    }
    
    public static Set<String> search(String userSearch) throws Exception{

        List<String> userSearchWords = Arrays.asList(userSearch.split(" "));

        List<String> queries = new ArrayList<>();

        Set<String> finalIds = new HashSet<>();

        // Only a standalone word "or" triggers the split. The first query is the text before " or
        // ". The second query drops the single word just before "or" and keeps the words around
        // it: "road repair or drain" gives "road repair" and "road drain". If "or" is the first
        // word, indexOf("or")-1 is -1 and subList throws.
        if(userSearchWords.contains("or")){
            queries.add(userSearch.split(" or ")[0]);
            queries.add((String.join(" ",userSearchWords.subList(0,userSearchWords.indexOf("or")-1))+" "+String.join(" ",userSearchWords.subList(userSearchWords.indexOf("or")+1,userSearchWords.size()))).trim());

            for(String t:queries){
                finalIds.addAll(searchQuery(t));
            }

        }
        else{
            finalIds.addAll(searchQuery(userSearch));
        }

        return finalIds;
        
    }

    /**
     * Each call reloads the stop-word file and opens its own index reader, which is closed before
     * the method returns.
     */
    private static Set<String> searchQuery(String aQuery) throws Exception{

        String index = "newindex";
        String StopWordsFile = "stopwords.txt"; 
        // If stopwords.txt cannot be read, this list is empty and no words are removed. Matching
        // is case-sensitive and against whole words.
        List<String> StopWordsList = FiletoStringArray(StopWordsFile);
        IndexReader reader = DirectoryReader.open(FSDirectory.open(Paths.get(index)));
        IndexSearcher searcher = new IndexSearcher(reader);

        // The Set removes repeated words. If every word is a stop word, the loop never runs and
        // the result is empty.
        Set<String> searchWords = new HashSet<>(Arrays.asList(aQuery.split(" ")));
        List<String> wordsToIgnore = searchWords.stream().filter( k -> StopWordsList.contains(k)).collect(Collectors.toList());
        searchWords.removeAll(wordsToIgnore);

        String[] fields = {"Work ID", "Ward Number", "Contractor","English Description"};
        Set<String> FinalWorkIds = new HashSet<String>();
        int fuzzyParameter = 0;
        //counting the words searched so far
        int wordCounter = 0;

        for (String  g  : searchWords ) {

                // Words made only of letters allow one edit, while any word containing a digit or
                // symbol must match exactly, as ids and ward numbers do. Terms are not lowercased,
                // so "Advocate" reaches the analyzed token "advocate" only by using up that one
                // allowed edit.
                if (Pattern.matches("[a-zA-Z]+", g)){
                    fuzzyParameter = 1;
                }
                else{
                    fuzzyParameter = 0;
                }

                Set<String> workIdsforTerm = new HashSet<String>();

                    // Within one word the four fields are ORed: an id matched in any field counts.
                    for(int j=0;j<fields.length;j++){
                        FuzzyQuery query = new FuzzyQuery(new Term(fields[j],g),fuzzyParameter);
                        workIdsforTerm.addAll(searchField(searcher,query,fields[j]));
                    
                    }
               
                wordCounter += 1;

                // AND across words: the first word seeds the result, and each later word intersects
                // with it. A word with no ids empties the result, and it stays empty.
                if (wordCounter == 1){
                        //satisfying and condition on extreme left of loop
                        FinalWorkIds.addAll(workIdsforTerm);
                }
                else{
                    // This keeps only the ids present for both the earlier words and the current
                    // word.
                    Set <String>idsToRemove =  FinalWorkIds.stream().filter( s -> !workIdsforTerm.contains(s)).collect(Collectors.toSet());
                    FinalWorkIds.removeAll(idsToRemove);}
                }


            reader.close();
        
            return FinalWorkIds;
    }

    private static Set<String> searchField(IndexSearcher searcher,Query query,String field) throws IOException{
        Set<String> WorkIds = new HashSet<String>();
        // The first search asks for one hit just to learn totalHits. For example, 37 total hits
        // triggers a second search for 37, so that every matching document is read.
        TopDocs results = searcher.search(query,1);

        ScoreDoc[] hits = results.scoreDocs;


        int numTotalHits = results.totalHits;
        if(numTotalHits>hits.length)
        {
            hits = searcher.search(query,numTotalHits).scoreDocs;
        }

            for (int i = 0;i<hits.length;i++){    

                Document doc = searcher.doc(hits[i].doc);
                String WorkID = doc.get("Work ID");
                // Documents with no stored "Work ID" are skipped.
                if (WorkID != null) {
                    WorkIds.add(WorkID);
                }}

        return WorkIds;  
    }

    /**
     * Returns the file's lines as a list, one stop word per line. If the file cannot be read, the
     * error is printed and an empty list is returned.
     */
    private static  List<String> FiletoStringArray(String filename){

        try{ 
            File data_file = new File(filename);        
            FileReader data_filereader = new FileReader(data_file);
            BufferedReader data_bufferedreader = new BufferedReader(data_filereader);

            ArrayList<String> data = new ArrayList<>();

            for (String strLine = data_bufferedreader.readLine(); strLine != null; strLine = data_bufferedreader.readLine())
            {
                data.add(strLine);  
            }
            data_bufferedreader.close();

            return data; 

        }

        catch(IOException e){
            e.printStackTrace();}

        return new ArrayList<>();
    }

}
