/*
 * Pages a list of path lists through a ViewPager, one thumbnail grid per page. instantiateItem
 * inflates a page layout and fills a page counter and, for some media types, a duration label. It
 * wires the page button to touch and click listeners and hands the page's paths to a new
 * GalleryThumbGridAdapter. The inflated root is both the view added to the container and the key
 * object returned. isViewFromObject and destroyItem compare and remove it by identity.
 */
package red.shc.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import red.shc.AppMain;
import red.shc.R;

import unnamed.PagerButtonClickListener;
import unnamed.PagerButtonTouchListener;

/**
 * Simple album adapter
 *
 */
public class GalleryPagerAdapter extends PagerAdapter {

    public final LayoutInflater inflater;
    public ArrayList<ArrayList<String>> pages = new ArrayList<ArrayList<String>>();
    /**
     * Indexed by page, parallel to pages. It may be shorter, in which case getDuration returns
     * null for the missing pages.
     */
    public ArrayList<String> durations = new ArrayList<String>();
    public final Handler handler;
    public final int mediaType;
    public final AppMain appMain;

    public GalleryPagerAdapter(AppMain appMain, Context context, Handler handler, ArrayList<ArrayList<String>> pages,
                               ArrayList<String> durations, int mediaType) {
        this.appMain = appMain;
        this.inflater = LayoutInflater.from(context);
        this.handler = handler;
        this.pages = pages;
        this.durations = durations;
        this.mediaType = mediaType;
        // The discarded size() call makes a null pages list fail at construction with a
        // NullPointerException.
        pages.size();
    }

    public ArrayList<String> getItem(final int i) {
        if (pages != null && !pages.isEmpty()) {
            // There is no bounds check, so a non-empty list with a position past its end throws.
            return pages.get(i);
        }
        return null;
    }

    public long getItemId(final int i) {
        return i;
    }

    public String getDuration(final int i) {
        if (durations != null && !durations.isEmpty()) {
            if (durations.size() > i) {
                return durations.get(i);
            }
        }
        return null;
    }

    @Override
    public int getCount() {
        if (pages != null && !pages.isEmpty()) {
            return pages.size();
        }
        return 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // The cast requires the page layout's root to be a RelativeLayout. Any other root makes
        // this method and destroyItem throw ClassCastException.
        return (view == (RelativeLayout) o);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ArrayList<String> page = getItem(position);
        View view = inflater.inflate(R.layout.gallery_picker_pager, container, false);
        GridView gridView = (GridView) view.findViewById(R.id.gv_photo_gallery);
        Button itemView = (Button) view.findViewById(R.id.btn_item);
        TextView pagerNumView = (TextView) view.findViewById(R.id.page_num);
        TextView durationView = (TextView) view.findViewById(R.id.duration);
        durationView.setVisibility(View.GONE);
        // For mediaType 1, 9 or 20 the label becomes visible. A null duration leaves it showing
        // empty text.
        if (mediaType == 1 || mediaType == 9 || mediaType == 20) {
            durationView.setText(getDuration(position));
            durationView.setVisibility(View.VISIBLE);
        }
        if(page != null) {
            // Shows a one-based counter: position 2 of 5 pages reads "3/5".
            pagerNumView.setText("" + (position + 1) + "/" + getCount());
        }

        if (itemView != null) {
            itemView.setOnTouchListener(new PagerButtonTouchListener(this, itemView));
            itemView.setOnClickListener(new PagerButtonClickListener(this));
        }

        // A new grid adapter is built on each instantiation, with appMain serving as both the
        // AppMain and the Context argument.
        final GalleryThumbGridAdapter thumbAdapter = new GalleryThumbGridAdapter(appMain, appMain, handler, page, mediaType);
        gridView.setAdapter(thumbAdapter);

        ((ViewPager) container).addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((RelativeLayout) object);
    }

}
