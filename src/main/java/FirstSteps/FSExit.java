package FirstSteps;

import java.awt.Component;
import java.awt.Font;

/**
 * Simple Exit implmentation
 *
 */
public class FSExit extends FSLaunchEntry {

    /**
     * Constructor
     */
    public FSExit() {
	super(FSStringPool.get(28),          // button text
              FSStringPool.get(47),          // description title
              FSStringPool.get(29),          // description text
              LIGHT_BACKGROUND_COLOR);       // background

	// Only the button text font is set here; the description fonts are left unchanged.
	super.textArea.setFont(new Font("sansserif", Font.PLAIN, 12)); // main button text

        addKeyListener(this);                                                                      // enable keyboard access
        addMouseListener(this);
        addFocusListener(this);
    }

    /**
     * Defaults this behavior to an exit() call
     */
    public void execute() {
        // Ends the whole JVM, including any sample creation still in progress.
        System.exit(0);
    }  // execute
}  // End Exit class
