package FirstSteps;

import com.ibm.db2.tools.common.CommonTrace;
import com.ibm.db2.tools.common.support.CUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.Observable;
import java.util.Observer;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.SwingUtilities;

/**
 * Abstraction for the Sample Database Creation component of the FirstSteps
 * tool.
 */
public class FSSampleDatabaseObject extends FSCheckBox
   implements FSProgressEntry
{
   /* Image icons to use in the progress dialog box.
    */
   private static Icon SuccessIcon;
   private static Icon FailureIcon;
   private static Icon ProgressIcon;

   private String dbName;
   protected String createCommand;
   protected String createArguments = ""; // the create program's arguments, split on white space
   private String detailsText = null; // details text to report/display report dialog
   private String statusText = null; // can be returned by the getStatusText method
   private String progressDisplayText = null;
   private String helpText = null;
   private volatile Process createProcess = null;
   /**
    * Status codes used here: -6 not started, -1 in progress, -2 success, -8 done with warnings, -3
    * failed, -7 cancelling, -4 cancelled.
    */
   private int status = -6; // not started

   /* the object that is observable to observer objects
    */
   private SampleObservable observable = new SampleObservable( this);
   /**
    * When false, availability depends on the create program being on disk.
    */
   protected boolean available = false; // must set to true if overidden method isAvailable() does not operate on local model
   private volatile boolean interrupted = false; // set by stopCreate on another thread


   //some strings for SDB launches
   public final static String RELATIVE_DIR = "bin";
   public final static String WAREHOUSE_SAMPLE = "dwcsmp.exe";
   public final static String DB2UDB_SAMPLE = "db2sampl.exe";


   /**
    * Creates a new Sample database object
    *
    * @param aDBName The database name.
    * @param aText The label description.
    * @param aDescription The describiton shown on the description panel.
    * @param aCreateCommandInBinDir The program used to create the database.
    */
   public FSSampleDatabaseObject( String aDBName, String aText,
         String aDescription, 
         String aCreateCommandInBinDir)
   {
      // Empty directory gives a double separator in the path, e.g. path, separator, separator,
      // file.
      this(aDBName, aText, aDescription, "", aCreateCommandInBinDir, "", "");
   } //FSSampleDatabaseObject(constructor)

   public FSSampleDatabaseObject( String aDBName, String aText,
         String aDescription, String aCreateCommandDir, 
         String aCreateCommandFilename,
         String aProgressDisplayText, String aHelpText)
   {
      super( aText, aDescription);
      progressDisplayText = aProgressDisplayText;
      helpText = aHelpText;

      try {
         // The icons are static but reloaded by every constructor; the last loaded set is shared
         // by all instances.
         SuccessIcon = new ImageIcon(FSUtilities.getImage("FirstSteps/images/cmplt.gif"));
         ProgressIcon = new ImageIcon(FSUtilities.getImage("FirstSteps/images/inprgs.gif"));
         FailureIcon = new ImageIcon(FSUtilities.getImage("FirstSteps/images/ntcmplt.gif"));
      } catch (NullPointerException e) {} // silently ignore null pointer exceptions
      detailsText = new String( "");
      statusText = new String( "");
      dbName = aDBName;
      // Builds DB2 path + dir + file, e.g. path/bin/db2sampl.exe.
      createCommand = new StringBuffer().append(FSUtilities.GetDB2Path()).append(File.separator)
            .append(aCreateCommandDir).append(File.separator).append(aCreateCommandFilename).toString();
      if (FSUtilities.isUnix()) {
         // On Unix the executable has no extension, so anything after the last dot is cut; lastext
         // > 0 keeps a path that starts with a dot.
         int lastext = createCommand.lastIndexOf(".");
         if (lastext > 0) {
            createCommand = createCommand.substring(0, lastext);
         }
      }

      // If the database exists, then it is not available to be created. This
      // routine also makes sure the checkbox will be selected
      if (isCreated()) {
         // Already existing databases show as checked and locked so they are not offered for
         // creation again.
         setSelected(true);
         setEnabled(false);
      }
   } //FSSampleDatabaseObject(constructor)


   /**
    * gets the text of the help dialog box that describes the database
    */
   public String getHelpText() {
         return helpText;
   }


   /**
    * Checks to see if the database has been created.
    */
   public boolean isCreated() {
      try {
         // Errors from the existence check count as "not created" instead of ending the caller.
         return FSUtilities.DoesDatabaseExist( dbName);
      } catch (java.lang.Error e) {
         System.out.println("An error occurred");
         return false;
      }
   } //isCreated()


   /* Determine whether the sample database object is available to be installed
    * on the local computer (based on the installed components of DB2 to the local
    * computer.)
    */
   public boolean isAvailable() {
      if (available) {
         return true;
      } else {
         // Uses the command path built in the constructor, extension already stripped on Unix.
         return (new File(createCommand)).exists();
      }
   } //isAvailable()


   /* Determine whether the sampleObject is available (installed) on the
    * local system.
    */
   public static boolean isAvailable(String relativeDir, String anExe) {
      // Same path rule as the constructor, for use before any instance exists.
      String createCommand = new String(new StringBuffer().append(FSUtilities.GetDB2Path()).append(File.separator).
            append(relativeDir).append(File.separator).append(anExe).toString());
      if (FSUtilities.isUnix()) {
         int lastext = createCommand.lastIndexOf(".");
         if (lastext > 0) {
            createCommand = createCommand.substring(0,lastext);
         }
      }
      return (new File(createCommand)).exists();
   } //isAvailable()

   
   /**
    * Creates the database and updates the check box of the sample 
    * database entry if the database was created successfully.
    * It also notifies any Observable observers.
    *
    * @return The completion status of database creation.
    */
   public int create() {
      CommonTrace trace = CommonTrace.create(this, "create");

      interrupted = false;
      // Observers are told of the in-progress state before the process starts, so the progress
      // icon shows at once.
      status = -1; // in progress

      observable.externalSetChanged();
      observable.notifyObservers( this);

      //run the create command
      try {
         createProcess = FSUtilities.exec( createCommand, createArguments);
      }
      catch ( IOException ioe) { //if there is an exception the process didn't start
         // so record it and exit
         status = -3; // failed
         setSelected( false);  // update checkbox and notify observers
         setEnabled( true);     // that the database was not created successfully.
                                // Also, make sure the check box is now available
		 detailsText = ioe.getMessage();
		 // The IOException message becomes the details text reported for the failed entry.
		 CommonTrace.write(trace, detailsText);
         CommonTrace.write(trace, 10);
	 
         observable.externalSetChanged();
         observable.notifyObservers( this);
         return -3;
      }

      /* the preferred code page is used as the encoding for reading the
          process output */

      String codePage = String.valueOf(CUtil.sqloGetPreferredOEMCP());
      FSOutputMonitorStream stdOut = null, stdErr = null;

      if (!FSUtilities.isUnix()) {
         try {
            stdOut = new FSOutputMonitorStream(new BufferedReader (
                        new InputStreamReader(createProcess.getInputStream(),
                                              codePage)));
            stdErr = new FSOutputMonitorStream(new BufferedReader (
                        new InputStreamReader(createProcess.getErrorStream(),
                                              codePage)));
	    
         } catch (UnsupportedEncodingException uee) {
            // An encoding name the JVM does not know falls back to the default encoding rather
            // than failing the create.
            CommonTrace.write(trace, "UnsupportedEncodingException " +
                              codePage + " " + uee);
            // fall thru to use the default codepage....
            stdOut = new FSOutputMonitorStream(new BufferedReader (
                  new InputStreamReader(createProcess.getInputStream())));
            stdErr = new FSOutputMonitorStream(new BufferedReader (
                  new InputStreamReader(createProcess.getErrorStream())));
         }
      }
      else {
         stdOut = new FSOutputMonitorStream(new BufferedReader (
                      new InputStreamReader(createProcess.getInputStream())));
         stdErr = new FSOutputMonitorStream(new BufferedReader (
                      new InputStreamReader(createProcess.getErrorStream())));
      }

      // Start reading the process' stdout and stderr
      stdOut.start();
      stdErr.start();
      int exitValue;

      //wait for the process to end
      try {
         createProcess.waitFor();
      }
      catch ( InterruptedException ie) {
         CommonTrace.write(trace, "Interrupted 20:" + ie);
         // stopCreate also sets this flag, so a destroyed process is treated as cancelled even
         // when waitFor returns normally.
         interrupted = true;
      }

      if (interrupted) {
          status = -7; // cancelling
          //Force the update of the progress meter before
          //the longer-running delete database process!
          observable.externalSetChanged();
          observable.notifyObservers( this);

          int dropResult = 0;
          // retry the drop while the database is still active
          while ( (dropResult = FSUtilities.DropDatabase(dbName)) ==
                  -1035 ) {
             try {
               Thread.sleep( 1000);
             } catch ( InterruptedException interrupt) {;}
          }
          CommonTrace.write(trace, "drop ended with =" + dropResult);
          // Cancelled is reported whatever the drop returned.
          status = -4;
      } // If we were interrupted, let drop database succeed before
        // we return to caller
      else {
         detailsText = stdOut.getOutputText().trim();
         int posEC = detailsText.indexOf ("SQL3274");
         exitValue = createProcess.exitValue();
         CommonTrace.write(trace, "exitValue =" + exitValue);
         // Exit 0 with any stdout text counts as success with warnings, not plain success.
         if ( exitValue == 0 ) {
            if ( detailsText.length() > 0 )
              status = -8; // completed with warnings
            else status = -2; // successful
         }
         else {
            // A nonzero exit is still only a warning when the code is 3274 or stdout mentions
            // SQL3274.
            if (  exitValue != 3274  &&
                 posEC == -1) {
                 status = -3;

            }
            else {
               status = -8;
            }
         }
      } // if not interrupted
      observable.externalSetChanged();
      observable.notifyObservers( this);

      // Let the world know if the create succeeded or not
      if ( isCreated()) {
         CommonTrace.write(trace, "database was created");
         // Checkbox changes are queued onto the Swing event thread since create runs off it.
         SwingUtilities.invokeLater ( new Runnable() {
            public void run()
            {
               setSelected( true);
               setEnabled( false);
            } // run
         });
      } // the database was created
      else {
         CommonTrace.write(trace, "database not created");
         SwingUtilities.invokeLater ( new Runnable() {
            public void run()
            {
               setSelected( false);
               setEnabled( true);    // reset checkbox so user can try again
            } // run
      });
      }


      CommonTrace.exit(trace, status);
      return status;
   }   // create()


   /**
    * Adds an obersever to be Observable by observer.
    *
    * @param newObserver The observer to add.
    */
   public void addObserver( Observer newObserver) {
      observable.addObserver( newObserver);
   } //addObserver


   /**
    * Removes an observer.
    *
    * @param anObserver The observer to remove.
    */
   public void deleteObserver( Observer anObserver) {
      observable.deleteObserver( anObserver);
   } //deleteObserver


   /**
    * Observable that notifies observers about changes of the
    * sample database object's progress.
    */
   public static class SampleObservable extends Observable
   {
      private final FSSampleDatabaseObject  owner;

      public SampleObservable( FSSampleDatabaseObject aOwner)
      {
         owner = aOwner;
      }

      /**
       * Expose setChanged publicly so that
       * the enclosing class can control the notification
       */
      public void externalSetChanged()
      {
         // setChanged is protected in Observable; without this call notifyObservers would send
         // nothing.
         setChanged();
      } // externalSetChanged

      /**
       * Notifies any observers. Guaranteed to execute
       * on the Swing event dispatching thread.  If the code
       * is already on that thread, the notification will
       * happen immediately.  Otherwise the notification
       * will be queued until the dispatch thread takes
       * care of it.
       *
       * @param arg Optional object to send in the
       *            notification
       */
      public void notifyObservers( final Object arg)
      {
         CommonTrace trace = CommonTrace.create(this, "notifyObservers");

         // On the event thread observers run at once; from other threads they are queued, so they
         // may see a later status than the one at the call.
         if (SwingUtilities.isEventDispatchThread())
         {
            CommonTrace.write( trace, "not using invokeLater()");
            super.notifyObservers( arg);
         } // if already on the Swing thread
         else
         {
            CommonTrace.write( trace, "using invokeLater()");
            SwingUtilities.invokeLater ( new Runnable() {
               public void run()
               {
                  setChanged(); // an earlier queued notification may have cleared it
                  SampleObservable.super.notifyObservers( arg);
               } // run
            }); // invokeLater and anonymous Runnable instance
         } // if not on the swing thread
         CommonTrace.exit( trace);
      } // notifyObservers
   }  // class SampleObservable


   /**
    * Stops the create Process.
    */
   public void stopCreate()
   {
      if ( createProcess != null)
      {
         interrupted = true;
         // The flag is set before destroy so create treats the ended process as cancelled and
         // drops the partial database.
         createProcess.destroy();
      }
   } //stopCreate


   /**
    * Waits for the create to terminate (by
    * using java.lang.Process.waitFor()).
    */
   public void waitForCreate()
      throws InterruptedException
   {
      // Returns at once if create never started a process.
      if ( createProcess != null)
         createProcess.waitFor();
   } //waitForCreate


   /**
    * Returns the current progress icon.
    *
    * @return The current progress icon, or null if there is none for the status
    */
   public Icon getCurrentIcon()
   {
      if (status == -1
          || status == -7)
         return ProgressIcon;
      else if (status == -2)
         return SuccessIcon;
      else if (status == -3
               || status == -4)
         return FailureIcon;
      else if (status == -8)
         return SuccessIcon;  // we use the Success icon
      return null;
   } //getCurrentIcon()


   /**
    * Returns the current progress status text.
    *
    * @return Status text for the current status
    */
   public String getStatusText()
   {
     if (status == -1)
       return FSStringPool.get( 81);
     else if (status == -2)
       return FSStringPool.get( 79);
     else if (status == -8)
       return FSStringPool.get( 79);
     else if (status == -3)
       return FSStringPool.get( 80);
     else if (status == -4)
       return FSStringPool.get( 83);
     else if (status == -7)
       return FSStringPool.get( 82);
     else if (status == -6)
        return "";
     return "";
   } //getStatusText()


   /**
    * Returns the longest of the status strings, to be used for sizing
    * the status display. The status strings can be translated, so their
    * lengths are not known in advance.
    */
   public String getLargestStatusText()
   {
     String retVal = new String();
     String[] stati = new String[5];
     stati[0] = FSStringPool.get( 81);
     stati[1] = FSStringPool.get( 79);
     stati[2] = FSStringPool.get( 80);
     stati[3] = FSStringPool.get( 83);
     stati[4] = FSStringPool.get( 82);

     // Ties keep the earlier string.
     for (int i = 0; i < stati.length; i++) {
       if (stati[i].length() > retVal.length()) {
         retVal = stati[i];
       }
     }

     return retVal;
   }


   /**
    * Returns the reported (internal) details output text
    * arising from the completion status of running the
    * create method
    *
    * @return The detail output text from running this entry
    */
   public String getDetailsText()
   {
      return detailsText;
   }


   /**
    * Returns the text for a SampleDatabase object, which will be
    *  displayed during progress creation.
    *
    * @return The progress display text
    */
   public String getProgressDisplayText()
   {
      return progressDisplayText;
   }

} //FSSampleDatabaseObject
