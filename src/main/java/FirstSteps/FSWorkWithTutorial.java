/*
 * Builds an HTML list of five tutorial links whose hrefs are internal ID strings. When one is
 * clicked, it maps that ID to its tutorial web address and opens the address in a browser. The
 * constructor calls buildDescriptionPanelLinks, which wraps each ID with formHyperTextLink and
 * passes the HTML to setDescriptionText. linkStateChanged compares clicked hrefs with the same
 * static IDs and opens the matching per-instance command string. isAvailable separately checks for
 * a file under the install path's documentation folder, trying the preferred language folder
 * before en_US, and leaves the last path it tried in mCommandToRun.
 */
package FirstSteps;

import com.ibm.db2.tools.common.MultiLineEvent;
import com.ibm.db2.tools.common.support.AssistManager;

import java.awt.Cursor;
import java.io.File;
import java.io.IOException;

public class FSWorkWithTutorial extends FSGenericLaunchEntry
{

  /**
   * An HTML line break plus a non-breaking space; two of these follow each link, leaving a blank
   * line between links.
   */
  private static String NEWLINE = new String("<br>&nbsp;");

  /**
   * Evaluates to "fsworkwithtutorial" and begins every link ID, which lets linkStateChanged drop
   * foreign hrefs early.
   */
  private static String hyperLinkPrefix = new String( "FSWorkWithTutorial".toLowerCase() );
  /**
   * A relative folder joined with the platform separator, for example "doc\htmlcd" on Windows;
   * isAvailable places it between the install path and the language folder.
   */
  private static String mRelativeDir = new String( "doc" + File.separator + "htmlcd" );
  /**
   * Read once per instance when the object is created. It is the first language folder that
   * isAvailable tries.
   */
  private String mPreferredLangDir = AssistManager.getPreferredLanguageName();
  /**
   * The language folder tried when the file is missing from the preferred language folder.
   */
  private String mDefaultLangDir = "en_US";

  /**
   * Web addresses for the five tutorial links. Each one is copied into a per-instance command
   * field below, and that field is what gets opened.
   */
  private static String BITutorial = new String( 
                                   "http://publib.vendor.example/infocenter/db2help/topic/com.vendor.db2.doc/tutr/db2tu/index.ht%6D");
  private static String DevCenterTutorial = new String( 
                                            "http://publib.vendor.example/infocenter/db2help/topic/com.vendor.db2.doc/tutr/db2td/index.ht%6D" );
  private static String InformationCatalogTutorial = new String( 
                                            "http://publib.vendor.example/infocenter/db2help/topic/com.vendor.db2.doc/tutr/db2ai/index.ht%6D" );
  private static String VideoCentralTutorial = new String( 
                                               "http://publib.vendor.example/infocenter/db2help/topic/com.vendor.db2.doc/tutr/db2tw/index.ht%6D" );
  private static String VisualExplainTutorial = new String( 
                                                "http://publib.vendor.example/infocenter/db2help/topic/com.vendor.db2.doc/tutr/db2tv/index.ht%6D" );

  /**
   * Each ID is the prefix, an underscore and the lower-cased tutorial name, for example
   * "fsworkwithtutorial_bitutorial". It serves as the href and as the key compared in
   * linkStateChanged.
   */
  private static String BITutorialID = new StringBuffer().append( hyperLinkPrefix )
                                                         .append( new String( "_" ) )
                                                         .append( new String( 
                                                                  "BITutorial".toLowerCase() ) )
                                                         .toString();
  private static String DevCenterTutorialID = new StringBuffer().append( hyperLinkPrefix )
                                                                .append( new String( "_" ) )
                                                                .append( new String( 
                                                                         "DevCenterTutorial".toLowerCase() ) )
                                                                .toString();
  private static String InformationCatalogTutorialID = new StringBuffer().append( hyperLinkPrefix )
                                                                         .append( new String( "_" ) )
                                                                         .append( new String( 
                                                                                  "InformationCatalogTutorial".toLowerCase() ) )
                                                                         .toString();
  private static String VideoCentralTutorialID = new StringBuffer().append( hyperLinkPrefix )
                                                                   .append( new String( "_" ) )
                                                                   .append( new String( 
                                                                            "VideoCentralTutorial".toLowerCase() ) )
                                                                   .toString(); 
  private static String VisualExplainTutorialID = new StringBuffer().append( hyperLinkPrefix )
                                                                    .append( new String( "_" ) )
                                                                    .append( new String( 
                                                                             "VisualExplainTutorial".toLowerCase() ) )
                                                                    .toString(); 

