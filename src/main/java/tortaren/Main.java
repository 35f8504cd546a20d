/*
 * Declares an entry point with an empty body, so running it does nothing.
 */
package tortaren;

public class Main {
    
    public static void main(String[] args) {   

        }
    }
