/*
 * Builds an HTML description of five hyperlinks whose hrefs are internal ID strings rather than
 * web addresses. When one is clicked, it maps that ID back to its URL and opens the URL with
 * FSUtilities.openBrowser. The constructor calls buildDescriptionPanelLinks, which wraps each ID
 * with formHyperTextLink and passes the finished HTML to setDescriptionText. linkStateChanged
 * later compares clicked hrefs against the same static ID fields, so each ID field and its URL
 * field must stay paired. execute is empty, so this entry acts only through its links.
 */
package FirstSteps;

import com.ibm.db2.tools.common.MultiLineEvent;

import java.awt.Cursor;
import java.awt.Font;
import java.io.IOException;

public class FSWorkWithDB2Urls extends FSGenericLaunchEntry
{
  /**
   * An HTML line break followed by a non-breaking space; each link is followed by two of these,
   * which gives a blank line and a one-space indent before the next link.
   */
  private static String NEWLINE = new String("<br>&nbsp;");

  /**
   * Evaluates to "fsworkwithdb2urls". Every link ID starts with it, so linkStateChanged can drop
   * hrefs that do not belong to this entry before comparing them one by one.
   */
  private static String hyperLinkPrefix = new String( "FSWorkWithDB2Urls".toLowerCase() );

  /**
   * Each URL below is opened only when the ID of the same name is clicked, through the if/else
   * chain in linkStateChanged.
   */
  private static String supportlink = new String( 
                                      "http://www.vendor.example/software/data/db2/udb/support/" );
  private static String learninglink = new String( 
                                       "http://www.vendor.example/software/data/education/" );
  private static String whitepaperslink = new String(
                                          "http://www.vendor.example/software/data/pubs/papers/" );
  private static String overviewlink = new String( 
                                       "http://www.vendor.example/software/data/db2/" );
  private static String iduglink = new String(
                                   "http://www.idug.org " );

  /**
   * Each ID is the prefix, an underscore and a fixed name, for example
   * "fsworkwithdb2urls_supportlink". It is written as the href in the generated HTML and compared
   * with equals when a link is clicked.
   */
  private static String supportlinkID = new StringBuffer().append( hyperLinkPrefix )
                                                          .append( new String( "_" ) )
                                                          .append( new String( "supportlink" ) )
                                                          .toString();
  private static String learninglinkID = new StringBuffer().append( hyperLinkPrefix )
                                                           .append( new String( "_" ) )
                                                           .append( new String( 
                                                                    "learninglink" ) )
                                                           .toString();
  private static String whitepaperslinkID = new StringBuffer().append( hyperLinkPrefix )
                                                              .append( new String( "_" ) )
                                                              .append( new String( 
                                                                  "whitepaperslink" ) )
                                                              .toString();
  private static String overviewlinkID = new StringBuffer().append( hyperLinkPrefix )
                                                           .append( new String( "_" ) )
                                                           .append( new String( 
                                                                    "overviewlink" ) )
                                                           .toString();
  private static String iduglinkID = new StringBuffer().append( hyperLinkPrefix )
                                                       .append( new String( "_" ) )
                                                       .append( new String( "iduglink" ) )
                                                       .toString();

  /**
   * Passes three pooled strings and the light background color to the parent constructor, then
   * fills the description with the link list.
   */
  public FSWorkWithDB2Urls()
  {
    super( FSStringPool.get( 50 ), 
           FSStringPool.get( 52 ), 
           FSStringPool.get( 51 ),
           FSLaunchEntry.LIGHT_BACKGROUND_COLOR );

    // Must run after super, because it writes the description through the inherited
    // setDescriptionText.
    buildDescriptionPanelLinks();
    setCursors( Cursor.getDefaultCursor() );
    textArea.setFont( new Font( "sansserif", Font.PLAIN, 12));

  }

  /**
   * No execution for this entry.  
   */
  public void execute()
  {
  }

