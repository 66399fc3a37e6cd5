package unnamed;

/**
 * Clears the error mark of the email registration dialog's confirmation field.
 */
public class ConfirmErrorResetRunnable implements Runnable {
    public final SettingsSaveClickListener owner;

    public ConfirmErrorResetRunnable(SettingsSaveClickListener listener) {
        this.owner = listener;
    }

    @Override
    public void run() {
        owner.confirmField.setError(null);
    }
}
