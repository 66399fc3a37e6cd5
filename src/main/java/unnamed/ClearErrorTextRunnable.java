/*
 * When run, clears the error marker on the input field of the LoginOkClickListener it was built
 * with.
 */
package unnamed;

public class ClearErrorTextRunnable implements Runnable
{
    public final LoginOkClickListener owner;
    public ClearErrorTextRunnable(LoginOkClickListener listener) { owner = listener;}
    public void run() {
        
    	this.owner.inputEdit.setError(null);
      }
}
