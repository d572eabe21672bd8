package FirstSteps;

import com.ibm.db2.tools.common.CommonTrace;

import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Class to drive sample database creation based on the Observer/Observable 
 * model.  This class runs in a thread independent of the user interface
 * thread so that the UI can report each sample as it is created.
 *
 * Start is signaled by sending Integer(-1) and completion by sending
 * Integer(-5) as the parameter to the notifyObservers() call.
 */
public class FSDBCreator extends Observable implements Runnable, Observer {
    private Vector samples;
    private JFrame parent;

    /**
     * Constructor assigns vector of created sample objects which were validated by the user
     */
    public FSDBCreator(JFrame parent, Vector samples) {
        this.parent = parent;
        this.samples = samples;
    }

    /**
     * This method drives the creation of the sample databases.
     */
    public void run() {
        setChanged();
        // -1 tells observers that creation has started; -5 below tells them it has ended, and it
        // is sent after both a cancel and a finished loop.
        notifyObservers(new Integer(-1));

        for (int i = 0; i < samples.size(); i++) {
          FSSampleDatabaseObject sample = (FSSampleDatabaseObject)samples.elementAt(i);
          // Each sample's progress notifications are forwarded only while it is being created.
          sample.addObserver(this);
          int status = sample.create();
          // Stops observing on the event thread, after the sample's queued notifications.
          SwingUtilities.invokeLater(new Runnable() {
                  public void run() {
                      sample.deleteObserver(FSDBCreator.this);
              }
          });

          // The user canceled the operation
          if (status == -4) {
              break;
          }

          // Unless the database already exists, show the details and, if more
          // samples remain, ask the user whether to continue
          if (status != -2) {
            FSSQLDialog sqldialog = new FSSQLDialog(parent, sample.getDetailsText(), status);

            // Only asks when at least one sample remains after this one.
            if (i+1 < samples.size()) {
                int userchoice = JOptionPane.showConfirmDialog(sqldialog, FSStringPool.get(119), FSStringPool.get(122), JOptionPane.YES_NO_OPTION);

                if (userchoice == JOptionPane.NO_OPTION)
                    break;
            }
          }
        }

        setChanged();
        notifyObservers(new Integer(-5));
    }

    /**
     * Listen to observerable samples and pass their changes on to our own Observers.
     */
    public void update(Observable o, Object arg) {
        setChanged();
        notifyObservers(arg);
    }

    // ensures that all notifications go out on the AWT thread
    public void notifyObservers(final Object anArg) {
        CommonTrace trace = CommonTrace.create(this, "notifyObservers");
        // Observers update Swing components, so notifications from the worker thread are moved
        // onto the event dispatch thread.
        if (SwingUtilities.isEventDispatchThread()) {
            CommonTrace.write(trace, "not using invokeLater()");
            super.notifyObservers(anArg);
        } else {
            CommonTrace.write(trace, "using invokeLater()");
            SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        // Calls Observable.notifyObservers directly; calling this.notifyObservers
                        // would recurse. An earlier queued notification may have cleared the
                        // changed flag, so it is set again for this one.
                        setChanged();
                        FSDBCreator.super.notifyObservers(anArg);
                }
            });
        }
        CommonTrace.exit(trace);
    }
}   // FSDBCreator
