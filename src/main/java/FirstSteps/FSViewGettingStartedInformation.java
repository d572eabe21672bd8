/*
 * Creates a launch entry from three pooled strings, the "bin" directory and a command name chosen
 * per platform, then sets its inherited text area to a plain 12-point sans-serif font.
 */
package FirstSteps;

import java.awt.Font;

/**
 * Launch entry for the getting started information.
 *
 */
public class FSViewGettingStartedInformation extends FSGenericLaunchEntry
{
   private static String LAUNCH_INFO_CENTER_COMMAND_UNIX = "db2help";
   private static String LAUNCH_INFO_CENTER_COMMAND_WINDOWS = "db2icdocs.exe";

   public FSViewGettingStartedInformation()
   {
      // FSUtilities.isUnix() picks the command: the Unix name has no extension, while the other
      // platform gets the ".exe" file.
      super ( FSStringPool.get(59), FSStringPool.get(61),
              FSStringPool.get(60), "bin", (FSUtilities.isUnix()) ? LAUNCH_INFO_CENTER_COMMAND_UNIX : LAUNCH_INFO_CENTER_COMMAND_WINDOWS, false, LIGHT_BACKGROUND_COLOR);
      this.textArea.setFont(new Font("sansserif", Font.PLAIN, 12) );
   } //FSViewGettingStartedInformation(contructor)

} //FSViewGettingStartedInformation
