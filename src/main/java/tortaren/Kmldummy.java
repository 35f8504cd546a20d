/*
 * Reads work ids from a text file, one per line. For each id it copies one of twelve source files,
 * named "0" to "11" in the KML directory, into a sibling directory "workIDkmls" as "<id>.kml",
 * overwriting any existing copy.
 */
package tortaren;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;

public class Kmldummy {

    //input txt file containing the work ids
    static String WORK_IDS = "/Users/sampleuser/Desktop/CS/Scalable/Cleanup/workids.txt";   
    static String KML_DIRECTORY = "/Users/sampleuser/Desktop/CS/Scalable/Cleanup/kmldirectory";
    public static void main(String[] args) {   
        Path[] srcPaths = new Path[12];

        for(int i=0;i<srcPaths.length;i++){
            // This yields paths such as KML_DIRECTORY/0 through KML_DIRECTORY/11.
            srcPaths[i] = Paths.get(KML_DIRECTORY,Integer.toString(i));         
        }
        
  
        try{ 
            File data_file = new File(WORK_IDS);        
            FileReader data_filereader = new FileReader(data_file);
            BufferedReader data_bufferedreader = new BufferedReader(data_filereader);

            ArrayList<String> data = new ArrayList<>();

            for (String strLine = data_bufferedreader.readLine(); strLine != null; strLine = data_bufferedreader.readLine())
            {
                data.add(strLine);  
            }
            data_bufferedreader.close();

            for(String s:data){

                // The clock picks the source among all srcPaths. Ids handled within the same
                // millisecond get the same file.
                int kmlfileno = (int)(System.currentTimeMillis()%srcPaths.length);  
                Path srcPath = srcPaths[kmlfileno];
                // resolveSibling turns ".../Cleanup/kmldirectory" into ".../Cleanup/workIDkmls".
                // Files.copy does not create that directory, and the first failed copy throws out
                // of the loop, so the remaining ids are not processed.
                Path targetPath = Paths.get(KML_DIRECTORY).resolveSibling("workIDkmls").resolve(s+".kml");
                Files.copy(srcPath,targetPath, StandardCopyOption.REPLACE_EXISTING);
            }
        }

        
                    
    catch(IOException e){
        e.printStackTrace();
    } 
 

    
}
}
