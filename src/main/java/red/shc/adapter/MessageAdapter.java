/*
 * Binds a list of MessageEntity chat messages to a ListView, picking one of five row layouts per
 * message and filling it with text, photos, status icons and click handlers. getItemViewType picks
 * the layout by comparing each message's uiid with the device IMEI and by checking its content
 * type. getView then inflates or reuses a row through a ViewHolder and binds it for that type. The
 * delete, message and link menu builders create AlertDialogs, store them in public fields without
 * showing them, and give the chosen option to listener classes that receive this adapter. Rows are
 * always drawn from messageEntities, while the static linkTextView is shared by every instance and
 * read by copy().
 */
package red.shc.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.util.Linkify;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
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
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.TreeSet;

import red.shc.AppMain;
import red.shc.ChatBoxFragment;
import red.shc.R;
import red.shc.model.MessageEntity;

import unnamed.TextLinkClickListener;
import unnamed.LinkLongClickListener;
import unnamed.MessageMenuListener;
import unnamed.DeleteMenuListener;
import unnamed.LinkMenuListener;
import unnamed.ConfirmDeleteListener2;
import unnamed.DialogDismissListener2;
import unnamed.ResendListener;
import unnamed.RetryDownloadListener;
import unnamed.ImageLongClickListener2;
import unnamed.ResendTimeClickListener;
import unnamed.ImageClickListener5;
import unnamed.TextDownloadClickListener2;
import unnamed.FileOpenClickListener;
import unnamed.LinkViewClickListener;

import static brirolix.grasys.utils.StringUtils.isEmptyOrNull;
import static brirolix.grasys.utils.StringUtils.nullToEmpty;
import static brirolix.grasys.utils.StringUtils.replace;

public class MessageAdapter extends BaseAdapter {

    // view types; NEWGROUP is the day separator row
    private static final int SENDER_TXT = 0;
    private static final int SENDER_PHOTO = 1;
    private static final int OPPONENT_TXT = 2;
    private static final int OPPONENT_PHOTO = 3;
    /**
     * Kept as its own view type so separator rows never reuse a message row's view; its large
     * value is why VIEW_TYPE_COUNT has to stay above it.
     */
    private static final int NEWGROUP = 1983;
    /**
     * ListView needs every value returned by getItemViewType to lie between 0 and
     * getViewTypeCount() minus 1, so 1984 covers NEWGROUP at 1983 as well as the four types from 0
     * to 3.
     */
    private static final int VIEW_TYPE_COUNT = 1984;

    /**
     * Static, so one value is shared by every adapter instance; copy() reads its text at the
     * moment it is called.
     */
    public static LinkEnabledTextView linkTextView;
    /**
     * Holds the strings given to addItem and addSeparatorItem; getCount, getItem and getView draw
     * their rows from messageEntities, not from this list.
     */
    public final ArrayList items = new ArrayList();
    /**
     * Indexes into items where a separator string was added, kept in ascending order by the
     * TreeSet.
     */
    public final TreeSet separatorPositions = new TreeSet();
    public final LayoutInflater inflater;
    /**
     * Row source for getCount, getItem and getView; the constructor stores the caller's list
     * reference itself, so changes the caller makes show up on the next refresh.
     */
    public ArrayList messageEntities = new ArrayList();
    /**
     * Assigned by showMessageMenu, which builds the dialog but leaves showing it to the caller;
     * null until the first call.
     */
    public AlertDialog messageMenuDialog = null;
    /**
     * Assigned by showLinkMenu; if building the menu throws, it keeps its previous value, which
     * starts as null.
     */
    public AlertDialog linkMenuDialog;
    public final ChatBoxFragment chatFragment;

    /**
     * The inflater is fetched once from the given context, which must therefore supply
     * LAYOUT_INFLATER_SERVICE; app later supplies the device IMEI and the strings for menus and
     * toasts.
     */
    public MessageAdapter(AppMain app, Context context, ChatBoxFragment chatFragment, ArrayList messageEntities, Handler handler) {
        this.app = app;
        this.context = context;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.messageEntities = messageEntities;
        this.chatFragment = chatFragment;
    }

