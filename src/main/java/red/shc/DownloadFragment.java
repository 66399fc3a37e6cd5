/*
 * Takes a folder password, posts it to the download API and routes the response to another screen.
 * The password comes from the text field, a VIEW intent's "p" query parameter or the
 * "red.shc.download.password" argument. In onCreateView the argument, when non-empty, is applied
 * last and so wins. sendRequestDownload posts the device id, trimmed password and version "2", and
 * hands the reply to DownloadResponseHandler. handleFolderResponse turns a reply into a
 * DownloadEntity and places a FolderFragment on the folder tab, while openPayPalDownload builds
 * the same entity and pushes another fragment on the download tab. onResume sets the activity
 * intent to null after reading it, so a deep link is applied at most once.
 */
package red.shc;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import brirolix.grasys.utils.StringUtils;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import red.shc.cache.DownloadHistoryDBAdapter;
import red.shc.model.DownloadEntity;
import red.shc.model.DownloadResponseJsonEntity;

import unnamed.PasswordTextWatcher;
import unnamed.RootTouchListener;
import unnamed.RootClickListener;
import unnamed.DownloadResponseHandler;
import unnamed.DownloadHandler;

/**
 * Fragment where the user enters the password of a folder to download
 *
 */
public class DownloadFragment extends BaseFragment {

  public final View createView(LayoutInflater inflater, ViewGroup container) {
    return inflater.inflate(R.layout.activity_download, container, false);
  }

  public View mView;
  /**
   * Fragment arguments or, when those are null, the activity intent's extras; read for the folder
   * password key.
   */
  public Bundle fragmentArgs = null;
  public EditText passwordInput;
  public RelativeLayout containerLayout;
  public String folderName = "";

  /**
   * downloadStarted and lastQuery are reset to false and "" in onDestroy.
   */
  public boolean downloadStarted = false;
  public String lastQuery = "";
  /**
   * Set when a link or reused view supplies the password; onResume clears it at its end.
   */
  public boolean fromDeepLink = false;
  public ProgressBar downloadProgress;
  public Handler mHandler = new DownloadHandler(this);

  @Override
  public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The download tab is marked current on every call, even when the cached view is reused.
    mActivity.setCurrentTab(AppConstant.TAB_DOWNLOAD_IDX);
    mActivity.setmCurrentTab("tab_download_identifier");
    if (mView == null) {
      mView = createView(inflater, container);
      // Fallback lets a password passed in the activity's own intent extras reach this fragment.
      fragmentArgs = getArguments();
      if (fragmentArgs == null) {
        fragmentArgs = mActivity.getIntent().getExtras();
      }

      try {
        downloadProgress = (ProgressBar) mView.findViewById(R.id.download_progress);
        if (downloadProgress != null)
          downloadProgress.setVisibility(View.GONE);

        containerLayout = (RelativeLayout) mView.findViewById(R.id.rela_container_layout);
        passwordInput = (EditText) mView.findViewById(R.id.input_password_popup);
        if (passwordInput != null) {
          passwordInput.setFocusable(true);
          passwordInput.requestFocus();
          passwordInput.setFocusable(true);
          passwordInput.requestFocus();

          // The text watcher is attached only on the first creation of the view.
          passwordInput.addTextChangedListener(new PasswordTextWatcher(this));
        }

      } catch (Exception e) {
        e.printStackTrace();
      }

      try {
        // Touch and click listeners on the root layout, each attached only if the layout was
        // found.
        if (containerLayout != null)
          containerLayout.setOnTouchListener(new RootTouchListener(this));
      } catch (Exception ex) {

      }

      if (containerLayout != null)
        containerLayout.setOnClickListener(new RootClickListener(this));

      Intent intent = mActivity.getIntent();
      // Only VIEW intents that carry data fill the field; a missing "p" parameter becomes ""
      // through nullToEmpty.
      if (intent != null && Intent.ACTION_VIEW.equals(intent.getAction())) {
        // Extract password from hyperlink
        Uri uri = intent.getData();

        if (uri != null) {
          fromDeepLink = true;

          passwordInput.setText(StringUtils.nullToEmpty(uri.getQueryParameter("p")));
          passwordInput.setFocusable(true);
          passwordInput.requestFocus();

          try {
            // Puts the cursor at the end of the filled-in password.
            passwordInput.setSelection(StringUtils.nullToEmpty(passwordInput.getText()).length());
          } catch (Exception e) {
            e.printStackTrace();
          }

        }
      }
    } else {
      // Reuse path: the cached view is detached from its old parent, and existing arguments are
      // kept unless none were stored.
      fromDeepLink = true;
      try {
        if (mView.getParent() != null)
          ((ViewGroup) mView.getParent()).removeView(mView);
      } catch (Exception e) {
      }
      if (fragmentArgs == null) {
        fragmentArgs = getArguments();
      }
    }

