package red.shc;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import brirolix.grasys.alert.MyToast;
import brirolix.grasys.detect.NetworkDetected;
import brirolix.grasys.utils.DateUtils;
import brirolix.grasys.utils.KanaConverter;
import brirolix.grasys.utils.StringUtils;
import brirolix.numberpicker.NumberPicker;

import java.util.ArrayList;
import java.util.Locale;
import java.util.TimeZone;

import red.shc.model.AlbumEntity;
import red.shc.model.UploadEntity;
import red.shc.model.VideoCustomEntity;

import unnamed.DismissDialogClickListener;
import unnamed.NumberPickerValueListener;
import unnamed.NumberPickerConfirmListener;
import unnamed.NumberPickerCancelListener;
import unnamed.FragmentHandler;
import unnamed.PasswordResponseHandler;
import unnamed.LengthErrorRunnable;
import unnamed.PasswordTextWatcher2;
import unnamed.TouchListener2;
import unnamed.FirstButtonClickListener;
import unnamed.SecondButtonClickListener;
import unnamed.ThirdButtonClickListener;
import unnamed.UploadSettingClickListener;
import unnamed.NoOpValueChangeListener;
import unnamed.MinutePickerValueListener;
import unnamed.TimePickerConfirmListener;

public class UploadSettingFragment extends BaseFragment {
    public View mView;
    public String password = "";
    public int requestCode = AppConstant.UPLOAD_PHOTO_GALLERY;
    public ProgressBar loadingBar;
    public RelativeLayout touchLayout;
    public Button buttonOne;
    public Button buttonTwo;
    public Button buttonThree;
    public Button buttonFour;
    public ArrayList selectedPhotos = new ArrayList();
    public ArrayList selectedVideos = new ArrayList();
    public ArrayList selectedPaths = new ArrayList();
    public ArrayList selectedThumbnails = new ArrayList();
    public long totalSize = 0;
    public int keyLockHour = 120;
    public int keyLockMinute = 0;
    public TextView keyLockTimeText;
    public int existsFileHour = 335;
    public int existsFileMinute = 59;
    public TextView existsFileTimeText;
    public CheckBox flagCheckBox;
    public EditText titleEditText;
    public int selectedCount = 1;
    public TextView selectedCountText;

    public final Handler mHandler = new FragmentHandler(this);

    public void dismissLoading() {
            if (loadingBar != null) {
                loadingBar.setVisibility(View.GONE);
            }
    }

