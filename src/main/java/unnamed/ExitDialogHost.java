package unnamed;

/**
 * The screen that shows the exit-confirm dialog whose button is ExitOnClickListener.
 */
public interface ExitDialogHost {
}
