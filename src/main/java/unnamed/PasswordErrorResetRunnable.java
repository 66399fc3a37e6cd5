package unnamed;

/**
 * Clears the error mark of the email registration dialog's password field.
 */
public class PasswordErrorResetRunnable implements Runnable {
    public final SettingsSaveClickListener owner;

    public PasswordErrorResetRunnable(SettingsSaveClickListener listener) {
        this.owner = listener;
    }

    @Override
    public void run() {
        owner.passwordField.setError(null);
    }
}
