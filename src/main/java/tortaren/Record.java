/*
 * Holds one work row as fifteen package-private String fields. CSVtoList fills them from selected
 * CSV columns, and IndexFiles copies each field into a Lucene document.
 */
package tortaren;

class Record{ 
        String WorkId;
        String WardNumber;
        String WorkTypeId;
        String EnglishDescription;
        String Amount;
        String WorkOrderDate;
        String WorkCompletionDate;
        String Contractor;
        String ContractorId;
        String Status;
        String Year;
        String SourceOfIncome;
        String WorkType;
        String KannadaDescription;
        String WorkDetails;
    

        /**
         * Takes fourteen values in the same order as the fields. WorkDetails has no parameter and
         * is set to the empty string, so it is never null after construction.
         */
        Record(String wid,
                       String wardno,
                       String worktypeid,
                       String engdesc,
                       String amount,
                       String workorder,
                       String workcomp,
                       String contractor,
                       String contractorId,
                       String status,
                       String year,
                       String sourceofincome,
                       String worktype,
                       String kandesc)
    {
            WorkId = wid;
            WardNumber = wardno;
            WorkTypeId = worktypeid;
            EnglishDescription = engdesc;
            Amount = amount;
            WorkOrderDate = workorder;
            WorkCompletionDate = workcomp;
            Contractor = contractor;
            ContractorId = contractorId;
            Status = status;
            Year = year;
            SourceOfIncome = sourceofincome;
            WorkType = worktype;
            KannadaDescription = kandesc;
            WorkDetails = "";
   }
    

    /**
     * Returns the English description as stored, which may be null if null was passed in.
     */
    String desc(){
        return EnglishDescription;
    }
    
    }//close Record class
