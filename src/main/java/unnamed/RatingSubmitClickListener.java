package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.RatingBar;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import brirolix.grasys.utils.StringUtils;

import red.shc.CustomHttpClient;
import red.shc.FolderDetailFragment;
import red.shc.R;

/**
 * OK of the rating dialog: sends the chosen rating of the downloaded folder to the server; the
 * answer goes to RatingResponseHandler.
 */
public class RatingSubmitClickListener implements View.OnClickListener {
    public final FolderDetailFragment fragment;
    public final Dialog dialog;
    public final RatingBar ratingBar;

    public RatingSubmitClickListener(FolderDetailFragment fragment, Dialog dialog, RatingBar ratingBar) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.ratingBar = ratingBar;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        try {
            float rating = ratingBar.getRating();
            String password = fragment.downloadEntity.getTitleItem();
            AsyncHttpClient client = CustomHttpClient.createHttpClient();
            client.setTimeout(20000);
            RequestParams params = new RequestParams();
            params.put("uiid", StringUtils.nullToEmpty(fragment.mActivity.getDeviceInfo().getImei()));
            params.put("password", password);
            params.put("rating", String.valueOf(rating));
            client.post(fragment.mActivity, fragment.mActivity.getString(R.string.url_folder_rating), params,
                    new RatingResponseHandler(fragment, rating, password));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
