/*
 * Drives the sample-database creation of First Steps through its real Swing windows and through
 * shell scripts that act as each sample's create program. Helpers find components by type or by
 * button text taken from FSStringPool, press them on the event thread, and poll with
 * StandIn.waitUntil until a window or state shows up. The StandIn rule lays a fresh install and
 * data directory before each test and disposes every window after it. The tests cover the whole
 * run from the main window, the status a single create returns, stopping a running create,
 * FSDBCreator's observer notifications and stops, and reopening help.
 */
package FirstSteps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Container;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.PosixFilePermissions;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;

public class SampleDatabasesTest {
    /**
     * JUnit runs the rule's before() and after() around each test, so a script or database one
     * test makes is gone by the next.
     */
    @Rule
    public final StandIn standIn = new StandIn();

    /**
     * Searches nested components depth first for a button whose text matches exactly, and presses
     * the first one found; because doClick runs through invokeAndWait, its listeners have finished
     * when this returns.
     */
    private static void click(Container container, String text) throws Exception {
        for (JButton button : StandIn.all(container, JButton.class))
            if (button.getText().equals(text)) {
                StandIn.onEventThread(button::doClick);
                return;
            }
        throw new AssertionError("no button " + text);
    }

    /**
     * Takes the first showing window of the type in Window.getWindows order, and fails after
     * waitUntil's 20 second limit.
     */
    private static <T extends Container> T shownWindow(Class<T> type) throws Exception {
        StandIn.waitUntil(type.getSimpleName() + " shows", () -> !StandIn.windows(type).isEmpty());
        return StandIn.windows(type).get(0);
    }

    /**
     * Fills the first text field and the first password field found in the login window, then
     * presses its button.
     */
    private static void logIn(String user, String password) throws Exception {
        FSSampleDatabaseLogin login = shownWindow(FSSampleDatabaseLogin.class);
        StandIn.first(login, JTextField.class).setText(user);
        StandIn.first(login, JPasswordField.class).setText(password);
        click(login.getContentPane(), FSStringPool.get(84));
    }

    @Test
    public void createBothSamplesFromTheMainWindow() throws Exception {
        FSMainPanel panel = StandIn.start();
        FSCreateSampleDatabase entry = StandIn.first(panel, FSCreateSampleDatabase.class);
        FSExit exit = StandIn.first(panel, FSExit.class);
        StandIn.onEventThread(entry::execute);
        FSCreateSampleDialog dialog = shownWindow(FSCreateSampleDialog.class);
        // The exit entry reports itself as not focusable for as long as the dialog is open.
        assertFalse("greyed while the dialog is open", exit.isFocusable());

        for (FSSampleDatabaseObject sample : StandIn.all(dialog, FSSampleDatabaseObject.class))
            StandIn.onEventThread(() -> sample.setSelected(true));
        click(dialog.getContentPane(), FSStringPool.get(84));
        logIn("db2inst1", "secret");
        // Each sample counts as done once it is disabled while still selected.
        StandIn.waitUntil("both are created", () -> {
            for (FSSampleDatabaseObject sample : StandIn.all(dialog, FSSampleDatabaseObject.class))
                if (sample.isEnabled() || !sample.isSelected())
                    return false;
            return true;
        });
        assertTrue(FSUtilities.DoesDatabaseExist("SAMPLE"));
        assertTrue(FSUtilities.DoesDatabaseExist("DWCTBC"));
        // Checks the status text of the second entry in the creator entry's databases list.
        assertEquals(FSStringPool.get(79), ((FSProgressEntry) entry.databases.get(1)).getStatusText());
        // List.equals compares elements, so an empty ArrayList equals Collections.emptyList.
        assertEquals("no dialog for a plain success", Collections.emptyList(), StandIn.windows(FSSQLDialog.class));

        // The dialog's first button becoming enabled is taken as the sign that the run is over.
        StandIn.waitUntil("the run has ended", () -> StandIn.first(dialog, JButton.class).isEnabled());
        click(dialog.getContentPane(), FSStringPool.get(85));
        assertFalse(dialog.isShowing());
        assertTrue(exit.isFocusable());
        assertFalse("every sample exists", entry.isFocusable());
    }

    /** A sample whose create program is bin/NAME, running the given shell lines. */
    private static FSSampleDatabaseObject sample(String name, String lines) throws Exception {
        // Writes an executable shell script at INSTALL/bin/NAME, so each test chooses the
        // program's exit code and output; setting POSIX permissions throws
        // UnsupportedOperationException on a file system without them.
        Path program = StandIn.INSTALL.resolve("bin/" + name);
        Files.write(program, ("#!/bin/sh\n" + lines + "\n").getBytes());
        Files.setPosixFilePermissions(program, PosixFilePermissions.fromString("rwxr-xr-x"));
        return new FSSampleDatabaseObject("SAMPLE", name, name, "bin", name + ".exe", name, name);
    }

    @Test
    public void createStatusFollowsTheProgramsExitAndOutput() throws Exception {
        // With exit 0, output decides the status: no output gives -2, while one line gives -8 and
        // becomes the details text.
        assertEquals(-2, sample("quiet", "exit 0").create());
        FSSampleDatabaseObject chatty = sample("chatty", "echo note");
        assertEquals(-8, chatty.create());
        assertEquals("note", chatty.getDetailsText());
        FSSampleDatabaseObject failing = sample("failing", "echo SQL1005N exists; exit 4");
        assertEquals(-3, failing.create());
        assertEquals(FSStringPool.get(80), failing.getStatusText());
        // Exit code 2 with an SQL3274W line also gives -8, like the case that exits 0 with output.
        assertEquals(-8, sample("loaded", "echo SQL3274W some rows were rejected; exit 2").create());

        // No program is written for this sample, so create returns -3 and the details text names
        // the missing file.
        FSSampleDatabaseObject missing = new FSSampleDatabaseObject("SAMPLE", "m", "m", "bin", "missing.exe", "m", "m");
        assertEquals(-3, missing.create());
        assertTrue(missing.getDetailsText(), missing.getDetailsText().contains("missing"));
    }

