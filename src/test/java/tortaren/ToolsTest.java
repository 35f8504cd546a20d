/*
 * Runs command-line tools end to end. Each test points a tool's static path fields at files
 * written into a temporary folder, runs its main through printed, which gathers everything sent to
 * System.out and System.err, and checks that text or the files the tool writes. The Places test
 * also starts the geocoding stub as a separate java process and hands Places its address through
 * the geocode.url system property.
 */
package tortaren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ToolsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void cleanupLeavesNoDoubleSpaces() throws Exception {
        Cleanup.DATAFILE = write("worklist.txt", "Road  repair in\t\tward 12", "Drain   cleaning", "Drain   cleaning").getPath();
        // System.err is captured too, so any message or stack trace from the tool fails this
        // check.
        assertEquals("", printed(() -> Cleanup.main(new String[0])));
    }

    @Test
    public void phraseAnalyserPrintsOnlyFrequentPhrases() throws Exception {
        List<String> lines = new ArrayList<>();
        lines.addAll(Collections.nCopies(11, "Repair of road near school"));
        lines.addAll(Collections.nCopies(10, "Cleaning of drain in ward"));
        lines.addAll(Collections.nCopies(11, "Work done in April month"));
        PhraseAnalyser.DATAFILE = write("data.txt", lines.toArray(new String[0])).getPath();
        // the fifth word of a line starts the next phrase, so both phrases of a line are found
        assertEquals(new HashSet<>(Arrays.asList(" Repair of road near 11", " of road near school 11")),
                new HashSet<>(Arrays.asList(printed(() -> PhraseAnalyser.main(new String[0])).split(System.lineSeparator()))));
    }

    @Test
    public void kmldummyGivesEachWorkIdAKmlFile() throws Exception {
        File kmlDirectory = folder.newFolder("kmldirectory");
        for (int i = 0; i < 12; i++) {
            Files.write(new File(kmlDirectory, Integer.toString(i)).toPath(), ("kml " + i).getBytes());
        }
        File target = folder.newFolder("workIDkmls");
        Kmldummy.KML_DIRECTORY = kmlDirectory.getPath();
        Kmldummy.WORK_IDS = write("workids.txt", "W101", "W103").getPath();
        assertEquals("", printed(() -> Kmldummy.main(new String[0])));
        for (String id : new String[]{"W101", "W103"}) {
            String kml = new String(Files.readAllBytes(new File(target, id + ".kml").toPath()));
            // The pattern matches exactly the contents of the twelve files, so any of them may be
            // copied; the content doubles as the failure message.
            assertTrue(kml, kml.matches("kml (\\d|10|11)"));
        }
    }

    @Test
    public void placesGeocodesWordsMissingFromTheDictionary() throws Exception {
        String java = Paths.get(System.getProperty("java.home"), "bin", "java").toString();
        // Port 0 lets the stub take a free port; its relative paths need the project root as
        // working directory, and merged stderr makes a startup error arrive as the first line.
        Process stub = new ProcessBuilder(java, "stubs/GeocodeStub.java", "0").redirectErrorStream(true).start();
        try {
            String started = new BufferedReader(new InputStreamReader(stub.getInputStream())).readLine();
            System.setProperty("geocode.url", started.substring(started.indexOf("http://")));
            Places.DATAFILE = write("worklist.txt", "Road work near Navanagar", "Qwzx drain").getPath();
            // Only Navanagar and Qwzx are missing from the dictionary, so they are the two words
            // expected in the output.
            Places.DICTIONARY = write("dictionary.txt", "road", "work", "near", "drain").getPath();
            Places.properNouns.clear();
            List<String> lines = Arrays.asList(printed(() -> Places.main(new String[0])).split(System.lineSeparator()));
            assertEquals(lines.toString(), 2, lines.size());
            // The stub has no Qwzx entry and returns the city-level address, so this line is the
            // bare word.
            assertTrue(lines.toString(), lines.contains("Qwzx"));
            assertTrue(lines.toString(), lines.stream().anyMatch(
                    l -> l.startsWith("Navanagar") && l.contains("Navanagar, Hubballi, Karnataka 580025, India")));
        } finally {
            // Done in finally so the stub process stops even when an assertion fails.
            stub.destroy();
        }
    }

    //what the tool prints on System.out and System.err
    private static String printed(Runnable tool) {
        PrintStream out = System.out;
        PrintStream err = System.err;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        System.setErr(new PrintStream(printed, true));
        try {
            tool.run();
        } finally {
            // Restored in finally so a tool that throws does not leave later output captured.
            System.setOut(out);
            System.setErr(err);
        }
        return printed.toString();
    }

    private File write(String name, String... lines) throws IOException {
        File file = folder.newFile(name);
        Files.write(file.toPath(), Arrays.asList(lines));
        return file;
    }
}
