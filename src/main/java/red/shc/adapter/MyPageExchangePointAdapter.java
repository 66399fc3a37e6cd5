/*
 * Lists exchange-point destinations as rows showing a name and a rounded icon, and builds the
 * dialog that offers the exchange choices for one destination. showExchangeDialog turns a JSON
 * array of choices into OptionExchangeEntity rows, which an OptionExchangePointAdapter displays
 * inside the dialog. When the message code is EXCHANGE_POINT_TO_RIPPLE_KEY, the dialog also fills
 * the address, tag and remember inputs. The dialog, its inputs and the last address, tag and
 * remember values are kept in fields, so showExchangeDialog must run before sendExchangeRequest,
 * which reads those inputs and posts them on the outer handler. confirmTagMissing builds a
 * separate yes/no dialog that carries an exchange id.
 */
package red.shc.adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import brirolix.grasys.utils.RoundedCornerTransform;
import brirolix.grasys.utils.StringUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import red.shc.AppConstant;
import red.shc.AppMain;
import red.shc.R;
import red.shc.model.OptionExchangeEntity;
import red.shc.model.OptionExchangePointEntity;
import red.shc.parser.PartnerChoiceParse;

import unnamed.ExchangeCancelClickListener;
import unnamed.ExchangeConfirmClickListener;
import unnamed.ExchangeConfirmTouchListener;
import unnamed.ExchangeDialogClickListener;
import unnamed.ExchangeOptionReplyHandler;
import unnamed.ExchangePointItemClickListener;
import unnamed.ExchangePointViewHolder;
import unnamed.TagMissingNoClickListener;

public class MyPageExchangePointAdapter extends BaseAdapter {

	public AppMain app;
	public Context context;
	public LayoutInflater inflater;
	public Handler handler;

	/**
	 * The constructor replaces this empty list with the list it is given, which may be null;
	 * getCount and getItem both allow for null.
	 */
	public ArrayList<OptionExchangePointEntity> entities = new ArrayList<>();

	// 選択肢アダプターからの返信を受けるハンドラー
	public Handler mHandlerExchangeOptAdapter = new ExchangeOptionReplyHandler(this);

	/**
	 * Any exception here is swallowed, which can leave later fields unset. The inflater is built
	 * from the application context, not from the activity.
	 */
	public MyPageExchangePointAdapter(AppMain appMain, Handler handler, ArrayList<OptionExchangePointEntity> entities) {
		try {
			this.app = appMain;
			this.context = app.getApplicationContext();
			this.handler = handler;

			this.entities = entities;

			this.inflater = LayoutInflater.from(context);
		} catch (Exception ex) {}
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, so the list view shows nothing instead of failing.
		return entities != null ? entities.size() : 0;
	}

	@Override
	public OptionExchangePointEntity getItem(int position) {
		// With a null list this returns null; a position outside the list still throws from
		// ArrayList.get.
		return entities != null ? entities.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final OptionExchangePointEntity item = getItem(position);
		ExchangePointViewHolder holder;

		// A new row is inflated only when there is no recycled view. The holder is stored in the
		// view's tag so a reused row skips the findViewById lookups.
		if(convertView == null) {
			convertView = inflater.inflate(R.layout.item_option_exchange_point, parent, false);

			holder = new ExchangePointViewHolder(this, null);
			holder.name = (TextView) convertView.findViewById(R.id.item_opt_exchange_title);
			holder.icon = (ImageView) convertView.findViewById(R.id.item_opt_exchange_icon);

			convertView.setTag(holder);
		} else {
			holder = (ExchangePointViewHolder) convertView.getTag();
		}

		// The listener is rebuilt on every bind so that a recycled row acts on its current item,
		// not the item it first showed.
		convertView.setOnClickListener(new ExchangePointItemClickListener(this, item));

		holder.name.setText(item.getName());
		// RGB_565 uses two bytes per pixel and drops alpha. no_thumb is shown while the icon loads
		// and also when loading fails, and the transform rounds the corners with the arguments 0
		// and 2.
		Picasso.with(app)
				.load(item.getIcon())
				.config(Bitmap.Config.RGB_565)
				.placeholder(R.drawable.no_thumb)
				.error(R.drawable.no_thumb)
				.transform(new RoundedCornerTransform(0, 2))
				.into(holder.icon);

		return convertView;
	}

	// xrpの選択画面ダイアログ
	public Dialog dialog = null;
	public EditText addressField;
	public EditText tagField;
	public CheckBox rememberCheckBox;
	/**
	 * These values outlive a single dialog. They start as empty strings and "0", are overwritten
	 * when a remembered entity is loaded, and are overwritten again each time sendExchangeRequest
	 * reads the inputs.
	 */
	public String xrpAddress = "";
	public String xrpTag = "";
	/**
	 * Kept as the string "1" or "0", the same form the entity's getRemember value is compared
	 * against.
	 */
	public String remember = "0";

