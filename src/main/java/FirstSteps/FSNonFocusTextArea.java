package FirstSteps;

import javax.swing.JTextArea;

/**
 * Text area that never takes the focus, so that the entry around it keeps it.
 */
public class FSNonFocusTextArea extends JTextArea {
    public FSNonFocusTextArea() {
        this("");
    }

    public FSNonFocusTextArea(String text) {
        super(text);
        // Clicks and Tab pass over it, leaving the focus on its entry.
        setFocusable(false);
    }
}
