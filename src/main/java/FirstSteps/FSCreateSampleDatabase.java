package FirstSteps;

import java.awt.Component;
import java.awt.Font;
import java.util.Vector;

import javax.swing.JFrame;

/**
 * Substitute for launch entry for "Create sample database".  It collects
 * the sample databases that are available and lets the user create them.
 *
 *
 */
public class FSCreateSampleDatabase extends FSLaunchEntry {
    /**
     * Holds FSSampleDatabaseObject instances, including the FSUserPasswordDBObject for DWCTBC,
     * which the casts below rely on. It is also passed to the create dialog.
     */
    public Vector databases = new Vector(3);     // collect validated sample databases
    public boolean created = false;
    public boolean createChecked = false;

    /**
     * Constructr -- determines which database entries are available and creates
     * FSSampleDatabaseObject entries for them.  Note that if there are none
     * the button is left unavailable
     */
    public FSCreateSampleDatabase() {
        super(DARK_BACKGROUND_COLOR);
        boolean dwc = false;
        boolean sample = false;

        // Only samples whose executable exists under bin are added, so databases may end up empty.
        if (FSSampleDatabaseObject.isAvailable("bin", "db2sampl.exe")) {
            sample = true ;
            databases.addElement(new FSSampleDatabaseObject("SAMPLE",                               // name
                                                            FSStringPool.get(68),   // text
                                                            FSStringPool.get(67),   // description
                                                            "bin",                  // subdir
                                                            "db2sampl.exe",                   // command
                                                            FSStringPool.get(75), // progress text
                                                            FSStringPool.get(103)));  // help text
        }

        if (FSSampleDatabaseObject.isAvailable("bin", "dwcsmp.exe")) {
            dwc = true;
            databases.addElement(new FSUserPasswordDBObject("DWCTBC",
                                                            FSStringPool.get(69),   // text
                                                            FSStringPool.get(66),  // description
                                                            "bin",                 // subdir
                                                            "dwcsmp.exe",                   // command
                                                            FSStringPool.get(76),
                                                            FSStringPool.get(104)));
        }

        // Text for both samples, SAMPLE only, or a third text that also covers the case where only
        // DWCTBC exists or none exist.
        if ((sample == true) && (dwc == true)) {
            setButtonText(FSStringPool.get(11));                   // button text
            setDescriptionTitle(FSStringPool.get(11));                   // description title
            setDescriptionText(FSStringPool.get(33));                   // description text
        } else if (sample == true) {
            setButtonText(FSStringPool.get(12));
            setDescriptionTitle(FSStringPool.get(12));
            setDescriptionText(FSStringPool.get(34));                   // description text
        } else {
            setButtonText(FSStringPool.get(12));
            setDescriptionTitle(FSStringPool.get(12));
            setDescriptionText(FSStringPool.get(35));                   // description text
        }

        if (FSUtilities.isDoubleByteLanguage())
            super.textArea.setFont(new Font("sansserif", Font.PLAIN, 13));
        else
            super.textArea.setFont(new Font("sansserif", Font.BOLD, 12));

        addKeyListener(this);                                                                      // enable keyboard access
        addMouseListener(this);
        addFocusListener(this);

        // With an empty databases vector this is true, so the button is never clickable when no
        // sample is installed.
        if (isAllDatabasesCreated())
            setNotClickable();
    }

    /**
     * Checks whether the databases referenced by this class have been created
     * successfully.  Useful for disabling CreateSampleDatabase once all of them
     * have been created
     */
    public boolean isAllDatabasesCreated() {
        for (int i = 0; i < databases.size(); i++) {
            FSSampleDatabaseObject database = (FSSampleDatabaseObject)databases.elementAt(i);
            // Samples that are not available do not block the "all created" state.
            if (database.isAvailable() && !(database.isCreated()))
                return false;
            }
        return true;
    }

    /**
     * Determines whether any sample databases are available on this configuration,
     * we don't check here whether any have been created.
     */
    public boolean isAvailable() {
        for (int i = 0; i < databases.size(); i++) {
            FSSampleDatabaseObject database = (FSSampleDatabaseObject)databases.elementAt(i);
            if (database.isAvailable())
                return true;
            }
        return false;
    }

    /**
     * Opens the dialog from which the sample databases are created
     */
    public void execute() {
        FSMainPanel.enablePanelButtons(false);
        // The dialog is built non-modal, so the check below runs right away, before any creation
        // has finished.
        new FSCreateSampleDialog(getFrame(), FSStringPool.get(73), false, databases);
        if (isAllDatabasesCreated())
            setNotClickable();
    }

    /**
     * Walks up the parent chain to the enclosing JFrame, or returns null if there is none. The
     * component must already have a parent, or c.getParent() fails on null.
     */
    JFrame getFrame() {
        Component c = getParent();

        while (true) {
            if (c instanceof JFrame)
                return (JFrame)c;

            c = c.getParent();
            if (c == null)
                break;
        }

        return null;
    }
}  // FSCreateSampleDatabase
