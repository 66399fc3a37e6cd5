package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import red.shc.FolderInfoDetailFragment;
import red.shc.R;

/**
 * Shares the folder's share link (the server's template for the device language, with the password).
 */
public class ExtendClickListener implements View.OnClickListener {
    public final FolderInfoDetailFragment fragment;

    public ExtendClickListener(FolderInfoDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        try {
            String password = fragment.downloadEntity != null ? fragment.downloadEntity.getTitleItem()
                    : fragment.uploadEntity.getTitleItem();
            String language = fragment.mContext.getResources().getConfiguration().locale.getLanguage();
            String link = fragment.getmUrlShareParser() == null ? "" : fragment.getmUrlShareParser().shareLink(language, password);
            shareLink(fragment.mActivity, link);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Offers the link to the apps that share text, with the share subject. */
    public static void shareLink(Activity activity, String link) {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, String.format(activity.getString(R.string.share_link_string_format), link));
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.share_text_subject));
        activity.startActivity(Intent.createChooser(sendIntent, activity.getString(R.string.select_options_menu_title)));
    }
}
