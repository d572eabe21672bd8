package FirstSteps;

import javax.swing.Icon;

/**
 * What the progress view of the create dialog reads of an entry being created.
 */
public interface FSProgressEntry {
    String getProgressDisplayText();

    Icon getCurrentIcon();

    String getStatusText();

    /**
     * Sizes the status label so it never resizes as the status changes.
     */
    String getLargestStatusText();

    void stopCreate();
}
