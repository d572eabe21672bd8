package FirstSteps;

import com.ibm.db2.tools.common.CCEnvironment;
import com.ibm.db2.tools.common.MultiLineLabel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.stream.Stream;

import javax.swing.SwingUtilities;
import javax.swing.event.HyperlinkEvent;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLDocument;

import org.junit.rules.ExternalResource;

/**
 * The stand-in install and browser as the tests use them (see the surefire settings), and ways to
 * look at the program's windows. As a rule, it lays the stand-ins anew before each test and
 * closes the windows and forgets the language after it.
 */
final class StandIn extends ExternalResource {
    /**
     * These come from the build's environment. If any is unset, Paths.get gets null and the class
     * fails to load.
     */
    static final Path INSTALL = Paths.get(System.getenv("DB2PATH"));
    static final Path DATA = Paths.get(System.getenv("DB2_STANDIN_DIR"));
    static final Path BROWSER = Paths.get(System.getenv("BROWSER"));

    protected void before() throws IOException {
        reset();
    }

    /**
     * Clearing the language lets the next test start from the JVM default.
     */
    protected void after() {
        try {
            closeWindows();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        CCEnvironment.setLang(null);
    }

    /** Lays fresh copies of stubs/sqllib and stubs/browser and an empty database directory. */
    static void reset() throws IOException {
        // BROWSER is copied with REPLACE_EXISTING because it may lie outside the two deleted
        // trees.
        delete(INSTALL);
        delete(DATA);
        // Files.copy creates no missing parent directories.
        Files.createDirectories(INSTALL.getParent());
        Files.copy(Paths.get("stubs/browser"), BROWSER, StandardCopyOption.COPY_ATTRIBUTES,
                   StandardCopyOption.REPLACE_EXISTING);
        // Paths are relative to the working directory, so the tests must run from the project
        // root. Files.walk yields stubs/sqllib itself first, which relativizes to the empty path
        // and becomes INSTALL. Each directory is copied before the files in it. COPY_ATTRIBUTES
        // keeps the execute bits of the programs.
        try (Stream<Path> files = Files.walk(Paths.get("stubs/sqllib"))) {
            for (Path from : (Iterable<Path>) files::iterator)
                Files.copy(from, INSTALL.resolve(Paths.get("stubs/sqllib").relativize(from).toString()),
                           StandardCopyOption.COPY_ATTRIBUTES);
        }
        Files.createDirectories(DATA);
    }

    static void delete(Path path) throws IOException {
        if (Files.exists(path))
            try (Stream<Path> files = Files.walk(path)) {
                // Paths in reverse order put each child before its parent, so every directory is
                // empty when it is deleted.
                for (Path file : (Iterable<Path>) files.sorted(Comparator.reverseOrder())::iterator)
                    Files.delete(file);
            }
    }

    /** The lines of a stand-in log (started.log, browser.log), empty when there is none. */
    static List<String> log(String name) throws IOException {
        Path log = DATA.resolve(name);
        // A missing log gives an empty list, not an exception.
        return Files.exists(log) ? Files.readAllLines(log) : new ArrayList<String>();
    }

    /** Starts the program as its main does and returns the main window's panel. */
    static FSMainPanel start(String... args) {
        FirstStep.main(args);
        // getFrames also returns frames that were only hidden or disposed, so only a visible one
        // counts.
        for (Frame frame : Frame.getFrames())
            if (frame.isVisible())
                return first(frame, FSMainPanel.class);
        throw new AssertionError("no main window");
    }

    static void closeWindows() throws Exception {
        // Runs on the event thread and waits, so no dispose is still pending when the next test
        // starts.
        SwingUtilities.invokeAndWait(() -> {
            for (Window window : Window.getWindows())
                window.dispose();
        });
    }

    static <T> List<T> all(Container container, Class<T> type) {
        List<T> found = new ArrayList<T>();
        // Depth first, each container before its children, in getComponents order. Windows that a
        // container owns are not its children and are not searched.
        for (Component child : container.getComponents()) {
            if (type.isInstance(child))
                found.add(type.cast(child));
            if (child instanceof Container)
                found.addAll(all((Container) child, type));
        }
        return found;
    }

    static <T> T first(Container container, Class<T> type) {
        // Throws IndexOutOfBoundsException when there is none.
        return all(container, type).get(0);
    }

    /** The visible windows of a type, such as FSSQLDialog. */
    static <T> List<T> windows(Class<T> type) {
        List<T> found = new ArrayList<T>();
        for (Window window : Window.getWindows())
            if (type.isInstance(window) && window.isShowing())
                found.add(type.cast(window));
        return found;
    }

    /** The text a label shows, its white space folded. */
    static String shown(MultiLineLabel label) throws Exception {
        // The document text carries the line breaks of the HTML, hence the folding. For example,
        // "Step\n one " gives "Step one".
        return label.getDocument().getText(0, label.getDocument().getLength()).replaceAll("\\s+", " ").trim();
    }

    static String title(FSDescriptionPanel panel) throws Exception {
        // Throws ClassCastException unless the panel uses a BorderLayout with a label in NORTH.
        return shown((MultiLineLabel) ((BorderLayout) panel.getLayout()).getLayoutComponent(BorderLayout.NORTH));
    }

    static String body(FSDescriptionPanel panel) throws Exception {
        return shown(panel.getDescriptionText());
    }

    /** Clicks the link that shows the text, as the mouse does. */
    static void clickLink(MultiLineLabel label, String text) throws Exception {
        HTMLDocument document = (HTMLDocument) label.getDocument();
        for (HTMLDocument.Iterator link = document.getIterator(HTML.Tag.A); link.isValid(); link.next()) {
            int start = link.getStartOffset();
            // The whole text of the link must match, not a part of it.
            if (document.getText(start, link.getEndOffset() - start).equals(text)) {
                String href = (String) link.getAttributes().getAttribute(HTML.Attribute.HREF);
                // The href goes in as the description with no URL, the form a label's listeners
                // read with getDescription.
                onEventThread(() -> label.fireHyperlinkUpdate(
                        new HyperlinkEvent(label, HyperlinkEvent.EventType.ACTIVATED, null, href)));
                return;
            }
        }
        throw new AssertionError("no link " + text + " in " + shown(label));
    }

    /** Runs on the event thread and waits for it. */
    static void onEventThread(Runnable action) throws Exception {
        SwingUtilities.invokeAndWait(action);
    }

    static void waitUntil(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        // The condition runs on the test thread and is checked at least once before the time limit
        // can fail it.
        while (!condition.call()) {
            if (System.currentTimeMillis() > end)
                throw new AssertionError("timed out waiting until " + what);
            Thread.sleep(50);
            // Lets pending events run between checks, so a condition that depends on them can turn
            // true.
            SwingUtilities.invokeAndWait(() -> { });
        }
    }
}
