package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import java.io.File;
import java.util.ArrayList;

import red.shc.FolderDetailFragment;
import red.shc.model.DownloadEntity;

/**
 * OK of the delete-downloaded-files confirm: deletes the selected files from storage, moves them
 * from the folder's file list to its deleted list (entity and download history), hands the updated
 * entity to the folder tab (red.shc.DELETE.REQUEST.ACTION) and leaves the screen when no file is left.
 */
public class DownloadItemPositiveListener implements View.OnClickListener {
    public final FolderDetailFragment fragment;
    public final Dialog dialog;

    public DownloadItemPositiveListener(FolderDetailFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        try {
            DownloadEntity entity = fragment.downloadEntity;
            ArrayList selected = fragment.mImgFolderDetailAdapter.getListFileSelected();
            ArrayList deleted = entity.getFilePathsDelete() != null ? entity.getFilePathsDelete() : new ArrayList();
            for (int i = fragment.filePaths.size() - 1; i >= 0; i--) {
                String path = (String) fragment.filePaths.get(i);
                if (selected.contains(path)) {
                    new File(path).delete();
                    deleted.add(path);
                    fragment.filePaths.remove(i);
                    if (i < fragment.fileUrls.size()) {
                        fragment.fileUrls.remove(i);
                    }
                    if (i < fragment.thumbCachePaths.size()) {
                        fragment.thumbCachePaths.remove(i);
                    }
                }
            }
            entity.setFilePaths(fragment.filePaths);
            entity.setFileUrl(fragment.fileUrls);
            entity.setFilePathsDelete(deleted);
            entity.setFileNumber("" + fragment.filePaths.size());

            if (fragment.downloadHistoryAdapter == null) {
                fragment.createDownloadHistory();
            }
            fragment.openDownloadHistory();
            try {
                fragment.downloadHistoryAdapter.updateFilePathsDelete(entity.getTitleItem(),
                        TextUtils.join("|", fragment.filePaths), TextUtils.join("|", deleted), fragment.filePaths.size());
            } finally {
                fragment.closeDownloadHistory();
            }

            fragment.mImgFolderDetailAdapter.setListFileSelected(new ArrayList<String>());
            fragment.mImgFolderDetailAdapter.setListPositionSelected(new ArrayList());
            fragment.mImgFolderDetailAdapter.isMultiSelect = Boolean.FALSE;
            fragment.mImgFolderDetailAdapter.notifyDataSetChanged();
            fragment.selectionView.setVisibility(View.GONE);
            fragment.cancelButton.setVisibility(View.GONE);
            fragment.deleteLabel.setVisibility(View.GONE);
            fragment.deleteButton.setVisibility(View.GONE);

            Intent intent = new Intent("red.shc.DELETE.REQUEST.ACTION");
            intent.putExtra("red.shc.delete.password", entity.getTitleItem());
            intent.putExtra("red.shc.delete.value", entity);
            fragment.mActivity.setIntent(intent);

            if (fragment.filePaths.isEmpty()) {
                fragment.deleteDownloadRecord(entity.getTitleItem());
                fragment.mActivity.popFragments();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
