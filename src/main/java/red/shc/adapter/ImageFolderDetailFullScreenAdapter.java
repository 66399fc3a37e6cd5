/*
 * Builds the full-screen pages of a ViewPager from a list of image path strings. If the first list
 * is null or empty, the second list is used instead. Each page is inflated from a layout and gets
 * the title text and a dark mask that starts visible. Its image is loaded with Glide, as a File
 * when that path exists on disk and as a plain string otherwise. The album button, the image and
 * the switch button get listeners that hold this adapter, so they can reach its fields and its two
 * handlers.
 */
package red.shc.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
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
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;
import java.util.ArrayList;

import red.shc.R;

import unnamed.ImageFolderButtonClickListener;
import unnamed.ImageFolderButtonTouchListener;
import unnamed.ImageDetailDialogListener;
import unnamed.ImageFolderDetailHandler;
import unnamed.ImageFolderImageClickListener;

/**
 * 全屏模式 ViewPager 適配器。
 */
public class ImageFolderDetailFullScreenAdapter extends PagerAdapter {

	/**
	 * The constructor replaces this default of 26 with its last argument.
	 */
	public int pageLimit=26;
	
	public boolean active=false;
	
	public final Activity activity;
	
	/** 由建構子傳入的 Handler */
	public final Handler callbackHandler;
	
	/**
	 * Read only through a cast to String, so every element must be a String.
	 */
	public final ArrayList imagePaths;
	
	/** imagePaths 為空時改用的清單 */
	public final ArrayList fallbackPaths;
	
	/** 顯示於標題欄的文字 */
	public final String title;
	
	public LayoutInflater inflater;
	
	/**
	 * Built around this adapter itself and kept apart from callbackHandler, which comes from the
	 * caller.
	 */
	public final Handler handler=new ImageFolderDetailHandler(ImageFolderDetailFullScreenAdapter.this);
	
	/** 當前圖片物件 */
	public ImageView detailImage;
	
	/**
	 * Both lists are kept by reference, so later changes to them change getCount, and the
	 * PagerAdapter needs notifyDataSetChanged after such a change.
	 */
	public ImageFolderDetailFullScreenAdapter(Activity activity, Handler handler, ArrayList uris, ArrayList google_imgs, String title, int albumId) {
		this.activity=activity;
		this.callbackHandler=handler;
		this.imagePaths=uris;
		this.fallbackPaths=google_imgs;
		this.title=title;
		this.pageLimit=albumId;
	}
	
	/** imagePaths 有內容時以其為準，否則使用 fallbackPaths */
	@Override
	public int getCount() {
		// If imagePaths is empty and fallbackPaths holds 3 paths, the count is 3. If imagePaths is
		// empty and fallbackPaths is null, this throws NullPointerException.
		return (this.imagePaths!=null && !this.imagePaths.isEmpty() ? this.imagePaths : fallbackPaths).size();
	}
	
	/** 檢查物件是否為指定 View 衍伸出來的物件 */
	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The key object is the page root returned by instantiateItem, so that root must be a
		// RelativeLayout.
		return view==((RelativeLayout)object);
	}
	
	/** 創建並佈置單個 View 位置的內容 */
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		
		this.inflater=(LayoutInflater)this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The view is not attached here because it is added to the pager by hand below.
		View viewLayout=this.inflater.inflate(2131361847, container, false);
		
		/** Android 動態界面初始化區域 */
		ImageView album=null;
		Button switchMode=null;
		
		TextView textTitle=(TextView)viewLayout.findViewById(R.id.fullscreenTitle);
		textTitle.setText(title);
		
		album=(ImageView)viewLayout.findViewById(R.id.albumBtn);
		// This field is overwritten for each page created, and the ViewPager also builds
		// neighbouring pages, so it points at the newest page, not always the visible one.
		detailImage=(ImageView)viewLayout.findViewById(R.id.imgViewFullScreen);
		switchMode=(Button)viewLayout.findViewById(R.id.switchModeBtn);
		
		RelativeLayout blackMask=(RelativeLayout)viewLayout.findViewById(R.id.blackScreenMask);
		blackMask.setVisibility(View.VISIBLE);;
		
		// The list is chosen the same way as in getCount, so the positions match the count.
		String fileUri=(String)(this.imagePaths!=null && !this.imagePaths.isEmpty() ? this.imagePaths : fallbackPaths).get(position);
		
		// A path that is not an existing file goes to Glide as a string, and that branch caches
		// both source and result on disk.
		if (new File(fileUri).exists()) {
			Glide.with(this.activity)
			.load(new File(fileUri))
			.thumbnail(0.1f)
			.placeholder(2131165504)
			.error(2131165504)
			.into(this.detailImage);
		} else {
			Glide.with(this.activity)
			.load(fileUri)
			.thumbnail(0.1f)
			.placeholder(2131165504)
			.error(2131165504)
			.diskCacheStrategy(DiskCacheStrategy.ALL)
			.into(this.detailImage);
		}
		
		// These null checks let the page still build when the layout lacks one of these views.
		if (album!=null) {
			album.setOnClickListener(new ImageDetailDialogListener(ImageFolderDetailFullScreenAdapter.this, position, fileUri));
		}
		
		if (this.detailImage!=null) {
			this.detailImage.setOnClickListener(new ImageFolderImageClickListener(ImageFolderDetailFullScreenAdapter.this, blackMask));
		}
		
		if (switchMode!=null) {
			switchMode.setOnTouchListener(new ImageFolderButtonTouchListener(ImageFolderDetailFullScreenAdapter.this, switchMode));
			switchMode.setOnClickListener(new ImageFolderButtonClickListener(ImageFolderDetailFullScreenAdapter.this));
		}
		
		((ViewPager)container).addView(viewLayout);
		// The same view comes back later as the object for isViewFromObject and destroyItem.
		return viewLayout;
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager)container).removeView((RelativeLayout)object);
	}
	
	/**
	 * Toast.setGravity takes (gravity, xOffset, yOffset), so hOffset acts as the gravity. Any
	 * exception, such as a toast view that is not a LinearLayout, is swallowed and no toast is
	 * shown.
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
	
} //全螢幕模式的 ViewPager 適配器
