/*
 * Shows the details of one shared folder, either a download or an upload, and runs two countdowns
 * for it: a store or key time and a free-download time. onCreateView builds the view once, and
 * initComponents fills it from the arguments Bundle. That Bundle gives the entity, the request
 * code, the conversion status and an optional remaining time, and from it initComponents works out
 * storeRemainMillis and freeRemainMillis before it starts the timers. Listener, timer and
 * response-handler objects are built with this fragment and work on its public fields. The static
 * helpers send AsyncHttpClient requests with a 20 second timeout and hand each reply to a handler.
 * updateStoreTime and updateFreeTime write either a picked hour and minute or the time left.
 */
package red.shc;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import brirolix.grasys.utils.DateUtils;
import brirolix.grasys.utils.FileUtils;
import brirolix.grasys.utils.StringUtils;
import brirolix.grasys.utils.TimeUtils;
import brirolix.numberpicker.NumberPicker;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;
import java.util.TimeZone;

import red.shc.cache.UploadHistoryDBAdapter;
import red.shc.model.DownloadEntity;
import red.shc.model.UploadEntity;
import red.shc.parser.FolderDetailResJsonParse;
import red.shc.parser.ThumbsParser;
import red.shc.parser.UrlShareParser;

import unnamed.KeyListener;
import unnamed.PauseTouchListener;
import unnamed.ExtendTouchListener;
import unnamed.DeleteTouchListener;
import unnamed.StoreClickListener;
import unnamed.FreeClickListener;
import unnamed.PauseClickListener;
import unnamed.ThumbnailClickListener;
import unnamed.ExtendClickListener;
import unnamed.FreeDownloadTimePickerListener;
import unnamed.FolderInfoCountdownTimer;
import unnamed.FreeTimeButtonListener;
import unnamed.KeyTimeCountDownTimer;
import unnamed.FolderInfoExpiryClickListener;
import unnamed.HourPickerChangeListener;
import unnamed.MinutePickerChangeListener;
import unnamed.StoreTouchListener;
import unnamed.TimePickerOkListener;
import unnamed.TimePickerCancelListener;
import unnamed.FolderInfoDetailHandler;
import unnamed.ChangeTimeResponseHandler;
import unnamed.StoreInfoResponseHandler;
import unnamed.DownloadInfoResponseHandler;
import unnamed.PasswordResponseHandler2;
import unnamed.FreeTouchListener;

/**
 * Keeps its view in mView across onCreateView calls, so the widgets, the computed times and the
 * running timers carry over when the fragment is shown again. The fields are public, and every
 * listener, timer and handler receives this instance.
 */
public class FolderInfoDetailFragment extends BaseFragment {

    /**
     * Built once by createView and reused on later onCreateView calls; initComponents finds every
     * widget inside it, so it must be assigned before that call.
     */
    public View mView;
    /**
     * Hidden when the request code is DOWNLOAD_REQUEST and shown otherwise; it is only touched
     * when arguments exist.
     */
    public RelativeLayout optionLayout;
    /**
     * Filled only from a download entity's average rating.
     */
    public RatingBar ratingBar;
    /**
     * Hidden during initialization and toggled by showDownloading and dismissDownloading.
     */
    public ProgressBar progressBar;
    public ImageView thumbnailView;
    public ImageView playIcon;

    /**
     * Shows the formatted sum of the lengths of the listed files that exist on the device.
     */
    public TextView fileSizeView;
    public TextView titleView;
    public TextView fileCountView;
    public TextView totalSizeView;
    /**
     * Cleared and made visible at start; it receives the folder_detail_status text only when
     * convertStatus is "2".
     */
    public TextView statusView;
    public TextView numberKeyView;
    /**
     * Written by updateStoreTime: either the picked HH:MM, the remaining time, or the timeout_time
     * text.
     */
    public TextView storeTimeView;
    /**
     * Written by updateFreeTime, and set to time_end at start when no free time remains.
     */
    public TextView freeTimeView;

    public EditText titleEdit;
    public EditText descEdit;

    public Button storeButton;
    public Button pauseButton;
    public Button freeButton;
    public Button extendButton;
    /**
     * Its click opens FreeDownloadTimePickerListener; it is disabled and greyed when the store
     * time or the free time runs out.
     */
    public Button storeTimeButton;
    public Button freeTimeButton;
    public Button deleteButton;

    public Bundle arguments;
    /**
     * When the arguments hold both entity keys, only downloadEntity is read, so at most one of
     * these two is set.
     */
    public UploadEntity uploadEntity;
    public DownloadEntity downloadEntity;
    public FolderDetailResJsonParse folderDetailParse;

    /**
     * Taken from the entity's upload or download type; the values 1, 9 and 20 make the play icon
     * visible.
     */
    public int contentType;
    /**
     * Stays "" unless the arguments carry a status; the value "2" shows the status text in place
     * of starting the store countdown.
     */
    public String convertStatus = "";
    public ThumbsParser thumbsParser = new ThumbsParser();
    /**
     * One formatted entry per media file whose duration is above zero. Files with no duration or a
     * failing lookup add nothing, so positions here need not match filePaths.
     */
    public final ArrayList<String> durations = new ArrayList<>();
    /**
     * Replaced by the entity's list, which may be null; every use checks for null and empty first.
     */
    public ArrayList<String> filePaths = new ArrayList<>();
    public ArrayList<UrlShareParser> pendingList = new ArrayList<>();

    /**
     * Milliseconds left on the store time, with 0 meaning expired. It starts at 0 and stays there
     * when no limit can be read.
     */
    public long storeRemainMillis = 0;
    /**
     * Java's default 0 applies until initComponents computes it; only a value above 0 starts the
     * free countdown.
     */
    public long freeRemainMillis;

    public UrlShareParser urlShareParser;

