package unnamed;

import android.view.Gravity;

import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

import red.shc.MyPageReportFragment;
import red.shc.R;

/**
 * The server's answer to a report: status "1" says thanks and clears the form; anything else, or
 * no answer, says it was not sent.
 */
public class ReportResponseHandler extends TextHttpResponseHandler {
    public final MyPageReportFragment fragment;

    public ReportResponseHandler(MyPageReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String response) {
        boolean sent = false;
        try {
            sent = "1".equalsIgnoreCase(new JSONObject(response).optString("status"));
        } catch (Exception ex) {
        }
        if (sent) {
            fragment.titleEdit.setText("");
            fragment.passwordEdit.setText("");
            fragment.contentEdit.setText("");
        }
        show(sent ? R.string.my_page_report_sent : R.string.my_page_report_failed);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        show(R.string.my_page_report_failed);
    }

    public void show(int message) {
        fragment.customAlertDialog(fragment.mActivity.getString(R.string.str_01ac), fragment.mActivity.getString(message),
                fragment.mActivity.getString(R.string.str_01b1), Gravity.CENTER, Gravity.CENTER);
    }
}