  /**
   * Builds the HTML in stages, each stage appending one link and two NEWLINEs to the previous one.
   * The list starts with two NEWLINEs and has this order: support (string 53), learning (56),
   * white papers (58), overview (54), user group (55). The result begins "<br>&nbsp;<br>&nbsp;<a
   * href=fsworkwithdb2urls_supportlink>…</a><br>&nbsp;<br>&nbsp;".
   */
  public void buildDescriptionPanelLinks()
  {
    String aBuffPart2 = new String( new StringBuffer().append( NEWLINE )
                                                      .append( NEWLINE )
                                                      .toString() );

    String aBuffPart3 = new StringBuffer().append( aBuffPart2 )
                                          .append( formHyperTextLink( supportlinkID, 
                                                   FSStringPool.get( 53 ) ) )
                                          .append( NEWLINE )
                                          .append( NEWLINE )
                                          .toString();

    String aBuffPart4 = new StringBuffer().append( aBuffPart3 )
                                          .append( formHyperTextLink( learninglinkID, 
                                                   FSStringPool.get( 56 ) ) )
                                          .append( NEWLINE )
                                          .append( NEWLINE )
                                          .toString();

    String aBuffPart5 = new StringBuffer().append( aBuffPart4 )
                                          .append( formHyperTextLink( whitepaperslinkID, 
                                                   FSStringPool.get( 58 ) ) )
                                          .append( NEWLINE )
                                          .append( NEWLINE )
                                          .toString();

    String aBuffPart6 = new StringBuffer().append( aBuffPart5 )
                                          .append( formHyperTextLink( overviewlinkID, 
                                                   FSStringPool.get( 54 ) ) )
                                          .append( NEWLINE )
                                          .append( NEWLINE )
                                          .toString();

    String aBuffPart7 = new StringBuffer().append( aBuffPart6 )
                                          .append( formHyperTextLink( iduglinkID, 
                                                   FSStringPool.get( 55 ) ) )
                                          .append( NEWLINE )
                                          .append( NEWLINE )
                                          .toString();

    // Hands the complete markup to the parent in a single call, after all five links are appended.
    setDescriptionText( aBuffPart7 );
  }


  /**
   * The href is written without quotes, which works here because the IDs hold only letters, digits
   * and underscores. For example, ("a_b", "Go") returns "<a href=a_b>Go</a>".
   */
  public String formHyperTextLink( String link, String displayText )
  {
    return new StringBuffer().append( new String("<a href=") )
                             .append( link )
                             .append( new String( ">" ) )
                             .append( displayText )
                             .append( new String("</a>") )
                             .toString();
  } // formHyperTextLink()

  /**
   * Only clicked links (LINK_ACTIVATED) are acted on, and all other types are ignored. The href
   * must exactly equal one of the five IDs, or myCommand stays empty and nothing opens.
   */
  public void linkStateChanged( MultiLineEvent e )
  {
    if( e.getEventType() == MultiLineEvent.LINK_ACTIVATED )
    {
      String myHREF = e.getHref();

      // An empty string marks "no matching ID"; the check further down uses it to decide whether
      // to open anything.
      String myCommand = new String( "" );

      // Hrefs that do not start with this entry's prefix skip the comparisons, leaving myCommand
      // empty.
      if ( myHREF.startsWith( hyperLinkPrefix ) )
      {
        // The first exact match picks the URL. Because every ID differs, at most one branch
        // applies.
        if ( myHREF.equals( supportlinkID ) )
          myCommand = supportlink;
        else if ( myHREF.equals( learninglinkID ) )
          myCommand = learninglink;
        else if ( myHREF.equals( whitepaperslinkID ) )
          myCommand = whitepaperslink;
        else if ( myHREF.equals( overviewlinkID ) )
          myCommand = overviewlink;
        else if ( myHREF.equals( iduglinkID ) )
          myCommand = iduglink;
      }
  
      // A browser is launched only when an ID matched; otherwise the click has no effect.
      if ( false == myCommand.equals( new String( "" ) ) )
      {
        try
        {
          FSUtilities.openBrowser( myCommand, new String( "" ) );
        }
        catch (IOException ex) 
        {
          // If opening the browser throws an IOException, its message is shown in an FSSQLDialog
          // created with no parent window.
          new FSSQLDialog( null, ex.getMessage() );
        }
      }
    }
  }

}
