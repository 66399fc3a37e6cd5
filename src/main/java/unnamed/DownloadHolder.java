package unnamed;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import red.shc.adapter.DownloadAdapter;

/**
 * The views of one download row.
 */
public class DownloadHolder {
    public final DownloadAdapter adapter;
    public ImageView thumbnail;
    public ImageView newBadge;
    public ImageView typeIcon;
    public ImageView statusIcon;
    public ImageView resumeIcon;
    public ImageView deleteIcon;
    public TextView titleView;
    public TextView dateView;
    public TextView downloadTotalView;
    public TextView fileNumberView;
    public TextView unreadView;
    public TextView numberView;
    public RelativeLayout ratingLayout;
    public RelativeLayout actionLayout;
    public RelativeLayout stopLayout;
    public RelativeLayout progressLayout;
    public RelativeLayout deleteLayout;
    public RatingBar ratingBar;
    public CheckBox selectCheckBox;
    public ProgressBar progressBar;

    public DownloadHolder(DownloadAdapter adapter, Object unused) {
        this.adapter = adapter;
    }
}
