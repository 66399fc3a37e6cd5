package unnamed;

/**
 * Clears the error mark of the email registration dialog's email field.
 */
public class EmailErrorResetRunnable implements Runnable {
    public final SettingsSaveClickListener owner;

    public EmailErrorResetRunnable(SettingsSaveClickListener listener) {
        this.owner = listener;
    }

    @Override
    public void run() {
        owner.emailField.setError(null);
    }
}
