package FirstSteps;

import java.awt.Font;
import java.io.IOException;

/**
 * Launch entry that starts the Configuration Assistant so the sample
 * databases can be catalogued.
 *
 */
public class FSCatalogueSampleDatabases extends FSGenericLaunchEntry {
    /**
     * On Windows this command line is run directly by execCommand, so the bat file set below in
     * the constructor is used only on other platforms.
     */
    public static final String LAUNCH_CCA_COMMAND = new String("db2javit -j:com.ibm.db2.tools.ca.gui.ConfigurationAssistant -w: -o:\"-Xmx128m -Xms32m\"");
    public static final String LAUNCH_CCA_FILE = new String("db2ca.bat");

    /**
     * FSCatalogueSampleDatabases constructor
     */
    public FSCatalogueSampleDatabases() {
	// With strip set, the ".bat" suffix is dropped on Unix, which leaves bin/db2ca under the DB2
	// path as the command.
	super (FSStringPool.get(26), // button text
               FSStringPool.get(46),		// description title
               FSStringPool.get(27),		// description text
	       "bin",                           // directory
               LAUNCH_CCA_FILE,         // command file
               true,                          // strip extension for Unix
	       DARK_BACKGROUND_COLOR);          // background

         if (FSUtilities.isDoubleByteLanguage())
            textArea.setFont(new Font("sansserif", Font.PLAIN, 13));
         else
            textArea.setFont(new Font("sansserif", Font.BOLD, 12));

        // setArguments prepends a space, so on Unix the command becomes "bin/db2ca wait"; on
        // Windows these arguments are ignored.
        setArguments ("wait");
    }

    /**
     * Executes the LAUNCH_CCA_COMMAND on Windows; otherwise it uses
     * the super class' default behavior
     *
     * @returns a Process object representing the launched command
     */
    protected Process execCommand()
        throws IOException {
            if (FSUtilities.isWin32()) {
                // The command string is split on whitespace by Runtime.exec, so the quoted -o:
                // option is not passed as one argument.
                return Runtime.getRuntime().exec(LAUNCH_CCA_COMMAND);
            } else {
                return super.execCommand();
            }
    }
}   // FSCatalogueSampleDatabases
