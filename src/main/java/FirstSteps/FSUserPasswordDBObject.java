package FirstSteps;

import javax.swing.SwingUtilities;

/**
 * Sample database whose create program takes a user ID and a password, which the user is asked
 * for before each create.
 */
public class FSUserPasswordDBObject extends FSSampleDatabaseObject
   implements FSUserPasswordReceiver
{
   private String user = null;
   private String password = null;

   public FSUserPasswordDBObject( String aDBName, String aText,
         String aDescription, String aCreateCommandDir,
         String aCreateCommandFilename,
         String aProgressDisplayText, String aHelpText)
   {
      super( aDBName, aText, aDescription, aCreateCommandDir,
             aCreateCommandFilename, aProgressDisplayText, aHelpText);
   }

   public void setUserPass( String aUser, String aPassword)
   {
      user = aUser;
      password = aPassword;
   }

   /**
    * Asks for the user ID and password, then runs the create program with both as its
    * arguments.
    *
    * @return The completion status, or -4 when the login was cancelled.
    */
   public int create()
   {
      // Cleared first, so a login that never sets them reads as cancelled.
      setUserPass( null, null);
      try {
         // Runs the login on the event thread and waits until that run returns.
         SwingUtilities.invokeAndWait( new Runnable() {
            public void run()
            {
               new FSSampleDatabaseLogin( null, FSUserPasswordDBObject.this,
                                          FSUserPasswordDBObject.this).setVisible( true);
            } // run
         });
      } catch ( Exception e) {
         // A wait that fails or is interrupted counts as a cancelled login.
         return -4;
      }
      if ( user == null)
         return -4; // cancelled

      // exec splits on white space, so these reach the program as two arguments when neither holds
      // a space.
      createArguments = user + " " + password;
      try {
         return super.create();
      } finally {
         // Cleared even when create throws, so the password is not kept for the next create.
         createArguments = "";
      }
   } //create()
} //FSUserPasswordDBObject
