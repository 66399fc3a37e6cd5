/*
 * Builds and shows a bottom-sheet action dialog for a folder detail screen, branching on the
 * fragment's requestType. Upload and download requests use the same layout but hide, relabel,
 * disable and wire different buttons. The dialog is stored in the fragment's confirmDialog field,
 * which the attached listeners (such as the dismiss listener) read later, so each click replaces
 * the previous instance. Enabled state depends on the folder detail's status, shared and banned
 * strings and on the upload or download entity, and most buttons get both a click and a touch
 * listener built on the same fragment.
 */
package unnamed;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import red.shc.AppConstant;
import red.shc.FolderDetailFragment;

public class FolderDetailDialogClickListener implements View.OnClickListener {
    public final FolderDetailFragment fragment;

    public FolderDetailDialogClickListener(FolderDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        FolderDetailFragment fragment = this.fragment;
        // Only UPLOAD_REQUEST and DOWNLOAD_REQUEST build a dialog. Any other value skips both
        // branches, and the click does nothing.
        int requestType = fragment.requestType;
        if (requestType == AppConstant.UPLOAD_REQUEST) {
            // If anything in the upload flow throws, the trace is printed and show() is never
            // reached, so no dialog appears and confirmDialog still holds the unshown instance.
            try{
                fragment.confirmDialog = new Dialog(fragment.mActivity);
                fragment.confirmDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                fragment.confirmDialog.setContentView(2131361839);
                // Window styling errors are caught separately, so the dialog is still filled in
                // and shown with the default window settings.
                try{
                    // Full-width sheet anchored to the bottom of the screen
                    fragment.confirmDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    fragment.confirmDialog.getWindow().getAttributes().windowAnimations = 2131558568;
                    fragment.confirmDialog.getWindow().getAttributes().gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                    fragment.confirmDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                }
                catch(Exception e){
                    e.printStackTrace();
                }
                // Because the dialog is cancelable, back navigation closes it without going
                // through the cancel button's listener.
                fragment.confirmDialog.setCancelable(true);

                Button buttonViewDvd = (Button) fragment.confirmDialog.findViewById(2131230796);
                View layoutOpenFolder = fragment.confirmDialog.findViewById(2131230987);
                // In the upload flow the view-DVD button and the open-folder row are always
                // hidden, although listeners are still attached to that button further down.
                buttonViewDvd.setVisibility(View.GONE);
                layoutOpenFolder.setVisibility(View.GONE);

                Button button = (Button) fragment.confirmDialog.findViewById(2131230787);
                Button buttonCkOpenURL = (Button) fragment.confirmDialog.findViewById(2131230774);
                Button buttonCancel = (Button) fragment.confirmDialog.findViewById(2131230776);
                Button buttonCkViewAlbum = (Button) fragment.confirmDialog.findViewById(2131230793);
                View layoutCkViewAlbum = fragment.confirmDialog.findViewById(2131230985);
                Button buttonCreateOther = (Button) fragment.confirmDialog.findViewById(2131230792);
                View layoutCreateOther = fragment.confirmDialog.findViewById(2131230984);
                Button buttonEditFolder = (Button) fragment.confirmDialog.findViewById(2131230781);
                Button buttonDeleteFolder = (Button) fragment.confirmDialog.findViewById(2131230804);

                // The album and create-other controls are each null-checked because the layout may
                // not contain them. Any error while hiding them is ignored, and the build carries
                // on.
                try{
                    if(buttonCkViewAlbum != null){
                        buttonCkViewAlbum.setVisibility(View.GONE);
                    }
                    if(layoutCkViewAlbum != null){
                        layoutCkViewAlbum.setVisibility(View.GONE);
                    }
                    if(buttonCreateOther != null){
                        buttonCreateOther.setVisibility(View.GONE);
                    }
                    if(layoutCreateOther != null){
                        layoutCreateOther.setVisibility(View.GONE);
                    }
                }
                catch(Exception e){

                }

                // Upload types 1 and 9 get an alternate label on the open-URL button. Every other
                // type keeps the layout's text.
                if(fragment.uploadType == 1 || fragment.uploadType == 9){
                    if(buttonCkOpenURL != null){
                        buttonCkOpenURL.setText(fragment.mActivity.getString(2131492927));
                    }
                }

                // A folder status of "0" (compared case-insensitively) disables the edit, delete
                // and main buttons and greys them with one shared colour. A null folder detail
                // leaves them enabled.
                if(fragment.getFolderDetailParse() != null && "0".equalsIgnoreCase(fragment.getFolderDetailParse().getStatus())){
                    try{
                        if(buttonEditFolder != null){
                            buttonEditFolder.setEnabled(false);
                            buttonEditFolder.setTextColor(fragment.mActivity.getResources().getColor(2131034195));
                        }
                        if(buttonDeleteFolder != null){
                            buttonDeleteFolder.setEnabled(false);
                            buttonDeleteFolder.setTextColor(fragment.mActivity.getResources().getColor(2131034195));
                        }
                        if(button != null){
                            button.setEnabled(false);
                            button.setClickable(false);
                            button.setTextColor(fragment.mActivity.getResources().getColor(2131034195));
                        }
                    }
                    catch(Exception e){
                        e.printStackTrace();
                    }
                }

                fragment.uploadEntity.getAllowFriendAdd();
                // The open-URL button is disabled when shared is anything other than "1",
                // including null, or when status is "0". Both checks are skipped when the folder
                // detail is null.
                if(fragment.getFolderDetailParse() != null && (!"1".equalsIgnoreCase(fragment.getFolderDetailParse().getShared())
                        || "0".equalsIgnoreCase(fragment.getFolderDetailParse().getStatus()))){
                    try{
                        buttonCkOpenURL.setEnabled(false);
                        buttonCkOpenURL.setClickable(false);
                        buttonCkOpenURL.setTextColor(fragment.mActivity.getResources().getColor(2131034195));
                    } catch (Exception ignored) {

                    }
                }

                // Listeners are attached even to buttons disabled above. A disabled view gets
                // neither click nor touch callbacks, so setEnabled(false) is what blocks them, and
                // setClickable(false) is set on some of them as well.
                if(buttonEditFolder != null){
                    buttonEditFolder.setOnClickListener(new CopyTitleClickListener(fragment));
                    buttonEditFolder.setOnTouchListener(new CopyTitleTouchListener(fragment, buttonEditFolder));
                }

                if(buttonDeleteFolder != null){
                    // The delete button uses the same listener pair in both the upload and
                    // download flows.
                    buttonDeleteFolder.setOnClickListener(new FolderShareClickListener(fragment));
                    buttonDeleteFolder.setOnTouchListener(new UploadDeleteTouchListener(fragment, buttonDeleteFolder));
                }

                // The view-DVD button is used here without a null check, unlike its neighbours.
                buttonViewDvd.setOnClickListener(new UploadViewDvdClickListener(fragment));
                buttonViewDvd.setOnTouchListener(new UploadViewDvdTouchListener(fragment, buttonViewDvd));

                if(button != null){
                    button.setOnClickListener(new UploadDetailClickListener(fragment));
                    button.setOnTouchListener(new UploadDetailTouchListener(fragment, button));
                }

                if(buttonCkOpenURL != null){
                    buttonCkOpenURL.setOnClickListener(new FolderDetailUploadClickListener(fragment));
                    buttonCkOpenURL.setOnTouchListener(new FolderDetailUploadTouchListener(fragment, buttonCkOpenURL));
                }

                if(buttonCancel != null){
                    // In the upload flow, cancel simply dismisses confirmDialog through the plain
                    // dismiss listener.
                    buttonCancel.setOnClickListener(new FolderDetailDismissListener(fragment));
                    buttonCancel.setOnTouchListener(new FolderDetailDismissTouchListener(fragment, buttonCancel));
                }

                // show() comes last, so the dialog only appears once every button has its final
                // state and listeners.
                fragment.confirmDialog.show();
            }
            catch(Exception e){
                e.printStackTrace();
            }
        } else if(requestType == AppConstant.DOWNLOAD_REQUEST){
            // The download flow uses the same layout and window setup, but it keeps the view-DVD,
            // album and create-other buttons visible. The open-URL button depends on the download
            // entity's allow-friend-add value.
            try{
                fragment.confirmDialog = new Dialog(fragment.mActivity);
                fragment.confirmDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                fragment.confirmDialog.setContentView(2131361839);
                try{
                    // Full-width sheet anchored to the bottom of the screen
                    fragment.confirmDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    fragment.confirmDialog.getWindow().getAttributes().windowAnimations = 2131558568;
                    fragment.confirmDialog.getWindow().getAttributes().gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                    fragment.confirmDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                }
                catch(Exception e){
                    e.printStackTrace();
                }
                fragment.confirmDialog.setCancelable(true);

                Button buttonViewDvd = (Button) fragment.confirmDialog.findViewById(2131230796);
                Button button = (Button) fragment.confirmDialog.findViewById(2131230787);
                Button buttonCkOpenURL = (Button) fragment.confirmDialog.findViewById(2131230774);
                View layoutOpenURL = fragment.confirmDialog.findViewById(2131230982);
                Button buttonCkViewAlbum = (Button) fragment.confirmDialog.findViewById(2131230793);
                Button buttonCreateOther = (Button) fragment.confirmDialog.findViewById(2131230792);
                Button buttonEditFolder = (Button) fragment.confirmDialog.findViewById(2131230781);
                Button buttonDeleteFolder = (Button) fragment.confirmDialog.findViewById(2131230804);
                Button buttonCancel = (Button) fragment.confirmDialog.findViewById(2131230776);

                // In this flow, upload types 1 and 9 relabel both the view-DVD and open-URL
                // buttons.
                if(fragment.uploadType == 1 || fragment.uploadType == 9){
                    if(buttonViewDvd != null){
                        buttonViewDvd.setText(fragment.mActivity.getString(2131493414));
                    }
                    if(buttonCkOpenURL != null){
                        buttonCkOpenURL.setText(fragment.mActivity.getString(2131492927));
                    }
                }
                // Open-URL is disabled when the entity's allow-friend-add is 0 or the folder
                // status is "0". A null entity or null folder detail makes only its own side of
                // the OR false.
                if((fragment.downloadEntity != null && fragment.downloadEntity.getAllowFriendAdd() == 0)
                        || (fragment.getFolderDetailParse() != null && "0".equalsIgnoreCase(fragment.getFolderDetailParse().getStatus())) ){
                    try{
                        buttonCkOpenURL.setEnabled(false);
                        buttonCkOpenURL.setClickable(false);
                        buttonCkOpenURL.setTextColor(fragment.mActivity.getResources().getColor(2131034195));
                    }
                    catch(Exception e){

                    }

                }

                // The status "0" lock matches the upload flow, except that errors here are dropped
                // without a trace.
                if(fragment.getFolderDetailParse() != null && "0".equalsIgnoreCase(fragment.getFolderDetailParse().getStatus())){
                    try{
                        if(buttonEditFolder != null){
                            buttonEditFolder.setEnabled(false);
                            buttonEditFolder.setTextColor(fragment.mActivity.getResources().getColor(2131034195));
                        }
                        if(buttonDeleteFolder != null){
                            buttonDeleteFolder.setEnabled(false);
                            buttonDeleteFolder.setTextColor(fragment.mActivity.getResources().getColor(2131034195));
                        }
                        if(button != null){
                            button.setEnabled(false);
                            button.setClickable(false);
                            button.setTextColor(fragment.mActivity.getResources().getColor(2131034195));
                        }
                    }
                    catch(Exception e){

                    }
                }

                // Album and create-other are disabled for status "0" or banned "1". Both run in
                // one try, so if the album button is missing, create-other is not disabled by this
                // block.
                if(fragment.getFolderDetailParse() != null && ("0".equalsIgnoreCase(fragment.getFolderDetailParse().getStatus()) || "1".equalsIgnoreCase(fragment.getFolderDetailParse().getBanned()))){
                    try{
                        buttonCkViewAlbum.setEnabled(false);
                        buttonCkViewAlbum.setClickable(false);
                        buttonCkViewAlbum.setTextColor(fragment.mActivity.getResources().getColor(2131034195));
                        buttonCreateOther.setEnabled(false);
                        buttonCreateOther.setClickable(false);
                        buttonCreateOther.setTextColor(fragment.mActivity.getResources().getColor(2131034195));
                    }
                    catch(Exception e){

                    }
                }

                // Create-other is also disabled when the entity's using-key-to-download value is
                // 0, independently of the status and banned checks above.
                if(fragment.downloadEntity != null && fragment.downloadEntity.getUsingKeyToDownload() == 0){
                    buttonCreateOther.setEnabled(false);
                    buttonCreateOther.setClickable(false);
                    buttonCreateOther.setTextColor(fragment.mActivity.getResources().getColor(2131034195));
                }

                // Each listener pair gets the fragment; the touch listener also gets the button it
                // belongs to.
                if(buttonEditFolder != null){
                    buttonEditFolder.setOnClickListener(new DownloadEditClickListener(fragment));
                    buttonEditFolder.setOnTouchListener(new DownloadEditTouchListener(fragment, buttonEditFolder));
                }
                if(buttonDeleteFolder != null){
                    buttonDeleteFolder.setOnClickListener(new FolderShareClickListener(fragment));
                    buttonDeleteFolder.setOnTouchListener(new UploadDeleteTouchListener(fragment, buttonDeleteFolder));
                }
                if(buttonViewDvd != null){
                    buttonViewDvd.setOnClickListener(new DownloadViewDvdClickListener(fragment));
                    buttonViewDvd.setOnTouchListener(new DownloadViewDvdTouchListener(fragment, buttonViewDvd));
                }
                if(button != null){
                    button.setOnClickListener(new DownloadDetailClickListener(fragment));
                    button.setOnTouchListener(new DownloadDetailTouchListener(fragment, button));
                }

                // An allow-friend-add of 0 hides the open-URL row and button outright, on top of
                // disabling them. Only 1 attaches the album-open listeners, so any other value
                // leaves a visible button with no listener.
                if(fragment.downloadEntity.getAllowFriendAdd() == 0){
                    if(layoutOpenURL != null){
                        layoutOpenURL.setVisibility(View.GONE);
                    }
                    if(buttonCkOpenURL != null){
                        buttonCkOpenURL.setVisibility(View.GONE);
                    }
                }
                if(buttonCkOpenURL != null && fragment.downloadEntity.getAllowFriendAdd() == 1){
                    buttonCkOpenURL.setOnClickListener(new AlbumOpenClickListener(fragment));
                    buttonCkOpenURL.setOnTouchListener(new AlbumOpenTouchListener(fragment, buttonCkOpenURL));
                }

                if(buttonCkViewAlbum != null){
                    buttonCkViewAlbum.setOnClickListener(new KeyViewAlbumClickListener(fragment));
                    buttonCkViewAlbum.setOnTouchListener(new KeyViewAlbumTouchListener(fragment, buttonCkViewAlbum));
                }

                if(buttonCreateOther != null){
                    // Create-other is wired to FolderDetailDismissClickListener, a different class
                    // from the FolderDetailDismissListener used by the upload cancel button.
                    buttonCreateOther.setOnClickListener(new FolderDetailDismissClickListener(fragment));
                    buttonCreateOther.setOnTouchListener(new CreateOtherTouchListener(fragment, buttonCreateOther));
                }

                if(buttonCancel != null){
                    // In this flow, cancel uses a download-specific listener pair instead of the
                    // plain dismiss listener.
                    buttonCancel.setOnClickListener(new DownloadCancelClickListener(fragment));
                    buttonCancel.setOnTouchListener(new DownloadCancelTouchListener(fragment, buttonCancel));
                }
                // The dialog is shown only if every step succeeded. Exceptions in this branch are
                // swallowed without printing, so a missing dialog leaves no log output.
                fragment.confirmDialog.show();
            }
            catch(Exception e){

            }
        }

    }
}
