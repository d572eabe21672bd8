package FirstSteps;

import com.ibm.db2.tools.common.support.AssistManager;

import java.awt.Image;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Helpers shared by the First Steps classes: where the install is, what kind of install it is,
 * and the database manager's command line for the database directory.
 */
public class FSUtilities {
    /**
     * The install folder: DB2PATH, else sqllib in the user's home.
     */
    public static String GetDB2Path() {
        String path = System.getenv("DB2PATH");
        // An empty DB2PATH counts as unset.
        if (path == null || path.length() == 0)
            path = System.getProperty("user.home") + File.separator + "sqllib";
        return path;
    }

    public static boolean isUnix() {
        // Any system with '/' as its separator counts as Unix.
        return File.separatorChar == '/';
    }

    public static boolean isWin32() {
        return System.getProperty("os.name").startsWith("Windows");
    }

    /**
     * A client install has no server start command.
     */
    public static boolean IsClientOnly() {
        return !new File(GetDB2Path() + File.separator + "bin" + File.separator + "db2start").exists();
    }

    public static boolean isConnectOnly() {
        return new File(GetDB2Path() + File.separator + "cfg" + File.separator + "connectonly").exists();
    }

    public static boolean isDoubleByteLanguage() {
        String language = AssistManager.getPreferredLanguage().getLanguage();
        // Only Chinese, Japanese and Korean count; zh_TW and zh_CN both match on language alone.
        return language.equals("zh") || language.equals("ja") || language.equals("ko");
    }

    /**
     * Loads an image from the class path, or returns null when there is none.
     */
    public static Image getImage(String resource) {
        URL url = FSUtilities.class.getClassLoader().getResource(resource);
        try {
            return url == null ? null : ImageIO.read(url);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Looks for the database in the output of "db2 list database directory".
     */
    public static boolean DoesDatabaseExist(String dbName) {
        // MULTILINE anchors each line, so "  Database name = SAMPLE" yields SAMPLE. Names compare
        // ignoring case, but a prefix never matches.
        Matcher entry = Pattern.compile("^\\s*Database name\\s*=\\s*(\\S+)\\s*$", Pattern.MULTILINE)
                .matcher(runDB2("list database directory"));
        while (entry.find()) {
            if (entry.group(1).equalsIgnoreCase(dbName))
                return true;
        }
        return false;
    }

    /**
     * Drops the database: 0 when it is dropped, else minus the number of the SQLnnnnN message
     * (-1035 while the database is in use), or -1 when there is none.
     */
    public static int DropDatabase(String dbName) {
        String output = runDB2("drop database " + dbName);
        // The drop counts as done only when DB20000I appears in the output.
        if (output.indexOf("DB20000I") >= 0)
            return 0;
        Matcher message = Pattern.compile("SQL(\\d+)N").matcher(output);
        // Takes the first SQLnnnnN: "SQL1035N" gives -1035. Output without one, even empty output,
        // gives -1.
        return message.find() ? -Integer.parseInt(message.group(1)) : -1;
    }

    /**
     * Runs the command line "db2" of the install and returns what it printed, empty when it could
     * not be run.
     */
    private static String runDB2(String arguments) {
        try {
            Process db2 = exec(GetDB2Path() + File.separator + "bin" + File.separator + "db2", arguments);
            FSOutputMonitorStream output = new FSOutputMonitorStream(
                    new BufferedReader(new InputStreamReader(db2.getInputStream())));
            FSOutputMonitorStream errors = new FSOutputMonitorStream(
                    new BufferedReader(new InputStreamReader(db2.getErrorStream())));
            // Both streams drain at once so neither pipe fills and stalls the program. Standard
            // output comes first in the result, whatever the interleaving.
            output.start();
            errors.start();
            return output.getOutputText() + errors.getOutputText();
        } catch (IOException e) {
            // Empty output makes DoesDatabaseExist false and DropDatabase -1.
            return "";
        }
    }

    /**
     * Starts the program with the arguments, which split on white space; the program's path stays
     * one word, so a space in the install folder's path does not split it.
     */
    public static Process exec(String program, String arguments) throws IOException {
        StringTokenizer words = new StringTokenizer(arguments);
        // One slot for the program plus one per word, so "drop database SAMPLE" gives four
        // entries.
        String[] command = new String[words.countTokens() + 1];
        command[0] = program;
        for (int i = 1; i < command.length; i++)
            command[i] = words.nextToken();
        // The array form skips any shell parsing, so the program path needs no quoting.
        return Runtime.getRuntime().exec(command);
    }

    /**
     * Opens the address, with #anchor added when there is one, in the browser named by BROWSER,
     * else in the desktop's default one.
     */
    public static void openBrowser(String address, String anchor) throws IOException {
        String browser = System.getenv("BROWSER");
        if (browser == null || browser.length() == 0)
            browser = "xdg-open";
        // anchor must not be null; empty means no anchor.
        if (anchor.length() > 0)
            address = address + "#" + anchor;
        // The array form keeps the address one argument even if it holds spaces.
        Runtime.getRuntime().exec(new String[] {browser, address});
    }
}
