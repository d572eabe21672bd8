/*
 * Launch entry that gives its parent a bin directory and the db2cc.bat file to run. On Windows it
 * overrides execCommand to start the Control Center directly with a fixed db2javit command line
 * instead. The constructor also picks a text font according to the display language.
 */
package FirstSteps;

import java.awt.Font;
import java.io.IOException;

public class FSWorkWithSampleDatabase extends FSGenericLaunchEntry
{
  //The file name that should launch CC.  
  public static final String LAUNCH_CC_FILE = new String( "db2cc.bat" );
  /**
   * A single command string that execCommand runs on Windows in place of the parent's launch.
   */
  public static final String LAUNCH_CC_COMMAND = new String( 
                             "db2javit -j:CC " +
                             "-w: " +
                             "-i: " +
                             "-o:\"-Xmx128m -Xms32m\"" ) ;

  public FSWorkWithSampleDatabase()
  {
    super( FSStringPool.get( 13 ), 
           FSStringPool.get( 36 ), 
           FSStringPool.get( 15 ),
           "bin",
           LAUNCH_CC_FILE,
           true,
           FSLaunchEntry.DARK_BACKGROUND_COLOR );
    // Double-byte languages get plain 13-point text; all other languages get bold 12-point text.
    if( FSUtilities.isDoubleByteLanguage() )
      textArea.setFont( new Font( "sansserif", Font.PLAIN, 13));
    else
      textArea.setFont( new Font( "sansserif", Font.BOLD, 12));
    setArguments( "wait" ); 
  }

  protected Process execCommand() throws IOException
  {
    // On Windows, launch the Control Center directly through db2javit.
    if( FSUtilities.isWin32() )
      return Runtime.getRuntime().exec( LAUNCH_CC_COMMAND );
    else
      return super.execCommand();
  }
}
