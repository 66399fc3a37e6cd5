package unnamed;

import android.os.Message;
import android.provider.MediaStore;

import brirolix.grasys.utils.StringUtils;

import java.util.ArrayList;

import red.shc.CustomGalleryChatBoxFragment;
import red.shc.adapter.ImageAdapter;
import red.shc.model.AlbumEntity;

/**
 * Fills the chat's photo grid with the photos of the chosen album (or of all storage when there is
 * none), newest first, then reports 2015 to the grid's handler.
 */
public class ChatBoxImageLoadRunnable implements Runnable {
    public final CustomGalleryChatBoxFragment fragment;

    public ChatBoxImageLoadRunnable(CustomGalleryChatBoxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        try {
            String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID,
                    MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
            if (fragment.album != null && !StringUtils.isEmptyOrNull(fragment.album.getBucketName())) {
                fragment.cursor = fragment.mActivity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        projection, MediaStore.Images.Media.BUCKET_DISPLAY_NAME + " = ? AND "
                                + MediaStore.Images.Media.BUCKET_ID + " = ?",
                        new String[]{fragment.album.getBucketName(), String.valueOf(fragment.album.getBucketId())},
                        MediaStore.Images.Media.DATE_TAKEN + " DESC");
            } else {
                fragment.cursor = fragment.mActivity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        projection, null, null, MediaStore.Images.Media.DATE_TAKEN + " DESC");
            }
            fragment.items = new ArrayList<AlbumEntity>();
            if (fragment.cursor != null) {
                int dataColumnIndex = fragment.cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                while (fragment.cursor.moveToNext()) {
                    fragment.items.add(new AlbumEntity(fragment.cursor.getString(dataColumnIndex), false));
                }
                fragment.imageAdapter = new ImageAdapter(fragment.mActivity, fragment.mActivity, fragment.mHandler, fragment.items);
                fragment.gridView.setAdapter(fragment.imageAdapter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fragment.cursor != null) {
                fragment.cursor.close();
            }
            Message msg = Message.obtain();
            msg.what = 2015;
            fragment.mHandler.sendMessage(msg);
        }
    }
}
