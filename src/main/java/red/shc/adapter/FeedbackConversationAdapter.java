/*
 * Backs a chat-style list of feedback messages, choosing one of five row layouts for each
 * FeedbackConversationEntity and filling it with text, time, status icons and Glide-loaded images.
 * getItemViewType sorts a row by its uiid: the value "0" or this device's IMEI means the user's
 * own message, and a uiid ending in "NEWGROUP" means a date header. getView inflates the layout
 * for that type once per recycled view, then rebinds it on every call. isMyComment, the content
 * type and the send state then pick the icon and click listener. Long-pressing a message leads to
 * showCopyMenuDialog, whose options call copy and copyLink through the static linkTextView; both
 * dialog builders only create their dialog and store it in a field.
 */
package red.shc.adapter;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.text.util.Linkify;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import brirolix.grasys.utils.DateUtils;
import brirolix.grasys.utils.StringUtils;
import brirolix.widget.textview.LinkEnabledTextView;

import java.io.File;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.TreeSet;

import red.shc.AppMain;
import red.shc.FeedbackConversationBoxFragment;
import red.shc.R;
import red.shc.model.FeedbackConversationEntity;

import unnamed.OptionsClickListener;
import unnamed.CopyMenuClickListener;
import unnamed.FeedbackConfirmClickListener;
import unnamed.RetryClickListener;
import unnamed.TimeClickListener;
import unnamed.ImageClickListener2;
import unnamed.TextDownloadClickListener;
import unnamed.ReceivedImageClickListener;
import unnamed.MessageClickListener;
import unnamed.TextLinkClickListener2;
import unnamed.MessageLongClickListener;

public class FeedbackConversationAdapter extends BaseAdapter{
	/**
	 * Rows are read only from feedbackEntities; the items list and separatorPositions are filled
	 * by addItem and addSeparatorItem and are not read by getCount, getItem or getView.
	 */
	public AppMain activity;
	public Context context;
	public final LayoutInflater inflater;
	public final ArrayList items = new ArrayList();
	/**
	 * Holds indexes into items, not into feedbackEntities.
	 */
	public final TreeSet separatorPositions = new TreeSet();
	public final FeedbackConversationBoxFragment fragment;
	public ArrayList<FeedbackConversationEntity> feedbackEntities;
	/**
	 * Both dialogs are only created here; callers show them from these fields.
	 */
	public AlertDialog optionsDialog = null, menuDialog;
	
	/**
	 * Static, so every adapter instance shares it; copy reads its text, so it must be set before
	 * copy is called.
	 */
	public static LinkEnabledTextView linkTextView;
	/**
	 * Label shown on the user's own text rows, read once in the constructor.
	 */
	public String userName = "";
	
	public FeedbackConversationAdapter(AppMain activity,Context context, FeedbackConversationBoxFragment fragment, ArrayList<FeedbackConversationEntity> feedbackEntities, Handler handler) {
		super();
		this.activity = activity;
		this.context = context;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.feedbackEntities = feedbackEntities;
		this.fragment = fragment;
		// Any failure while reading preferences falls back to the same default name that a missing
		// key gives.
		try {
			SharedPreferences mPrefs = activity.getSharedPreferences(activity.getString(R.string.SHARE_PREF_FEEDBACK), Context.MODE_PRIVATE);
			userName = mPrefs.getString(this.activity.getString(R.string.txt_user_name_Feadback), this.activity.getString(R.string.txt_user_name_Feadback_default));
		} catch (Exception e) {
			userName = activity.getString(R.string.txt_user_name_Feadback_default);
		}
		
	}

	public void addItem(final String item) {
		items.add(item);
		notifyDataSetChanged();
	}

	public void addSeparatorItem(final String item) {
		items.add(item);
		// save separator position
		separatorPositions.add(items.size() - 1);
		notifyDataSetChanged();
	}

	@Override
	public int getViewTypeCount() {
		// Android needs every value from getItemViewType to be below this count, and 1983, the
		// date-header type, is the largest one returned.
		return 1984;
	}