    /**
     * Summed only once, since initComponents runs only when mView is first built.
     */
    public long totalFileSize = 0;
    public int requestCode = AppConstant.UPLOAD_REQUEST;
    public KeyTimeCountDownTimer storeCountDown;
    public FolderInfoCountdownTimer freeCountDown;
    /**
     * Shown by updateStoreTime once storeTimeSet is true; with 120 and 0 the text is "120:00".
     */
    public int storeHour = 120;
    public int storeMinute = 0;
    /**
     * Shown by updateFreeTime once freeTimeSet is true; with 335 and 0 the text is "335:00".
     */
    public int freeHour = 335;
    public int freeMinute = 0;
    /**
     * When true, updateStoreTime shows storeHour:storeMinute in place of the remaining time.
     */
    public boolean storeTimeSet = false;
    public boolean freeTimeSet = false;
    /**
     * Parts of the remaining store time that updateStoreTime formats; this class only sets them to
     * zero. storeRemainMillis only decides whether they are shown at all.
     */
    public long storeRemainHour = 00, storeRemainMinute = 00, storeRemainSecond = 00;
    public long freeRemainHour = 00, freeRemainMinute = 00, freeRemainSecond = 00;
    /**
     * Built with this fragment and also given to the DNS check started in onCreateView.
     */
    public Handler mHandler = new FolderInfoDetailHandler(this);
    public Dialog dialog;
    /**
     * Stays null until something assigns it; closeHistoryDb does nothing while it is null.
     */
    public UploadHistoryDBAdapter historyDbAdapter = null;
    public boolean changeInProgress = false;

