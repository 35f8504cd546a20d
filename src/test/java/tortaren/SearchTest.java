/*
 * Checks indexing and search together. It writes a small works CSV, points CSVtoList's static path
 * at it, runs IndexFiles.main, then compares the work ids Search.search returns for word and "or"
 * queries.
 */
package tortaren;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SearchTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void indexedWorksAreFoundByWordsAndByOr() throws Exception {
        File csv = folder.newFile("works.csv");
        Files.write(csv.toPath(), Arrays.asList(
                row("Work Id", "Ward Number", "English Description", "Contractor"),
                row("W101", "12", "Advocate fee for court case", "Ramesh Patil"),
                row("W103", "14", "Road maintenance in ward seven", "Ramesh Patil"),
                row("W104", "15", "Drainage cleaning", "Suresh Kulkarni"),
                row("W105", "16", "Library fees payment", "Anil Desai"),
                row("W106", "", "Painting of school walls", "Vijay Naik")));
        CSVtoList.CSVPath = csv.getPath();
        // recordList is static, so it is cleared before each indexing run to keep rows read
        // earlier out of the new index.
        CSVtoList.recordList.clear();
        IndexFiles.main(new String[0]);

        assertEquals(ids("W101"), Search.search("Advocate"));
        // Every word of a group must match: W101 shares the contractor Ramesh Patil but has no
        // "road", so only W103 remains.
        assertEquals(ids("W103"), Search.search("Ramesh road"));
        // a word with no hits empties the result, even when it is searched first
        assertEquals(ids(), Search.search("Ramesh kkkk road"));
        // "or" splits the query into groups whose hits are joined: "Ramesh road" gives W103,
        // "court" gives W101.
        assertEquals(ids("W101", "W103"), Search.search("Ramesh road or court"));
        assertEquals(ids("W105"), Search.search("library fees or cleaning"));
        assertEquals(ids("W101", "W104"), Search.search("drainage or Advocate"));

        // a missing CSV stops the indexer before it commits, so the earlier index stays
        CSVtoList.CSVPath = new File(folder.getRoot(), "missing.csv").getPath();
        CSVtoList.recordList.clear();
        IndexFiles.main(new String[0]);
        assertEquals(ids("W101"), Search.search("Advocate"));
    }

    //a CSV row of 19 columns with the values in the columns CSVtoList takes them from
    private static String row(String workId, String wardNumber, String description, String contractor) {
        // The other columns hold "x" so all 19 cells are non-empty; each cell is quoted and joined
        // by commas, as in "W101","12","x","x","Advocate fee for court case",...
        String[] columns = new String[19];
        Arrays.fill(columns, "x");
        columns[0] = workId;
        columns[1] = wardNumber;
        columns[4] = description;
        columns[9] = contractor;
        return "\"" + String.join("\",\"", columns) + "\"";
    }

    /**
     * Results are compared as sets, so the order of the ids returned does not matter.
     */
    private static Set<String> ids(String... workIds) {
        return new HashSet<>(Arrays.asList(workIds));
    }
}
