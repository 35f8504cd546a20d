/*
 * Reads the worklist text file into memory one line at a time and collapses each run of whitespace
 * in every line to a single space. It then scans the result and prints any line that still
 * contains two adjacent spaces.
 */
package tortaren;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

public class Cleanup {
        
    //input txt file containing data values of csv file 
    static String DATAFILE = "/Users/sampleuser/Documents/CS/Scalable/Cleanup/worklist.txt";   
    static String[] REPETITIONS = {" ", ","};
    public static void main(String[] args) {   
        try{ 
            File data_file = new File(DATAFILE);        
            FileReader data_filereader = new FileReader(data_file);
            BufferedReader dataBufferedreader = new BufferedReader(data_filereader);

            ArrayList<String> data = new ArrayList<>();

            for (String strLine = dataBufferedreader.readLine(); strLine != null; strLine = dataBufferedreader.readLine())
            {
                data.add(strLine);  
            }  
            dataBufferedreader.close();

            for(String s:data){
                int sIndex = data.indexOf(s);
                // For example, "road \t  works" becomes "road works". set() replaces the element
                // without changing the list's size, so the enclosing for-each loop keeps iterating
                // normally.
                data.set(sIndex,s.replaceAll("\\s+", " "));
            }

            for(String s:data){

                if(s.contains("  ")){
                    System.out.println(s);
                }

            }

            
            }
            catch(IOException e){
            // An IOException from opening or reading the file is only printed, and then main
            // returns.
            e.printStackTrace();
            } 
            
   

    }
}
