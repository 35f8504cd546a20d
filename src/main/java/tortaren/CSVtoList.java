package tortaren;

import com.opencsv.CSVReader;

import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CSVtoList {
    static String CSVPath = "../Cleanup/all_works_2014_15_k.csv";
    public static List<Record> recordList =new ArrayList<>();
    
	/**
	 * Fills the shared recordList from the CSV. Each call appends again, so calling it twice
	 * duplicates every record. A missing or unreadable CSV throws, so IndexFiles commits nothing.
	 */
	public static void main() throws IOException{	
        try(CSVReader reader=new CSVReader(new FileReader(CSVPath)))
        {
        	List<String[]> myEntries = reader.readAll();
			for (String[] s:myEntries){
                // Columns 3, 5, 11, 16 and 17 are skipped. Every row, header included, needs at
                // least 19 columns or this throws.
                Record record = new Record(s[0],s[1],s[2],
                                                   s[4],s[6],s[7],
                                                   s[8],s[9],s[10],
                                                   s[12],s[13],s[14],
                                                   s[15],s[18]);
                recordList.add(record);
            }
        } 
    }
    
}
