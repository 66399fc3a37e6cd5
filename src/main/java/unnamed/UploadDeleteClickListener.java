/*
 * Deletes the uploads selected in the folder detail grid. It closes the dialog, removes the chosen
 * entities from the fragment's local list, then posts their ids with the device id and the folder
 * title to the server. The response is handled by DeleteFilesResponseHandler, which receives the
 * removed list.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import brirolix.grasys.utils.StringUtils;

import java.util.ArrayList;

import red.shc.CustomHttpClient;
import red.shc.FolderDetailFragment;
import red.shc.model.UploadFileEntity;

public class UploadDeleteClickListener implements View.OnClickListener {

    public final FolderDetailFragment fragment;
    public final Dialog dialog;

    public UploadDeleteClickListener(FolderDetailFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The dialog closes before any work, so it is gone even if the request setup fails.
        dialog.dismiss();

        ArrayList<UploadFileEntity> listRemove = new ArrayList<>();
        ArrayList<Integer> positionSelected = fragment.mImgFolderDetailAdapter.getListPositionSelected();
        // Entities are collected by their index before anything is removed, so the selected
        // positions still match the original list.
        for (int i = 0; i < fragment.uploadFileEntities.size(); i++) {

            if (positionSelected.contains(i)) {
                listRemove.add((UploadFileEntity) fragment.uploadFileEntities.get(i));
            }
        }

        // Local removal happens before the request and is not undone if the request cannot be
        // built or sent.
        fragment.uploadFileEntities.removeAll(listRemove);
        String titleItem = fragment.uploadEntity.getTitleItem();
        try {
            AsyncHttpClient client = CustomHttpClient.createHttpClient();
            // The timeout is 20000 ms, that is 20 seconds.
            client.setTimeout(20000);
            RequestParams params = new RequestParams();
            params.put("uiid", StringUtils.nullToEmpty(fragment.mActivity.getDeviceInfo().getImei()));
            // comma-separated ids of the removed uploads
            String uploadIds = "";
            // For ids 7 and 9 this builds "7,9"; an empty selection leaves the string empty.
            for (int i = 0; i < listRemove.size(); i++) {
                if (uploadIds.length() == 0) {
                    uploadIds = uploadIds + listRemove.get(i).getId();
                } else {
                    uploadIds = uploadIds + "," + listRemove.get(i).getId();
                }
            }
            params.put("upload_id", "" + uploadIds);
            params.put("password", titleItem);
            Activity activity = fragment.mActivity;
            // The URL comes from a string resource of the activity; the removed entities are
            // passed on so the response handler can act on them.
            client.post(activity, activity.getString(2131493069), params, new DeleteFilesResponseHandler(fragment, listRemove));
        } catch (Exception e) {
        }
    }
}