	/**
	 * An empty array shows no dialog. Any exception while building the dialog is printed and the
	 * dialog is not shown.
	 */
	public void showExchangeDialog(JSONArray jsonArray, final int messageCode, final String xrpStrShortLabel, OptionExchangePointEntity xrpEntity) {
		try {
			if (jsonArray.length() >= 1) {
				ArrayList<OptionExchangeEntity> entityOptions = new ArrayList<>();

				for (int i = 0; i < jsonArray.length(); i++) {
					try {
						JSONObject object = jsonArray.getJSONObject(i);
						PartnerChoiceParse item = new PartnerChoiceParse(object);

						String id = item.getId();

						// Choices whose id is not an integer are dropped, so the option list can
						// hold fewer rows than the array.
						if (!StringUtils.isInteger(id)) {
							continue;
						}

						// With a partner point of 100, a partner money of 2 and a short label L,
						// the row title becomes "100P => 2L".
						String str = item.getPartnerPoint() + "P => " + item.getPartnerMoney();

						entityOptions.add(new OptionExchangeEntity(id, str + xrpStrShortLabel));
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				} // end for

				// The option adapter posts selections on the outer handler and gets
				// mHandlerExchangeOptAdapter as its reply handler. It receives this call's message
				// code and centres its rows.
				final OptionExchangePointAdapter optionAdapter = new OptionExchangePointAdapter(app, handler, mHandlerExchangeOptAdapter, R.layout.item_option_choice, entityOptions, messageCode, Gravity.CENTER);

				// The new dialog replaces whatever the dialog field held before.
				dialog = new Dialog(app);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

				// A ColorDrawable with color 0 is fully transparent, so only the dialog layout's
				// own background is visible.
				ColorDrawable colorDrawable = new ColorDrawable(0);
				dialog.getWindow().setBackgroundDrawable(colorDrawable);
				dialog.setContentView(R.layout.dlg_exchange_point);
				dialog.setCancelable(true);

				ListView listOptions = (ListView) dialog.findViewById(R.id.listOptions);
				listOptions.setAdapter(optionAdapter);

				addressField = (EditText) dialog.findViewById(R.id.address);
				tagField = (EditText) dialog.findViewById(R.id.xrp_tag);
				rememberCheckBox = (CheckBox) dialog.findViewById(R.id.rememberCheckBox);
				View rememberLayout = dialog.findViewById(R.id.rememberLayout);

				Button confirmButton = (Button) dialog.findViewById(R.id.confirmButton);
				confirmButton.setOnClickListener(new ExchangeConfirmClickListener(this));
				confirmButton.setOnTouchListener(new ExchangeConfirmTouchListener(this, confirmButton));

				Button cancelButton = (Button) dialog.findViewById(R.id.cancelButton);
				cancelButton.setOnClickListener(new ExchangeCancelClickListener(this, optionAdapter, entityOptions));

				// Only the ripple code shows the remember row and the cancel button; every other
				// code hides both.
				if (messageCode == AppConstant.EXCHANGE_POINT_TO_RIPPLE_KEY) {
					rememberLayout.setVisibility(View.VISIBLE);
					cancelButton.setVisibility(View.VISIBLE);

					// When the entity's remember flag is "1", its saved address and tag are
					// loaded. Otherwise the inputs show the values left from the last request sent
					// through this adapter, or empty strings at first.
					if (xrpEntity != null) {
						if (xrpEntity.getRemember().equalsIgnoreCase("1")) {
							xrpAddress = "" + xrpEntity.getXrp_add();
							xrpTag = "" + xrpEntity.getXrp_tag();
							remember = "" + xrpEntity.getRemember();
						}
						addressField.setText("" + xrpAddress);
						tagField.setText("" + xrpTag);
						rememberCheckBox.setChecked(remember.equals("1") ? true : false);
					} // end if
				} else {
					rememberLayout.setVisibility(View.GONE);
					cancelButton.setVisibility(View.GONE);
				} // end if

				dialog.show();
			} // end if
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	} // showExchangeDialog

	// 入力内容を保持して交換リクエストを送信
	public void sendExchangeRequest(int exchangeId) {
		// The trimmed inputs are written back to the fields, so the next dialog on this adapter is
		// prefilled with them unless a remembered entity overrides them.
		xrpAddress = addressField.getText().toString().trim();
		xrpTag = tagField.getText().toString().trim();
		remember = rememberCheckBox.isChecked() ? "1" : "0";

		Message msg = Message.obtain();
		// The message always uses the ripple code, whatever code the dialog was opened with.
		msg.what = AppConstant.EXCHANGE_POINT_TO_RIPPLE_KEY;

		Bundle dataBundle = new Bundle();
		// The exchangeId key matches the key that OptionExchangePointAdapter.sendOptionSelected
		// puts in its bundle.
		dataBundle.putInt("exchangeId", exchangeId);
		dataBundle.putString("xrp_add", xrpAddress);
		dataBundle.putString("xrp_tag", xrpTag);
		dataBundle.putString("remember", remember);

		msg.setData(dataBundle);

		handler.sendMessage(msg);
	}

	// タグ未入力の確認ダイアログ
	public void confirmTagMissing(Context context, String title, String content, String yesLabel, String noLabel, int titleGravity, int contentGravity, int exchangeId){
		try {
			final Dialog dialog = new Dialog(context);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.dlg_confirm_tag_missing);

			TextView titleTextView = (TextView) dialog.findViewById(R.id.title_dialog);
			TextView contentTextView = (TextView) dialog.findViewById(R.id.content_dialog);
			if (titleTextView != null) {
				titleTextView.setText(title);
				titleTextView.setGravity(titleGravity);
			}
			if (contentTextView != null) {
				contentTextView.setText(content);
				contentTextView.setGravity(contentGravity);
			}

			Button yesButton = (Button) dialog.findViewById(R.id.ok_btn);
			Button noButton = (Button) dialog.findViewById(R.id.cancel_btn);
			if (yesButton != null) {
				yesButton.setText(yesLabel);
				// The yes listener receives this dialog and the exchange id.
				yesButton.setOnClickListener(new ExchangeDialogClickListener(this, dialog, exchangeId));
			}
			if (noButton != null) {
				noButton.setText(noLabel);
				noButton.setOnClickListener(new TagMissingNoClickListener(this, dialog));
			}
			dialog.show();
		} catch (Exception ex) {}
	}

} // end class
