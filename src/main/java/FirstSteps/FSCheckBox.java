package FirstSteps;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JCheckBox;

/**
 * Check box whose description is shown in a description panel while it has the focus or the
 * mouse is over it.
 */
public class FSCheckBox extends JCheckBox {
    private final String description;
    /**
     * Null until set; until then focus and mouse-over show no description.
     */
    private FSDescriptionPanel descriptionPanel = null;

    public FSCheckBox(String text, String description) {
        super(text);
        this.description = description;
        // Focus and mouse entry both show the same text, so Tab and pointing behave alike.
        addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent e) {
                showDescription();
            }
        });
        addMouseListener(new MouseAdapter() {
            public void mouseEntered(MouseEvent e) {
                showDescription();
            }
        });
    }

    public void setDescriptionPanel(FSDescriptionPanel panel) {
        descriptionPanel = panel;
    }

    private void showDescription() {
        if (descriptionPanel != null)
            descriptionPanel.updateDescription(description);
    }
}
