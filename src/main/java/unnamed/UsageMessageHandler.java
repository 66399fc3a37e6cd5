package unnamed;

import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import java.io.File;

import red.shc.AppConstant;
import red.shc.MyPageSettingsUsageFragment;
import red.shc.cache.DownloadHistoryDBAdapter;
import red.shc.cache.UploadFileHistoryDBAdapter;
import red.shc.cache.UploadHistoryDBAdapter;

/**
 * The storage usage screen's confirmed options: 1 deletes the app's cached files, 2 deletes all of
 * its local data (the download and upload history rows and the files under the app folder). The
 * storage figures are then read again.
 */
public class UsageMessageHandler extends Handler {
    public static final int CLEAR_CACHE = 1;
    public static final int CLEAR_ALL_DATA = 2;

    public final MyPageSettingsUsageFragment fragment;

    public UsageMessageHandler(MyPageSettingsUsageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        File appFolder = new File(Environment.getExternalStorageDirectory(), AppConstant.appFolderName);
        switch (msg.what) {
            case CLEAR_CACHE:
                deleteContents(fragment.mActivity.getCacheDir());
                deleteContents(fragment.mActivity.getExternalCacheDir());
                deleteContents(new File(appFolder, ".Cache"));
                break;
            case CLEAR_ALL_DATA:
                try {
                    DownloadHistoryDBAdapter.deleteAll(fragment.mActivity);
                    UploadFileHistoryDBAdapter.deleteAll(fragment.mActivity);
                    fragment.uploadHistoryAdapter = new UploadHistoryDBAdapter(fragment.mActivity).open();
                    fragment.uploadHistoryAdapter.database.delete(UploadHistoryDBAdapter.TABLE_NAME, null, null);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    fragment.closeUploadHistory();
                }
                deleteContents(fragment.mActivity.getCacheDir());
                deleteContents(fragment.mActivity.getExternalCacheDir());
                deleteContents(appFolder);
                break;
            default:
                return;
        }
        fragment.initComponents();
    }

    /** Deletes everything inside a folder, keeping the folder. */
    public static void deleteContents(File folder) {
        File[] files = folder == null ? null : folder.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            deleteContents(file);
            file.delete();
        }
    }
}
