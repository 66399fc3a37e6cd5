package unnamed;

import android.content.Intent;
import android.view.View;

import red.shc.FolderDetailFragment;
import red.shc.R;

/**
 * Share link of the folder sheet: closes the sheet and shares the folder's link, the server's
 * share template for the device language formatted with the folder password.
 */
public class FolderShareClickListener implements View.OnClickListener {
    public final FolderDetailFragment fragment;

    public FolderShareClickListener(FolderDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.confirmDialog.dismiss();
        try {
            String password = fragment.requestType == 25 ? fragment.downloadEntity.getTitleItem()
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
