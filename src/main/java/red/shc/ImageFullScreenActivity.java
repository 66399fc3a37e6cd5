/*
 * Shows a swipeable full-screen set of images. File paths come from the launching intent's
 * "filePaths" string list and the start page from "position", and both go to an
 * ImageFullScreenAdapter on the pager. Missing extras give an empty list and page 0. A failure
 * during setup is only logged, and the inflated layout stays on screen.
 */
package red.shc;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import java.util.ArrayList;

import red.shc.adapter.ImageFullScreenAdapter;

@SuppressWarnings("deprecation")
public class ImageFullScreenActivity extends Activity {

    public ImageFullScreenAdapter adapter;
    public ViewPager pager;
    public ArrayList<String> filePaths = null;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_fullscreen);
        try {
            pager = (ViewPager) findViewById(R.id.act_file_pager);
            int position      = getIntent().getIntExtra("position", 0);
            filePaths = new ArrayList<String>();
            Bundle bundle = getIntent().getExtras();
            if(null != bundle) {
                ArrayList<String> pFilePaths = bundle.getStringArrayList("filePaths");
                // Copying into a fresh list means the adapter never holds null, even when the
                // extra is absent.
                if(null != pFilePaths && pFilePaths.size() > 0) {
                    filePaths.addAll(pFilePaths);
                }
            }
            adapter = new ImageFullScreenAdapter(ImageFullScreenActivity.this, filePaths);
            pager.setAdapter(adapter);
            pager.setCurrentItem(position);
        }
        catch(Exception ex) {
            ex.printStackTrace();
        }
    }
}