	@Override
	public int getItemViewType(int position) {
		FeedbackConversationEntity item = getItem(position);
		// Own messages match the uiid "0" or this device's IMEI, compared without case; a null
		// IMEI becomes "" and only matches an empty uiid.
		if(("0".equalsIgnoreCase(item.getUiid())) || (StringUtils.nullToEmpty(activity.getDeviceInfo().getImei()).equalsIgnoreCase(item.getUiid()))){
			if(item.getContentType() == FeedbackConversationEntity.TXT_CONTENT){
				return 0;
			}else{
				return 1;
			}
		}else{
			// Only rows that are not the user's own are tested for the header suffix, and headers
			// are typed 1983 whatever their content type.
			if(StringUtils.nullToEmpty(item.getUiid()).endsWith(("NEWGROUP"))){
				return (1983);
			}
			if(item.getContentType() == FeedbackConversationEntity.TXT_CONTENT){
				return 2;
			}else{
				return 3;
			}
		}
	}

	@Override
	public int getCount() {		
		int res = 0;
		// A null or empty list gives zero rows, so the list asks for no views.
		if(feedbackEntities != null && !feedbackEntities.isEmpty()){
			res = feedbackEntities.size();
		}		
		return res;
	}

	@Override
	public FeedbackConversationEntity getItem(int position) {
		FeedbackConversationEntity res = null;
		// Returns null when there are no entities; callers such as getItemViewType read fields of
		// the result straight away.
		if(feedbackEntities != null && !feedbackEntities.isEmpty()){
			res = feedbackEntities.get(position);
		}	
		return res;
	}
	
	@Override
	public long getItemId(int position) {
		// The position is the id, so ids change when entries are inserted or removed.
		return position;
	}
	
