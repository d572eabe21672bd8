package FirstSteps;

/**
 * Panel that paints the image of a class path resource behind its children.
 */
public class FSImagePanel extends FSWallpaper {
    /**
     * A resource not on the class path gives a null image, which paints nothing.
     */
    public FSImagePanel(String resource) {
        super(FSUtilities.getImage(resource));
    }
}