    /**
     * Built by showDeleteMenu only for messages from this device; for other messages that call
     * leaves it unchanged.
     */
    public AlertDialog deleteMenuDialog = null;
    /**
     * Used as an Activity by showDeleteConfirm and as the source of the device IMEI that decides
     * which rows and menu options belong to this device.
     */
    public AppMain app;
    public Context context;

    /**
     * Opens the delete confirmation for one message, using the adapter's app as the dialog context
     * and centring both title and message; entity and position pass straight through to the
     * confirm button's listener.
     */
    public static void showDeleteConfirm(MessageAdapter adapter, MessageEntity messageEntity, int position) {
        Activity activity = adapter.app;
        adapter.confirmDelItemDownloadSelected(activity, activity.getString(2131493538), adapter.app.getString(2131493024),
                adapter.app.getString(2131493297), adapter.app.getString(2131492964), Gravity.CENTER, Gravity.CENTER,
                messageEntity, position);
    }

    /**
     * Resizes the toast text by reaching into the toast's own view; if that view is not a
     * LinearLayout whose first child is a TextView, the exception lands in the catch before show()
     * runs and no toast appears.
     */
    public static void showToast(Context context, int resId, int duration) {
        try {
            Toast toast = Toast.makeText(context, resId, duration);
            ((TextView) ((LinearLayout) toast.getView()).getChildAt(0))
                    .setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(2131099804));
            toast.show();
        } catch (Exception e) {
        }
    }

    /**
     * Same as the other overload but takes literal text and an explicit screen placement, with the
     * same rule that a failed resize means no toast is shown.
     */
    public static void showToast(Context context, String text, int duration, int gravity, int xOffset, int yOffset) {
        try {
            Toast toast = Toast.makeText(context, text, duration);
            toast.setGravity(gravity, xOffset, yOffset);
            ((TextView) ((LinearLayout) toast.getView()).getChildAt(0))
                    .setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(2131099804));
            toast.show();
        } catch (Exception e) {
        }
    }

    /**
     * Appends a plain entry and asks the list to refresh; the number of rows still comes from
     * messageEntities.
     */
    public void addItem(final String item) {
        items.add(item);
        notifyDataSetChanged();
    }

    /**
     * Adds an entry and records its index: with three entries already present the new one lands at
     * index 3, which is the new size 4 minus 1.
     */
    public void addSeparatorItem(final String item) {
        items.add(item);
        // save separator position
        separatorPositions.add(items.size() - 1);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Trace: a uiid of "0", or one equal to the IMEI ignoring case, takes the sender branch,
        // so "0" with image content gives SENDER_PHOTO. Any other uiid ending in NEWGROUP gives
        // the separator type before the content type is looked at. A null IMEI is compared as "".
        MessageEntity entity = getItem(position);
        // messages not sent from this device use the opponent layouts
        if (!"0".equalsIgnoreCase(entity.getUiid())
                && !entity.getUiid().equalsIgnoreCase(
                        StringUtils.nullToEmpty(app.getDeviceInfo().getImei()))) {
            if (StringUtils.nullToEmpty(entity.getUiid()).endsWith("NEWGROUP")) {
                return NEWGROUP;
            }
            // Any content type other than TXT_CONTENT falls to the photo layout, not only images.
            if (entity.getContentType() == MessageEntity.TXT_CONTENT) {
                return OPPONENT_TXT;
            } else {
                return OPPONENT_PHOTO;
            }
        } else if (entity.getContentType() == MessageEntity.TXT_CONTENT) {
            return SENDER_TXT;
        } else {
            return SENDER_PHOTO;
        }

    }

    /**
     * Builds a title-less dialog from a custom layout. Each of the four views is looked up and may
     * be missing, in which case its setup is skipped. The Yes button's listener gets the dialog,
     * position and entity, and the No button's listener gets only the dialog. Any exception while
     * building is swallowed and then no dialog is shown.
     */
    public void confirmDelItemDownloadSelected(Context context, String title, String message, String strBntYes, String strBntNo, int alignTitle,
                                               int alignMessage, final MessageEntity messageEntity, final int position) {
        try {
            final Dialog dialog = new Dialog(context);
            // Has to come before setContentView, because Android throws if a window feature is
            // requested after content has been set.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(2131361831);
            TextView txtTitle = (TextView) dialog
                    .findViewById(R.id.alertTitle);
            TextView txtMessage = (TextView) dialog
                    .findViewById(R.id.alertMessage);
            if (txtTitle != null) {
                txtTitle.setText(title);
                txtTitle.setGravity(alignTitle);
            }
            if (txtMessage != null) {
                txtMessage.setText(message);
                txtMessage.setGravity(alignMessage);
            }

            Button btnConfirm = (Button) dialog
                    .findViewById(R.id.alertBtnOk);
            Button btnCancel = (Button) dialog.findViewById(R.id.alertBtnCancel);
            if (btnConfirm != null) {
                btnConfirm.setText(strBntYes);
                btnConfirm.setOnClickListener(new ConfirmDeleteListener2(this, dialog, position, messageEntity));
            }
            if (btnCancel != null) {
                btnCancel.setText(strBntNo);
                btnCancel.setOnClickListener(new DialogDismissListener2(this, dialog));
            }

            dialog.show();
        } catch (Exception ex) {

        }
    }

    // converts a UTC timestamp to a local "h:mm a" time
    public final String formatTime(String timeCreated) {
        String avaFormat = "";

        // The parser is set to UTC, but the Z pattern also reads an offset such as +0000 from the
        // text, and that offset fixes the instant that gets parsed.
        TimeZone timeZone = TimeZone.getTimeZone("UTC");
        final String DATE_FORMAT_NOW = "yyyy-MM-dd'T'HH:mm:ssZ";
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT_NOW, Locale.JAPAN);
        sdf.setTimeZone(timeZone);
        try {
            // Text that does not match the pattern throws ParseException, which is printed, and
            // the method then returns the empty string it started with.
            Date d = sdf.parse(timeCreated);

            Calendar current = Calendar.getInstance();
            System.out.println("current: " + current.getTime());

            // The output zone is the device's default, taken from a fresh Calendar; for example an
            // input time of 13:05:00+0000 on a device set to UTC+9 formats as 10:05 PM.
            TimeZone timeZone1 = current.getTimeZone();
            // Formats with the locale of the current resource configuration, so the AM/PM marker
            // follows the app's language rather than the Japanese locale used for parsing.
            sdf = new SimpleDateFormat("h:mm a", context.getResources().getConfiguration().locale);
            sdf.setTimeZone(timeZone1);
            sdf.setLenient(false);
            avaFormat = sdf.format(d);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return avaFormat;
    }

    /**
     * Only builds the dialog, and only when the message's uiid equals this device's IMEI; the
     * caller has to show deleteMenuDialog itself. DeleteMenuListener receives the entity and
     * position the single option acts on.
     */
    public void showDeleteMenu(final MessageEntity messageEntity, final int position) {
        String[] deleteOption = {context.getString(2131493072)};

        String uiid = messageEntity.getUiid();
        String deviceImei = nullToEmpty(app.getDeviceInfo().getImei());

        if (uiid.equalsIgnoreCase(deviceImei)) {
            ArrayAdapter<String> deleteAdapter = new ArrayAdapter<String>(context,
                    2131361836, deleteOption);
            AlertDialog.Builder deleteBuilder = new AlertDialog.Builder(context);
            deleteBuilder.setTitle(context.getString(2131492992));
            deleteBuilder.setCustomTitle(inflater.inflate(
                    2131361840, null));
            deleteBuilder.setAdapter(deleteAdapter,
                    new DeleteMenuListener(this, messageEntity, position));
            deleteMenuDialog = deleteBuilder.create();
        }
    }

    /**
     * Copies the whole current text of the static linkTextView; if that is null or the clipboard
     * call fails, the catch swallows the exception and neither the copy nor the toast happens.
     */
    public void copy() {
        try {
            ClipboardManager clipboard = (ClipboardManager) context
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("text", linkTextView.getText()
                    .toString());
            clipboard.setPrimaryClip(clip);
            Toast.makeText(context, context.getString(2131493471),
                    Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
        }
    }

    /**
     * Removes every "mailto:" occurrence before copying, so a mail link is copied as the bare
     * address while other links are copied unchanged.
     */
    public void copyLink(String link) {
        try {
            ClipboardManager clipboard = (ClipboardManager) context
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("text", replace(link, "mailto:", ""));
            clipboard.setPrimaryClip(clip);
            Toast.makeText(context, context.getString(2131493241),
                    Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
        }
    }

    /**
     * Builds the long-press menu for a message without showing it. The own-device list has two
     * entries and the other list holds only the first of them, so index 0 means the same option in
     * both for MessageMenuListener. InflateParams is suppressed because the custom title is
     * inflated with a null parent.
     */
    @SuppressLint("InflateParams")
    public void showMessageMenu(final MessageEntity messageEntity, final int position) {
        String[] messageOptions = {context.getString(2131493046), context.getString(2131493072)};
        String[] messageOptions2 = {context.getString(2131493046)};

        ArrayAdapter<String> msgAdapter;
        if (messageEntity.getUiid().equalsIgnoreCase(nullToEmpty(app.getDeviceInfo().getImei()))) {
            msgAdapter = new ArrayAdapter<String>(context, 2131361836, messageOptions);
        } else {
            msgAdapter = new ArrayAdapter<String>(context, 2131361836, messageOptions2);
        }
        AlertDialog.Builder msgBuilder = new AlertDialog.Builder(context);
        msgBuilder.setTitle(context.getString(2131492992));
        msgBuilder.setCustomTitle(inflater.inflate(2131361840, null));
        msgBuilder.setAdapter(msgAdapter, new MessageMenuListener(this, messageEntity, position));
        messageMenuDialog = msgBuilder.create();
    }

    /**
     * Builds a three-option menu for one link and stores it in linkMenuDialog without showing it;
     * LinkMenuListener receives the link the options act on. Unlike the other two menus it keeps
     * the plain title, and any failure is printed and leaves the field unchanged.
     */
    public void showLinkMenu(final String link) {
        try {
            String[] mailOptions = {app.getString(2131493045),
                    app.getString(2131493307), app.getString(2131493046)
            };
            ArrayAdapter<String> mailAdapter = new ArrayAdapter<String>(context,
                    2131361836, mailOptions);
            AlertDialog.Builder mailBuilder = new AlertDialog.Builder(context);
            mailBuilder.setTitle(context.getString(2131492992));
            mailBuilder.setAdapter(mailAdapter,
                    new LinkMenuListener(this, link));
            linkMenuDialog = mailBuilder.create();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE_COUNT;
    }

    /**
     * Zero for a null or empty list, so the ListView then shows no rows instead of failing.
     */
    @Override
    public int getCount() {
        return messageEntities != null && !messageEntities.isEmpty() ? messageEntities.size() : 0;
    }

    /**
     * Null for a null or empty list; a position outside a non-empty list throws
     * IndexOutOfBoundsException from the ArrayList.
     */
    @Override
    public MessageEntity getItem(int position) {
        return messageEntities != null && !messageEntities.isEmpty() ? (MessageEntity) messageEntities
                .get(position) : null;
    }

    /**
     * The id is the position itself, so it shifts whenever rows are inserted above.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * A layout is inflated only when no recycled view is offered. A recycled view is assumed to
     * hold a ViewHolder of the same type, which holds because ListView reuses views only within
     * the type getItemViewType reports. Anything set in one branch stays on the reused view for
     * the next message unless that message's branch sets it again.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final MessageEntity entity = getItem(position);
        int type = getItemViewType(position);

        View view = convertView;
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Each layout fills only the holder fields its views have; the rest stay null, and the
            // null checks below depend on that.
            switch (type) {
                case SENDER_TXT:
                    view = inflater.inflate(2131361965, parent, false);
                    holder.message = (LinkEnabledTextView) view.findViewById(R.id.message_text);
                    holder.time = (TextView) view.findViewById(R.id.time_text);
                    holder.txtDownload = (TextView) view.findViewById(R.id.message_status);
                    holder.tvUserName = (TextView) view.findViewById(R.id.tvUserName);
                    break;
                case SENDER_PHOTO:
                    view = inflater.inflate(2131361964, parent, false);
                    holder.imgChat = (ImageView) view.findViewById(R.id.iv_chat_photo);
                    holder.time = (TextView) view.findViewById(R.id.time_text);
                    break;
                case OPPONENT_PHOTO:
                    view = inflater.inflate(2131361845, parent, false);
                    holder.imgChat = (ImageView) view.findViewById(R.id.iv_chat_photo);
                    holder.avatar = (ImageView) view.findViewById(R.id.avatar);
                    holder.time = (TextView) view.findViewById(R.id.time_text);
                    break;
                case OPPONENT_TXT:
                    view = inflater.inflate(2131361846, parent, false);
                    holder.message = (LinkEnabledTextView) view.findViewById(R.id.message_text);
                    holder.avatar = (ImageView) view.findViewById(R.id.avatar);
                    holder.time = (TextView) view.findViewById(R.id.time_text);
                    holder.txtDownload = (TextView) view.findViewById(R.id.message_status);
                    holder.tvUserName = (TextView) view.findViewById(R.id.tvUserName);
                    break;
                case NEWGROUP:
                    view = inflater.inflate(2131361878, parent, false);
                    holder.group = (TextView) view.findViewById(R.id.group_time);
                    break;
            }
            // Stored on the view so that reuse can skip the findViewById lookups.
            view.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Reset on every bind because the resend state below can recolour the text of this reused
        // view.
        if (holder.message != null)
            holder.message.setTextColor(context.getResources().getColor(
                    2131034147));
        if (holder.avatar != null) {
            // Only opponent text rows change the avatar: one background when the folder owner
            // equals the sender's uiid ignoring case, another otherwise; opponent photo rows keep
            // their layout's avatar.
            if (type == OPPONENT_TXT) {
                if (nullToEmpty(entity.getFolderOwner()).equalsIgnoreCase(
                        entity.getUiid())) {
                    holder.avatar
                            .setBackgroundResource(2131165405);
                } else {
                    holder.avatar
                            .setBackgroundResource(2131165406);
                }
            }
        }

        if (holder.tvUserName != null){
            // A null or empty user name falls back to a string resource.
            if (isEmptyOrNull(entity.getUser())) {
                holder.tvUserName.setText(app.getString(2131492940));
            } else {
                holder.tvUserName.setText(entity.getUser());
            }
        }

        // Separator rows show a date heading: with a Japanese-language configuration the timestamp
        // goes to the Japanese converter, otherwise it is formatted with the pattern yyyy-MM-dd
        // and the context.
        if (nullToEmpty(entity.getUiid()).endsWith("NEWGROUP")) {
            if ("ja".equalsIgnoreCase(context.getResources().getConfiguration().locale.getLanguage())) {
                holder.group.setText(DateUtils.convert2JapanFormat(entity.getTimeCreated(), context));
            } else {
                holder.group.setText(DateUtils.convertFormatByLocale(entity.getTimeCreated(), "yyyy-MM-dd", context));
            }

        } else if (type == SENDER_TXT) {
            // Sender text rows show one of three status states: a resendable message gets a resend
            // control with ResendListener, a pending resend gets a second icon, and anything else
            // gets a RetryDownloadListener on the status view.
            if (entity.getContentType() == MessageEntity.TXT_CONTENT) {
                holder.message.setText(entity.getMessage());

                if (holder.txtDownload != null && entity.canResend()) {
                    // The message text changes colour to mark a message that can be resent.
                    holder.message.setTextColor(context.getResources().getColor(
                            2131034195));
                    holder.txtDownload.setText("");
                    holder.txtDownload.setBackgroundResource(2131165529);
                    holder.txtDownload.setOnClickListener(new ResendListener(this, entity, position));
                } else if (entity.readySendBack() && "true".equalsIgnoreCase((entity.getResending()))) {
                    if (holder.txtDownload != null) {
                        holder.txtDownload.setBackgroundResource(2131165530);
                    }
                } else {
                    if (holder.txtDownload != null) {
                        holder.txtDownload.setBackgroundResource(2131165398);
                        holder.txtDownload.setOnClickListener(new RetryDownloadListener(this, entity));
                    }
                }
                // The time is set only when a creation timestamp exists; otherwise the reused view
                // keeps its previous text.
                if (!isEmptyOrNull(entity.getTimeCreated())) {
                    if (holder.time != null) {
                        holder.time.setBackgroundColor(0);
                        holder.time.setText(formatTime(entity.getTimeCreated()));
                    }
                }
            }
        } else if (type == SENDER_PHOTO) {
            // For sender photos the time view doubles as the status control. When resendable, its
            // text is cleared and it becomes a resend button. When a resend is pending, it shows a
            // second icon with no click action. In any other case it shows the formatted time.
            holder.imgChat.setVisibility(View.VISIBLE);
            holder.imgChat
                    .setOnLongClickListener(new ImageLongClickListener2(this, entity, position));

            if (entity.canResend()) {
                holder.time.setText("");
                holder.time.setBackgroundResource(2131165529);
                holder.time.setOnClickListener(new ResendTimeClickListener(this, entity, position));
                // A message that is not a URL and names an existing file is loaded from disk.
                // Anything else goes to Glide as a string, so a URL is fetched and a missing path
                // ends in the error image.
                if (!entity.messageIsUrl() && new File(entity.getMessage()).exists()) {
                    // thumbnail(0.1f) shows a tenth-size preview first, override fixes the decoded
                    // size from two dimension resources, and centerCrop fills that box.
                    Glide.with(context)
                            .load(new File(entity.getMessage()))
                            .placeholder(2131165502)
                            .thumbnail(0.1f)
                            .override((int) context.getResources().getDimension(2131099777), (int) context.getResources().getDimension(2131099776))
                            .centerCrop()
                            .error(2131165502)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(holder.imgChat);
                } else {
                    Glide.with(context)
                            .load(entity.getMessage())
                            .placeholder(2131165502)
                            .thumbnail(0.1f)
                            .override((int) context.getResources().getDimension(2131099777), (int) context.getResources().getDimension(2131099776))
                            .centerCrop()
                            .error(2131165502)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(holder.imgChat);
                }
            } else if (entity.readySendBack() && "true".equalsIgnoreCase(entity.getResending())) {
                holder.time.setText("");
                holder.time.setOnClickListener(null);
                holder.time.setBackgroundResource(2131165530);
                if (!entity.messageIsUrl() && new File(entity.getMessage()).exists()) {
                    Glide.with(context)
                            .load(new File(entity.getMessage()))
                            .placeholder(2131165502)
                            .thumbnail(0.1f)
                            .override((int) context.getResources().getDimension(2131099777), (int) context.getResources().getDimension(2131099776))
                            .centerCrop()
                            .error(2131165502)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(holder.imgChat);
                } else {
                    Glide.with(context)
                            .load(entity.getMessage())
                            .placeholder(2131165502)
                            .thumbnail(0.1f)
                            .override((int) context.getResources().getDimension(2131099777), (int) context.getResources().getDimension(2131099776))
                            .centerCrop()
                            .error(2131165502)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(holder.imgChat);
                }
            } else {
                if (!isEmptyOrNull(entity.getTimeCreated())) {
                    if (holder.time != null) {
                        holder.time.setBackgroundColor(0);
                        holder.time.setText(formatTime(entity.getTimeCreated()));
                    }
                }

                if (!entity.messageIsUrl() && new File(entity.getMessage()).exists()) {
                    Glide.with(context)
                            .load(new File(entity.getMessage()))
                            .placeholder(2131165502)
                            .thumbnail(0.1f)
                            .override((int) context.getResources().getDimension(2131099777), (int) context.getResources().getDimension(2131099776))
                            .centerCrop()
                            .error(2131165502)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(holder.imgChat);
                } else {
                    Glide.with(context)
                            .load(entity.getMessage())
                            .placeholder(2131165502)
                            .thumbnail(0.1f)
                            .override((int) context.getResources().getDimension(2131099777), (int) context.getResources().getDimension(2131099776))
                            .centerCrop()
                            .error(2131165502)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(holder.imgChat);
                }
            }
            // A tap on a sender photo goes to ImageClickListener5 in every status state.
            holder.imgChat.setOnClickListener(new ImageClickListener5(this, entity));
        } else if (entity.getContentType() == MessageEntity.TXT_CONTENT) {
            // Opponent text rows set only the text and time, with no resend states; the status
            // view, if the layout has one, gets a TextDownloadClickListener.
            holder.message.setText(entity.getMessage());
            if (!isEmptyOrNull(entity.getTimeCreated())) {
                if (holder.time != null)
                    holder.time.setText(formatTime(entity.getTimeCreated()));
            }
            if (holder.txtDownload != null)
                holder.txtDownload.setOnClickListener(new TextDownloadClickListener2(this, entity));
        } else {
            // The remaining case is the opponent photo row, loaded the same way as sender photos;
            // a tap on it uses FileOpenClickListener instead.
            holder.imgChat.setVisibility(View.VISIBLE);
            if (!entity.messageIsUrl() && new File(entity.getMessage()).exists()) {
                Glide.with(context)
                        .load(new File(entity.getMessage()))
                        .thumbnail(0.1f)
                        .override((int) context.getResources().getDimension(2131099777), (int) context.getResources().getDimension(2131099776))
                        .centerCrop()
                        .placeholder(2131165502)
                        .error(2131165502)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(holder.imgChat);
            } else {
                Glide.with(context)
                        .load(entity.getMessage())
                        .thumbnail(0.1f)
                        .override((int) context.getResources().getDimension(2131099777), (int) context.getResources().getDimension(2131099776))
                        .centerCrop()
                        .placeholder(2131165502)
                        .error(2131165502)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(holder.imgChat);
            }
            holder.imgChat.setOnClickListener(new FileOpenClickListener(this, entity));
        }

        if (holder.message != null) {
            // A message of exactly one character is centred in its bubble.
            if (nullToEmpty(entity.getMessage()).length() == 1) {
                holder.message.setGravity(Gravity.CENTER);
            }

            if (holder.message != null
                    && holder.message instanceof LinkEnabledTextView) {
                // Links are set up only for non-empty text: Linkify.ALL marks web, email, phone
                // and map addresses, link taps go to TextLinkClickListener, and long presses go to
                // LinkLongClickListener with the row position.
                if (!isEmptyOrNull(nullToEmpty(entity.getMessage()))) {
                    holder.message.addLinks(holder.message, Linkify.ALL);
                    holder.message.setLinkTextColor(Color.parseColor("#31b6e6"));
                    holder.message.setLinksClickable(true);
                    holder.message.setLongClickable(false);
                    holder.message.setOnClickListener(new LinkViewClickListener(this, holder.message));

                    holder.message.setOnTextLinkClickListener(new TextLinkClickListener(this, entity, holder.message, holder));

                    holder.message.setOnLongClickListener(new LinkLongClickListener(this, entity, holder.message, holder, position));
                }
            }
        }

        return view;
    }

    /**
     * Caches the child views of one row; each layout sets only the fields it actually contains.
     */
    public static class ViewHolder {

        public TextView time;
        public TextView txtDownload;
        public ImageView imgChat;
        public TextView group;
        public LinkEnabledTextView message;
        public TextView tvUserName;
        public ImageView avatar;

        public boolean isLongClickable = false;
    }
}
