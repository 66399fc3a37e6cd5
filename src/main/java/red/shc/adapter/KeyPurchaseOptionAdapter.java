/*
 * Fills a list with key purchase options and reuses row views through a holder kept in each view's
 * tag. The mode decides whether the price line shows the option's title or its money amount. The
 * count line adds a string resource and trailing spaces, and there are more spaces in Japanese.
 * Each row gets a click listener bound to the option shown in it.
 */
package red.shc.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import red.shc.AppMain;
import red.shc.R;
import red.shc.model.KeyPurchaseOptionEntity;

import unnamed.KeyPurchaseOptionClickListener;
import unnamed.KeyPurchaseOptionViewHolder;

public class KeyPurchaseOptionAdapter extends ArrayAdapter {
	
	public Handler handler;
	public final LayoutInflater inflater;
	public int layoutResource;
	public AppMain appMain;
	/**
	 * The constructor overwrites this default with its mode argument.
	 */
	public int mode=67;
	
	public KeyPurchaseOptionAdapter(AppMain main, Context context, Handler handler, int layoutResource, List objects, int mode, int flag) {
		super(context, layoutResource, objects);
		this.appMain=main;
		this.handler=handler;
		this.layoutResource=layoutResource;
		this.inflater=android.view.LayoutInflater.from(context);
		this.mode=mode;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		KeyPurchaseOptionViewHolder holder;
		
		// A new row is inflated only when there is no recycled view. Its holder goes into the tag
		// so the else branch can get it back.
		if (convertView==null) {
			view=this.inflater.inflate(this.layoutResource, parent, false);
			holder=new KeyPurchaseOptionViewHolder(this, null);
			
			holder.priceView=(TextView)view.findViewById(R.id.keyPrice);
			holder.countView=(TextView)view.findViewById(R.id.keyCount);
			LinearLayout optionBackground=(LinearLayout)view.findViewById(R.id.keyPurchaseOption);
			view.setTag(holder);
		} else {
			view=convertView;
			holder=(KeyPurchaseOptionViewHolder)view.getTag();
		}
		
		KeyPurchaseOptionEntity keyPurchaseItem=(KeyPurchaseOptionEntity)getItem(position);
		
		// Only mode 68 shows the title. Any other value, such as 67, shows the money amount.
		if(mode == 68) {
			holder.priceView.setText(keyPurchaseItem.getTitle());
		} else {
			holder.priceView.setText(keyPurchaseItem.getMoney());
		}
		// The language check ignores case, and only "ja" gets the longer run of trailing spaces.
		if("ja".equalsIgnoreCase(appMain.getResources().getConfiguration().locale.getLanguage())) {
			holder.countView.setText(keyPurchaseItem.getNumberKey()+this.appMain.getString(2131493180)+"             ");
		} else {
			holder.countView.setText(keyPurchaseItem.getNumberKey()+this.appMain.getString(2131493180)+"          ");
		}
		
		// A new listener is made on each call, so a recycled row is bound to the item now shown in
		// it.
		view.setOnClickListener(new KeyPurchaseOptionClickListener(this, keyPurchaseItem));
		return view;
	}
}
