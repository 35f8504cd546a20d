package tortaren;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Lists worklist words missing from the English dictionary and prints a geocoded address for each.
 */
public class Places {
    
    //the worklist text file to parse the words from
    static String DATAFILE = "/Users/sampleuser/Documents/CS/Scalable/Cleanup/worklist.txt";   
    
    //the file that contains the english dictionary  
    static String DICTIONARY = "/Users/sampleuser/Documents/CS/Scalable/Cleanup/enDictionary.txt";
    
    //the set of the worklist words not found in the dictionary
    public static Set<String> properNouns = new HashSet<String>();
    
    public static void main(String[] args)
    {
        try{ 
            //Creating a File object to read the worklist text 
            File data_file = new File(DATAFILE);        
            FileReader data_filereader = new FileReader(data_file);
            BufferedReader data_bufferedreader = new BufferedReader(data_filereader);
            ArrayList<String> data = new ArrayList<>();
            
            //Reading the worklist file
            for (String strLine = data_bufferedreader.readLine(); strLine != null; strLine = data_bufferedreader.readLine())
            {
                data.add(strLine);  
            }
            data_bufferedreader.close();
            
            //creating the english dictionary object to read the dictionary file 
            File dict_file = new File(DICTIONARY);        
            FileReader dict_filereader = new FileReader(dict_file);
            BufferedReader dict_bufferedreader = new BufferedReader(dict_filereader);
            ArrayList<String> dict = new ArrayList<>();
            
            //reading the dictionary file
            for (String strLine = dict_bufferedreader.readLine(); strLine != null; strLine = dict_bufferedreader.readLine())
            {
                dict.add(strLine);  
            }
            dict_bufferedreader.close();
            
            //collecting the worklist words longer than one letter that are not in the English dictionary
            for(String s:data){
                for (int i=0;i<s.split(" ").length;i++){
                    // The lookup lowercases and keeps only letters, so dictionary lines must be
                    // lowercase letter-only words. Words of zero or one letter are skipped. dict
                    // is a list, so each lookup scans it fully.
                    if (!dict.contains(s.split(" ")[i].toLowerCase().replaceAll("[^A-Za-z]+", ""))&&s.split(" ")[i].toLowerCase().replaceAll("[^A-Za-z]+", "").length()>1){
                        // The stored form keeps its case, so "Hubli" and "hubli" become two
                        // entries that are geocoded separately.
                        properNouns.add(s.split(" ")[i].replaceAll("[^A-Za-z]+", ""));
                    }
                }
            }
            
            //sending each collected word to the geoCode function
            for (String s:properNouns){
                // One HTTP request per distinct word, in HashSet order.
                geoCode(s);
                
            }
        }
          catch(IOException e){
                // An IOException from either file ends the run before any geocoding.
                System.out.println(e+" occurred due to "+e.getCause());
               } 


        
    }
    
    //function that prints the formatted address found for a place in dharwad 
    public static void geoCode(String place)
    {


        // Words reaching here hold only ASCII letters, so they go into the URL without encoding.
        String url = System.getProperty("geocode.url","https://maps.googleapis.com/maps/api/geocode/json")+"?address="+place+",Dharwad&key=YOUR_API_KEY";
        HttpGet request = new HttpGet(url);

        // Closing the client closes its connections and the response stream.
        try(CloseableHttpClient httpclient = new DefaultHttpClient()){
            HttpResponse response = httpclient.execute(request);
            HttpEntity entity = response.getEntity();
            InputStream inputstream = entity.getContent();
            BufferedReader data_bufferedreader = new BufferedReader(new InputStreamReader(inputstream));
            ArrayList<String> data = new ArrayList<>();
            
            //retrieving the JSON stream from the geocode API 
            for (String strLine = data_bufferedreader.readLine(); strLine != null; strLine = data_bufferedreader.readLine())
            {
                data.add(strLine);  
            }
            // The place is printed even when no address follows, leaving only the word on its
            // line.
            System.out.print(place);
            
            //looping through the JSON stream to print the first formatted address
            //other than the generic Dharwad one
            for(String s:data)
            {
                // Matching is line by line, so it relies on the response putting each
                // formatted_address on its own line.
                if (s.contains("formatted_address")&&!s.contains("Dharwad, Karnataka 580001, India"))
                { 
                    System.out.print(s);   
                    break;
                }          
            }
            System.out.println();
        } 
        catch (IOException e){e.printStackTrace();}   
     }
}
