package unnamed;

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
            String link = "";
            String language = fragment.mContext.getResources().getConfiguration().locale.getLanguage();
            if (fragment.getmUrlShareParser() != null && fragment.getmUrlShareParser().getmShareUrl().containsKey(language)) {
                link = String.format((String) fragment.getmUrlShareParser().getmShareUrl().get(language), password);
            }
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_TEXT, String.format(fragment.mActivity.getString(R.string.share_link_string_format), link));
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, fragment.mActivity.getString(R.string.share_text_subject));
            fragment.mActivity.startActivity(Intent.createChooser(sendIntent, fragment.mActivity.getString(R.string.select_options_menu_title)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
