/*
 * Stand-in for the tools library's multi-line label: a read-only HTML pane that shows text with
 * <br>, &nbsp; and <a href=ID>links</a>, wraps at a forced width, and tells its listeners which
 * link was clicked or opened with Ctrl+Space. Its font and colour go into the text's own style,
 * since the program builds its windows off the event thread, where a change to the pane's style
 * sheet would deadlock.
 */
package com.ibm.db2.tools.common;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JEditorPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.text.AttributeSet;
import javax.swing.text.View;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLDocument;

public class MultiLineLabel extends JEditorPane {
    private int forcedWidth = 0;
    private String text = null;

    public MultiLineLabel() {
        this("");
    }

    public MultiLineLabel(String text) {
        super("text/html", "");
        setEditable(false);
        setOpaque(false);
        setMargin(new Insets(0, 0, 0, 0));
        setText(text);
        addHyperlinkListener(e -> {
            if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
                MultiLineEvent event = new MultiLineEvent(this, MultiLineEvent.LINK_ACTIVATED, e.getDescription());
                for (MultiLineListener listener : listenerList.getListeners(MultiLineListener.class))
                    listener.linkStateChanged(event);
            }
        });
        // Ctrl+Space tells the marked link's href as written, as a click does, not resolved to a URL
        getActionMap().put("activate-link-action", new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                Object link = ((HTMLDocument) getDocument()).getCharacterElement(getCaretPosition())
                        .getAttributes().getAttribute(HTML.Tag.A);
                if (link instanceof AttributeSet)
                    fireHyperlinkUpdate(new HyperlinkEvent(MultiLineLabel.this, HyperlinkEvent.EventType.ACTIVATED,
                            null, (String) ((AttributeSet) link).getAttribute(HTML.Attribute.HREF)));
            }
        });
    }

    public void setText(String text) {
        this.text = text;
        Font font = getFont();
        Color color = getForeground();
        super.setText("<html><body style=\"font-family: '" + font.getFamily() + "'; font-size: " + font.getSize()
                + "pt; font-weight: " + (font.isBold() ? "bold" : "normal") + "; font-style: "
                + (font.isItalic() ? "italic" : "normal") + "; color: #"
                + Integer.toHexString(color.getRGB() & 0xffffff | 0x1000000).substring(1) + "\">"
                + text + "</body></html>");
        setCaretPosition(0);
    }

    public void setFont(Font font) {
        super.setFont(font);
        if (text != null)
            setText(text);
    }

    public void setForeground(Color color) {
        super.setForeground(color);
        if (text != null)
            setText(text);
    }

    /** Wraps the text at this width; 0 or less lets it take its natural width. */
    public void setForcedWidth(int width) {
        forcedWidth = width;
        revalidate();
    }

    public Dimension getPreferredSize() {
        if (forcedWidth <= 0 || isPreferredSizeSet())
            return super.getPreferredSize();
        Insets insets = getInsets();
        View root = getUI().getRootView(this);
        root.setSize(forcedWidth - insets.left - insets.right, Integer.MAX_VALUE);
        int height = (int) Math.ceil(root.getPreferredSpan(View.Y_AXIS));
        return new Dimension(forcedWidth, height + insets.top + insets.bottom);
    }

    public void addMultiLineListener(MultiLineListener listener) {
        listenerList.add(MultiLineListener.class, listener);
    }
}
