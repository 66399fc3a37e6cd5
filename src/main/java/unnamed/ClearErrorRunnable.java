/*
 * When run, clears the error marker on the input field of the ChangeEmailOkClickListener it was
 * built with.
 */
package unnamed;

public class ClearErrorRunnable implements Runnable
{
    public final ChangeEmailOkClickListener owner;
    public ClearErrorRunnable(ChangeEmailOkClickListener listener) { this.owner = listener;}
    public void run() {
        this.owner.inputEdit.setError(null);
      }
}
