/*
 * Shows a help text in a scrollable, screen-centred dialog with a Close button, keeping at most
 * one such dialog in the static thisDialog. showDialog builds a new dialog unless the current one
 * is still showing, in which case it replaces that dialog's text and brings it forward. Both the
 * Close button and the window's close box go through disposeDialog, which clears thisDialog before
 * disposing the window, so the next request builds a fresh dialog.
 */
package FirstSteps;

import com.ibm.db2.tools.common.MultiLineLabel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.BevelBorder;
import javax.swing.border.EmptyBorder;

/**
 * Pop up help panel dialog for use in First Steps
 */
public class FSHelpDialog extends JDialog implements ActionListener, WindowListener {
    /**
     * Set by showDialog and cleared by disposeDialog; it is the only thing that links one help
     * request to the next.
     */
    public static FSHelpDialog thisDialog=null;
    public MultiLineLabel helpBody=new MultiLineLabel();
    JButton closeButton=null;

    public FSHelpDialog(JFrame parent, boolean modal, String desc) {
        super(parent, modal);
        setTitle(FSStringPool.get(87));
        getContentPane().setLayout(new BorderLayout());

        helpBody.setFont(new Font("sansserif", Font.PLAIN, 12));
        helpBody.setText(desc);
        helpBody.setBackground(getBackground());    // give the label the window background

        JScrollPane sp = new JScrollPane(helpBody);
        // With the vertical bar always present, the viewport keeps the same width for short and
        // long help texts.
        sp.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        
        sp.setBorder(new BevelBorder(BevelBorder.LOWERED));
        JPanel helpPanel = new JPanel();
        
        sp.setPreferredSize(new Dimension(306, 301));
        
        helpPanel.setBorder(new EmptyBorder(new Insets(8, 8, 8, 8)));
        helpPanel.add(sp);
        getContentPane().add("Center", helpPanel);
        getContentPane().add("South", makeBottomPanel(new JPanel()));
        pack();

        Dimension screenSize = getToolkit().getScreenSize();
        Rectangle bounds = getBounds();

        // Centres the dialog from its packed size: on a 1024x768 screen, a 330x380 dialog is
        // placed at (347, 194).
        setLocation((screenSize.width - bounds.width) / 2, (screenSize.height - bounds.height) / 2);
        // For a modal dialog, show() returns only after the dialog has been closed.
        show();
        addWindowListener(this);
    }
    
    public static void showDialog(JFrame parent, boolean modal, String desc) {
        // A help closed while it was shown modally stays here, so one that no longer shows is not
        // reused.
        if (thisDialog == null || !thisDialog.isShowing()) {
            thisDialog = new FSHelpDialog(parent, modal, desc);
            thisDialog.setModal(modal);
            thisDialog.toFront();
        } else  {
            // Reusing the dialog changes only its body text; its size and position stay as they
            // were.
            thisDialog.helpBody.setText(desc);
            thisDialog.setModal(modal);
            thisDialog.toFront();
        }
    }  // showDialog()
    
    public JPanel makeBottomPanel(JPanel panel) {
        panel.setLayout(new FlowLayout(FlowLayout.RIGHT));
        closeButton = new JButton(FSStringPool.get(101));
        closeButton.addActionListener(this);
        panel.add(closeButton);
        return panel;
    }  // makeBottomPanel

    public void actionPerformed(ActionEvent evt) {
        disposeDialog();
    }   // actionPerformed


    public void disposeDialog() {
        // Cleared before dispose, so showDialog never reuses a window that has already been
        // disposed.
        thisDialog = null;
        dispose();
    }   // disposeDialog


    /**
     * Only windowClosing does anything; the other window events are ignored.
     */
    public void windowActivated(WindowEvent e)   {}
    public void windowClosed(WindowEvent e)      {}
    public void windowDeactivated(WindowEvent e) {}
    public void windowDeiconified(WindowEvent e) {}
    public void windowIconified(WindowEvent e)   {}
    public void windowOpened(WindowEvent e)      {}
    public void windowClosing(WindowEvent e)     {
        disposeDialog();
    }   // windowClosing()
}   // FSHelpDialog
