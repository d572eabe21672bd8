package FirstSteps;

import java.util.ResourceBundle;

/**
 * The texts of the user interface, by number, from FSStringPool.properties.
 */
public class FSStringPool {
    private static final ResourceBundle texts = ResourceBundle.getBundle("FirstSteps.FSStringPool");

    public static String get(int number) {
        // A number with no text throws MissingResourceException rather than returning null.
        return texts.getString(String.valueOf(number));
    }
}
