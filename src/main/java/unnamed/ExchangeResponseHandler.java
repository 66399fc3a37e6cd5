/*
 * Handles the server reply to an exchange request made from the option-exchange page. onStart and
 * onFinish send a pair of message codes to the fragment's handler, and onFinish sends the negation
 * of the code sent by onStart. onSuccess parses the JSON reply and always chooses one of three
 * messages for the same titled dialog, unless parsing fails. On success it also sets the
 * fragment's needsReset and trueFlag. A transport failure shows the generic failure message.
 */
package unnamed;

import android.os.Message;
import android.view.Gravity;

import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

import red.shc.MyPageOptionExchangeFragment;

public class ExchangeResponseHandler extends TextHttpResponseHandler {
    public final String email;
    public final MyPageOptionExchangeFragment fragment;
    /**
     * The email is used only to decide whether error code 4 gets its specific message.
     */
    public ExchangeResponseHandler(MyPageOptionExchangeFragment fragment, String mail){
        this.fragment = fragment;
        this.email = mail;
    }
    @Override
    public void onFailure(int statusCode, Header[] headers,
            String responseString, Throwable throwable) {
        // Unlike the other callbacks, this one has no try block, so an exception from the dialog
        // call propagates.
        fragment.customAlertDialog(fragment.mActivity.getString(2131493292),
                fragment.mActivity.getString(2131493133),
                fragment.mActivity.getString(2131493297),
                Gravity.CENTER,
                Gravity.CENTER);
    }

    @Override
    public void onFinish() {
        
        long finishTime = System.currentTimeMillis();
        
        super.onFinish();
        try {
            Message hideSpinner = Message.obtain();
            // The fragment's handler must recognise this code and 110515 for the start and finish
            // messages to take effect.
            hideSpinner.what = -110515;
            fragment.mHandler.sendMessage(hideSpinner);
        } catch (Exception ex) {

        }
    }

    @Override
    public void onProgress(int bytesWritten, int totalSize) {
        super.onProgress(bytesWritten, totalSize);
    }

    @Override
    public void onStart() {
        // Initiated the request
        super.onStart();
        try {
            Message showSpinner = Message.obtain();
            showSpinner.what = 110515;
            fragment.mHandler.sendMessage(showSpinner);
        } catch (Exception ex) {

        }
    }


    @Override
    public void onSuccess(int statusCode, Header[] headers, String response) {
        
        try {
            JSONObject mainObject = new JSONObject(response);

            if(mainObject.has("status")) {

                if("1".equalsIgnoreCase(mainObject.getString("status"))) {

                    // These flags are the only fragment state changed here; they are set before
                    // the success dialog is shown.
                    fragment.needsReset = Boolean.TRUE;
                    fragment.trueFlag = Boolean.TRUE;

                    fragment.customAlertDialog(fragment.mActivity.getString(2131493292),
                            fragment.mActivity.getString(2131493134),
                            fragment.mActivity.getString(2131493297),
                            Gravity.CENTER,
                            Gravity.CENTER);

                }else if(mainObject.has("error_code") && "4".equalsIgnoreCase(mainObject.getString("error_code")) && email.equalsIgnoreCase(fragment.mActivity.getString(2131493135))) {
                    fragment.customAlertDialog(fragment.mActivity.getString(2131493292),
                            fragment.mActivity.getString(2131493284),
                            fragment.mActivity.getString(2131493297),
                            Gravity.CENTER,
                            Gravity.CENTER);
                }else if(mainObject.has("error_code") && "6".equalsIgnoreCase(mainObject.getString("error_code"))) {
                    fragment.customAlertDialog(fragment.mActivity.getString(2131493292),
                            fragment.mActivity.getString(2131493284),
                            fragment.mActivity.getString(2131493297),
                            Gravity.CENTER,
                            Gravity.CENTER);
                }else{
                    fragment.customAlertDialog(fragment.mActivity.getString(2131493292),
                            fragment.mActivity.getString(2131493133),
                            fragment.mActivity.getString(2131493297),
                            Gravity.CENTER,
                            Gravity.CENTER);
                }

            }else{
                fragment.customAlertDialog(fragment.mActivity.getString(2131493292),
                        fragment.mActivity.getString(2131493133),
                        fragment.mActivity.getString(2131493297),
                        Gravity.CENTER,
                        Gravity.CENTER);
            }

        } catch (Exception e) {

        }
    }
}
