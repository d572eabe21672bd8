/*
 * Checks what each launch entry starts or opens: the programs it runs, read back from started.log,
 * and the browser addresses, read from browser.log. It also checks which entries each install kind
 * leaves out and the error dialog shown when a program or the browser cannot be started. Links are
 * followed by mouse and by keyboard, and links of other entries and other events must open
 * nothing.
 */
package FirstSteps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.db2.tools.common.MultiLineEvent;

import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.nio.file.Files;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JTextArea;

import org.junit.Rule;
import org.junit.Test;

public class LaunchEntriesTest {
    @Rule
    public final StandIn standIn = new StandIn();

    /** Runs the entry as a click does; it is greyed until its tool has ended. */
    private static void launch(FSLaunchEntry entry) throws Exception {
        // execute runs on the event thread and returns before the tool ends, so the check that
        // follows still sees the entry greyed.
        StandIn.onEventThread(entry::execute);
        assertFalse("greyed while the tool runs", entry.isFocusable());
        StandIn.waitUntil("the entry is clickable again", entry::isFocusable);
    }

    private static void assertStarted(String... lines) throws Exception {
        // The whole log is compared, so a test fails if any other program was started as well.
        assertEquals(Arrays.asList(lines), StandIn.log("started.log"));
    }

    @Test
    public void workWithDatabasesStartsTheControlCentre() throws Exception {
        launch(StandIn.first(StandIn.start(), FSWorkWithSampleDatabase.class));
        assertStarted("db2cc wait");
    }

    @Test
    public void createYourOwnDatabaseStartsTheWizardFromThePath() throws Exception {
        launch(StandIn.first(StandIn.start(), FSCreateYourOwnDatabase.class));
        assertStarted("db2javit -j:com.ibm.db2.tools.shared.cdb.CreateDatabaseAutoMaint -i: -l:");
    }

    @Test
    public void gettingStartedInformationStartsTheHelp() throws Exception {
        launch(StandIn.first(StandIn.start(), FSViewGettingStartedInformation.class));
        assertStarted("db2help");
    }

    @Test
    public void clientOnlyInstallCataloguesTheSamples() throws Exception {
        // Without the server start command the install is client-only. The create entries are left
        // out, the welcome text changes, and a catalogue entry appears.
        Files.delete(StandIn.INSTALL.resolve("bin/db2start"));
        FSMainPanel panel = StandIn.start();

        assertTrue(StandIn.all(panel, FSCreateSampleDatabase.class).isEmpty());
        assertTrue(StandIn.all(panel, FSCreateYourOwnDatabase.class).isEmpty());
        assertEquals(FSStringPool.get(7), StandIn.body(panel.descPanel));
        launch(StandIn.first(panel, FSCatalogueSampleDatabases.class));
        assertStarted("db2ca wait");
    }

    @Test
    public void connectOnlyInstallWelcomesAndOffersNoCreateYourOwn() throws Exception {
        // The connectonly marker changes the welcome text and the banner and drops Create Your
        // Own, but keeps one create sample entry.
        Files.createDirectories(StandIn.INSTALL.resolve("cfg"));
        Files.createFile(StandIn.INSTALL.resolve("cfg/connectonly"));
        FSMainPanel panel = StandIn.start();

        assertEquals(FSStringPool.get(8), StandIn.body(panel.descPanel));
        assertEquals(FSStringPool.get(91), StandIn.first(panel.upperPanel, javax.swing.JLabel.class).getText());
        assertTrue(StandIn.all(panel, FSCreateYourOwnDatabase.class).isEmpty());
        assertEquals(1, StandIn.all(panel, FSCreateSampleDatabase.class).size());
    }

    @Test
    public void linksEntryOpensTheBrowserOnTheLinkAddress() throws Exception {
        FSMainPanel panel = StandIn.start();
        // The entry's links appear in the description text only after the entry has gained focus
        // and described itself.
        FirstStepTest.focus(StandIn.first(panel, FSWorkWithDB2Urls.class));

        StandIn.clickLink(panel.descPanel.getDescriptionText(), FSStringPool.get(58));
        // The browser starts off the event thread, so the log is polled until it has a line.
        StandIn.waitUntil("the browser ran", () -> !StandIn.log("browser.log").isEmpty());
        assertEquals(Collections.singletonList("http://www.vendor.example/software/data/pubs/papers/"),
                     StandIn.log("browser.log"));
    }

    private static void press(Component component, int key, int modifiers) throws Exception {
        // Sends only KEY_PRESSED, with no typed character, and does so on the event thread.
        StandIn.onEventThread(() -> component.dispatchEvent(new KeyEvent(component, KeyEvent.KEY_PRESSED,
                System.currentTimeMillis(), modifiers, key, KeyEvent.CHAR_UNDEFINED)));
    }

