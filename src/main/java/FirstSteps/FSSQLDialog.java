package FirstSteps;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.EmptyBorder;

/**
 * Dialog that shows a message, or the output of a sample database create program with its
 * status, and closes on its Close button. It shows itself as soon as it is built.
 */
public class FSSQLDialog extends JDialog implements ActionListener {

    public FSSQLDialog(JFrame parent, String message) {
        // A plain message uses text 1 as its title.
        this(parent, message, FSStringPool.get(1));
    }

    /**
     * @param status -3 failed, -8 completed with warnings
     */
    public FSSQLDialog(JFrame parent, String details, int status) {
        // Any status but -8, not only -3, gets the failure title of text 80.
        this(parent, details, FSStringPool.get(status == -8 ? 3 : 80));
    }

    private FSSQLDialog(JFrame parent, String text, String title) {
        // Not modal, so the caller goes on while the dialog stays open.
        super(parent, title, false);
        JTextArea textArea = new JTextArea(text, 10, 50);
        textArea.setEditable(false);
        textArea.setLineWrap(true);
        textArea.setWrapStyleWord(true);

        JPanel panel = new JPanel(new BorderLayout());
        panel.setBorder(new EmptyBorder(new Insets(8, 8, 8, 8)));
        panel.add("Center", new JScrollPane(textArea));
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        JButton closeButton = new JButton(FSStringPool.get(101));
        closeButton.addActionListener(this);
        buttons.add(closeButton);
        panel.add("South", buttons);
        getContentPane().add(panel);
        // Enter closes the dialog.
        getRootPane().setDefaultButton(closeButton);
        pack();
        setLocationRelativeTo(parent);
        setVisible(true);
    }

    public void actionPerformed(ActionEvent e) {
        dispose();
    }
}
