package unnamed;

import android.content.Intent;
import android.view.View;

import red.shc.FolderInfoDetailFragment;
import red.shc.R;

/**
 * Shares the folder password as text.
 */
public class PauseClickListener implements View.OnClickListener {
    public final FolderInfoDetailFragment fragment;

    public PauseClickListener(FolderInfoDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        try {
            String password = fragment.downloadEntity != null ? fragment.downloadEntity.getTitleItem()
                    : fragment.uploadEntity.getTitleItem();
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_TEXT, password);
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, fragment.mActivity.getString(R.string.share_text_subject));
            fragment.mActivity.startActivity(Intent.createChooser(sendIntent, fragment.mActivity.getString(R.string.select_options_menu_title)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