    // Runs on both paths, so the argument value replaces folderName whenever the key is present.
    if (fragmentArgs != null && fragmentArgs.containsKey("red.shc.download.password")) {
      this.folderName = fragmentArgs.getString("red.shc.download.password");
    }

    // Applied after any deep-link text, so a non-empty folderName overwrites it; an empty one
    // leaves the field unchanged.
    if (passwordInput != null && !StringUtils.isEmptyOrNull(folderName)) {
      passwordInput.setText(folderName);
      passwordInput.setFocusable(true);
      passwordInput.requestFocus();

      try {
        passwordInput.setSelection(StringUtils.nullToEmpty(passwordInput.getText()).length());
      } catch (Exception e) {
        e.printStackTrace();
      }

    }
    return mView;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();

    // Clears the download state so a new instance of the screen starts fresh.
    downloadStarted = false;
    lastQuery = "";
    fromDeepLink = false;
  }

  public void dismissDownloading() {
    if (downloadProgress != null)
      downloadProgress.setVisibility(View.GONE);
  }

  @Override
  public void onResume() {
    super.onResume();

    try {
      // Matches only VIEW intents to one specific host whose query has both "p" and "author", with
      // a fixed author value; the query is parsed by StringUtils.getQueryMap.
      Intent i = mActivity.getIntent();
      if (i != null && i.getData() != null) {

        Uri uri = i.getData();
        String query = uri.getQuery();
        Map<String, String> queryMap = StringUtils.getQueryMap(query);
        if (Intent.ACTION_VIEW.equals(i.getAction()) && "downloads.example".equalsIgnoreCase(StringUtils.nullToEmpty(uri.getHost()))
            && queryMap != null && queryMap.containsKey("p") && queryMap.containsKey("author")
            && "jdoe".equalsIgnoreCase(StringUtils.nullToEmpty(uri.getQueryParameter("author")))) {

          fromDeepLink = true;

          try {
            passwordInput.setText(StringUtils.nullToEmpty(uri.getQueryParameter("p")));
            passwordInput.setFocusable(true);
            passwordInput.requestFocus();
            passwordInput.setSelection(StringUtils.nullToEmpty(passwordInput.getText()).length());
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
      }

      // Clearing the intent makes this method and onCreateView ignore the same link later; an
      // exception before this line skips both this and the account reload.
      mActivity.setIntent(null);

      // Account info is reloaded from the server on each resume that gets this far.
      mActivity.loadAccountInfoFromServer();

    } catch (Exception e) {
      e.printStackTrace();
    }

    // Cleared on every resume, whatever the steps above did.
    fromDeepLink = false;
  }

  @Override
  public void onStop() {
    super.onStop();
  }

  /**
   * Closed by closeHistory; the cursor field below is not touched there.
   */
  public DownloadHistoryDBAdapter historyAdapter = null;

  // cursor object
  public Cursor cursor = null;

  /**
   * Close the download history database
   */
  public final void closeHistory() {
    try {

      // A null adapter is skipped, and errors while closing are ignored.
      if (this.historyAdapter != null) {
        this.historyAdapter.close();
      }

    } catch (Exception e) {

    }

  }

  /**
   * Handle the download response by opening the folder tab
   *
   */
  public void handleFolderResponse(DownloadResponseJsonEntity entity) {
    try {
      try {
        // A status of "0", or a missing or empty URL list, returns without pushing any screen.
        if ("0".equalsIgnoreCase(entity.getStatus()) || entity.getUrlList() == null || entity.getUrlList().length() < 1) {
          return;
        }

        int shared = 0;
        String thumb = "";
        try {
          // A non-numeric shared value leaves shared at 0, and thumb is then not read either,
          // since it comes after the parse in the same try.
          shared = Integer.parseInt(entity.getShared());
          thumb = entity.getFolderThumb();
        } catch (Exception ex) {
          ex.printStackTrace();
        }

        ArrayList<String> photoBigList = new ArrayList<String>();
        ArrayList<String> photoThumbList = new ArrayList<String>();

        // Each entry must have both url_original and url_thumbs, or getString throws and the outer
        // catch stops everything; only http or https URLs are kept, so the two lists can differ in
        // length.
        JSONArray array = entity.getUrlList();
        int arrayLength = array.length();
        for (int i = 0; i < arrayLength; i++) {
          JSONObject o = array.getJSONObject(i);
          String thumbs = StringUtils.nullToEmpty(o.getString("url_original"));
          String thumbsFull = StringUtils.nullToEmpty(o.getString("url_thumbs"));
          if (thumbs.startsWith("http://") || thumbs.startsWith("https://")) {
            photoBigList.add(thumbs);
          }
          if (thumbsFull.startsWith("http://") || thumbsFull.startsWith("https://")) {
            photoThumbList.add(thumbsFull);
          }
        }

        // The random number from 10 to 999 becomes the entity's id string.
        int rand = StringUtils.randomIntInBetween(10, 999);

        // The re-download count is reduced to a 1/0 flag here, and the raw value is passed as a
        // later argument too.
        int reDownload = 0;
        if (entity.getReDownload() > 0)
          reDownload = 1;

        DownloadEntity temp = new DownloadEntity(0, "" + rand, thumb, new ArrayList<String>(), photoBigList, photoThumbList,
            entity.getNumberFiles(), StringUtils.nullToEmpty(passwordInput.getText()), entity.getTimeDownloaded(),
            entity.getUploadedTime(), entity.getDownloads(), entity.redemPointToString(), -1, shared, entity.getIsVideo(),
            entity.getTotalSize(), 1, entity.msgUnreadTotalToInt(), entity.getFolderOwner(), entity.getFreeDownloadTime(),
            entity.getFileExistsTime(), "0", reDownload, entity.getAverageRating(), 0f, entity.getNumberKeyForDownload(),
            entity.getReDownload(), false);

        // Captured before the pops below, so it records whether the folder tab existed on entry.
        boolean isExists = mActivity.tabExistsInStack("tab_folder_identifier");
        try {
          // Pops until at most one folder fragment is left; e.g. a count of 3 leads to two pops,
          // and a count of 0 or 1 pops none.
          int fragmentCount = mActivity.tabExistsInStackBySize("tab_folder_identifier");
          while (fragmentCount > 1) {
            mActivity.popFragments("tab_folder_identifier", false, false);
            fragmentCount = mActivity.tabExistsInStackBySize("tab_folder_identifier");
          }

        } catch (Exception ex) {
          ex.printStackTrace();
        }

        Bundle args = new Bundle();
        args.putInt("up_down_request_code_identifier", AppConstant.DOWNLOAD_REQUEST);
        args.putBoolean("tabExistsInStack", isExists);
        args.putParcelable("downloadEntity", temp);

        FolderFragment result = new FolderFragment();
        result.setArguments(args);

        // With an existing tab, the top fragment is popped with args, cast to FolderFragment,
        // given the new entry and pushed back; otherwise the new FolderFragment is pushed.
        if (isExists) {
          ArrayList<DownloadEntity> selectedList = new ArrayList<DownloadEntity>();
          selectedList.add(temp);
          // Remove and replace current top fragment
          FolderFragment prevFragment = (FolderFragment) mActivity.popFragments("tab_folder_identifier", args);
          prevFragment.addNewDownloadToEntryList(selectedList);
          mActivity.pushFragments("tab_folder_identifier", prevFragment, true, true);
        } else {
          mActivity.pushFragments("tab_folder_identifier", result, true, true);
        }

      } catch (Exception e) {
        e.printStackTrace();
      }

    } catch (Exception ex) {

    }
  }

  /**
   * Unlike handleFolderResponse, this skips the status and empty-list checks, sets the re-download
   * flag to 0 and adds the preview thumbnail to the arguments; a null URL list throws and is
   * logged, and nothing is pushed.
   */
  public void openPayPalDownload(DownloadResponseJsonEntity entity) {
    try {
      int shared = 0;
      String thumb = "";
      String thumbPreview = "";
      try {
        // If parsing throws, thumb and thumbPreview both stay "", and only shared is kept if it
        // parsed.
        shared = Integer.parseInt(entity.getShared());
        thumb = entity.getFolderThumb();
        thumbPreview = entity.getFolderThumbPreview();
      } catch (Exception ex) {
        ex.printStackTrace();
      }

      ArrayList<String> photoBigList = new ArrayList<String>();
      ArrayList<String> photoThumbList = new ArrayList<String>();

      JSONArray array = entity.getUrlList();
      int arrayLength = array.length();
      for (int i = 0; i < arrayLength; i++) {
        JSONObject o = array.getJSONObject(i);
        String thumbs = StringUtils.nullToEmpty(o.getString("url_original"));
        String thumbsFull = StringUtils.nullToEmpty(o.getString("url_thumbs"));
        if (thumbs.startsWith("http://") || thumbs.startsWith("https://")) {
          photoBigList.add(thumbs);
        }
        if (thumbsFull.startsWith("http://") || thumbsFull.startsWith("https://")) {
          photoThumbList.add(thumbsFull);
        }
      }

      int rand = StringUtils.randomIntInBetween(10, 999);

      DownloadEntity temp = new DownloadEntity(0, "" + rand, thumb, new ArrayList<String>(), photoBigList, photoThumbList,
          entity.getNumberFiles(), StringUtils.nullToEmpty(passwordInput.getText()), entity.getTimeDownloaded(),
          entity.getUploadedTime(), entity.getDownloads(), entity.redemPointToString(), -1, shared, entity.getIsVideo(),
          entity.getTotalSize(), 1, entity.msgUnreadTotalToInt(), entity.getFolderOwner(), entity.getFreeDownloadTime(),
          entity.getFileExistsTime(), "0", 0, entity.getAverageRating(), 0f, entity.getNumberKeyForDownload(),
          entity.getReDownload(), false);

      DownloadByPayPalFragment downloadByPayPalFragment = new DownloadByPayPalFragment();

      Bundle args = new Bundle();
      args.putInt("up_down_request_code_identifier", AppConstant.DOWNLOAD_REQUEST);
      args.putParcelable("downloadEntity", temp);
      args.putString("folder_thumb_pre", thumbPreview);
      downloadByPayPalFragment.setArguments(args);
      mActivity.pushFragments("tab_download_identifier", downloadByPayPalFragment, true, true);

    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Each call creates its own client with a 20 s timeout and posts to the URL in the
   * host_api_download string resource; both flags go to DownloadResponseHandler, and exceptions
   * are ignored.
   */
  public void sendRequestDownload(int reDownload, int adFreePackage) {
    try {
      final AsyncHttpClient client = CustomHttpClient.createHttpClient();
      client.setTimeout(20000);

      RequestParams params = new RequestParams();
      params.put("uiid",
          StringUtils.nullToEmpty(mActivity.getDeviceInfo().getImei()));
      params.put("password", StringUtils.nullToEmpty(passwordInput.getText()).trim());
      params.put("version", "2");

      String url = mActivity.getString(R.string.host_api_download);
      client.post(mActivity, url, params, new DownloadResponseHandler(this, adFreePackage, reDownload));

    } catch (Exception e) {
    }
  }

  /**
   * A value set here is replaced in onCreateView whenever the arguments contain the password key.
   */
  public void setFolderName(String folderName) {
    this.folderName = folderName;
  }

  /**
   * Counterpart of dismissDownloading; shows the progress bar when it exists.
   */
  public void showDownloading() {
    try {
      if (downloadProgress != null)
        downloadProgress.setVisibility(View.VISIBLE);
    } catch (Exception e) {
    }
  }

  public String getFolderName() {
    return folderName;
  }
}
