/*
 * On click, reports status -2 for the entity's position to the fragment. It then sends a GET
 * carrying the device identifier and the entity title as the password, and the response goes to
 * PasswordRequestResponseHandler with that position.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import brirolix.grasys.utils.StringUtils;

import red.shc.CustomHttpClient;
import red.shc.FolderFragment;
import red.shc.model.DownloadEntity;

public class PasswordRequestClickListener implements View.OnClickListener{
    public final FolderFragment fragment;
    public final DownloadEntity entity;
    public final Dialog dialog;

    public PasswordRequestClickListener(FolderFragment fragment, DownloadEntity entity, Dialog dialog) {
        this.fragment = fragment;
        this.entity = entity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Reported before any request, even when the title is empty and no request follows.
        fragment.sendDownloadStatusMessage(-2, entity.getPosition());
        String titleItem = entity.getTitleItem();
        int position = entity.getPosition();
        try {
            // An empty or null title sends nothing, but the dialog still closes.
            if (!StringUtils.isEmptyOrNull(titleItem)) {
                AsyncHttpClient client = CustomHttpClient.createHttpClient();
                // Timeout of 30 000 ms.
                client.setTimeout(30000);
                RequestParams params = new RequestParams();
                params.put("uiid", StringUtils.nullToEmpty(fragment.mActivity.getDeviceInfo().getImei()));
                params.put("password", StringUtils.nullToEmpty(titleItem));
                Activity activity = fragment.mActivity;
                // The URL is read from a string resource referenced by its raw ID.
                client.get(activity, activity.getString(2131493091), params, new PasswordRequestResponseHandler(fragment, position));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Outside the try block, so the dialog closes even when building or sending the request
        // throws.
        dialog.dismiss();
    }
}
