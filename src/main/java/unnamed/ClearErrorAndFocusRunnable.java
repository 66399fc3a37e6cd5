/*
 * When run, clears the error on the owning task's screen input field and then removes its focus.
 */
package unnamed;

public class ClearErrorAndFocusRunnable implements Runnable
{
    public final InputCheckTask owner;
    public ClearErrorAndFocusRunnable(InputCheckTask task) { 
    	this.owner = task;
    }
    public void run() {
        this.owner.screen.inputEdit.setError(null);
        this.owner.screen.inputEdit.clearFocus();
      }
}
