/*
 * Closes a dialog when clicked, then sends the download address to the main activity's handler as
 * an UPDATE_NEW_APK message, so the handler acts after the dialog is gone.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import red.shc.AppConstant;
import red.shc.AppMain;

public class ApkDownloadClickListener implements View.OnClickListener{

	public final AppMain mainActivity;
	public final Dialog dialog;
	public final String apkUrl;
	
	public ApkDownloadClickListener(AppMain appMain, Dialog dialog, String apkUrl) {
		this.mainActivity = appMain;
		this.dialog = dialog;
		this.apkUrl = apkUrl;
	}
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
		
		// The address goes in the message's Bundle under the key "apkUrl", and the receiving
		// handler reads it from there.
		Message msg = Message.obtain();
		msg.what = AppConstant.UPDATE_NEW_APK;
		Bundle data = new Bundle();
		data.putString("apkUrl", apkUrl);
		msg.setData(data);
		mainActivity.mHandler.sendMessage(msg);
	}
}
