/*
 * Click listener that works out a starting key count and opens the fragment's number picker with
 * it. For photo uploads the count grows with the number of selected files; for video uploads it
 * grows with the total size. In both cases the count is capped by a configured maximum. Other
 * request codes start at 1. Any exception cancels the click without showing the picker.
 */
package unnamed;

import android.view.View;

import brirolix.grasys.utils.StringUtils;

import red.shc.AppConstant;
import red.shc.UploadSettingFragment;

public class UploadSettingClickListener implements View.OnClickListener {
    public final UploadSettingFragment fragment;
    public UploadSettingClickListener(UploadSettingFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void onClick(View v) {
        try {
            // The starting value is 1 unless one of the upload branches changes it.
            int curPos = 1;
            if (fragment.requestCode == AppConstant.UPLOAD_PHOTO_GALLERY) {
                if (fragment.mActivity.getmConfigEntity() != null
                        && StringUtils.isInteger(fragment.mActivity.getmConfigEntity().getImgSettingKeyMax())) {
                    Integer.parseInt(fragment.mActivity.getmConfigEntity().getImgSettingKeyMax());
                }
                int imgNumberFiles = StringUtils.stringToInt(fragment.mActivity.getmConfigEntity().getImgSettingKeyNumberFiles(), 100);
                int imgKeyDefault = StringUtils.stringToInt(fragment.mActivity.getmConfigEntity().getImgSettingKeyDefault(), 100);
                int imgSettingKeyMax = StringUtils.stringToInt(fragment.mActivity.getmConfigEntity().getImgSettingKeyMax(), 100);
                int totalImage = fragment.selectedPaths.size();
                int imgNumberInit = StringUtils.stringToInt(fragment.mActivity.getmConfigEntity().getImgSettingNumberFilesInit(), 100);
                if (totalImage > imgNumberInit) {
                    // Extra keys are ceil(extra files / files per key). For example, 23 files with
                    // an initial allowance of 10 and 5 files per key gives 13 extra. That is 2
                    // full groups plus a partial one, so 3 keys are added.
                    int temp = totalImage - imgNumberInit;
                    // one extra key for a partly filled group of files
                    imgKeyDefault += temp / imgNumberFiles + (temp % imgNumberFiles != 0 ? 1 : 0);
                }
                // The result is capped at the configured maximum, so the picker never starts above
                // it.
                if (imgKeyDefault > imgSettingKeyMax) {
                    curPos = imgSettingKeyMax;
                } else {
                    curPos = imgKeyDefault;
                }
            } else if (fragment.requestCode == AppConstant.UPLOAD_VIDEO_GALLERY) {
                if (fragment.mActivity.getmConfigEntity() != null
                        && StringUtils.isInteger(fragment.mActivity.getmConfigEntity().getVideoSettingKeyMax())) {
                    Integer.parseInt(fragment.mActivity.getmConfigEntity().getVideoSettingKeyMax());
                }
                // Size settings are multiplied by 1024 * 1024 so they compare with
                // fragment.totalSize.
                int videoNumberFiles = (StringUtils.stringToInt(fragment.mActivity.getmConfigEntity().getVideoSettingKeyNumberFiles(), 100) * 1024) * 1024;
                int videoKeyDefault = StringUtils.stringToInt(fragment.mActivity.getmConfigEntity().getVideoSettingKeyDefault(), 100);
                int videoKeyMax = StringUtils.stringToInt(fragment.mActivity.getmConfigEntity().getVideoSettingKeyMax(), 100);
                long videoKeySize = (StringUtils.stringToInt(fragment.mActivity.getmConfigEntity().getVideoSettingSizeInit(), 100) * 1024) * 1024;
                long totalSize = fragment.totalSize;
                if (totalSize > videoKeySize) {
                    // The same ceiling rule is applied to bytes. For example, a 50 x 1024 x 1024
                    // allowance and 20 x 1024 x 1024 blocks with a 100 x 1024 x 1024 total leave
                    // 50 x 1024 x 1024 extra. That rounds up to 3 more keys.
                    long temp = totalSize - videoKeySize;
                    // one extra key for a partly filled block of size
                    videoKeyDefault += (int) ((temp / ((long) videoNumberFiles)) + (temp % ((long) videoNumberFiles) != 0 ? 1 : 0));
                }
                if (videoKeyDefault > videoKeyMax) {
                    curPos = videoKeyMax;
                } else {
                    curPos = videoKeyDefault;
                }
            } else {
                curPos = 1;
            }
            // The picker receives curPos as its initial value, with 1 and fragment.selectedCount
            // as the other two numeric arguments.
            fragment.showNumberKeyPicker(fragment.mActivity,
                    fragment.mActivity.getString(2131493440),
                    fragment.mActivity.getString(2131493297),
                    fragment.mActivity.getString(2131492964),
                    curPos, 1, fragment.selectedCount);
        } catch (Exception ex) {

        }
    }
}
