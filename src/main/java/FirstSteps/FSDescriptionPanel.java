/*
 * Shows the description of the selected action as a title label above a wrapped body label, and
 * lets callers swap in new text or fall back to the text given at construction. Passing null text
 * to either updateDescription restores the constructor's body text. The one-argument form always
 * hides the title, while the two-argument form shows a title only when one is supplied (or, on
 * restore, when the original was non-null) and then re-lays out the panel.
 */
package FirstSteps;

import com.ibm.db2.tools.common.MultiLineLabel;
import com.ibm.db2.tools.common.MultiLineListener;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

/**
 * Panel on First Steps main panel which displays information about the
 * currently selected action.  It shows a title and a wrapped body text.
 */
public class FSDescriptionPanel extends JPanel {
    private MultiLineLabel bodyText=null;
    private MultiLineLabel titleText=null;
    /**
     * Kept so that a null text in updateDescription can restore the body and title given to the
     * constructor.
     */
    private String origText;
    private String origTitle;
    
    public FSDescriptionPanel() {
        this("", null);
    }
    
    public FSDescriptionPanel(String text) {
        this(text, null);
    }
    
    public FSDescriptionPanel(String text, String title) {
        origText = text;
        origTitle = title;
        
        // A null title gets an empty label, so titleText is never null once construction finishes.
        if (title != null)
            titleText = new MultiLineLabel(title);
        else {
            titleText = new MultiLineLabel();
        }
        
        setLayout(new BorderLayout ());

        JPanel bodyPanel = new JPanel(new BorderLayout ());
        bodyText = new MultiLineLabel(text);
        bodyText.setOpaque(false);
        // The 10-pixel top inset spaces the body below the title; both the label and its panel are
        // transparent, so this panel's background shows through.
        bodyPanel.setBorder(new EmptyBorder(new Insets(10, 0, 0, 0)));
        bodyPanel.add("Center", bodyText);
        bodyPanel.setOpaque(false);
        
        add("North", titleText);
        add("Center", bodyPanel);
    }
    
    public void registerListener (MultiLineListener listener) {
        bodyText.addMultiLineListener(listener);
    }

    /**
     * The null checks matter because JPanel's own constructor can set the foreground and font
     * before these fields have been assigned.
     */
    public void setForeground(Color color) {
        if (bodyText != null)
            bodyText.setForeground(color);
            
        if (titleText != null)
            titleText.setForeground(color);
    }
    
    public void updateDescription(String text) {
        if (text == null)
            bodyText.setText(origText);
        else  {
            bodyText.setText(text);
        }
        
        titleText.setVisible(false);
    }
    
    /**
     * With non-null text but a null title, the title keeps its previous text and visibility, so it
     * can stay hidden after a call to the one-argument form.
     */
    public void updateDescription(String text, String title) {
        if (text == null) {
            bodyText.setText(origText);
            
            if (origTitle != null)  {
                titleText.setText(origTitle);
                titleText.setVisible(true);
            }
        } else  {
            bodyText.setText(text);
            if (title != null) {
                titleText.setText(title);
                titleText.setVisible(true);
            }
        }

        // Removing and re-adding the title, then calling invalidate and validate, makes the layout
        // take up the title's new size and visibility.
        remove(titleText);

        add("North", titleText);

        invalidate();
        validate();
    }
    
    public void setTitleFont(Font f) {
        titleText.setFont(f);
    }
    
    public void setBodyFont(Font f) {
        bodyText.setFont(f);
    }
    
    public void setFont(Font f) {
        super.setFont(f);
        
        if (bodyText != null)
            bodyText.setFont(f);
            
        if (titleText != null)
            titleText.setFont(f);
    }
    
    public MultiLineLabel getDescriptionText() {
        return bodyText;
    }
    
    public void setForcedWidth (int w) {
        bodyText.setForcedWidth (w);
        titleText.setForcedWidth(w);
    }
}
