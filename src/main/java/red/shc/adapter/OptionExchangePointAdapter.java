/*
 * Shows the exchange choices in the exchange dialog, each row with a title and a radio button.
 * checkedIndex holds the position of the checked row. Radios are shown only when the adapter was
 * created with EXCHANGE_POINT_TO_RIPPLE_KEY. sendOptionSelected posts a message carrying the
 * adapter's message code and the chosen exchange id on the main handler; the reply handler is only
 * stored here for listeners built with this adapter.
 */
package red.shc.adapter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.List;

import red.shc.AppConstant;
import red.shc.R;
import red.shc.model.OptionExchangeEntity;

import unnamed.OptionItemClickListener;
import unnamed.OptionRadioTouchListener;
import unnamed.OptionViewHolder;

public class OptionExchangePointAdapter extends ArrayAdapter<OptionExchangeEntity> {


	public final LayoutInflater inflater;

	public Handler mainHandler, replyHandler;
	public int layoutResId;

	public final int gravity;
	/**
	 * This default is always overwritten by the constructor's messageCode argument.
	 */
	public int messageCode = AppConstant.EXCHANGE_POINT_TO_KEY;
	public Boolean enabledFlag = true;

	/**
	 * -1 means no row is checked, because list positions start at 0 and never match it.
	 */
	public Integer checkedIndex = -1;

	public OptionExchangePointAdapter(Context context, Handler handler, Handler replyHandler, int resource, List<OptionExchangeEntity> objects, int messageCode, int gravity) {
		super(context, resource, objects);
		this.mainHandler = handler;
		this.replyHandler = replyHandler;

		this.layoutResId = resource;
		inflater = LayoutInflater.from(context);
		this.gravity = gravity;
		this.messageCode = messageCode;
	}

	/**
	 * The bundle uses the same exchangeId key as MyPageExchangePointAdapter.sendExchangeRequest,
	 * but the message code is this adapter's own, not always the ripple code.
	 */
	public void sendOptionSelected(int pointOptionValue) {
		Message msg = Message.obtain();
		msg.what = messageCode;

		Bundle dataBundle = new Bundle();

		dataBundle.putInt("exchangeId", pointOptionValue);

		msg.setData(dataBundle);

		mainHandler.sendMessage(msg);
	}


	public Integer getCheckedOption() {
		return checkedIndex;
	}

	/**
	 * The value is compared against row positions in getView. The radios only show a new value
	 * after the rows are bound again, which this method does not trigger.
	 */
	public void setCheckedOption(Integer optionValue) {
		this.checkedIndex = optionValue;
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final OptionViewHolder holder;

		if (convertView == null) {
			convertView = inflater.inflate(layoutResId, parent, false);

			holder = new OptionViewHolder(this, null);
			holder.name = (TextView) convertView.findViewById(R.id.item_choice_title);
			holder.box = (LinearLayout) convertView.findViewById(R.id.optionBox);
			holder.radio = (RadioButton) convertView.findViewById(R.id.radio);

			convertView.setTag(holder);
		} else {
			// recycle existing view
			holder = (OptionViewHolder) convertView.getTag();
		}


		// object item based on the position
		final OptionExchangeEntity item = getItem(position);

		holder.name.setText(item.getTitle());
		holder.name.setGravity(gravity);

		holder.box.setGravity(gravity);

		if (messageCode == AppConstant.EXCHANGE_POINT_TO_RIPPLE_KEY) {
			// position is an int, so checkedIndex is unboxed and the values are compared, not the
			// Integer objects. Setting every radio explicitly clears the checked state a recycled
			// row may still hold.
			if (checkedIndex == position) {
				holder.radio.setChecked(true);
			} else {
				holder.radio.setChecked(false);
			}

			holder.radio.setVisibility(View.VISIBLE);
		} else {
			holder.radio.setVisibility(View.GONE);
		} // end if


		// The click and touch listeners are rebuilt on each bind with the current item and
		// position, so a recycled row never acts on a stale choice.
		convertView.setOnClickListener(new OptionItemClickListener(this, item, position));

		holder.radio.setOnTouchListener(new OptionRadioTouchListener(this, item, position));


		return convertView;
	}

} // end class
