package FirstSteps;

import javax.swing.JPanel;

/**
 * Panel that takes the keyboard focus, so that an entry can be reached with Tab.
 */
public class FSFocusableJPanel extends JPanel {
    public FSFocusableJPanel() {
        setFocusable(true);
    }

    /**
     * Maps the old focus traversable setting onto focusable.
     */
    public void setFocusTraversable(boolean traversable) {
        setFocusable(traversable);
    }
}