    @Test
    public void cancelStopsTheProgramAndDropsTheDatabase() throws Exception {
        FSSampleDatabaseObject sample = new FSSampleDatabaseObject("SAMPLE", "s", "s", "bin", "db2sampl.exe", "s", "s");
        AtomicInteger status = new AtomicInteger(0);
        // create blocks until the program ends, so it runs on its own thread while the test calls
        // stopCreate.
        Thread create = new Thread(() -> status.set(sample.create()));
        create.start();
        StandIn.waitUntil("the database is being made", () -> FSUtilities.DoesDatabaseExist("SAMPLE"));

        sample.stopCreate();
        // The join has a 10 second limit, so a create that never returns makes the assertion fail
        // with status still 0 instead of hanging the test.
        create.join(10000);
        assertEquals(-4, status.get());
        assertEquals(FSStringPool.get(83), sample.getStatusText());
        assertFalse(FSUtilities.DoesDatabaseExist("SAMPLE"));
    }

    /** Runs an FSDBCreator and returns what it told its observer. */
    private static Thread run(List<Object> told, FSSampleDatabaseObject... samples) {
        // The observer records Integer arguments as they are and every other argument as "entry",
        // so the test can compare the order of notifications.
        FSDBCreator creator = new FSDBCreator(null, new Vector<Object>(Arrays.asList(samples)));
        creator.addObserver((o, arg) -> told.add(arg instanceof Integer ? arg : "entry"));
        Thread thread = new Thread(creator);
        thread.start();
        return thread;
    }

    @Test
    public void creatorStopsAtACancelledLoginAndWhenTheUserDoesNotContinue() throws Exception {
        List<Object> told = Collections.synchronizedList(new ArrayList<Object>());
        FSUserPasswordDBObject dwc = new FSUserPasswordDBObject("DWCTBC", "d", "d", "bin", "dwcsmp.exe", "d", "d");
        Thread creator = run(told, dwc, sample("quiet", "exit 0"));
        click(shownWindow(FSSampleDatabaseLogin.class).getContentPane(), FSStringPool.get(85));
        creator.join(10000);
        // An empty invokeAndWait waits for everything queued on the event thread before it, so
        // work the creator posted there has finished before told is checked.
        StandIn.onEventThread(() -> { });
        // Only -1 and -5 are recorded, so the second sample was never reported on.
        assertEquals(Arrays.asList(-1, -5), told);
        assertFalse(FSUtilities.DoesDatabaseExist("DWCTBC"));

        told.clear();
        // The second script touches a file in DATA, and that file's absence later shows the script
        // never ran.
        creator = run(told, sample("failing", "echo SQL1005N exists; exit 4"), sample("second", "touch \"$DB2_STANDIN_DIR/second\""));
        List<JOptionPane> questions = new ArrayList<JOptionPane>();
        // Gathers option panes from every showing dialog; only whether any was found decides the
        // wait.
        StandIn.waitUntil("the question shows", () -> {
            for (JDialog dialog : StandIn.windows(JDialog.class))
                questions.addAll(StandIn.all(dialog.getContentPane(), JOptionPane.class));
            return !questions.isEmpty();
        });
        JOptionPane question = questions.get(0);
        assertEquals(FSStringPool.get(119), question.getMessage());
        // Showing the question posts an event that resets its answer; it is posted under the tree
        // lock, so the answer is given only after that event has been handled.
        synchronized (question.getTreeLock()) { }
        StandIn.onEventThread(() -> { });
        // Setting the value fires the pane's value property change, and the creator reacts to that
        // answer.
        StandIn.onEventThread(() -> question.setValue(JOptionPane.NO_OPTION));
        creator.join(10000);
        // The failing sample leaves exactly one FSSQLDialog showing.
        assertEquals(1, StandIn.windows(FSSQLDialog.class).size());
        assertFalse("the second sample never ran", Files.exists(StandIn.DATA.resolve("second")));
    }

    @Test
    public void creatorTellsEveryChangeThoughTheEventThreadIsBusy() throws Exception {
        List<Object> told = Collections.synchronizedList(new ArrayList<Object>());
        // The latch keeps the event thread blocked inside this task until countDown, so the
        // creator runs to its end while no event is handled.
        CountDownLatch busy = new CountDownLatch(1);
        SwingUtilities.invokeLater(() -> {
            try {
                busy.await();
            } catch (InterruptedException e) {
            }
        });
        run(told, sample("quiet", "exit 0")).join(10000);
        busy.countDown();
        StandIn.onEventThread(() -> { });
        // Both "entry" records arrive even though the event thread was blocked, so the changes
        // were not merged.
        assertEquals(Arrays.asList(-1, "entry", "entry", -5), told);
    }

    @Test
    public void helpShowsAgainAfterAModalHelpWasClosed() throws Exception {
        // A modal showDialog blocks until it is closed, so it is queued with invokeLater;
        // invokeAndWait here would hang the test.
        SwingUtilities.invokeLater(() -> FSHelpDialog.showDialog(null, true, "first"));
        click(shownWindow(FSHelpDialog.class).getContentPane(), FSStringPool.get(101));
        StandIn.onEventThread(() -> FSHelpDialog.showDialog(null, false, "second"));
        // Exactly one help dialog shows after the second call.
        assertEquals(1, StandIn.windows(FSHelpDialog.class).size());
    }
}
