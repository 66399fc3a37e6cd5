/*
 * An AsyncTask over String arguments whose background step returns null and whose completion step
 * only calls the superclass.
 */
package brirolix.grasys.utils;

import android.os.AsyncTask;

public class SendRequestGetDataPost extends AsyncTask<String, Void, String> {
  public SendRequestGetDataPost() {
  }

  @Override
  public String doInBackground(String... params) {
    return null;
  }

  @Override
  public void onPostExecute(String result) {
    super.onPostExecute(result);
  }
}