    @Test
    public void linkMarkedWithTheKeyboardOpensOnCtrlSpace() throws Exception {
        FSMainPanel panel = StandIn.start();
        FSWorkWithDB2Urls links = StandIn.first(panel, FSWorkWithDB2Urls.class);
        FirstStepTest.focus(links);

        // Right arrow moves the focus from the entry into its description text. Focus moves
        // asynchronously, so the test waits for it.
        press(links, KeyEvent.VK_RIGHT, 0);
        KeyboardFocusManager focus = KeyboardFocusManager.getCurrentKeyboardFocusManager();
        StandIn.waitUntil("the links have the focus",
                          () -> focus.getFocusOwner() == panel.descPanel.getDescriptionText());
        // Each key goes to whatever owns the focus at that moment. The test expects Ctrl+T to mark
        // a link and Ctrl+Space to open it, here the support address.
        press(focus.getFocusOwner(), KeyEvent.VK_T, KeyEvent.CTRL_DOWN_MASK);
        press(focus.getFocusOwner(), KeyEvent.VK_SPACE, KeyEvent.CTRL_DOWN_MASK);
        StandIn.waitUntil("the browser ran", () -> !StandIn.log("browser.log").isEmpty());
        assertEquals(Collections.singletonList("http://www.vendor.example/software/data/db2/udb/support/"),
                     StandIn.log("browser.log"));
    }

    @Test
    public void tutorialLinkOpensTheBrowserOnTheTutorial() throws Exception {
        FSMainPanel panel = StandIn.start();
        FirstStepTest.focus(StandIn.first(panel, FSWorkWithTutorial.class));

        StandIn.clickLink(panel.descPanel.getDescriptionText(), FSStringPool.get(42));
        StandIn.waitUntil("the browser ran", () -> !StandIn.log("browser.log").isEmpty());
        assertEquals(Collections.singletonList(
                "http://publib.vendor.example/infocenter/db2help/topic/com.vendor.db2.doc/tutr/db2tw/index.ht%6D"),
                StandIn.log("browser.log"));
    }

    @Test
    public void linksOfOtherEntriesOrEventsOpenNothing() throws Exception {
        // The entry is built alone, outside any panel. The first event names the tutorial entry's
        // link and the third uses another event id, and none of the three may start the browser.
        FSWorkWithDB2Urls links = new FSWorkWithDB2Urls();
        links.linkStateChanged(new MultiLineEvent(links, 1000, "fsworkwithtutorial_bitutorial"));
        links.linkStateChanged(new MultiLineEvent(links, 1000, "fsworkwithdb2urls_nolink"));
        links.linkStateChanged(new MultiLineEvent(links, 1001, "fsworkwithdb2urls_supportlink"));

        // An absence cannot be polled for, so a fixed wait gives any browser start time to reach
        // the log.
        Thread.sleep(500);
        assertEquals(Collections.emptyList(), StandIn.log("browser.log"));
    }

    @Test
    public void mouseOntoAFocusedEntryWithoutDescriptionPanel() throws Exception {
        // The entry sits alone in a frame with no description panel set, and it must keep its
        // focus when the mouse enters it.
        FSLaunchEntry help = new FSViewGettingStartedInformation();
        StandIn.onEventThread(() -> {
            JFrame frame = new JFrame();
            frame.add(help);
            frame.pack();
            frame.setVisible(true);
            help.requestFocusInWindow();
        });
        StandIn.waitUntil("the entry has the focus", help::hasFocus);
        StandIn.onEventThread(() -> help.dispatchEvent(new MouseEvent(help, MouseEvent.MOUSE_ENTERED,
                System.currentTimeMillis(), 0, 5, 5, 0, false)));
        assertTrue(help.hasFocus());
    }

    private static String shownError() {
        // Exactly one error dialog must be open. Disposing it means a later call finds only the
        // dialog shown after it.
        List<FSSQLDialog> dialogs = StandIn.windows(FSSQLDialog.class);
        assertEquals(1, dialogs.size());
        String text = StandIn.first(dialogs.get(0).getContentPane(), JTextArea.class).getText();
        dialogs.get(0).dispose();
        return text;
    }

    @Test
    public void launchFailuresShowTheReasonAndReenableTheEntry() throws Exception {
        FSMainPanel panel = StandIn.start();
        FSLaunchEntry help = StandIn.first(panel, FSViewGettingStartedInformation.class);
        // Removing the help program makes the launch fail.
        Files.delete(StandIn.INSTALL.resolve("bin/db2help"));

        StandIn.onEventThread(help::execute);
        String command = StandIn.INSTALL.resolve("bin/db2help").toString();
        // The message starts with string 108 formatted with the command path and an empty second
        // argument, and the entry is focusable again at once, without waiting.
        assertTrue(shownError().startsWith(MessageFormat.format(FSStringPool.get(108), command, "")));
        assertTrue(help.isFocusable());

        // Removing the browser program makes link opening fail too, and the error must name the
        // browser's path.
        Files.delete(StandIn.BROWSER);
        FirstStepTest.focus(StandIn.first(panel, FSWorkWithDB2Urls.class));
        StandIn.clickLink(panel.descPanel.getDescriptionText(), FSStringPool.get(53));
        assertTrue(shownError().contains(StandIn.BROWSER.toString()));
    }
}
