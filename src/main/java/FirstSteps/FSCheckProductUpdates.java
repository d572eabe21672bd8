package FirstSteps;

import java.awt.Font;
import java.io.File;

/**
 * FSCheckProductUpdates class
 *
 */
public class FSCheckProductUpdates extends FSGenericLaunchEntry {

    /**
     * FSCheckProductUpdates contstructor
     */
    public FSCheckProductUpdates() {
        // The relative directory is null, so this full path is used as is, and isAvailable tests
        // this exact path. The backslashes make it a Windows-only path.
        super(FSStringPool.get(62),         // main button text
              FSStringPool.get(64),         // description title
              FSStringPool.get(63),         // description text
              null,                         // directory
              FSUtilities.GetDB2Path() + File.separator + "cfg\\install\\db2updateutil.exe",          // command
              false,                        // strip extension for Unix
              LIGHT_BACKGROUND_COLOR);      // background

        // Unlike the other entries, this one uses the same plain font for double-byte languages.
        textArea.setFont(new Font("sansserif", Font.PLAIN, 12));
    }
}   // FSCheckProductUpdates
