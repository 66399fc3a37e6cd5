/*
 * Shows a grid of images for an album passed in the fragment arguments, and switches the main tab
 * according to the request code it was opened with. onCreateView reads the arguments, inflates the
 * layout only once and keeps it in mView, and on later calls detaches that cached view from its
 * old parent before returning it. Loading is deferred: onStart posts a ChatBoxImageLoadRunnable to
 * mHandler after 100 ms while imageAdapter is still null. showLoading and dismissLoading swap the
 * visibility of the progress bar and the grid, and onStop closes cursor if it is still open.
 */
package red.shc;

import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;

import red.shc.adapter.ImageAdapter;
import red.shc.model.GalleryPhotoAlbum;

import unnamed.ChatBoxImageLoadRunnable;
import unnamed.ChatBoxClickListener;
import unnamed.ChatBoxHandler;

public class CustomGalleryChatBoxFragment extends BaseFragment {

    public GridView gridView;
    public ProgressBar progressBar;

    /**
     * Stays -1 when the arguments carry no "request_select_image_identifier", in which case
     * neither tab branch in onCreateView runs.
     */
    public int requestCode = -1;
    public ImageView emptyImageView;
    public Cursor cursor;
    public View mView;
    public int selectedPosition;

    public ArrayList items = null;

    public ImageAdapter imageAdapter = null;
    public GalleryPhotoAlbum album = null;

    /**
     * Counterpart of showLoading; the null checks matter because both views are only assigned once
     * onCreateView has run.
     */
    public void dismissLoading() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        if (gridView != null) {
            gridView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onBackPressed() {
        return super.onBackPressed();
    }

    public TextView messageView;

    //This handler for UI
    public final Handler mHandler = new ChatBoxHandler(this);

    public final View inflateLayout(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(2131361931, container, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getArguments returns null when the fragment was created without a bundle, so it is
        // checked before the key lookup.
        if (getArguments() != null) {
            if (getArguments().containsKey("request_select_image_identifier")) {
                requestCode = getArguments().getInt("request_select_image_identifier");
            }
        }

        // For example, a chat box request selects the folder tab, while any other value, including
        // the default -1, leaves the current tab unchanged.
        if (requestCode == AppConstant.REQUEST_SELECT_IMG_FROM_FEEDBACK_BOX) {
            mActivity.setCurrentTab(AppConstant.TAB_MY_OPTION_IDX);				//change to index of tab lần lượt từ 0..n
            mActivity.setmCurrentTab("tab_my_option_identifier");

        } else if (requestCode == AppConstant.REQUEST_SELECT_IMG_FROM_CHAT_BOX) {
            mActivity.setCurrentTab(AppConstant.TAB_FOLDER_IDX);				//change to index of tab lần lượt từ 0..n
            mActivity.setmCurrentTab("tab_folder_identifier");
        }

        // The inflated view and the widgets found in it are reused across calls, so lookups, the
        // 1900 message and the click listener happen only on the first call.
        if (mView == null) {
            mView = inflateLayout(inflater, container);

            try {
                progressBar = (ProgressBar) mView.findViewById(R.id.progress_bar);
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }

                //Get album
                Bundle b = getArguments();
                if (b != null) {
                    if (b.containsKey("albumEntity")) {
                        album = (GalleryPhotoAlbum) b.getParcelable("albumEntity");
                    }
                }
                gridView = (GridView) mView.findViewById(R.id.gridView);
                emptyImageView = (ImageView) mView.findViewById(R.id.emptyImageView);
                messageView = (TextView) mView.findViewById(R.id.message_view);
                emptyImageView.setVisibility(View.GONE);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // Message 1900 is queued on mHandler rather than handled inline here; its handling
            // belongs to ChatBoxHandler.
            Message msg = Message.obtain();
            msg.what = 1900;
            mHandler.sendMessage(msg);


            //OnClickListener
            try {
                if (emptyImageView != null) {
                    emptyImageView.setOnClickListener(new ChatBoxClickListener(this));
                }
            } catch (Exception ex) {
            }
        } else {
            // A View can have only one parent, and adding the cached view while it is still
            // attached throws IllegalStateException, so it is first removed from its previous
            // container.
            try {
                if (mView.getParent() != null) {
                    ((ViewGroup) mView.getParent()).removeView(mView);
                }
            } catch (Exception e) {
            }
        }

        return mView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // While imageAdapter is null, every start schedules a load; once it has been set, coming
        // back to the fragment keeps the existing grid.
        if (imageAdapter == null) {
            mHandler.postDelayed(new ChatBoxImageLoadRunnable(this), 100L);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            // The isClosed check avoids closing a cursor twice, and the cursor is released on
            // every stop.
            if (cursor != null && cursor.isClosed() == false) {
                cursor.close();
            }
        } catch (Exception ex) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void showLoading() {
        try {
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
            }
            if (gridView != null) {
                gridView.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
        }
    }
}
