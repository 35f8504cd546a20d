package tortaren;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Prints phrases of phraseLengthMin words that occur in more than thresholdFrequency lines.
 */
public class PhraseAnalyser {

 //input txt file containing data values of csv file 
    static String DATAFILE = "/Users/sampleuser/Desktop/CS/Scalable/Project/Mini-Project/data.txt";   
    static int phraseLengthMax = 5;
    static int phraseLengthMin = 4;
    static int thresholdFrequency = 10;
    static String[] ignorePhrases = {"April","Honorary"}; 
    public static void main(String[] args) {   
        try{ 
            File data_file = new File(DATAFILE);        
            FileReader data_filereader = new FileReader(data_file);
            BufferedReader data_bufferedreader = new BufferedReader(data_filereader);
            
            ArrayList<String> data = new ArrayList<>();
            
            for (String strLine = data_bufferedreader.readLine(); strLine != null; strLine = data_bufferedreader.readLine())
            {
                data.add(strLine);  
            }  
            data_bufferedreader.close();
   
            int phraseLengthIterator = 0;
            ArrayList<String> phrases = new ArrayList<>();
            String phrase = "";
            
            // phraseLengthMax is exclusive, so with 4 and 5 only four-word phrases are built.
            for (int phraseLength=phraseLengthMin;phraseLength<phraseLengthMax;phraseLength++){
                for (String s:data){
                    for(int i=0;i<s.split(" ").length;i++){
                        // Counter and buffer carry over between lines, so a phrase can span two
                        // lines. With length 4, words 1-4 form a phrase and word 5 starts the
                        // next. A trailing partial phrase is never added.
                        if (phraseLengthIterator<phraseLength){
                            // Each phrase starts with a space. A word with no letters becomes
                            // empty, which leaves a doubled space.
                            phrase+=(" "+s.split(" ")[i].replaceAll("[^A-Za-z]+", ""));
                            phraseLengthIterator+=1;
                        }
                        else{
                            phrases.add(phrase);
                            phraseLengthIterator=1;
                            phrase=(" "+s.split(" ")[i].replaceAll("[^A-Za-z]+", ""));
                            }       
                     }
                }
            }
            
            Set<String> uniquePhrases = new HashSet<>();
            Map<String,Integer> phraseFrequency = new HashMap<>();
            uniquePhrases.addAll(phrases);
            int freq = 0;
            for (String s:uniquePhrases){
                freq = 0;
                // Counts lines containing the phrase, not occurrences. Punctuation was stripped
                // from the words, so a phrase may not match the raw line it came from. A space
                // goes before each line, as before each phrase, so a line's first words count.
                for (String q:data){
                    if ((" "+q).contains(s)){freq+=1;}
                }
                phraseFrequency.put(s,freq);
            } 

            for (String s:phraseFrequency.keySet()){
                if (phraseFrequency.get(s)>thresholdFrequency && !s.contains(",")){
                    boolean ignored = false;
                    for(int i=0;i<ignorePhrases.length;i++){
                        if(s.contains(ignorePhrases[i])){
                            ignored = true;
                        }
                    }
                    if(!ignored){
                        System.out.println(s+" "+phraseFrequency.get(s));
                    }
                }      
            }
        }
                    
        catch(IOException e){
            e.printStackTrace();
        }  
    }

    
}