  /**
   * linkStateChanged opens these instance fields, not the static addresses. Changing one of them
   * on an instance changes what that link opens for that instance only.
   */
  private String BITutorialCommand = BITutorial;
  private String DevCenterTutorialCommand = DevCenterTutorial;
  private String InformationCatalogTutorialCommand = InformationCatalogTutorial;
  private String VideoCentralTutorialCommand = VideoCentralTutorial;
  private String VisualExplainTutorialCommand = VisualExplainTutorial;

  /**
   * Empty means the install path has not been looked up yet. isAvailable fills it on first use and
   * reuses it afterwards.
   */
  private String mDB2Path = new String( "" );
  /**
   * Holds the full file path most recently built by isAvailable.
   */
  private String mCommandToRun = new String( "" );

  
  /** 
   * Creates the tutorial entry and its description links.
   */
  public FSWorkWithTutorial()
  {
    // Uses the three-argument parent constructor, passing only pooled strings.
    super( FSStringPool.get( 17 ),
           FSStringPool.get( 38 ),
           FSStringPool.get( 18 ) );
    // Must run after super, because it writes the description through the inherited
    // setDescriptionText.
    buildDescriptionPanelLinks();
    setCursors( Cursor.getDefaultCursor() );
  }

  /**
   * No execution for this entry.  
   */
  public void execute()
  {
  }

  /**
   * Builds the HTML stage by stage, appending one link and two NEWLINEs each time, after a leading
   * two NEWLINEs. Links appear in this order with pooled strings 39 to 43: BI, Development Center,
   * Information Catalog, Video Central, Visual Explain.
   */
  public void buildDescriptionPanelLinks()
  {
    String aBuffPart2 = new String( new StringBuffer().append( NEWLINE )
                                                      .append( NEWLINE )
                                                      .toString() );

    String aBuffPart3 = new StringBuffer().append( aBuffPart2 )
                                          .append( formHyperTextLink( BITutorialID, 
                                                   FSStringPool.get( 39 ) ) )
                                          .append( NEWLINE )
                                          .append( NEWLINE )
                                          .toString();
    String aBuffPart4 = new StringBuffer().append( aBuffPart3 )
                                          .append( formHyperTextLink( DevCenterTutorialID, 
                                                   FSStringPool.get( 40 ) ) )
                                          .append( NEWLINE )
                                          .append( NEWLINE )
                                          .toString();
    String aBuffPart5 = new StringBuffer().append( aBuffPart4 )
                                          .append( formHyperTextLink( InformationCatalogTutorialID,
                                                   FSStringPool.get( 41 ) ) )
                                          .append( NEWLINE )
                                          .append( NEWLINE )
                                          .toString();
    String aBuffPart6 = new StringBuffer().append( aBuffPart5 )
                                          .append( formHyperTextLink( VideoCentralTutorialID, 
                                                   FSStringPool.get( 42 ) ) )
                                          .append( NEWLINE )
                                          .append( NEWLINE )
                                          .toString();
    String aBuffPart7 = new StringBuffer().append( aBuffPart6 )
                                          .append( formHyperTextLink( VisualExplainTutorialID, 
                                                   FSStringPool.get( 43 ) ) )
                                          .append( NEWLINE )
                                          .append( NEWLINE )
                                          .toString();

    // The whole list is set in a single call once all five links are appended.
    setDescriptionText( aBuffPart7 );
  }


