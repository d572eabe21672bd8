/*
 * Starts the program through StandIn.start and checks its main window: the frame title, the banner
 * labels, the launch entries in order, and the description an entry shows on focus. It then checks
 * the effect of the -lang and -tf options.
 */
package FirstSteps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.db2.tools.common.CCEnvironment;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.event.FocusEvent;
import java.awt.event.MouseEvent;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;

public class FirstStepTest {
    @Rule
    public final StandIn standIn = new StandIn();

    /**
     * Calls focusGained directly on the event thread, so the entry describes itself without taking
     * real keyboard focus.
     */
    static void focus(FSLaunchEntry entry) throws Exception {
        StandIn.onEventThread(() -> entry.focusGained(new FocusEvent(entry, FocusEvent.FOCUS_GAINED)));
    }

    @Test
    public void startShowsTheWelcomeAndAnEntryForEachTaskThatDescribesItselfOnFocus() throws Exception {
        FSMainPanel panel = StandIn.start();

        assertEquals(FSStringPool.get(1), ((JFrame) SwingUtilities.getWindowAncestor(panel)).getTitle());
        List<String> banner = new ArrayList<String>();
        for (JLabel label : StandIn.all(panel.upperPanel, JLabel.class))
            banner.add(label.getText());
        assertEquals(Arrays.asList(FSStringPool.get(90), FSStringPool.get(92), FSStringPool.get(0)), banner);
        assertEquals(FSStringPool.get(5), StandIn.title(panel.descPanel));
        assertEquals(FSStringPool.get(6), StandIn.body(panel.descPanel));

        List<Class<?>> shown = new ArrayList<Class<?>>();
        List<FSLaunchEntry> entries = StandIn.all(panel, FSLaunchEntry.class);
        for (FSLaunchEntry entry : entries)
            shown.add(entry.getClass());
        // The class list fixes both which entries exist and their order, with FSExit last.
        assertEquals(Arrays.asList(FSCreateSampleDatabase.class, FSCreateYourOwnDatabase.class,
                                   FSWorkWithSampleDatabase.class, FSWorkWithTutorial.class,
                                   FSViewGettingStartedInformation.class,
                                   FSWorkWithDB2Urls.class, FSExit.class), shown);

        FSLaunchEntry exit = entries.get(entries.size() - 1);
        focus(exit);
        assertEquals(FSStringPool.get(47), StandIn.title(panel.descPanel));
        assertEquals(FSStringPool.get(29), StandIn.body(panel.descPanel));
        // In the default language the title font is bold; the -lang test expects a plain one.
        assertTrue(descriptionTitleFont(panel).isBold());

        // Clicks the banner once at 5,5. Nothing is checked afterwards, so the test only needs the
        // click to be handled.
        StandIn.onEventThread(() -> panel.upperPanel.dispatchEvent(new MouseEvent(panel.upperPanel,
                MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 5, 5, 1, false)));
    }

    private static Font descriptionTitleFont(FSMainPanel panel) {
        // The description title is the component in the north of the description panel's
        // BorderLayout.
        return ((BorderLayout) panel.descPanel.getLayout()).getLayoutComponent(BorderLayout.NORTH).getFont();
    }

    @Test
    public void languageOptionChoosesTheLanguage() throws Exception {
        FSMainPanel panel = StandIn.start("-lang", "ja_JP");

        assertEquals("ja_JP", CCEnvironment.getLang());
        // With ja_JP the title is plain sansserif 15 and the body text is sansserif 13.
        assertEquals(new Font("sansserif", Font.PLAIN, 15), descriptionTitleFont(panel));
        assertEquals(new Font("sansserif", Font.PLAIN, 13), panel.descPanel.getDescriptionText().getFont());
    }

    @Test
    public void traceFileOptionWritesTheTrace() throws Exception {
        Path trace = StandIn.DATA.resolve("trace.txt");
        FSMainPanel panel = StandIn.start("-tf", trace.toString());

        // Focusing one entry is enough for its focusGained to appear in the trace file named by
        // -tf.
        focus(StandIn.first(panel, FSExit.class));

        String written = new String(Files.readAllBytes(trace));
        assertTrue(written, written.contains("FSLaunchEntry.focusGained"));
    }
}
