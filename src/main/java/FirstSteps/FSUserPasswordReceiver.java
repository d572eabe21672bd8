package FirstSteps;

/**
 * Receives the user ID and password of a login; null, null when the login was cancelled.
 */
public interface FSUserPasswordReceiver {
    /**
     * A null user means cancelled; create() checks only the user.
     */
    void setUserPass(String user, String password);
}
