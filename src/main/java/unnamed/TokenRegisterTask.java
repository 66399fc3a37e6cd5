/*
 * Fetches the Firebase instance ID token on a background thread and stores it in GCMRegistrar's
 * static registrationId. It then posts the token to the registrar's handler as a Message whose
 * data bundle holds it under "regId". The returned text reports either the token or the exception
 * message, and onPostExecute hands that text to the superclass unchanged.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;

import com.google.firebase.iid.FirebaseInstanceId;

import red.shc.GCMRegistrar;

public class TokenRegisterTask extends AsyncTask {
    public final GCMRegistrar registrar;

    public TokenRegisterTask(GCMRegistrar registrar) {
        this.registrar = registrar;
    }

    @Override
    public Object doInBackground(Object[] objArr) {
        String msg;
        try {
            // The static field is written before the message is sent, so whatever code handles the
            // message can read either the field or the bundle.
            GCMRegistrar.registrationId = FirebaseInstanceId.getInstance().getToken();
            msg = "Device registered, registration ID=" + GCMRegistrar.registrationId;
            Message msgObj = Message.obtain();
            msgObj.what = 664386;
            Bundle bundle = new Bundle();
            bundle.putString("regId", GCMRegistrar.registrationId);
            msgObj.setData(bundle);
            // The handler processes the message on its own thread. If anything above throws, no
            // message is sent and only the error text is returned.
            registrar.mHandler.sendMessage(msgObj);
        } catch (Exception e) {
            msg = "Error :" + e.getMessage();
        }
        return msg;
    }

    @Override
    public void onPostExecute(Object o) {
        super.onPostExecute((String) o);
    }
}
