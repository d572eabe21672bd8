package FirstSteps;

import java.awt.Font;
import java.io.File;

/**
 * Launch "Create your own database" with the platform specific options.
 */

public class FSCreateYourOwnDatabase extends FSGenericLaunchEntry {
    public static final String DB2DBOP_FILE = new String("db2dbop.jar");
    public static final String RELATIVE_DIR = new String("tools");
    /**
     * Used as the command without a DB2 directory prefix, so it is resolved through the process
     * search path.
     */
    public static final String LAUNCH_WIZ_COMMAND = new String("db2javit -j:com.ibm.db2.tools.shared.cdb.CreateDatabaseAutoMaint");   // constant command piece
    public static final String WIN_OPTIONS = new String(" -s: -w: -i: -l: -o:\"-Xmx128m -Xms8m -Xquickstart -Xgcpolicy:optavgpause\"");    //the rest are args up the command
    public static final String UNIX_OPTIONS = new String(" -i: -l:");

    /**
     * FSCreateYourOwnDatabase contstructor
     */
    public FSCreateYourOwnDatabase() {
        super(FSStringPool.get(9),           // button text
              FSStringPool.get(32),          // description title
              FSStringPool.get(10),          // description text
              null,                            // directory
              LAUNCH_WIZ_COMMAND,          // command
              false,                           // strip extension for Unix
              DARK_BACKGROUND_COLOR);        // background

        if (FSUtilities.isDoubleByteLanguage())
          textArea.setFont(new Font("sansserif", Font.PLAIN, 13));
        else
          textArea.setFont(new Font("sansserif", Font.BOLD, 12));

        // The chosen option string is appended after a space by setArguments.
        if (FSUtilities.isWin32())
          setArguments(WIN_OPTIONS);
        else  // assume Unix
          setArguments(UNIX_OPTIONS);
    }

    /**
     * Checks whether the DB2DBOP_FILE is available or not.
     *
     * @return true if the DB2DBOP_FILE exists in the RELATIVE_DIR directory
     */
    public boolean isAvailable() {
        // An explicit setAvailable(true) overrides the file check.
        if (available)
            return true;
        
        String fileName = FSUtilities.GetDB2Path() + File.separator + RELATIVE_DIR + File.separator + DB2DBOP_FILE;
        return (new File(fileName).exists());
    } // isAvailable
}   // FSCreateYourOwnDatabase
