package FirstSteps;

import java.awt.Color;
import java.awt.Cursor;
import java.io.File;
import java.io.IOException;

/**
 * Storage and invocation (launch) of web browser HTML catalog information.
 */
public class FSWebBrowserLaunchEntry extends FSGenericLaunchEntry
{
   private String mAnchor = new String("");
   private String mRelativeDir = new String("");
   private String mPreferredLangDir = new String("");
   private String mDefaultLangDir = new String("");
   private String mFilename = new String("");
   private String mDB2Path = new String("");


   /**
     * Creates a new web browser launch object with the default background color.
     */
   public FSWebBrowserLaunchEntry ( String aText, String aTitle,
               String aDescription, String aCommand)
   {
      this(aText, aTitle, aDescription, aCommand, LIGHT_BACKGROUND_COLOR);
   }


   /**
     * Creates a new web browser launch object.
     */
   public FSWebBrowserLaunchEntry ( String aText, String aTitle,
               String aDescription, String aCommand, Color backgroundColor)
   {
      super( aText, aTitle, aDescription, backgroundColor );
      // A direct command is marked available without any file check.
      setCommand(aCommand);
      setAvailable( true);
   } //FSWebBrowserLaunchEntry


   /**
     * Creates a new web browser launch object with the default background color.
     */
   public FSWebBrowserLaunchEntry ( String aText, String aTitle,
         String aDescription, String aCommandRelativeDir, String aPreferredLang,
         String aDefaultLang, String aCommandFilename)
   {
      this( aText, aTitle, aDescription, aCommandRelativeDir, aPreferredLang,
            aDefaultLang, aCommandFilename, LIGHT_BACKGROUND_COLOR);
   }


   /**
     * Creates a new web browser launch object.
     */
   public FSWebBrowserLaunchEntry ( String aText, String aTitle,
         String aDescription, String aCommandRelativeDir, String aPreferredLang,
         String aDefaultLang, String aCommandFilename, Color backgroundColor)
   {
      super(aText, aTitle, aDescription, backgroundColor);
      mRelativeDir = aCommandRelativeDir;
      mPreferredLangDir = aPreferredLang;
      mDefaultLangDir = aDefaultLang;
      mFilename = aCommandFilename;

      // Availability and the resolved command are fixed here and rechecked only while unavailable.
      boolean isAvailable = setupCommandToRun(mRelativeDir, mPreferredLangDir,
                                              mDefaultLangDir, mFilename);
      // fyi: setup command called by: constructor and isAvailable...only
      //Thus we update available flag here, since it needs to be set.
      setAvailable(isAvailable);

      if (!isAvailable) {
          // An unavailable entry shows the stock text 95 and a plain cursor instead of its
          // description.
          setDescriptionText( new String( FSStringPool.get( 95)));
          setCursors( Cursor.getDefaultCursor());
      }
   } //FSWebBrowserLaunchEntry


   /**
     * Creates a new web browser launch object.
     * Further specialized with the 'anchor' element of a URI
     */
   public FSWebBrowserLaunchEntry ( String aText, String aTitle, 
         String aDescription, String aCommandRelativeDir, String aPreferredLang,
         String aDefaultLang, String aCommandFilename, String anAnchor,
         Color backgroundColor)
   {
      this(aText, aTitle, aDescription, aCommandRelativeDir, aPreferredLang,
            aDefaultLang, aCommandFilename, backgroundColor);
      // Set after the delegated constructor, so the anchor plays no part in locating the file.
      mAnchor = anAnchor;
   }


   /**
    * Helper for constructors and available.  Includes setting the update the
    * command value of this object.
    * 
    * @return true  if the command file is found
    *
    */
   public boolean setupCommandToRun(String relativeDir,
         String preferredLangDir, String defaultLangDir, String commandFilename)
   {
      boolean isAvailable;
      String foundCommand = "";

      // The DB2 path is looked up once and cached for later checks.
      if (mDB2Path.equals(new String(""))) {
        mDB2Path = FSUtilities.GetDB2Path();
      }
      // A null directory means the filename is used as given, a full path or one relative to the
      // working directory.
      if (relativeDir != null) { // not arbitrary launch
         foundCommand = new StringBuffer().append(mDB2Path).append(File.separator)
               .append(relativeDir).append(File.separator)
               .append(preferredLangDir).append(File.separator)
               .append(commandFilename).toString();

         isAvailable = (new File(foundCommand)).exists();

         if (false == isAvailable)
         {
            // fall back to the default language directory
            foundCommand = new StringBuffer().append(mDB2Path).append(File.separator)
                  .append(relativeDir).append(File.separator)
                  .append(defaultLangDir).append(File.separator)
                  .append(commandFilename).toString();

            isAvailable = (new File(foundCommand)).exists();
         }
      }
      else {  // arbitrary launch
         foundCommand = commandFilename;
         isAvailable = new File( foundCommand ).exists();
      } //if
      
      // The command stays unchanged when nothing is found.
      if (isAvailable) {
         setCommand(foundCommand);
      }

      return isAvailable;
   } //setupCommandToRun


   /* Invokes the executable associated with this launch object on the
    * local system.
    *
    * Launches a web browser for the provided command with this class' anchor.
    */
   public void execute()
   {
      if (isAvailable())
      {
         // Clicks are blocked while the browser is opened; clickable again even after an error.
         setNotClickable();
         try
         {
            FSUtilities.openBrowser(getCommand(),mAnchor);
         } //try
         catch ( IOException ioe)
         {
            new FSSQLDialog( null, ioe.getMessage());
         } //catch

         setClickable();
      } //if
   } //execute


   /* Determine whether the launch object is available (installed) on the
    * local system.
    */
   public boolean isAvailable() {
   // Once available, no more disk checks; otherwise each call searches again and updates the
   // command if found.
   if (super.available) return true;
      return setupCommandToRun(mRelativeDir, mPreferredLangDir,
                               mDefaultLangDir, mFilename);
   } //isAvailable()

} //FSWebBrowserLaunchEntry
