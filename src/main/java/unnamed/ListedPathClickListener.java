package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

import red.shc.AppConstant;
import red.shc.adapter.ImageFolderDetailFullScreenAdapter;

/**
 * Report violation of the photo sheet: stores the folder password and the photo's URL as the
 * pending report and closes the viewer; the folder detail then opens the report screen.
 */
public class ListedPathClickListener implements View.OnClickListener {
    public final ImageFolderDetailFullScreenAdapter adapter;
    public final Dialog dialog;
    public final String url;

    public ListedPathClickListener(ImageFolderDetailFullScreenAdapter adapter, Dialog dialog, String url) {
        this.adapter = adapter;
        this.dialog = dialog;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        SharedPreferences.Editor editor = adapter.activity.getSharedPreferences(AppConstant.sharePrefsViolationInfo,
                Activity.MODE_PRIVATE).edit();
        editor.putString("report.user.violation.terms.password", adapter.title);
        editor.putString("report.user.violation.terms.url", url);
        editor.commit();
        adapter.callbackHandler.sendEmptyMessage(1);
    }
}
