/*
 * Shows a report form with title, password and content fields, and sends it to a server. The first
 * onCreateView inflates the layout, wires up the fields and attaches touch and click listeners to
 * the submit button. Later calls reuse the same cached view. When arguments are present, the form
 * is prefilled with a fixed title and a password passed in by the caller. submitReport reads the
 * three fields plus the device IMEI and posts them asynchronously, and ReportResponseHandler
 * receives the reply.
 */
package red.shc;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import brirolix.grasys.utils.StringUtils;

import unnamed.ReportResponseHandler;
import unnamed.ReportTouchListener;
import unnamed.ReportClickListener;

public class MyPageReportFragment extends BaseFragment {

	public View mView = null;

	public Bundle arguments;
	
	// Khai bao cac bien dung chung

	public EditText titleEdit;
	public EditText contentEdit;
	public EditText passwordEdit;
	public Button submitButton;
	
	public Boolean enabled = true;

	public final View inflateView(LayoutInflater inflater, ViewGroup container) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		return inflater.inflate(R.layout.my_page_report_layout, container,
				false);
	}

	/**
	 * Khoi tao cac component va cac bien dung chung
	 */

	public void initComponents() {

		try {
			titleEdit = (EditText) mView.findViewById(R.id.report_title_edit);
			passwordEdit = (EditText) mView.findViewById(R.id.report_password_edit);
			contentEdit = (EditText) mView
					.findViewById(R.id.report_content_edit);
			submitButton = (Button) mView.findViewById(R.id.report_submit___button);
			
			// Only a non-null Bundle triggers prefilling, so a plain open keeps the fields empty.
			arguments = getArguments();

			if (arguments != null) {
				String pass = arguments.getString("report.user.violation.terms.password");
				
				titleEdit.setText(mActivity.getString(R.string.my_page_report_title_edit_user_terms_of_use));
				if (passwordEdit != null) {
					passwordEdit.setText(StringUtils.nullToEmpty(pass));
				}
			} 
		
		} catch (Exception e) {
			
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		try {
			// Selects the my-option tab on every view creation, including when the cached view is
			// reused.
			mActivity.setCurrentTab(AppConstant.TAB_MY_OPTION_IDX);
			mActivity.setmCurrentTab("tab_my_option_identifier");
			// Components and listeners are set up only once, on the first inflation.
			if (mView == null) {
				mView = inflateView(inflater, container);
				initComponents();
			
					try {
						if (submitButton != null) {
							submitButton.setOnTouchListener(new ReportTouchListener(this));
						}
					} catch (Exception e) {
						
					}

				if(submitButton != null) {
					submitButton.setOnClickListener(new ReportClickListener(this));
				}
				
			} else {
				try {
					// A view can have only one parent, so the cached view is detached from its old
					// container before it is returned for reattachment.
					if (mView.getParent() != null) {
						((ViewGroup) mView.getParent()).removeView(mView);
					}
				} catch (Exception e) {
					
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return mView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Needs initComponents to have run first, since it reads the fragment's edit fields.
	 */
	public static void submitReport(final MyPageReportFragment fragment) {
		try {
			AsyncHttpClient client = null;
			client = CustomHttpClient.createHttpClient();
			// The timeout is in milliseconds, so 20000 is 20 seconds.
			client.setTimeout(20000);
			RequestParams params = new RequestParams();
			params.put("uiid", StringUtils.nullToEmpty(fragment.mActivity.getDeviceInfo().getImei()));
			params.put("title", StringUtils.nullToEmpty(fragment.titleEdit.getText()));
			params.put("password", StringUtils.nullToEmpty(fragment.passwordEdit.getText()));
			params.put("content", StringUtils.nullToEmpty(fragment.contentEdit.getText()));
			client.post(fragment.mActivity, fragment.mActivity.getString(R.string.my_page_report_api), params,
							new ReportResponseHandler(fragment));
		} catch (Exception e) {
			
		}
	}
}
