package unnamed;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import red.shc.adapter.UploadAdapter;

/**
 * The views of one upload row.
 */
public class UploadViewHolder {
    public final UploadAdapter adapter;
    public ImageView mThumb;
    public ImageView mIsVideo;
    public ImageView mIconStatus;
    public ImageView mIconM;
    public TextView mTitle;
    public TextView mDatetime;
    public TextView mDownloadLimit;
    public TextView mPoint;
    public TextView mFilecnt;
    public TextView mMsgNumb;
    public TextView mReloadStringDist;
    public ProgressBar mProgress;
    public RelativeLayout mQueuingLayout;
    public RelativeLayout mStatusLayout;
    public RelativeLayout mStatusImg;
    public RelativeLayout mSelectItem;
    public RelativeLayout mReuploadLayout;

    public UploadViewHolder(UploadAdapter adapter, Object unused) {
        this.adapter = adapter;
    }
}