    /**
     * Closes the adapter if one is set and swallows any exception from close. The field keeps its
     * reference afterwards.
     */
    public final void closeHistoryDb() {
        try {
            if (historyDbAdapter != null) {
                historyDbAdapter.close();
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Inflates the outer layout without attaching it, then inflates the middle layout into the
     * ScrollView sc_view as its child. If that lookup or inflation throws, the outer layout is
     * returned without the middle content, and later widget lookups may find nothing.
     */
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.shc_folder_info_detail_layout, container, false);
        try {
            ScrollView sc = (ScrollView) view.findViewById(R.id.sc_view);

            inflater.inflate(R.layout.shc_folder_info_detail_midle_layout, sc);
        } catch (Exception e) {

        }
        return view;
    }

    public void initComponents() {
        // All setup runs inside one try, so any exception stops the rest of it, timer start
        // included, and is only logged.
        try {
            progressBar = (ProgressBar) mView.findViewById(R.id.progressBar);
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }

            thumbnailView = (ImageView) mView.findViewById(R.id.thumbnailView);
            playIcon = (ImageView) mView.findViewById(R.id.playIcon);

            // Hidden first and made visible near the end only for media content types.
            playIcon.setVisibility(View.GONE);

            fileSizeView = (TextView) mView.findViewById(R.id.fileSizeView);
            titleView = (TextView) mView.findViewById(R.id.titleView);
            fileCountView = (TextView) mView.findViewById(R.id.fileCount);
            totalSizeView = (TextView) mView.findViewById(R.id.totalSize);
            statusView = (TextView) mView.findViewById(R.id.statusView);

            if (statusView != null) {
                statusView.setText("");
                statusView.setVisibility(View.VISIBLE);
            }

            numberKeyView = (TextView) mView.findViewById(R.id.numberKeyView);
            storeTimeView = (TextView) mView.findViewById(R.id.storeTimeView);
            freeTimeView = (TextView) mView.findViewById(R.id.freeTimeView);

            titleEdit = (EditText) mView.findViewById(R.id.title);
            descEdit = (EditText) mView.findViewById(R.id.description);

            storeButton = (Button) mView.findViewById(R.id.storeButton);
            pauseButton = (Button) mView.findViewById(R.id.pauseButton);
            freeButton = (Button) mView.findViewById(R.id.freeButton);
            extendButton = (Button) mView.findViewById(R.id.extendButton);
            storeTimeButton = (Button) mView.findViewById(R.id.storeTimeButton);
            freeTimeButton = (Button) mView.findViewById(R.id.freeTimeButton);
            deleteButton = (Button) mView.findViewById(R.id.deleteButton);

            optionLayout = (RelativeLayout) mView.findViewById(R.id.optionLayout);
            ratingBar = (RatingBar) mView.findViewById(R.id.ratingBar);

            // With no arguments, every value keeps its default. The store timer then starts with 0
            // ms, and the free branch shows time_end and disables the time and delete buttons.
            arguments = getArguments();
            if (arguments != null) {
                if (arguments.containsKey("red.shc.upload.convert.status")) {
                    convertStatus = arguments.getString("red.shc.upload.convert.status");
                }
                if (arguments.containsKey("up_down_request_code_identifier")) {
                    // The containsKey check keeps the UPLOAD_REQUEST default when the key is
                    // absent; getInt's default covers a key stored with another type.
                    requestCode = arguments.getInt("up_down_request_code_identifier", AppConstant.UPLOAD_REQUEST);
                }
                if (requestCode == AppConstant.DOWNLOAD_REQUEST) {
                    optionLayout.setVisibility(View.GONE);
                } else {
                    optionLayout.setVisibility(View.VISIBLE);
                }

                // Download branch. It is chosen over the upload one when both keys are present.
                if (arguments.containsKey("downloadEntity")) {

                    downloadEntity = arguments.getParcelable("downloadEntity");

                    String timeDown = downloadEntity.getUploadedTime();

                    if (downloadEntity != null) {
                        contentType = downloadEntity.getDownloadType();
                        filePaths = downloadEntity.getFilePaths();
                        ratingBar.setRating(downloadEntity.getAverageRating());
                        // Prefixes the key title string to the entity's number key.
                        numberKeyView.setText(mActivity.getString(R.string.folder_detail_number_key_title) + ((downloadEntity != null) ? downloadEntity.getNumberKeyForDownload() : "1"));
                        if (filePaths != null && !filePaths.isEmpty()) {
                            for (String path : filePaths) {
                                try {
                                    File file = new File(path);
                                    if (file.exists()) {
                                        long fSize = file.length();
                                        // Missing files add nothing. For example, files of 1,000
                                        // and 2,500 bytes plus one missing path give a total of
                                        // 3,500 bytes.
                                        totalFileSize += fSize;

                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }

                            }
                            // Only written when the path list is non-empty; otherwise the view
                            // keeps its layout text.
                            fileSizeView.setText(String.format(mActivity.getString(R.string.folder_detail_total_size_title), android.text.format.Formatter.formatFileSize(mActivity, totalFileSize)));
                        }


                        if (contentType == 1 || contentType == 20) {
                            if (filePaths != null && !filePaths.isEmpty()) {
                                for (String path : filePaths) {
                                    try {
                                        // A duration of zero or less is skipped, and an exception
                                        // only skips that one file.
                                        long duration = FileUtils.getDuration(path, mActivity);
                                        if (duration > 0) {
                                            String time = TimeUtils.convertMillisToTimeString(duration);
                                            durations.add(time);
                                        }
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }

                                }
                            }
                        }
                        // A null title becomes "" before it is put into the
                        // download_description_title format string.
                        String desc = StringUtils.nullToEmpty(downloadEntity.getTitleItem());
                        String downloadTitle = mActivity.getString(R.string.download_description_title);

                        desc = String.format(downloadTitle, desc);
                        descEdit.setText(desc);

                        // An existing local file is loaded as a File; otherwise the same string
                        // goes to Glide's String load. Type 1 uses the no_image2 placeholder and
                        // error image, and every other type uses no_media2. thumbnail(0.1f) first
                        // shows a preview at a tenth of the size, and any Glide exception leaves
                        // the view as it was.
                        File thumbFile = new File(downloadEntity.getThumbnail());

                        if (thumbFile.exists()) {
                            int tp = downloadEntity.getDownloadType();
                            try {
                                if (tp == 1) {
                                    Glide.with(mContext).load(new File(downloadEntity.getThumbnail())).thumbnail(0.1f).centerCrop().placeholder(R.drawable.no_image2).error(R.drawable.no_image2).into(thumbnailView);
                                } else {
                                    Glide.with(mContext).load(new File(downloadEntity.getThumbnail())).thumbnail(0.1f).centerCrop().placeholder(R.drawable.no_media2).error(R.drawable.no_media2).into(thumbnailView);
                                }
                            } catch (Exception ex) {
                            }

                        } else {
                            int tp = downloadEntity.getDownloadType();
                            try {
                                if (tp == 1) {
                                    Glide.with(mContext).load(downloadEntity.getThumbnail()).thumbnail(0.1f).centerCrop().placeholder(R.drawable.no_image2).error(R.drawable.no_image2).into(thumbnailView);
                                } else {
                                    Glide.with(mContext).load(downloadEntity.getThumbnail()).thumbnail(0.1f).centerCrop().placeholder(R.drawable.no_media2).error(R.drawable.no_media2).into(thumbnailView);
                                }
                            } catch (Exception ex) {
                            }

                        }


                    }
                    // These texts are set even when the parcelable was null, in which case they
                    // fall back to "".
                    titleView.setText((downloadEntity != null) ? downloadEntity.getTitleItem() : "");
                    titleEdit.setText((downloadEntity != null) ? downloadEntity.getTitleItem() : "");
                    fileCountView.setText(mActivity.getString(R.string.folder_detail_file_count_title) + ((downloadEntity != null) ? downloadEntity.getFileNumber() : ""));
                    totalSizeView.setText(mActivity.getString(R.string.folder_detail_total_size) + ((downloadEntity != null) ? downloadEntity.getDownloadTotal() : ""));
                } else if (arguments.containsKey("uploadEntity")) {

                    // Upload branch. It mirrors the download branch, but its timed media types are
                    // 1 and 9 and it sets no rating.
                    uploadEntity = arguments.getParcelable("uploadEntity");
                    if (uploadEntity != null) {
                        contentType = uploadEntity.getUploadType();
                        filePaths = uploadEntity.getFilePaths();
                        numberKeyView.setText(mActivity.getString(R.string.folder_detail_number_key_title) + ((uploadEntity != null) ? uploadEntity.getNumberKeyForDownload() : "1"));
                        if (filePaths != null && !filePaths.isEmpty()) {
                            for (String path : filePaths) {
                                try {
                                    File file = new File(path);
                                    if (file.exists()) {
                                        long fSize = file.length();
                                        totalFileSize += fSize;

                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }

                            }
                            fileSizeView.setText(String.format(mActivity.getString(R.string.folder_detail_total_size_title), android.text.format.Formatter.formatFileSize(mActivity, totalFileSize)));
                        }


                        // Uploads treat types 1 and 9 as timed media, while downloads use 1 and
                        // 20. The play icon is shown for all three.
                        if (contentType == 1 || contentType == 9) {
                            if (filePaths != null && !filePaths.isEmpty()) {
                                for (String path : filePaths) {
                                    try {
                                        long duration = FileUtils.getDuration(path, mActivity);
                                        if (duration > 0) {
                                            String time = TimeUtils.convertMillisToTimeString(duration);
                                            durations.add(time);
                                        }
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }

                                }
                            }
                        }
                        String desc = StringUtils.nullToEmpty(uploadEntity.getTitleItem());
                        String downloadTitle = mActivity.getString(R.string.download_description_title);
                        desc = String.format(downloadTitle, desc);
                        descEdit.setText(desc);

                        File thumbFile = new File(uploadEntity.getThumbnail());

                        if (thumbFile.exists()) {
                            int tp = uploadEntity.getUploadType();
                            try {
                                if (tp == 1) {
                                    Glide.with(mContext).load(new File(uploadEntity.getThumbnail())).thumbnail(0.1f).centerCrop().placeholder(R.drawable.no_image2).error(R.drawable.no_image2).into(thumbnailView);
                                } else {
                                    Glide.with(mContext).load(new File(uploadEntity.getThumbnail())).thumbnail(0.1f).centerCrop().placeholder(R.drawable.no_media2).error(R.drawable.no_media2).into(thumbnailView);
                                }
                            } catch (Exception ex) {

                            }

                        } else {
                            int tp = uploadEntity.getUploadType();
                            try {
                                if (tp == 1) {
                                    Glide.with(mContext).load(uploadEntity.getThumbnail()).thumbnail(0.1f).centerCrop().placeholder(R.drawable.no_image2).error(R.drawable.no_image2).into(thumbnailView);
                                } else {
                                    Glide.with(mContext).load(uploadEntity.getThumbnail()).thumbnail(0.1f).centerCrop().placeholder(R.drawable.no_media2).error(R.drawable.no_media2).into(thumbnailView);
                                }
                            } catch (Exception ex) {

                            }

                        }


                    }
                    titleView.setText((uploadEntity != null) ? uploadEntity.getTitleItem() : "");
                    titleEdit.setText((uploadEntity != null) ? uploadEntity.getTitleItem() : "");
                    // Uploads use getFileNumberString here, where the download branch uses
                    // getFileNumber.
                    fileCountView.setText(mActivity.getString(R.string.folder_detail_file_count_title) + ((uploadEntity != null) ? uploadEntity.getFileNumberString() : ""));
                    totalSizeView.setText(mActivity.getString(R.string.folder_detail_total_size) + ((uploadEntity != null) ? uploadEntity.getDownloadTotal() : ""));
                }

                // A numeric value counts as seconds left on the store time: "3600" gives 3,600,000
                // ms. In that case freeRemainMillis stays 0, so the free countdown does not start
                // and the free and delete buttons are disabled.
                if (arguments.containsKey("red.shc.time.download.remain")) {
                    String remainStr = arguments.getString("red.shc.time.download.remain");
                    if (StringUtils.isInteger(remainStr)) {
                        storeRemainMillis = Long.parseLong(remainStr) * 1000;
                    } else {
                        // For an upload, a numeric key limit is taken as the remainder itself in
                        // seconds and is not added to the upload time. A limit with ':' gets ":00"
                        // appended, is converted, and counts from the upload time. A value of
                        // neither form leaves storeRemainMillis unchanged.
                        if (uploadEntity != null) {
                            String limitFreeStr = StringUtils.nullToEmpty(uploadEntity.getLimitTimeFileExists());
                            String limitSto = StringUtils.nullToEmpty(uploadEntity.getLimitKeyTime());
                            String uploadTime = uploadEntity.getDateTime();
                            long tokyoTimeNow = DateUtils.getTodayTimeLong("yyyy-MM-dd'T'HH:mm:ssZ", TimeZone.getTimeZone("Asia/Tokyo"), Locale.JAPAN);

                            long timeDownLong = DateUtils.getTimeLong(uploadTime, "yyyy-MM-dd'T'HH:mm:ssZ", TimeZone.getTimeZone("Asia/Tokyo"), Locale.JAPAN);
                            long limitStore = 0;
                            long limitFree = 0;
                            if (StringUtils.isInteger(limitSto)) {
                                storeRemainMillis = Long.parseLong(limitSto) * 1000;
                            } else {
                                if (limitSto.contains(":")) {
                                    limitStore = TimeUtils.convertStringHourMinuteToMilliseconds(limitSto + ":00");

                                    // Remaining time is the expiry minus now, floored at 0. For
                                    // example, an upload time of 1,000,000, a limit of 500,000 and
                                    // a now of 1,200,000 give 300,000; a now of 1,600,000 gives 0.
                                    long ex = timeDownLong + limitStore;
                                    if (ex > tokyoTimeNow) {
                                        storeRemainMillis = ex - tokyoTimeNow;
                                    } else {
                                        storeRemainMillis = 0;
                                    }
                                }
                            }

                            // The free limit always counts from the upload time. It may be written
                            // with ':' or as seconds, and any other value, "" included, gives 0,
                            // so freeRemain equals the upload time.
                            if (limitFreeStr.contains(":")) {
                                limitFree = TimeUtils.convertStringHourMinuteToMilliseconds(limitFreeStr + ":00");
                            } else {
                                if (StringUtils.isInteger(limitFreeStr)) {
                                    limitFree = Long.parseLong(limitFreeStr) * 1000;
                                }
                            }

                            long freeRemain = timeDownLong + limitFree;
                            if (freeRemain > tokyoTimeNow) {
                                freeRemainMillis = freeRemain - tokyoTimeNow;
                            } else {
                                freeRemainMillis = 0;
                            }
                        } else if (downloadEntity != null) {


                            // For a download, both limits are offsets from the upload time, and a
                            // numeric value means seconds. The upload time is parsed with a
                            // space-separated pattern in the Tokyo zone, not the 'T' pattern with
                            // an offset used for uploads.
                            String limitFreeStr = StringUtils.nullToEmpty(downloadEntity.getLimitTimeFileExists());
                            String limitSto = StringUtils.nullToEmpty(downloadEntity.getLimitKeyTime());

                            //Server time: Tokyo format timezone.
                            long timeDownLong = DateUtils.getTimeLong(downloadEntity.getUploadedTime(), "yyyy-MM-dd HH:mm:ss", TimeZone.getTimeZone("Asia/Tokyo"), Locale.JAPAN);

                            long limitStore = 0;

                            if (limitSto.contains(":")) {
                                limitStore = TimeUtils.convertStringHourMinuteToMilliseconds(limitSto + ":00");
                            } else {
                                if (StringUtils.isInteger(limitSto)) {
                                    limitStore = Long.parseLong(limitSto) * 1000;
                                }
                            }

                            long limitFree = 0;
                            if (limitFreeStr.contains(":")) {
                                limitFree = TimeUtils.convertStringHourMinuteToMilliseconds(limitFreeStr + ":00");
                            } else {
                                if (StringUtils.isInteger(limitFreeStr)) {
                                    limitFree = Long.parseLong(limitFreeStr) * 1000;
                                }
                            }

                            long freeRemain = timeDownLong + limitFree;
                            long exp = timeDownLong + limitStore;

                            // Now is read with a millisecond pattern here, where the upload path
                            // uses one without milliseconds.
                            long tokyoTimeNow = DateUtils.getTodayTimeLong("yyyy-MM-dd'T'HH:mm:ss.SSSZ", TimeZone.getTimeZone("Asia/Tokyo"), Locale.JAPAN);

                            // Both remainders are floored at 0 once their expiry is not later than
                            // now.
                            if (exp > tokyoTimeNow) {
                                storeRemainMillis = exp - tokyoTimeNow;
                            } else {
                                storeRemainMillis = 0;
                            }

                            if (freeRemain > tokyoTimeNow) {
                                freeRemainMillis = freeRemain - tokyoTimeNow;
                            } else {
                                freeRemainMillis = 0;
                            }
                        }
                    }


                } else {
                    //Get store limit key time, limit free time.
                    if (uploadEntity != null) {
                        // Same computation as the upload case above, used when the caller passes
                        // no remaining time.
                        String limitFreeStr = StringUtils.nullToEmpty(uploadEntity.getLimitTimeFileExists());
                        String limitSto = StringUtils.nullToEmpty(uploadEntity.getLimitKeyTime());
                        String uploadTime = uploadEntity.getDateTime();
                        long tokyoTimeNow = DateUtils.getTodayTimeLong("yyyy-MM-dd'T'HH:mm:ssZ", TimeZone.getTimeZone("Asia/Tokyo"), Locale.JAPAN);

                        long timeDownLong = DateUtils.getTimeLong(uploadTime, "yyyy-MM-dd'T'HH:mm:ssZ", TimeZone.getTimeZone("Asia/Tokyo"), Locale.JAPAN);
                        long limitStore = 0;
                        long limitFree = 0;
                        if (StringUtils.isInteger(limitSto)) {
                            storeRemainMillis = Long.parseLong(limitSto) * 1000;
                        } else {
                            if (limitSto.contains(":")) {
                                limitStore = TimeUtils.convertStringHourMinuteToMilliseconds(limitSto + ":00");

                                long ex = timeDownLong + limitStore;
                                if (ex > tokyoTimeNow) {
                                    storeRemainMillis = ex - tokyoTimeNow;
                                } else {
                                    storeRemainMillis = 0;
                                }
                            }
                        }

                        if (limitFreeStr.contains(":")) {
                            limitFree = TimeUtils.convertStringHourMinuteToMilliseconds(limitFreeStr + ":00");
                        } else {
                            if (StringUtils.isInteger(limitFreeStr)) {
                                limitFree = Long.parseLong(limitFreeStr) * 1000;
                            }
                        }

                        long freeRemain = timeDownLong + limitFree;
                        if (freeRemain > tokyoTimeNow) {
                            freeRemainMillis = freeRemain - tokyoTimeNow;
                        } else {
                            freeRemainMillis = 0;
                        }

                        String timeDown = uploadEntity.getDateTime();
                    } else if (downloadEntity != null) {

                        // Same computation as the download case above, including the offsets from
                        // the upload time and the flooring at 0.
                        String limitFreeStr = StringUtils.nullToEmpty(downloadEntity.getLimitTimeFileExists());
                        String limitSto = StringUtils.nullToEmpty(downloadEntity.getLimitKeyTime());

                        String timeFreeDowloadRemain = downloadEntity.getTimeFreeDowloadRemain();

                        String timeDown = downloadEntity.getUploadedTime();

                        long limitStore = 0;

                        if (limitSto.contains(":")) {
                            limitStore = TimeUtils.convertStringHourMinuteToMilliseconds(limitSto + ":00");
                        } else {
                            if (StringUtils.isInteger(limitSto)) {
                                limitStore = Long.parseLong(limitSto) * 1000;
                            }
                        }

                        long limitFree = 0;
                        if (limitFreeStr.contains(":")) {
                            limitFree = TimeUtils.convertStringHourMinuteToMilliseconds(limitFreeStr + ":00");
                        } else {
                            if (StringUtils.isInteger(limitFreeStr)) {
                                limitFree = Long.parseLong(limitFreeStr) * 1000;
                            }
                        }

                        long timeDownLong = DateUtils.getTimeLong(timeDown, "yyyy-MM-dd HH:mm:ss", TimeZone.getTimeZone("Asia/Tokyo"), Locale.JAPAN);

                        long freeRemain = timeDownLong + limitFree;
                        long exp = timeDownLong + limitStore;

                        long tokyoTimeNow = DateUtils.getTodayTimeLong("yyyy-MM-dd'T'HH:mm:ss.SSSZ", TimeZone.getTimeZone("Asia/Tokyo"), Locale.JAPAN);

                        if (exp > tokyoTimeNow) {
                            storeRemainMillis = exp - tokyoTimeNow;
                        } else {
                            storeRemainMillis = 0;
                        }

                        if (freeRemain > tokyoTimeNow) {
                            freeRemainMillis = freeRemain - tokyoTimeNow;
                        } else {
                            freeRemainMillis = 0;
                        }
                    }
                }
            }

            int mimeType = contentType;
            // 1 and 9 come from the upload types and 1 and 20 from the download types, so either
            // kind of media shows the play icon.
            if (mimeType == 1 || mimeType == 9 || mimeType == 20) {
                playIcon.setVisibility(View.VISIBLE);
            }

            // With status "2" the store countdown is never created, so storeTimeView keeps its
            // layout text and storeCountDown stays null. Otherwise the timer starts even with 0
            // ms.
            if ("2".equalsIgnoreCase(convertStatus)) {
                statusView.setText(mActivity.getString(R.string.folder_detail_status));
            } else {
                storeCountDown = new KeyTimeCountDownTimer(this,storeRemainMillis, 1000);
                storeCountDown.start();
            }
            // Ticks every 1,000 ms from the computed remainder. When none is left, the three time
            // and delete buttons are disabled here, since no timer will do it.
            if (freeRemainMillis > 0) {
                freeCountDown = new FolderInfoCountdownTimer(this,freeRemainMillis, 1000);
                freeCountDown.start();
            } else {
                freeTimeView.setText(mActivity.getString(R.string.time_end));
                storeTimeButton.setEnabled(false);
                storeTimeButton.setTextColor(Color.GRAY);
                freeTimeButton.setEnabled(false);
                freeTimeButton.setTextColor(Color.GRAY);
                deleteButton.setEnabled(false);
                deleteButton.setTextColor(Color.GRAY);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    @Override
    public boolean onBackPressed() {
        return super.onBackPressed();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // Marks the folder tab as current on every call, whether the view is new or reused.
            mActivity.setCurrentTab(AppConstant.TAB_FOLDER_IDX);
            mActivity.setmCurrentTab("tab_folder_identifier");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // First creation builds the view, fills it and wires the listeners. Later calls return the
        // same view, so the timers and computed times keep running.
        if (mView == null) {
            mView = createView(inflater, container);
            initComponents();
            // Cleared before the check thread starts, so nothing reads a result left from an
            // earlier run.
            dnsOkay = false;
            // to check dns.
            new ResolveDnsCheck(this,mHandler).start();
            // Each action button gets both a touch listener and a click listener. The null checks
            // skip widgets the layout lacks.
            if (storeButton != null) {
                storeButton.setOnTouchListener(new StoreTouchListener(this));
            }
            if (freeButton != null) {
                freeButton.setOnTouchListener(new FreeTouchListener(this));
            }
            if (pauseButton != null) {
                pauseButton.setOnTouchListener(new PauseTouchListener(this));
            }
            if (extendButton != null) {
                extendButton.setOnTouchListener(new ExtendTouchListener(this));
            }
            if (deleteButton != null) {
                deleteButton.setOnTouchListener(new DeleteTouchListener(this));
            }
            if (storeButton != null) {
                storeButton.setOnClickListener(new StoreClickListener(this));
            }
            if (freeButton != null) {
                freeButton.setOnClickListener(new FreeClickListener(this));
            }
            if (pauseButton != null) {
                pauseButton.setOnClickListener(new PauseClickListener(this));
            }
            if (extendButton != null) {
                extendButton.setOnClickListener(new ExtendClickListener(this));
            }
            if (thumbnailView != null) {
                thumbnailView.setOnClickListener(new ThumbnailClickListener(this));
            }
            if (storeTimeButton != null) {
                // The store time button opens FreeDownloadTimePickerListener, the free time button
                // FreeTimeButtonListener, and the delete button FolderInfoExpiryClickListener.
                storeTimeButton.setOnClickListener(new FreeDownloadTimePickerListener(this));
            }
            if (freeTimeButton != null) {
                freeTimeButton.setOnClickListener(new FreeTimeButtonListener(this));
            }
            if (deleteButton != null) {
                deleteButton.setOnClickListener(new FolderInfoExpiryClickListener(this));
            }

        } else {
            try {
                // A View can have only one parent, so the reused view is detached from its old
                // container before it is returned for the new one.
                if (mView.getParent() != null) {
                    ((ViewGroup) mView.getParent()).removeView(mView);
                }
            } catch (Exception e) {

            }
        }
        return mView;
    }

    @Override
    public void onDestroy() {
        // A tab switch destroys this fragment but keeps it in its stack, and it comes back with
        // the same view and countdowns; they stop once it has left every stack or the app ends.
        if (mActivity == null || mActivity.isFinishing() || !mActivity.allFragments().contains(this)) {
            if (storeCountDown != null) {
                storeCountDown.cancel();
            }
            if (freeCountDown != null) {
                freeCountDown.cancel();
            }
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // On every resume the view takes focus in touch mode and gets a new KeyListener, because a
        // View's key listener only receives key events while that view has focus.
        super.onResume();

        try {
            if (mView != null) {
                mView.setFocusableInTouchMode(true);
                mView.requestFocus();
                mView.setOnKeyListener(new KeyListener(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Puts the text on the system clipboard under the label "text" and then shows the given toast.
     * If any step throws, the error is logged and no toast appears.
     */
    public static void copyToClipboard(FolderInfoDetailFragment fragment, String data, String toastMsg) {
        try {
            ClipboardManager clipboard = (ClipboardManager) fragment.mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("text", data);
            clipboard.setPrimaryClip(clip);
            Toast.makeText(fragment.mContext, toastMsg, Toast.LENGTH_SHORT).show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Any exception while showing the bar is ignored.
     */
    public void showDownloading() {
        try {
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
            }
        } catch (Exception ex) {

        }
    }

    public void dismissDownloading() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Sends a GET to the limit-file-time path with uiid set to the device IMEI, or "" when that is
     * null. The reply goes to DownloadInfoResponseHandler; if building the request throws, it is
     * logged and nothing is sent.
     */
    public static void fetchStoreInfo(FolderInfoDetailFragment fragment) {
        try {
            AsyncHttpClient client = CustomHttpClient.createHttpClient();
            client.setTimeout(20000);
            RequestParams params = new RequestParams();
            params.put("uiid", StringUtils.nullToEmpty(fragment.mActivity.getDeviceInfo().getImei()));
            client.get(fragment.mActivity, fragment.mActivity.getString(R.string.url_api_limit_file_time_get_path), params, new DownloadInfoResponseHandler(fragment));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Sends a GET to the download path with no parameters and hands the reply to
     * StoreInfoResponseHandler.
     */
    public static void fetchDownloadInfo(FolderInfoDetailFragment fragment) {
        try {
            AsyncHttpClient client = CustomHttpClient.createHttpClient();
            client.setTimeout(20000);
            RequestParams params = new RequestParams();

            client.get(fragment.mActivity, fragment.mActivity.getString(R.string.url_api_download_path), params, new StoreInfoResponseHandler(fragment));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * An empty or null password sends nothing, so no handler callback follows. Otherwise it sends
     * the password with quality "1" to the password-check path.
     */
    public static void checkPassword(FolderInfoDetailFragment fragment, String password) {
        try {
            if (!StringUtils.isEmptyOrNull(password)) {
                AsyncHttpClient client = CustomHttpClient.createHttpClient();
                client.setTimeout(20000);
                RequestParams params = new RequestParams();

                params.put("password", StringUtils.nullToEmpty(password));
                params.put("quality", "1");

                client.get(fragment.mActivity, fragment.mActivity.getString(R.string.url_api_password_check_path), params, new PasswordResponseHandler2(fragment));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /** Shows both remaining times (the countdown timers call this on every tick). */
    public static void refreshRemainTime(FolderInfoDetailFragment fragment) {
        updateStoreTime(fragment);
        updateFreeTime(fragment);
    }

    /**
     * Refreshes only the store text, leaving the free text as it was.
     */
    public static void onStoreTimeSet(FolderInfoDetailFragment fragment) {
        updateStoreTime(fragment);
    }

    /**
     * Refreshes only the free text, leaving the store text as it was.
     */
    public static void onFreeTimeSet(FolderInfoDetailFragment fragment) {
        updateFreeTime(fragment);
    }

    /** Fetches the thumbnails and durations of the folder's files (video folders). */
    public static void updateItemByTitle(FolderInfoDetailFragment fragment, String password) {
        // Sends the password check through checkPassword; nothing is sent when the password is
        // empty or null.
        checkPassword(fragment, password);
    }

    /** Fetches the current key time and storage time of the own upload folder. */
    public static void updateUploadItem(FolderInfoDetailFragment fragment) {
        fetchStoreInfo(fragment);
    }

    /** Fetches the share-link templates. */
    public static void refreshInfo(FolderInfoDetailFragment fragment) {
        fetchDownloadInfo(fragment);
    }

    /**
     * Pads each part below 10 with a leading zero; values of 10 or more are written as they are. A
     * picked time shows as hour:minute, so 5 and 7 give "05:07". A remainder with hours shows
     * hours:minutes, and one under an hour shows minutes:seconds, so 0 h 4 m 9 s gives "04:09".
     * When no time is left the text becomes timeout_time and the store time button is disabled.
     * Any exception is swallowed.
     */
    public static void updateStoreTime(FolderInfoDetailFragment fragment) {
        try {
            StringBuilder sb = new StringBuilder("");
            boolean set = fragment.storeTimeSet;
            if (set) {
                if (fragment.storeHour > 9) {
                    sb.append("");
                } else {
                    sb.append("0");
                }
                sb.append(fragment.storeHour).append(":");
                if (fragment.storeMinute > 9) {
                    sb.append("").append(fragment.storeMinute);
                } else {
                    sb.append("0").append(fragment.storeMinute);
                }
                fragment.storeTimeView.setText(sb);
            } else {
                // storeRemainMillis only decides between the countdown text and the timeout text;
                // the digits come from the separate hour, minute and second fields.
                if (fragment.storeRemainMillis > 0) {
                    if (fragment.storeRemainHour > 0) {
                        if (fragment.storeRemainHour > 9) {
                            sb.append("").append(fragment.storeRemainHour);
                        } else {
                            sb.append("0").append(fragment.storeRemainHour);
                        }
                        sb.append(":");
                        if (fragment.storeRemainMinute > 9) {
                            sb.append("").append(fragment.storeRemainMinute);
                        } else {
                            sb.append("0").append(fragment.storeRemainMinute);
                        }
                    } else {

                        if (fragment.storeRemainMinute > 9) {
                            sb.append("").append(fragment.storeRemainMinute);
                        } else {
                            sb.append("0").append(fragment.storeRemainMinute);
                        }
                        sb.append(":");
                        if (fragment.storeRemainSecond > 9) {
                            sb.append("").append(fragment.storeRemainSecond);
                        } else {
                            sb.append("0").append(fragment.storeRemainSecond);
                        }
                    }
                    fragment.storeTimeView.setText(sb);

                } else {
                    String string = fragment.mActivity.getString(R.string.timeout_time);
                    fragment.storeTimeView.setText(string);
                    fragment.storeTimeButton.setEnabled(false);
                    fragment.storeTimeButton.setTextColor(Color.GRAY);
                }
            }
        } catch (Exception ex) {

        }
    }

    /**
     * Formats the free time with the same padding and layout as updateStoreTime. On expiry it
     * disables the free time and delete buttons but leaves the store time button as it is.
     */
    public static void updateFreeTime(FolderInfoDetailFragment fragment) {
        try {
            StringBuilder sb = new StringBuilder("");
            boolean set = fragment.freeTimeSet;

            if (set) {
                if (fragment.freeHour > 9) {
                    sb.append("");
                } else {
                    sb.append("0");
                }
                sb.append(fragment.freeHour).append(":");
                if (fragment.freeMinute > 9) {
                    sb.append("").append(fragment.freeMinute);

                } else {
                    sb.append("0").append(fragment.freeMinute);
                }
                fragment.freeTimeView.setText(sb);
            } else {
                if (fragment.freeRemainMillis > 0) {
                    if (fragment.freeRemainHour > 0) {
                        if (fragment.freeRemainHour > 9) {
                            sb.append("").append(fragment.freeRemainHour);
                        } else {
                            sb.append("0").append(fragment.freeRemainHour);
                        }
                        sb.append(":");

                        if (fragment.freeRemainMinute > 9) {
                            sb.append("").append(fragment.freeRemainMinute);
                        } else {
                            sb.append("0").append(fragment.freeRemainMinute);
                        }
                    } else {
                        if (fragment.freeRemainMinute > 9) {
                            sb.append("").append(fragment.freeRemainMinute);
                        } else {
                            sb.append("0").append(fragment.freeRemainMinute);
                        }
                        sb.append(":");
                        if (fragment.freeRemainSecond > 9) {
                            sb.append("").append(fragment.freeRemainSecond);
                        } else {
                            sb.append("0").append(fragment.freeRemainSecond);
                        }
                    }
                    fragment.freeTimeView.setText(sb);

                } else {
                    fragment.freeTimeView.setText(fragment.mActivity.getString(R.string.time_end));
                    fragment.freeTimeButton.setEnabled(false);
                    fragment.freeTimeButton.setTextColor(Color.GRAY);
                    fragment.deleteButton.setEnabled(false);
                    fragment.deleteButton.setTextColor(Color.GRAY);
                }
            }
        } catch (Exception ex) {

        }
    }

    /**
     * Builds a new untitled Dialog on each call. The left picker covers xmin to xmax and starts at
     * xDefault; the right one covers ymin to ymax and starts at yDefault. The OK listener receives
     * both pickers, the tag, the free flag and the dialog, and Cancel receives the dialog. A
     * missing title, label or button text view is skipped. If a picker is missing, the exception
     * is logged and the dialog is never shown.
     */
    public void showTimePicker(Context context, CharSequence title, String left, String center, String ok, String cancel, int leftGravity, int centerGravity, final int xmax, final int xmin, final int ymax, final int ymin, final int xDefault, final int yDefault, final int tag, final boolean free) {
        try {

            Dialog picker = new Dialog(context);
            picker.requestWindowFeature(Window.FEATURE_NO_TITLE);
            picker.setContentView(R.layout.time_picker_dialog);
            TextView titleTxt = (TextView) picker.findViewById(R.id.time_picker_title);
            if (titleTxt != null) {
                titleTxt.setText(title);
            }

            NumberPicker xpicker = (NumberPicker) picker.findViewById(R.id.number_picker_left);
            xpicker.setMaxValue(xmax);
            xpicker.setMinValue(xmin);
            xpicker.setValue(xDefault);

            xpicker.setFocusable(true);
            xpicker.setFocusableInTouchMode(true);

            NumberPicker ypicker = (NumberPicker) picker.findViewById(R.id.number_picker_right);
            ypicker.setMaxValue(ymax);
            ypicker.setMinValue(ymin);
            ypicker.setValue(yDefault);

            ypicker.setFocusable(true);
            ypicker.setFocusableInTouchMode(true);


            // Picker changes go to these listeners as they happen; the OK listener reads the final
            // values from the pickers themselves.
            xpicker.setOnValueChangedListener(new HourPickerChangeListener(this));
            ypicker.setOnValueChangedListener(new MinutePickerChangeListener(this));

            TextView lftTxt = (TextView) picker.findViewById(R.id.time_picker_left_title);
            TextView rtTxt = (TextView) picker.findViewById(R.id.time_picker_right_title);
            if (lftTxt != null) {
                lftTxt.setText(left);
                lftTxt.setGravity(leftGravity);
            }
            if (rtTxt != null) {
                rtTxt.setText(center);
                rtTxt.setGravity(centerGravity);
            }

            TextView okTxt = (TextView) picker.findViewById(R.id.time_picker_ok_txt);
            TextView cancelTxt = (TextView) picker.findViewById(R.id.time_picker_cancel_txt);
            if (okTxt != null) {
                okTxt.setText(ok);
                okTxt.setOnClickListener(new TimePickerOkListener(this, free, xpicker, ypicker, tag, picker));
            }

            if (cancelTxt != null) {
                cancelTxt.setText(cancel);
                cancelTxt.setOnClickListener(new TimePickerCancelListener(this, picker));
            }

            picker.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Sends a POST to the set-time path with the device IMEI, the password and the four values as
     * decimal strings. The handler takes the free hour and minute first, then the store ones, then
     * the password. If building the request throws, nothing is sent and nothing is logged.
     */
    public void changeSettingTimes(String password, int sHour, int sMinute, int fHour, int fMinute) {
        try {
            AsyncHttpClient client = CustomHttpClient.createHttpClient();
            client.setTimeout(20000);
            RequestParams params = new RequestParams();
            params.put("uiid", StringUtils.nullToEmpty(mActivity.getDeviceInfo().getImei()));
            params.put("password", StringUtils.nullToEmpty(password));

            params.put("store_hour", (sHour + ""));
            params.put("store_minute", (sMinute + ""));

            params.put("free_hour", (fHour + ""));
            params.put("free_minute", (fMinute + ""));

            client.post(mActivity, mActivity.getString(R.string.url_api_settime_path), params, new ChangeTimeResponseHandler(this, fHour, fMinute, sHour, sMinute, password));
        } catch (Exception ex) {
        }
    }

    /**
     * folderDetailParse stays null until this setter's counterpart assigns it; nothing else in
     * this class fills it.
     */
    public FolderDetailResJsonParse getFolderDetailParse() {
        return folderDetailParse;
    }

    public void setFolderDetailParse(FolderDetailResJsonParse folderDetailParse) {
        this.folderDetailParse = folderDetailParse;
    }

    public ThumbsParser getThumbsParser() {
        return thumbsParser;
    }

    public void setThumbsParser(ThumbsParser thumbsParser) {
        this.thumbsParser = thumbsParser;
    }

    /**
     * getmUrlShareParser and setmUrlShareParser read and write the urlShareParser field.
     */
    public UrlShareParser getmUrlShareParser() {
        return urlShareParser;
    }

    public void setmUrlShareParser(UrlShareParser mUrlShareParser) {
        this.urlShareParser = mUrlShareParser;
    }
}
