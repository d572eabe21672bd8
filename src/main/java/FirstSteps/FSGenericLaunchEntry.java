package FirstSteps;

import com.ibm.db2.tools.common.GeneratedStringPool;

import java.awt.Color;
import java.awt.Component;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.MessageFormat;
import java.util.Observable;
import java.util.Observer;

import javax.swing.SwingUtilities;

/**
 * Class to support arbitrary commands off the main panel.
 */
public class FSGenericLaunchEntry extends FSLaunchEntry implements Observer {
    private String command = new String("");
    protected boolean available = false;
    /**
     * Holds the last started process; WaitThread reads it, and it is reset to null when the launch
     * fails.
     */
    private Process process = null;
    private String args = new String("");
    
    public FSGenericLaunchEntry(String buttonText, String descriptionTitle, String descriptionTxt) {
        this(buttonText, descriptionTitle, descriptionTxt, LIGHT_BACKGROUND_COLOR);
    }
    
    public FSGenericLaunchEntry(String buttonText, String descriptionTitle, String descriptionTxt, Color bgColor) {
        super(buttonText, descriptionTitle, descriptionTxt, bgColor);
        
        addKeyListener(this);                                                                      // enable keyboard access
        addMouseListener(this);
        addFocusListener(this);
    }

    /**
     * Creates a full fledged FSGenericLaunchEntry (that should work on both Win32 and Unix).
     * Also, this constructor can be used to strip the file extension on Unix boxes.
     *
     * @param buttonText is the generic button text for the session
     * @param descriptionTitle is the bold passage on Description side
     * @param descriptionTxt is the string description for the button
     * @param relativeDir is the relative directory for the command being executed
     * @param command is the command followed by any arguments.
     * @param strip indicates whether the file extension should be stripped for Unix systems
     */
    public FSGenericLaunchEntry(String buttonText, String descriptionTitle, String descriptionTxt, String relativeDir, String command, boolean strip) {
        this(buttonText, descriptionTitle, descriptionTxt, relativeDir, command, strip, LIGHT_BACKGROUND_COLOR);
    }
    
    public FSGenericLaunchEntry(String buttonText, String descriptionTitle, String descriptionTxt, String relativeDir, String command, boolean strip, Color bgColor) {
        super(buttonText, descriptionTitle, descriptionTxt, bgColor);

        if (relativeDir != null)
            this.command = FSUtilities.GetDB2Path() + File.separator + relativeDir + File.separator + command;
        else
            this.command = command;

        if (strip && FSUtilities.isUnix()) {
            // The last '.' starts the extension, which is dropped. A dot in a
            // directory name with no dot in the file name would cut the path there; a position of
            // 0 is skipped.
            int lastDotPos = this.command.lastIndexOf(".");

            if (lastDotPos > 0) {
                this.command = this.command.substring(0, lastDotPos);
            }
        }
        
        addKeyListener(this);                                                                      // enable keyboard access
        addMouseListener(this);
        addFocusListener(this);
    }
    
    public boolean isAvailable() {
        if (available == true) {
            return true;
        }
        
        // Only valid when the command is a plain path; it is false if arguments are embedded.
        return  new File(command).exists();
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }
    
    public void setCommand(String newCommand) {
        command = newCommand;
    }  // setCommand()
    
    public String getCommand() {
        return command;
    }  // getCommand()

    /*
     * Notify the observer when the process finishes
     */
    public void notifyWhenDone( Observer o) {
        WaitThread wt = new WaitThread( this, o, this);
        new Thread( wt).start();
    }

    /*
     * WaitThread
     * 
     * This thread is spawned by the FSGenericLaunchEntry when its
     * process is started.  It simply waits for the process to exit and
     * then notifies its Observer
     */
    private static class WaitThread extends Observable implements Runnable {
        Object parent;
        private final FSGenericLaunchEntry owner;
        
        public WaitThread( FSGenericLaunchEntry owner, Observer o, Object parent) {   
            this.owner = owner;
            this.addObserver( o);
            this.parent = parent;
        }

        public void run() {
            setChanged();

            // If there is no process, observers are told right away, which makes the entry
            // clickable again.
            if( owner.process != null) {
                try {
                    owner.process.waitFor();
                }
                catch( java.lang.InterruptedException ie) {
                }
            }

            notifyObservers( parent);
        }
    } // WaitThread

    public void setArguments(String args) {
        // The leading space separates these arguments from the command; the default args are
        // empty, so the bare command runs.
        this.args = (" " + args);
    }

    /**
     * Executes the command with arguments
     *
     * @returns a Process object representing the command + arguments
     */
    protected Process execCommand()
        throws IOException {
            // A command that names a file is that one program, spaces in its path and all; a
            // command line, such as the wizard's, splits on white space.
            if (new File(command).isFile())
                return FSUtilities.exec(command, args);
            return Runtime.getRuntime().exec(command + args);
    }


    public void execute() {
        try {
            // The button is disabled until the process exits (through update) or the launch fails
            // (in the catch).
            setNotClickable();

            process = execCommand ();

            // drain stdout and stderr so that the process doesn't block
            Thread outputThread = new FSOutputMonitorStream( 
                    new BufferedReader(new InputStreamReader( 
                        process.getInputStream()))); 

            Thread errorThread = new FSOutputMonitorStream( 
                    new BufferedReader(new InputStreamReader( 
                        process.getErrorStream()))); 

            outputThread.start(); 
            errorThread.start(); 
            notifyWhenDone( this); 
        }

        catch( java.io.IOException e) {
            String [] args = {command, e.getMessage()};
            new FSSQLDialog(null, MessageFormat.format(FSStringPool.get(108), args));

            process = null;
            setClickable(); 
        } 
    } 

    public void update( Observable o, Object arg1) {
        if( arg1 instanceof FSLaunchEntry) {
            try {
                // Called from WaitThread, so it blocks until setClickable has run on the event
                // dispatch thread.
                SwingUtilities.invokeAndWait(
                        new Runnable() {
                            public void run() {
                                setClickable();
                            }
                    });
            }

            catch( Exception e) {
                String [] args = {getClass().getName() + " tpoint 1", e.getMessage()};
                new FSSQLDialog(null, GeneratedStringPool.insertTokens(FSStringPool.get(124), args));
            }
        }
    } 
}  // FSGenericLaunchEntry