    public final View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_upload_entry_list, container, false);
        try {
            ScrollView scrollView = (ScrollView) view.findViewById(R.id.ScrollView_id);
            inflater.inflate(R.layout.content_upload_setting, scrollView);
        } catch (Exception e) {
        }
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (mView == null) {
            mView = createView(inflater, container);
            try {
                loadingBar = (ProgressBar) mView.findViewById(R.id.pbLoading_id);
                if (loadingBar != null) {
                    loadingBar.setVisibility(View.GONE);
                }
                keyLockTimeText = (TextView) mView.findViewById(R.id.timeKeyLockTextView);
                existsFileTimeText = (TextView) mView.findViewById(R.id.timeExistFileTextView);
                touchLayout = (RelativeLayout) mView.findViewById(R.id.touchlayout);
                buttonOne = (Button) mView.findViewById(R.id.button1);
                buttonTwo = (Button) mView.findViewById(R.id.button2);
                buttonThree = (Button) mView.findViewById(R.id.button3);
                buttonFour = (Button) mView.findViewById(R.id.button4);
                selectedCountText = (TextView) mView.findViewById(R.id.edittexnumberdowload);
                updateSelectedCountText();
                flagCheckBox = (CheckBox) mView.findViewById(R.id.flagCheckBox);
                titleEditText = (EditText) mView.findViewById(R.id.titleEditText);
                if (titleEditText != null) {
                    titleEditText.setFocusable(true);
                    titleEditText.requestFocus();
                    titleEditText.addTextChangedListener(new PasswordTextWatcher2(this));
                }
                Bundle bundle = getArguments();
                if (bundle != null) {
                    requestCode = bundle.getInt("request_code_identifier", AppConstant.UPLOAD_PHOTO_GALLERY);
                    if (requestCode == AppConstant.UPLOAD_PHOTO_GALLERY) {
                        selectedPhotos = bundle.getParcelableArrayList("SelectedFiles");
                        if (selectedPhotos != null && !selectedPhotos.isEmpty()) {
                            for (int i = 0; i < selectedPhotos.size(); i++) {
                                AlbumEntity albumEntity = (AlbumEntity) selectedPhotos.get(i);
                                if (albumEntity != null) {
                                    selectedPaths.add(albumEntity.getPhotoPath());
                                }
                            }
                        }
                    } else if (requestCode == AppConstant.UPLOAD_VIDEO_GALLERY) {
                        if (bundle.containsKey("upload_request_total_size_selected")) {
                            totalSize = bundle.getLong("upload_request_total_size_selected");
                        }
                        selectedVideos = bundle.getParcelableArrayList("SelectedFiles");
                        if (selectedVideos != null && !selectedVideos.isEmpty()) {
                            for (int i = 0; i < selectedVideos.size(); i++) {
                                VideoCustomEntity videoCustomEntity = (VideoCustomEntity) selectedVideos.get(i);
                                if (videoCustomEntity != null) {
                                    selectedPaths.add(videoCustomEntity.getVideoPath());
                                    selectedThumbnails.add(videoCustomEntity.getThumbnailPath());
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
            }

            try {
                if (touchLayout != null) {
                    touchLayout.setOnTouchListener(new TouchListener2(this));
                }
            } catch (Exception e) {
            }

            try {
                if (buttonOne != null) {
                    buttonOne.setOnClickListener(new FirstButtonClickListener(this));
                }
                if (buttonTwo != null) {
                    buttonTwo.setOnClickListener(new SecondButtonClickListener(this));
                }
                if (buttonThree != null) {
                    buttonThree.setOnClickListener(new ThirdButtonClickListener(this));
                }
                if (buttonFour != null) {
                    buttonFour.setOnClickListener(new UploadSettingClickListener(this));
                }
            } catch (Exception e) {
            }
        } else {
            try {
                ViewGroup parent = (ViewGroup) mView.getParent();
                if (parent != null) {
                    parent.removeView(mView);
                }
            } catch (Exception e) {
            }
        }

        if (!NetworkDetected.networkAvailable(mActivity)
                || !NetworkDetected.isConnectedOrConnecting(mActivity)) {
            MyToast.showToast(mActivity, mActivity.getString(R.string.text_error_no_network), Toast.LENGTH_LONG);
        }

        return mView;
    }

    public static void updateKeyLockText(UploadSettingFragment fm) {
        try {
            StringBuilder timeString = new StringBuilder();
            timeString.append((fm.keyLockHour > 9 ? "" + fm.keyLockHour : "0" + fm.keyLockHour)).append(":").append((fm.keyLockMinute > 9 ? "" + fm.keyLockMinute : "0" + fm.keyLockMinute));
            fm.keyLockTimeText.setText(timeString);
        } catch (Exception e) {
        }
    }

    public static void updateExistsFileText(UploadSettingFragment fm) {
        try {
            StringBuilder timeString = new StringBuilder();
            timeString.append((fm.existsFileHour > 9 ? "" + fm.existsFileHour : "0" + fm.existsFileHour)).append(":").append((fm.existsFileMinute > 9 ? "" + fm.existsFileMinute : "0" + fm.existsFileMinute));
            fm.existsFileTimeText.setText(timeString);
        } catch (Exception e) {
        }
    }

    public void showTimePicker(Context context, CharSequence title, String hour, String minute, String ok, String cancel, int hourGravity, int minuteGravity, int maxHour, int minHour, int maxMinute, int minMinute, int selectedHour, int selectedMinute, final int type, final boolean isKeyLock) {
        try {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_time_picker);
            TextView titleTextView = (TextView) dialog.findViewById(R.id.numberpickertvtitle_id);
            if (titleTextView != null) {
                titleTextView.setText(title);
            }
            NumberPicker npHourPicker = (NumberPicker) dialog.findViewById(R.id.numberPicker1HH);
            npHourPicker.setMaxValue(maxHour);
            npHourPicker.setMinValue(minHour);
            npHourPicker.setValue(selectedHour);
            npHourPicker.setFocusable(true);
            npHourPicker.setFocusableInTouchMode(true);
            NumberPicker npMinutePicker = (NumberPicker) dialog.findViewById(R.id.numberPicker2MM);
            npMinutePicker.setMaxValue(maxMinute);
            npMinutePicker.setMinValue(minMinute);
            npMinutePicker.setValue(selectedMinute);
            npMinutePicker.setFocusable(true);
            npMinutePicker.setFocusableInTouchMode(true);
            npHourPicker.setOnValueChangedListener(new NoOpValueChangeListener(this));
            npMinutePicker.setOnValueChangedListener(new MinutePickerValueListener(this));
            TextView tvHour = (TextView) dialog.findViewById(R.id.textViewHH);
            TextView tvMinute = (TextView) dialog.findViewById(R.id.textViewMM);
            if (tvHour != null) {
                tvHour.setText(hour);
                tvHour.setGravity(hourGravity);
            }
            if (tvMinute != null) {
                tvMinute.setText(minute);
                tvMinute.setGravity(minuteGravity);
            }
            TextView tvOK = (TextView) dialog.findViewById(R.id.textOk_id);
            TextView tvNG = (TextView) dialog.findViewById(R.id.textNg_id);
            if (tvOK != null) {
                tvOK.setText(ok);
                tvOK.setOnClickListener(new TimePickerConfirmListener(this, isKeyLock, npHourPicker, npMinutePicker, type, dialog));
            }
            if (tvNG != null) {
                tvNG.setText(cancel);
                tvNG.setOnClickListener(new DismissDialogClickListener(this, dialog));
            }
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showNumberKeyPicker(Context context, CharSequence title, String ok, String cancel, int maxValue, int minValue, int selectedValue) {
        try {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_key_picker);
            TextView titleTextView = (TextView) dialog.findViewById(R.id.numberpickertvtitle_id);
            if (titleTextView != null) {
                titleTextView.setText(title);
            }
            NumberPicker numberPicker = (NumberPicker) dialog.findViewById(R.id.edit_picker_id);
            numberPicker.setMaxValue(maxValue);
            numberPicker.setMinValue(minValue);
            numberPicker.setValue(selectedValue);
            numberPicker.setFocusable(true);
            numberPicker.setFocusableInTouchMode(true);
            numberPicker.setOnValueChangedListener(new NumberPickerValueListener(this));

            TextView okTextView = (TextView) dialog.findViewById(R.id.textOk_id);
            TextView cancelTextView = (TextView) dialog.findViewById(R.id.textNg_id);
            if (okTextView != null) {
                okTextView.setText(ok);
                okTextView.setOnClickListener(new NumberPickerConfirmListener(this, numberPicker, dialog));
            }
            if (cancelTextView != null) {
                cancelTextView.setText(cancel);
                cancelTextView.setOnClickListener(new NumberPickerCancelListener(this, dialog));
            }
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void updateSelectedCountText() {
        try {
            String text = selectedCount > 1 ? mActivity.getString(R.string.text_number_of_files) : mActivity.getString(R.string.text_unit_of_ammount);
            text = selectedCount + text;
            selectedCountText.setText(text);
        } catch (Exception e) {
        }
    }

    public void submitUpload() {
        try {
            if (selectedPhotos.isEmpty() && selectedVideos.isEmpty()) {
                return;
            }
            String mTitle = StringUtils.nullToEmpty(titleEditText.getText());
            int lengthTitle = StringUtils.nullToEmpty(KanaConverter.convertKana(mTitle, 272)).length();
            long up_down_delayTime = lengthTitle > 40 ? 2000 : 3000;
            if (lengthTitle < 4 || lengthTitle > 40) {
                titleEditText.postDelayed(new LengthErrorRunnable(this, lengthTitle), up_down_delayTime);
                if (titleEditText.getError() == null) {
                    titleEditText.setError(mActivity.getString(R.string.dialog_error_empty_title));
                }
                titleEditText.setFocusable(true);
                titleEditText.requestFocus();
                return;
            }
        } catch (Exception e) {
        }
        if (StringUtils.isEmptyOrNull(titleEditText.getText())) {
            titleEditText.setError(mActivity.getString(R.string.dialog_error_empty_title));
            titleEditText.setFocusable(true);
            titleEditText.requestFocus();
            return;
        }

        try {
            String thumbnailPath = "";
            if (selectedPhotos != null && !selectedPhotos.isEmpty()) {
                AlbumEntity albumEntity = (AlbumEntity) selectedPhotos.get(0);
                thumbnailPath = albumEntity.getPhotoPath();
            }
            if (requestCode == AppConstant.UPLOAD_VIDEO_GALLERY) {
                if (selectedVideos != null && !selectedVideos.isEmpty()) {
                    VideoCustomEntity videoCustomEntity = (VideoCustomEntity) selectedVideos.get(0);
                    thumbnailPath = videoCustomEntity.getThumbnailPath();
                } else {
                    thumbnailPath = "";
                }
            }
            String videoPath = "";
            if (selectedVideos != null && !selectedVideos.isEmpty()) {
                VideoCustomEntity videoCustomEntity = (VideoCustomEntity) selectedVideos.get(0);
                videoPath = videoCustomEntity.getVideoPath();
            }
            if (StringUtils.isEmptyOrNull(thumbnailPath)) {
                return;
            }

            boolean isAPublicPath = flagCheckBox.isChecked();
            int publicFlag = 0;
            if (isAPublicPath) {
                publicFlag = 1;
            }
            StringBuilder timeLockStringBuilder = new StringBuilder();
            String timeLock = timeLockStringBuilder.append((keyLockHour > 9 ? "" + keyLockHour : "0" + keyLockHour)).append(":").append((keyLockMinute > 9 ? "" + keyLockMinute : "0" + keyLockMinute)).toString();

            StringBuilder timeExistsFileStringBuilder = new StringBuilder();
            String timeExistsFile = timeExistsFileStringBuilder.append((existsFileHour > 9 ? "" + existsFileHour : "0" + existsFileHour)).append(":").append((existsFileMinute > 9 ? "" + existsFileMinute : "0" + existsFileMinute)).toString();

            String currentTimeStamp = DateUtils.getTodayDateString("yyyy-MM-dd'T'HH:mm:ssZ", TimeZone.getTimeZone("Japan"), Locale.JAPAN);
            String ukey = "" + StringUtils.randomIntInBetween(10, 999);
            UploadEntity uploadEntity = new UploadEntity(0, ukey, thumbnailPath, videoPath, StringUtils.nullToEmpty(titleEditText.getText())
                    , currentTimeStamp, "0", "0",
                    timeLock, timeExistsFile, -1, publicFlag, requestCode,
                    selectedThumbnails, selectedPaths, new ArrayList(), selectedCount);
            boolean folderExists = mActivity.tabExistsInStack("tab_folder_identifier");
            Bundle bundle = new Bundle();
            int up_down_request_code = requestCode;
            bundle.putInt("up_down_request_code_identifier", AppConstant.UPLOAD_REQUEST);
            bundle.putInt("request_code_identifier", up_down_request_code);
            bundle.putBoolean("tabExistsInStack", folderExists);
            bundle.putParcelable("uploadEntity", uploadEntity);
            bundle.putString("red.shc.time.download.remain", "0");
            FolderFragment folderFragment = new FolderFragment();
            folderFragment.setArguments(bundle);
            while (mActivity.tabExistsInStackBySize("tab_upload_identifier") > 1) {
                mActivity.popFragments("tab_upload_identifier", false, false);
            }
            if (folderExists) {
                while (mActivity.tabExistsInStackBySize("tab_folder_identifier") > 1) {
                    mActivity.popFragments("tab_folder_identifier", false, false);
                }
                ArrayList list = new ArrayList();
                list.add(uploadEntity);
                FolderFragment folderFm = (FolderFragment) mActivity.popFragments("tab_folder_identifier", bundle);
                folderFm.addNewUploadToEntryList(list, up_down_request_code, false);
                mActivity.pushFragments("tab_folder_identifier", folderFm, true, true);
            } else {
                mActivity.pushFragments("tab_folder_identifier", folderFragment, true, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void checkPassword(String password) {
        try {
            AsyncHttpClient client = CustomHttpClient.createHttpClient();
            client.setTimeout(20000);
            RequestParams params = new RequestParams();
            params.put("password", StringUtils.nullToEmpty(password).trim());
            client.post(mActivity, mActivity.getString(R.string.url_confirm_password), params
                    , new PasswordResponseHandler(this));
        } catch (Exception e) {
        }
    }

    public void showLoading() {
        try {
            if (loadingBar != null) {
                loadingBar.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
        }
    }
}
