package FirstSteps;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.border.EmptyBorder;

/**
 * Etched horizontal line, set in from the left and right edges.
 */
public class FSEtchedLine extends JPanel {
    public FSEtchedLine() {
        super(new BorderLayout());
        add("Center", new JSeparator());
    }

    /**
     * Insets in pixels; 0, 0 lets the line run the full width.
     */
    public void setEdges(int left, int right) {
        setBorder(new EmptyBorder(0, left, 0, right));
    }
}
