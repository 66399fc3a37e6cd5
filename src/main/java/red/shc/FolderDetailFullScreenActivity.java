/*
 * Shows a folder's files full screen in a swipeable pager. initComponents reads the request type,
 * start position, folder name and the path and url lists from the launching intent, copies them
 * into new lists for ImageFolderDetailFullScreenAdapter, then opens the requested page.
 */
package red.shc;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import java.util.ArrayList;

import red.shc.adapter.ImageFolderDetailFullScreenAdapter;

import unnamed.FullScreenHandler;

public class FolderDetailFullScreenActivity extends FragmentActivity {
	public static final int defaultFlag = 0;
	public int requestType = AppConstant.UPLOAD_REQUEST;
	public ImageFolderDetailFullScreenAdapter adapter;
	public ViewPager viewPager;
	public ArrayList filePaths = null;
	public String folderName;

	public ArrayList fileUrls = null;

	public Handler mHandler = new FullScreenHandler(this);

	public void initComponents() {
		try {
			viewPager = (ViewPager) findViewById(R.id.release_pager);

			Intent i = getIntent();

			if (i != null) {
				Bundle extras = i.getExtras();

				// An intent without extras makes this throw; the exception is printed and no
				// adapter is set.
				if (extras
						.containsKey("up_down_request_code_identifier")) {
					requestType = extras
							.getInt("up_down_request_code_identifier",
									AppConstant.UPLOAD_REQUEST);
				}

				filePaths = new ArrayList();
				fileUrls = new ArrayList();

				// Start page defaults to 0 when no position is given.
				int position = extras.getInt("position", 0);
				folderName = extras.getString("folderName");

				ArrayList files = extras.getStringArrayList("filePaths");

				// Lists are copied only when present and non-empty, so the adapter always gets
				// non-null lists.
				if (files != null && files.size() > 0) {
					filePaths.addAll(files);
				}

				files = extras.getStringArrayList("fileUrls");

				if (files != null && files.size() > 0) {
					fileUrls.addAll(files);
				}

				adapter = new ImageFolderDetailFullScreenAdapter(this,
						mHandler,
						filePaths,
						fileUrls,
						folderName,
						requestType);

				viewPager.setAdapter(adapter);

				viewPager.setCurrentItem(position);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_folder_detail_fullscreen);

		initComponents();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