  /**
   * Writes an unquoted href, which works because the IDs hold only letters, digits and
   * underscores. For example, ("fsworkwithtutorial_bitutorial", "T") returns "<a
   * href=fsworkwithtutorial_bitutorial>T</a>".
   */
  public String formHyperTextLink( String link, String displayText )
  {
    return new StringBuffer().append( new String("<a href=") )
                             .append( link )
                             .append( new String( ">" ) )
                             .append( displayText )
                             .append( new String("</a>") )
                             .toString();
  }

  /**
   * Returns true if entryName exists under the preferred language folder or, failing that, under
   * en_US. For example, with install path C:\inst, preferred language fr_FR and entryName
   * index.htm, it checks C:\inst\doc\htmlcd\fr_FR\index.htm and then
   * C:\inst\doc\htmlcd\en_US\index.htm.
   */
  public boolean isAvailable( String entryName )
  {

    // Looks up the install path only while the cached value is still empty, so repeated calls
    // reuse it.
    if( mDB2Path.equals( new String( "" ) ) )
      mDB2Path = FSUtilities.GetDB2Path();

    mCommandToRun = new StringBuffer().append( mDB2Path )
                                      .append( File.separator )
                                      .append( mRelativeDir )
                                      .append( File.separator )
                                      .append( mPreferredLangDir )
                                      .append( File.separator )
                                      .append( entryName )
                                      .toString();

    boolean returnValue = new File(mCommandToRun).exists();

    if ( false == returnValue )
    {
      // The fallback path uses the en_US folder and fetches the install path from FSUtilities
      // again instead of using the cached field.
      mCommandToRun = new StringBuffer().append( FSUtilities.GetDB2Path() )
                                        .append( File.separator )
                                        .append( mRelativeDir )
                                        .append( File.separator )
                                        .append( mDefaultLangDir )
                                        .append( File.separator )
                                        .append( entryName )
                                        .toString();
      returnValue = new File(mCommandToRun).exists();
    }

    // False only when both files are missing, in which case mCommandToRun is left holding the
    // en_US path.
    return returnValue;
  }

  /**
   * Acts only on LINK_ACTIVATED events. The href must start with this entry's prefix and exactly
   * equal one of the five IDs; otherwise nothing opens.
   */
  public void linkStateChanged( MultiLineEvent e )
  {
    if( e.getEventType() == MultiLineEvent.LINK_ACTIVATED )
    {
      String myHREF = e.getHref();

      // An empty string marks "no matching ID"; the check below skips opening in that case.
      String myCommand = new String( "" );

      if ( myHREF.startsWith( hyperLinkPrefix ) )
      {
        // The first exact match picks that instance's command field. Because every ID differs, at
        // most one branch applies.
        if ( myHREF.equals( BITutorialID ) )
          myCommand = BITutorialCommand;
        else if ( myHREF.equals( DevCenterTutorialID ) )
          myCommand = DevCenterTutorialCommand;
        else if ( myHREF.equals( InformationCatalogTutorialID ) )
          myCommand = InformationCatalogTutorialCommand;
        else if ( myHREF.equals( VideoCentralTutorialID ) )
          myCommand = VideoCentralTutorialCommand;
        else if ( myHREF.equals( VisualExplainTutorialID ) )
          myCommand = VisualExplainTutorialCommand;
      }
  
      // A browser is opened only when an ID matched.
      if ( false == myCommand.equals( new String( "" ) ) )
      {
        try
        {
          System.out.println( "before opening browser" );
          FSUtilities.openBrowser( myCommand, "" );
        }
        catch (IOException ex) 
        {
         // On an IOException, a line goes to standard error and the exception message is shown in
         // an FSSQLDialog created with no parent window.
         System.err.println( "get here" );
          new FSSQLDialog( null, ex.getMessage() );
        }
      }
    }
  }
}