	public static void showToast(final Context context, final int message, int duration) {
		try {
			Toast toast = Toast.makeText(context, message, duration);
			// Enlarging the text reaches into the toast's default view; if that view is missing or
			// is not a LinearLayout, the exception is caught and the toast is not shown.
			LinearLayout toastLayout = (LinearLayout) toast.getView();
			TextView toastTV = (TextView) toastLayout.getChildAt(0);
			toastTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_toast));
			toast.show();
		} catch (Exception e) {
		}
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;
		FeedbackConversationEntity item = getItem(position);
		int type = getItemViewType(position);
		View view = convertView;
		// Each new view gets a holder holding only the children its layout has; fields the layout
		// lacks stay null, and the null checks further down rely on that.
		if (convertView == null) {
			holder = new ViewHolder();
			switch (type) {
			case 0:
				view = inflater.inflate(R.layout.row_message_left, parent, false);
				holder.message = (LinkEnabledTextView) view.findViewById(R.id.txtMessage);
				holder.time = (TextView) view.findViewById(R.id.CcTimeText);
				holder.txtDownload = (TextView) view.findViewById(R.id.txtDownload);
				holder.tvUserName = (TextView) view.findViewById(R.id.tvUserName);
				break;
			case 1:
				view = inflater.inflate(R.layout.row_photo_left, parent, false);
				holder.imgChat = (ImageView) view.findViewById(R.id.imgChat);
				holder.time = (TextView) view.findViewById(R.id.CcTimeText);
				break;
			case 2:
				view = inflater.inflate(R.layout.row_message_right, parent, false);
				holder.message = (LinkEnabledTextView) view.findViewById(R.id.txtMessage);
				holder.avatar = (ImageView) view.findViewById(R.id.imgAvatar);
				holder.time = (TextView) view.findViewById(R.id.CcTimeText);
				holder.txtDownload = (TextView) view.findViewById(R.id.txtDownload);
				holder.tvUserName = (TextView) view.findViewById(R.id.tvUserName);
				
				break;
			case 3:
				view = inflater.inflate(R.layout.row_photo_right, parent, false);
				holder.imgChat = (ImageView) view.findViewById(R.id.imgChat);
				holder.avatar = (ImageView) view.findViewById(R.id.imgAvatar);
				holder.time = (TextView) view.findViewById(R.id.CcTimeText);
				break;
			case 1983:
				view = inflater.inflate(R.layout.row_system_text, parent, false);
				holder.group = (TextView) view.findViewById(R.id.system_text);
				break;
			}
			// Recycled views come back only for the same type, so the stored holder always matches
			// the layout.
			view.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// A recycled view keeps the state of its last row, so the image and the status icon are
		// hidden and the text colour is reset before this row is bound.
		if(holder.imgChat!=null){
			holder.imgChat.setVisibility(View.GONE);
		}
		if(holder.txtDownload != null){
			holder.txtDownload.setVisibility(View.GONE);
		}
		if(holder.message != null){
			holder.message.setTextColor(this.context.getResources().getColor(R.color.white));
		}
		if(holder.avatar!= null && StringUtils.isEmptyOrNull(item.getUiid())){
			holder.avatar.setBackgroundResource(R.drawable.ic_avartar);
		}	
		
		final long timestamp = item.getTimeCreated();
		
		// Date-header rows show only the date of their timestamp: Japanese locales use the
		// Japanese date format, and other locales use yyyy-MM-dd adapted to the locale.
		if(StringUtils.nullToEmpty(item.getUiid()).endsWith(("NEWGROUP"))){
			String conTentGroup = DateUtils.convertJapanTimestampToString(timestamp, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm:ss");
			if("ja".equalsIgnoreCase(context.getResources().getConfiguration().locale.getLanguage())){
				holder.group.setText(DateUtils.convert2JapanFormat(conTentGroup, context));
			}else{
				holder.group.setText(DateUtils.convertFormatByLocale(conTentGroup, "yyyy-MM-dd", context));
			}				
		}else{
			// This branch follows isMyComment and not the uiid test that chose the layout, so the
			// holder fields it uses must exist in whichever layout was inflated.
			if(item.isMyComment()){
				//my comment
				final String timestampDisplayJapan = DateUtils.convertJapanTimestampToString(timestamp, "yyyy-MM-dd'T'HH:mm:ssZ", "yyyy-MM-dd'T'HH:mm:ssZ");
				
				if(item.getContentType() == FeedbackConversationEntity.TXT_CONTENT){
					holder.message.setText(item.getMessage());		
					holder.tvUserName.setText(userName);
					// Text send state decides the status icon and its action: canResend shows a
					// still-receiving icon with a confirm action, resending shows still-sending,
					// and anything else, such as a delivered text, keeps the icon hidden.
					if((holder.txtDownload != null) && (item.canResend())){
						holder.txtDownload.setVisibility(View.VISIBLE);
						// A text that can be resent is also shown in yellow rather than white,
						// which marks it as not yet delivered.
						holder.message.setTextColor(context.getResources().getColor(R.color.yellow_home));
						holder.txtDownload.setText("");
						holder.txtDownload.setBackgroundResource(R.drawable.ic_still_receiving);
						holder.txtDownload.setOnClickListener(new FeedbackConfirmClickListener(this, item, position));
					}else if(item.readySendBack() && "true".equalsIgnoreCase(item.getResending())){
							if(holder.txtDownload!=null){
								holder.txtDownload.setVisibility(View.VISIBLE);
								holder.txtDownload.setBackgroundResource(R.drawable.ic_still_sending);
							}
					}else{
						if(holder.txtDownload!=null){
							holder.txtDownload.setBackgroundResource(R.drawable.ic_downloading_failure);
							// The failure icon and retry listener are set while the view stays
							// hidden, since nothing here makes it visible again.
							holder.txtDownload.setOnClickListener(new RetryClickListener(this, item));
						}					
					}
					
					// A creation time of zero or less shows no time text.
					if(item.getTimeCreated() > 0){
						if(holder.time != null){
							holder.time.setBackgroundColor(0);	
							holder.time.setText(formatTime(timestampDisplayJapan));
						}
					}
				}else{
					holder.imgChat.setVisibility(View.VISIBLE);
					// For own images the time view doubles as the status indicator: it shows an
					// icon instead of the time while a resend is possible or in progress.
					if(item.canResend()){// co the resend
						
						holder.time.setText("");
						holder.time.setBackgroundResource(R.drawable.ic_still_receiving);
						holder.time.setOnClickListener(new TimeClickListener(this, item, position));
						
						// A message that is not a URL and names an existing file is loaded from
						// disk; anything else is passed to Glide as a string, and the error
						// drawable covers strings Glide cannot load.
						if(!item.messageIsUrl() && new File(item.getMessage()).exists()){
							int width = (int)context.getResources().getDimension(R.dimen.customize_image_chat);
							int height = (int)context.getResources().getDimension(R.dimen.customize_image_chat_height);
							Glide.with(context).load(new File(item.getMessage()))
							.placeholder(R.drawable.icon_sekaichat).thumbnail(0.1f).override(width, height)
							.centerCrop().error(R.drawable.icon_sekaichat)
							.diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.imgChat);
						}else{
							final int width, height;
							width = (int)context.getResources().getDimension(R.dimen.customize_image_chat);
							height = (int)context.getResources().getDimension(R.dimen.customize_image_chat_height);
							Glide.with(context).load(item.getMessage())
							.placeholder(R.drawable.icon_sekaichat).thumbnail(0.1f).override(width, height)
							.centerCrop().error(R.drawable.icon_sekaichat)
							.diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.imgChat);
							
						}
						
					}else{
						if(item.readySendBack() && "true".equalsIgnoreCase(item.getResending())){// dang resend
							holder.time.setText("");
							// The listener is cleared because a recycled view may still hold the
							// resend listener from another row.
							holder.time.setOnClickListener(null);
							holder.time.setBackgroundResource(R.drawable.ic_still_sending);
							int width = (int)context.getResources().getDimension(R.dimen.customize_image_chat);
							int height = (int)context.getResources().getDimension(R.dimen.customize_image_chat_height);
							if(!item.messageIsUrl() && new File(item.getMessage()).exists()){
								Glide.with(context).load(new File(item.getMessage()))
								.placeholder(R.drawable.icon_sekaichat).thumbnail(0.1f).override(width, height)
								.centerCrop().error(R.drawable.icon_sekaichat)
								.diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.imgChat);
							}else{
								Glide.with(context).load(item.getMessage())
								.placeholder(R.drawable.icon_sekaichat).thumbnail(0.1f).override(width, height)
								.centerCrop().error(R.drawable.icon_sekaichat)
								.diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.imgChat);
							}
							
						}else{
							
							if(item.getTimeCreated() > 0){
								if(holder.time != null){
									holder.time.setBackgroundColor(0);	
									holder.time.setText(formatTime(timestampDisplayJapan));									
								}
							}
							
							// The disk-load here sets no disk cache strategy, so Glide's default
							// applies, while the other image loads cache everything.
							if(!item.messageIsUrl() && new File(item.getMessage()).exists()){
								int width = (int)context.getResources().getDimension(R.dimen.customize_image_chat);
								int height = (int)context.getResources().getDimension(R.dimen.customize_image_chat_height);
								Glide.with(context).load(new File(item.getMessage()))
								.placeholder(R.drawable.icon_sekaichat).thumbnail(0.1f).override(width, height)
								.centerCrop().error(R.drawable.icon_sekaichat).into(holder.imgChat);
							}else{
								int width = (int)context.getResources().getDimension(R.dimen.customize_image_chat);
								int height = (int)context.getResources().getDimension(R.dimen.customize_image_chat_height);
								Glide.with(context).load(item.getMessage())
								.placeholder(R.drawable.icon_sekaichat).thumbnail(0.1f).override(width, height)
								.centerCrop().error(R.drawable.icon_sekaichat).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.imgChat);
							}
							
						}
					}
					holder.imgChat.setOnClickListener(new ImageClickListener2(this,  item));
				}
				
			}else{
				// Messages from the other side always show their time when it is positive, before
				// the text or image is bound.
				if((holder.time != null) && (item.getTimeCreated() > 0)){				
					holder.time.setBackgroundColor(0);
					final String mTimeUp = DateUtils.convertJapanTimestampToString(timestamp, "yyyy-MM-dd'T'HH:mm:ssZ", "yyyy-MM-dd'T'HH:mm:ssZ");
					holder.time.setText(formatTime(mTimeUp));
				}
				if(item.getContentType() == FeedbackConversationEntity.TXT_CONTENT){					
					holder.message.setText(item.getMessage());
					// Received text rows are labelled with the bot name from resources, not with
					// userName.
					final String tmpName = activity.getString(R.string.txt_name_mail_bot);
					holder.tvUserName.setText(tmpName);
					if(holder.txtDownload != null){
						holder.txtDownload.setOnClickListener(new TextDownloadClickListener(this, item));
					}				
				}else{					
					holder.imgChat.setVisibility(View.VISIBLE);
					if(!item.messageIsUrl() && new File(item.getMessage()).exists()){
						int width = (int)context.getResources().getDimension(R.dimen.customize_image_chat);
						int height = (int)context.getResources().getDimension(R.dimen.customize_image_chat_height);
						Glide.with(context).load(new File(item.getMessage()))
						.placeholder(R.drawable.icon_sekaichat).thumbnail(0.1f).override(width, height)
						.centerCrop().error(R.drawable.icon_sekaichat).into(holder.imgChat);
					}else{
						int width = (int)context.getResources().getDimension(R.dimen.customize_image_chat);
						int height = (int)context.getResources().getDimension(R.dimen.customize_image_chat_height);
						Glide.with(context).load(item.getMessage())
						.placeholder(R.drawable.icon_sekaichat).thumbnail(0.1f).override(width, height)
						.centerCrop().error(R.drawable.icon_sekaichat)
						.diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.imgChat);
					}
					
					holder.imgChat.setOnClickListener(new ReceivedImageClickListener(this,  item));
				}
				
			}
			
			
			
		}
		
		if(holder.message != null){
			final int length = StringUtils.nullToEmpty(item.getMessage()).length();
			// A one-character message, such as a single emoji, is centred in its bubble; longer
			// text keeps the layout's gravity.
			if (length == 1) {
				holder.message.setGravity(Gravity.CENTER);
			} 
			
			// Link handling is set up only for non-empty text; header and image rows have no
			// message view and skip this block.
			if(holder.message!=null && holder.message instanceof LinkEnabledTextView){
				final String textMessage = StringUtils.nullToEmpty(item.getMessage());
				if(!StringUtils.isEmptyOrNull(textMessage)){
					holder.message.addLinks(holder.message, Linkify.ALL);
					holder.message.setLinkTextColor(Color.parseColor("#31b6e6"));
					holder.message.setLinksClickable(true);
					holder.message.setLongClickable(false);				
					final LinkEnabledTextView msg = holder.message;
					msg.setOnClickListener(new MessageClickListener(this, msg));
					// The link and long-press listeners get the item and holder of this bind, so a
					// recycled view always acts on the row it currently shows.
					msg.setOnTextLinkClickListener(new TextLinkClickListener2(this, item, msg, holder));
					msg.setOnLongClickListener(new MessageLongClickListener(this, item, msg, holder));
				}
				
			}
		}
		return view;
	}
	
	/**
	 * Returns the time of day only, in the device's time zone and the app's locale; for example,
	 * an instant at 13:05 UTC becomes "1:05 PM" on a device set to UTC with an English locale.
	 */
	public final String formatTime(final String time){
		final TimeZone utc = TimeZone.getTimeZone("UTC");
		Date date = new Date();
		final DateFormat rawFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.JAPAN);
		// UTC is only the fallback zone; the Z pattern reads the offset in the string, and that
		// offset fixes the instant.
		rawFormat.setTimeZone(utc);
		
		try {
			date = rawFormat.parse(time);
			final Calendar current = Calendar.getInstance();
			System.out.println("current: " + current.getTime());			
			final TimeZone tzCurrent = current.getTimeZone();
			final DateFormat currentDateFormat = new SimpleDateFormat("h:mm a", context.getResources().getConfiguration().locale);
			currentDateFormat.setTimeZone(tzCurrent);
			currentDateFormat.setLenient(false);
	        return currentDateFormat.format(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
        // A string that does not match the pattern makes the time text empty instead of failing
        // the bind.
        return "";
	}
		
	@SuppressLint("InflateParams")
	public void showOptionsDialog() {
		// The dialog offers a single choice, delete; OptionsClickListener handles it through this
		// adapter.
		final String[] options = {context.getString(R.string.text_delete_chatbox)};
		// get options list view adapter
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, R.layout.dialog_list_item, options);

		// prepare dialog builder
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(context.getString(R.string.alert_title_inform));

		// option title layout
		builder.setCustomTitle(inflater.inflate(R.layout.dialog_title, null));
		builder.setAdapter(adapter, new OptionsClickListener(this));

		optionsDialog = builder.create();
	}
	
	public void showCopyMenuDialog(final String txt) {
		try {
			// The order fixes each option's index for CopyMenuClickListener: 0 copies the text, 1
			// copies the link and 2 deletes.
			final String[] options = {activity.getString(R.string.label_copy), activity.getString(R.string.text_SHARE_PREF_FEEDBACK_URL_LINK),activity.getString(R.string.text_delete_chatbox)};			
			// get options list view adapter
			final ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, R.layout.dialog_list_item, options);
			
			// prepare dialog builder
			final AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setTitle(context.getString(R.string.alert_title_inform));
			builder.setAdapter(adapter, new CopyMenuClickListener(this, txt));
			
			// If building fails, the error is only printed and menuDialog keeps its previous
			// value, which may be null.
			menuDialog = builder.create();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
	}
	
	public void copy() {
		try {
			final ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
			// Reads the shared static linkTextView; when it is null, the exception is swallowed,
			// so nothing is copied and no toast appears.
			final ClipData clip = ClipData.newPlainText("text",
					linkTextView.getText().toString());
			clipboard.setPrimaryClip(clip);
			Toast.makeText(context, context.getString(R.string.label_copied),
					Toast.LENGTH_SHORT).show();
		} catch (Exception e) {

		}
	}
	
	public void copyLink(final String link) {
		try {
			final ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
			// The "mailto:" prefix is removed, so an email link copies only what follows it.
			final ClipData clip = ClipData.newPlainText("text", StringUtils.replace(link, "mailto:", ""));
			clipboard.setPrimaryClip(clip);
			Toast.makeText(context, context.getString(R.string.label_link_copied),Toast.LENGTH_SHORT).show();
		} catch (Exception e) {

		}
	}
	
	public static void showToast(Context context, String message, int duration, int gravity, int xOffset, int yOffset) {
		try {
			Toast toast = Toast.makeText(context, message, duration);
			// Same enlarged-text toast as the other overload, with a caller-given screen position;
			// any failure again drops the toast silently.
			toast.setGravity(gravity, xOffset, yOffset);
			LinearLayout toastLayout = (LinearLayout) toast.getView();
			TextView toastTV = (TextView) toastLayout.getChildAt(0);
			toastTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_toast));
			toast.show();
		} catch (Exception e) {
		}
	}
	
	/**
	 * Holds the child views of one inflated row; each layout fills only the fields it has, and the
	 * rest stay null.
	 */
	public static class ViewHolder {
		public LinkEnabledTextView message;
		public TextView time;
		public TextView group;
		public TextView txtDownload;
		public boolean isLongClickable = false;
		public TextView tvUserName;
		public ImageView avatar, imgChat;
	}
	
}
