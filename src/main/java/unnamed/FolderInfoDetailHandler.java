/*
 * Drives the folder info detail fragment from message codes. It refreshes after an update, shows
 * or hides the downloading indicator, stores picked free and store times, starts a DNS check,
 * shows a failure toast and dismisses the dialog. Each case reads or writes the fragment's fields
 * directly, so it relies on state such as requestCode and the upload or download entity being set
 * before the message arrives. handleMessage is synchronized, and unknown codes are ignored.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import red.shc.AppConstant;
import red.shc.BaseFragment;
import red.shc.FolderInfoDetailFragment;

public class FolderInfoDetailHandler extends Handler {
    public final FolderInfoDetailFragment fragment;

    public FolderInfoDetailHandler(FolderInfoDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public synchronized void handleMessage(Message msg) {
        switch (msg.what) {
            // For content types 1 and 9, the item is first updated by title from the entity that
            // requestCode selects. Upload requests then also update the upload item, and every
            // path ends with refreshInfo.
            case 1983:
                // refresh the item by title for image content types
                if (fragment.contentType == 1 || fragment.contentType == 9) {
                    if (fragment.requestCode == AppConstant.UPLOAD_REQUEST) {
                        FolderInfoDetailFragment.updateItemByTitle(fragment, fragment.uploadEntity.getTitleItem());
                    } else if (fragment.requestCode == AppConstant.DOWNLOAD_REQUEST) {
                        FolderInfoDetailFragment.updateItemByTitle(fragment, fragment.downloadEntity.getTitleItem());
                    }
                }
                if (fragment.requestCode == AppConstant.UPLOAD_REQUEST) {
                    FolderInfoDetailFragment.updateUploadItem(fragment);
                }
                FolderInfoDetailFragment.refreshInfo(fragment);
                break;
            case AppConstant.START_REQUEST:
                fragment.showDownloading();
                break;
            case AppConstant.FINISH_REQUEST:
                fragment.dismissDownloading();
                break;
            case 2015092416:
                // Reads the four time fields as they stand; the SETTING_EXISTS_FILE and
                // SETTING_KEY_TIME cases below fill them.
                fragment.changeSettingTimes(fragment.uploadEntity.getTitleItem(), fragment.freeHour, fragment.freeMinute, fragment.storeHour, fragment.storeMinute);
                break;
            case AppConstant.RESOLVE_DNS_CHECK:
                // dnsOkay is cleared before the check is started, so an earlier true result is not
                // kept.
                fragment.dnsOkay = false;
                new BaseFragment.ResolveDnsCheck(fragment, fragment.mHandler).start();
                break;
            case AppConstant.FAILURE:
                Toast.makeText(fragment.mActivity, fragment.mActivity.getString(2131493280), Toast.LENGTH_LONG).show();
                break;
            case AppConstant.SETTING_EXISTS_FILE:
                // The flag is set before onFreeTimeSet runs so the callback sees it; getInt yields
                // 0 for a missing hour or minute key.
                fragment.freeTimeSet = true;
                Bundle freeBundle = msg.getData();
                fragment.freeHour = freeBundle.getInt("hour");
                fragment.freeMinute = freeBundle.getInt("minute");
                FolderInfoDetailFragment.onFreeTimeSet(fragment);
                break;
            case AppConstant.SETTING_KEY_TIME:
                // Same order as the free-time case: the flag and fields are set before
                // onStoreTimeSet.
                fragment.storeTimeSet = true;
                Bundle storeBundle = msg.getData();
                fragment.storeHour = storeBundle.getInt("hour");
                fragment.storeMinute = storeBundle.getInt("minute");
                FolderInfoDetailFragment.onStoreTimeSet(fragment);
                break;

            case 42:
                // The dialog field may be null, so it is checked before dismissing.
                if (fragment.dialog != null) {
                    fragment.dialog.dismiss();
                }
                break;
            default:
                break;
        }
    }
}
