/*
 * Lets the user pick sample databases, then shows one row per database while an FSDBCreator
 * creates them on a thread of its own. The dialog observes the creator, and update turns its
 * reports into state: creating blocks OK and the window close, and running is the entry Cancel
 * stops. Each database object also reports its focus here, so Help shows the help of the one
 * focused last. The constructor shows the dialog itself, and close removes the focus listeners
 * before disposing.
 */
package FirstSteps;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Hashtable;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

/**
 * Dialog in which the user chooses the sample databases to create and follows their creation.
 * The creation runs in an FSDBCreator on its own thread, which this dialog observes.
 */
public class FSCreateSampleDialog extends JDialog
          implements ActionListener, Observer, FocusListener {
    private JFrame parent;
    /**
     * Kept so close can remove the focus listener from every database again; each element must be
     * an FSSampleDatabaseObject.
     */
    private Vector databases;
    private FSSampleDatabasePanel samplePanel;
    /** The databases of the last OK, in the order they are created. */
    private Vector toCreate = new Vector();
    /**
     * Two columns per row: the progress text of an entry, then its status label.
     */
    private JPanel progressPanel = new JPanel(new GridLayout(0, 2, 12, 4));
    /** The status label of each entry being created. */
    private Hashtable statusLabels = new Hashtable();
    private JButton okButton = new JButton(FSStringPool.get(84));
    private JButton cancelButton = new JButton(FSStringPool.get(85));
    private JButton helpButton = new JButton(FSStringPool.get(2));
    /** The entry the creator last reported on, null while nothing runs. */
    private FSProgressEntry running = null;
    /**
     * True from the creator's -1 report to its -5 report; while true, the window close and Cancel
     * with nothing running do nothing.
     */
    private boolean creating = false;
    /** The database whose help the Help button shows: the last one that had the focus. */
    private FSSampleDatabaseObject helpDatabase = null;

    public FSCreateSampleDialog(JFrame parent, String title, boolean modal, Vector databases) {
        super(parent, title, modal);
        this.parent = parent;
        this.databases = databases;
        samplePanel = new FSSampleDatabasePanel(databases);
        // Each database's focus goes to focusGained, which picks what Help shows.
        for (int i = 0; i < databases.size(); i++)
            ((FSSampleDatabaseObject)databases.elementAt(i)).addFocusListener(this);

        progressPanel.setBorder(new EmptyBorder(new Insets(0, 16, 8, 16)));
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        JPanel buttonRow = new JPanel(new GridLayout(1, 3, 6, 0));
        buttonRow.add(okButton);
        buttonRow.add(cancelButton);
        buttonRow.add(helpButton);
        buttons.add(buttonRow);
        okButton.addActionListener(this);
        cancelButton.addActionListener(this);
        helpButton.addActionListener(this);
        getRootPane().setDefaultButton(okButton);

        JPanel bottomPanel = new JPanel(new BorderLayout());
        FSEtchedLine line = new FSEtchedLine();
        line.setEdges(0, 0);
        bottomPanel.add("North", progressPanel);
        bottomPanel.add("Center", line);
        bottomPanel.add("South", buttons);
        getContentPane().add("Center", samplePanel);
        getContentPane().add("South", bottomPanel);

        // Closing goes through windowClosing, so a close during creation is ignored instead of
        // disposing the dialog under the running creator.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            public void windowOpened(WindowEvent e) {
                samplePanel.setupFocusToFirstComponent();
            }

            public void windowClosing(WindowEvent e) {
                if (!creating)
                    close();
            }
        });
        // When the dialog is modal, setVisible blocks until it is disposed, so the constructor
        // returns only after close.
        pack();
        setLocationRelativeTo(parent);
        setVisible(true);
    }

    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == okButton) {
            toCreate = samplePanel.getDatabasesToCreate();
            // An empty choice starts nothing and leaves the dialog as it is.
            if (toCreate.isEmpty())
                return;
            // The creator's reports arrive through update. The chosen elements are later read as
            // FSProgressEntry, so each chosen database must implement it.
            FSDBCreator creator = new FSDBCreator(parent, toCreate);
            creator.addObserver(this);
            new Thread(creator).start();
        } else if (e.getSource() == helpButton) {
            if (helpDatabase != null)
                FSHelpDialog.showDialog(parent, false, helpDatabase.getHelpText());
        } else if (running != null) {
            running.stopCreate();
        } else if (!creating) {
            close();
        }
    }

    /**
     * Follows the FSDBCreator: -1 when it starts, each entry as it changes, -5 when it ends.
     */
    public void update(Observable o, Object arg) {
        if (arg instanceof FSProgressEntry) {
            running = (FSProgressEntry)arg;
            // The entry must already have a label from showProgressEntries, so the -1 report has
            // to come before any entry report.
            JLabel status = (JLabel)statusLabels.get(running);
            status.setIcon(running.getCurrentIcon());
            status.setText(running.getStatusText());
        } else if (Integer.valueOf(-1).equals(arg)) {
            creating = true;
            okButton.setEnabled(false);
            showProgressEntries();
        } else if (Integer.valueOf(-5).equals(arg)) {
            creating = false;
            // Clearing running makes Cancel close the dialog again instead of stopping an entry.
            running = null;
            okButton.setEnabled(true);
        }
    }

    /**
     * Lists each entry to be created with its progress text and a status sized for its largest
     * status text.
     */
    private void showProgressEntries() {
        // Clearing first means a second OK replaces the rows of the earlier run.
        progressPanel.removeAll();
        statusLabels.clear();
        for (int i = 0; i < toCreate.size(); i++) {
            FSProgressEntry entry = (FSProgressEntry)toCreate.elementAt(i);
            // The label is first sized for the largest status text and that size is kept, so
            // shorter later texts do not resize the grid; only then does it get the current text.
            JLabel status = new JLabel(entry.getLargestStatusText());
            status.setPreferredSize(status.getPreferredSize());
            status.setText(entry.getStatusText());
            statusLabels.put(entry, status);
            progressPanel.add(new JLabel(entry.getProgressDisplayText()));
            progressPanel.add(status);
        }
        // Packs again so the dialog grows to fit the new rows.
        pack();
    }

    public void focusGained(FocusEvent e) {
        // The constructor adds this listener only to the database objects, so the source is one of
        // them.
        helpDatabase = (FSSampleDatabaseObject)e.getSource();
    }

    public void focusLost(FocusEvent e) {
    }

    private void close() {
        // Unregistering stops the database objects from reporting focus to a disposed dialog.
        for (int i = 0; i < databases.size(); i++)
            ((FSSampleDatabaseObject)databases.elementAt(i)).removeFocusListener(this);
        dispose();
        // Re-enables the main panel's buttons once the dialog is gone.
        FSMainPanel.enablePanelButtons(true);
    }
}
