package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import red.shc.AppConstant;
import red.shc.BaseFragment;
import red.shc.CustomHttpClient;
import red.shc.FolderDetailFragment;
import red.shc.R;

/**
 * Message handler of the folder detail: selection count (4), DNS result (1983 fetches the folder
 * detail and the share templates, -1983 tells the failure, 5555 checks again), save all (75, with
 * 79 when done), the rating dialog (201591412) and the wait spinner (1421040515 on, 1423040515 off).
 */
public class FolderDetailHandler extends Handler {
    public final FolderDetailFragment fragment;

    public FolderDetailHandler(FolderDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            switch (msg.what) {
                case AppConstant.NOTIF_PHOTO_NUMBER_SELECTED: {
                    int total = msg.getData().getInt("totalSelected");
                    if (total > 0) {
                        fragment.selectionView.setText(String.format(fragment.mActivity.getString(R.string.folder_detail_selected_count), total));
                        fragment.selectionView.setVisibility(View.VISIBLE);
                        fragment.cancelButton.setVisibility(View.VISIBLE);
                        fragment.deleteLabel.setVisibility(View.VISIBLE);
                        fragment.deleteButton.setVisibility(View.VISIBLE);
                    } else {
                        fragment.resetSelection();
                    }
                    break;
                }
                case 1983: {
                    fragment.dnsOkay = true;
                    String password = fragment.requestType == AppConstant.DOWNLOAD_REQUEST ? fragment.downloadEntity.getTitleItem()
                            : fragment.uploadEntity.getTitleItem();
                    FolderDetailFragment.fetchFolderDetailInfo(fragment, fragment.mActivity.getString(R.string.url_folder_detail), password);
                    AsyncHttpClient client = CustomHttpClient.createHttpClient();
                    client.setTimeout(20000);
                    client.get(fragment.mActivity, fragment.mActivity.getString(R.string.f_m_i_url), new RequestParams(),
                            new FolderShareInfoResponseHandler(fragment));
                    break;
                }
                case AppConstant.FAILURE:
                    Toast.makeText(fragment.mActivity, fragment.mActivity.getString(2131493280), Toast.LENGTH_LONG).show();
                    break;
                case AppConstant.RESOLVE_DNS_CHECK:
                    fragment.dnsOkay = false;
                    new BaseFragment.ResolveDnsCheck(fragment, fragment.mHandler).start();
                    break;
                case AppConstant.SAVE_ALL_FILE: {
                    String title = msg.getData().getString(fragment.mActivity.getString(R.string.key_password_bundle_to_test));
                    new FolderSaveAllTask(fragment, title, new ArrayList<String>(fragment.filePaths)).execute();
                    break;
                }
                case 79: {
                    Bundle data = msg.getData();
                    Toast.makeText(fragment.mActivity, String.format(fragment.mActivity.getString(R.string.folder_detail_saved_count),
                            data.getInt("totalFileSavedAndScanned"), data.getInt("totalFile")), Toast.LENGTH_LONG).show();
                    break;
                }
                case 201591412: {
                    Dialog dialog = new Dialog(fragment.mActivity);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.dialog_rating);
                    RatingBar ratingBar = (RatingBar) dialog.findViewById(R.id.ratingBarDetail);
                    if (fragment.downloadEntity != null) {
                        ratingBar.setRating(fragment.downloadEntity.getRating());
                    }
                    ((Button) dialog.findViewById(R.id.rating_ok)).setOnClickListener(new RatingSubmitClickListener(fragment, dialog, ratingBar));
                    ((Button) dialog.findViewById(R.id.rating_cancel)).setOnClickListener(new DialogDismissListener4(fragment, dialog));
                    dialog.show();
                    break;
                }
                case 1421040515:
                    fragment.onWaitOnlyProgressbar();
                    break;
                case 1423040515:
                    fragment.popWait();
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
