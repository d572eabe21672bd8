/*
 * Runs FSUtilities against the install the StandIn rule provides. It checks the database directory
 * lookup and the drop results while a create program runs and after it, the install kinds read
 * from marker files, and the double-byte language check.
 */
package FirstSteps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.db2.tools.common.CCEnvironment;

import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;

public class FSUtilitiesTest {
    @Rule
    public final StandIn standIn = new StandIn();
    @Test
    public void databaseDirectoryAndDropResults() throws Exception {
        assertFalse(FSUtilities.DoesDatabaseExist("SAMPLE"));
        // The create program is started but not waited for, so the checks that follow run while it
        // works.
        Process create = new ProcessBuilder(StandIn.INSTALL.resolve("bin/db2sampl").toString()).start();
        // The name is given in lower case; DoesDatabaseExist compares whole names and ignores
        // case.
        StandIn.waitUntil("SAMPLE is listed", () -> FSUtilities.DoesDatabaseExist("sample"));

        assertEquals("in use while it is being created", -1035, FSUtilities.DropDatabase("SAMPLE"));
        assertEquals(0, create.waitFor());
        // SAMPL is a prefix of a listed name and is still not found, because the pattern captures
        // the whole name.
        assertFalse(FSUtilities.DoesDatabaseExist("SAMPL"));
        assertEquals(0, FSUtilities.DropDatabase("SAMPLE"));
        assertFalse(FSUtilities.DoesDatabaseExist("SAMPLE"));
        // A second drop returns minus the number of the SQL message it printed.
        assertEquals(-1013, FSUtilities.DropDatabase("SAMPLE"));
    }

    @Test
    public void installKinds() throws Exception {
        assertFalse(FSUtilities.IsClientOnly());
        assertFalse(FSUtilities.isConnectOnly());

        // Deleting the start command makes the install client-only; the connectonly marker is
        // checked on its own.
        Files.delete(StandIn.INSTALL.resolve("bin/db2start"));
        assertTrue(FSUtilities.IsClientOnly());
        Files.createDirectories(StandIn.INSTALL.resolve("cfg"));
        Files.createFile(StandIn.INSTALL.resolve("cfg/connectonly"));
        assertTrue(FSUtilities.isConnectOnly());
    }

    @Test
    public void doubleByteLanguages() {
        for (String lang : new String[] {"ja_JP", "ko_KR", "zh_TW", "zh_CN"}) {
            CCEnvironment.setLang(lang);
            assertTrue(lang, FSUtilities.isDoubleByteLanguage());
        }
        for (String lang : new String[] {"en_US", "de_DE", "cs_CZ"}) {
            CCEnvironment.setLang(lang);
            assertFalse(lang, FSUtilities.isDoubleByteLanguage());
        }
    }
}
