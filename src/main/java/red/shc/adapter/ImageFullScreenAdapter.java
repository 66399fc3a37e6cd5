/*
 * Supplies ViewPager pages for a single list of image path strings, with no fallback list and no
 * title. Each page is inflated, and its image is loaded through Glide, as a File when the path
 * exists on disk and as a string otherwise. Only the switch button gets a listener, which holds
 * this adapter.
 */
package red.shc.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

import red.shc.R;

import unnamed.ImageFullScreenButtonClickListener;

public class ImageFullScreenAdapter extends PagerAdapter {
	
	public final Activity activity;
	public final ArrayList imagePaths;
	public LayoutInflater inflater;
	public ImageView imageView;
	
	public ImageFullScreenAdapter(Activity activity, ArrayList uris) {
		this.activity=activity;
		this.imagePaths=uris;
	}
	
	@Override
	public int getCount() {
		// A null list passed to the constructor makes this throw.
		return this.imagePaths.size();
	}
	
	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view==((RelativeLayout)object);
	}
	
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		
		this.inflater=(LayoutInflater)this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The casts in isViewFromObject and destroyItem need this layout's root to be a
		// RelativeLayout.
		View viewLayout=this.inflater.inflate(2131361869, container, false);
		
		/** Android 動態界面初始化區域 */
		this.imageView=(ImageView)viewLayout.findViewById(R.id.imgViewFullScreen);
		// There is no null check, so the layout must contain this button or setOnClickListener
		// below throws.
		Button switchMode=(Button)viewLayout.findViewById(R.id.switchModeBtn);
		
		// Path is fetched from the list twice; both reads must use the same position for the
		// existence check to match what loads.
		boolean exists=new File((String)this.imagePaths.get(position)).exists();
		
		// An exception while setting up the request is ignored and the page is still added. A load
		// that fails later shows the error drawable instead.
		try {
			if (exists) {
				Glide.with(this.activity)
				.load(new File((String)this.imagePaths.get(position)))
				.thumbnail(0.1f)
				.error(2131165504)
				.into(this.imageView);
			} else {
				Glide.with(this.activity)
				.load((String)this.imagePaths.get(position))
				.thumbnail(0.1f)
				.error(2131165504)
				.into(this.imageView);
			}
		} catch (Exception e) {}
		
		switchMode.setOnClickListener(new ImageFullScreenButtonClickListener(ImageFullScreenAdapter.this));
		
		((ViewPager)container).addView(viewLayout);
		return viewLayout;
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager)container).removeView((RelativeLayout)object);
	}
	
	/**
	 * hOffset is passed as the gravity. A failure such as an unexpected toast view type means
	 * nothing is shown.
	 */
	public static void showToast(Context parent, String input, int duration, int hOffset, int vOffset, int marginTop) {
		try {
			Toast infoToast=Toast.makeText(parent, input, duration);
			infoToast.setGravity(hOffset, vOffset, marginTop);
			LinearLayout toastLayout=(LinearLayout)infoToast.getView();
			TextView infoText=(TextView)toastLayout.getChildAt(0);
			infoText.setTextSize(TypedValue.COMPLEX_UNIT_PX, parent.getResources().getDimension(2131099804));
			infoToast.show();
		} catch (Exception e) {}
	}
}
