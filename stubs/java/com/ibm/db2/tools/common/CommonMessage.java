/*
 * Stand-in for the tools library's message box: shows a message and hands the chosen button,
 * "Yes" or "No" (buttons 16), or "OK", to the ResultProcessor.
 */
package com.ibm.db2.tools.common;

import java.awt.Frame;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

public class CommonMessage {
    /** The buttons value for a Yes and a No button. */
    public static final int YES_NO = 16;

    /**
     * @param messageType a JOptionPane message type
     * @param messageId   the message's identifier, not shown by this stand-in
     * @param helpId      the message's help topic, not shown by this stand-in
     */
    public CommonMessage(Frame owner, String title, String text, int messageType, String messageId,
                         String helpId, int buttons, ResultProcessor processor, boolean modal) {
        Object[] choices = buttons == YES_NO ? new Object[] {"Yes", "No"} : new Object[] {"OK"};
        JOptionPane pane = new JOptionPane(text, messageType, JOptionPane.DEFAULT_OPTION, null, choices);
        JDialog dialog = pane.createDialog(owner, title);
        dialog.setModal(modal);
        pane.addPropertyChangeListener(JOptionPane.VALUE_PROPERTY, e -> {
            Object value = pane.getValue();
            if (processor != null)
                processor.processResult(this, value instanceof String ? value : choices[choices.length - 1]);
        });
        dialog.setVisible(true);
    }
}
