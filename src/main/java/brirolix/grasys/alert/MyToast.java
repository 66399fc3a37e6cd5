package brirolix.grasys.alert;

import android.content.Context;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import red.shc.R;

/**
 * @name Dialog cho toàn bộ ứng dụng
 * @description Tạo các Dialog linh hoạt và Toast linh hoạt cho toàn bộ ứng dụng
 */
public class MyToast extends Toast {

    public MyToast(Context context) {
        super(context);
    }
    
    /**
	 * @fn showToast
	 * @brief Đưa ra một thông báo Toast ngắn
	 * @param context Context của Activity
	 * @param resourceId ID của string cần đưa ra ở file resource
	 * @param duration Thời gian hiển thị của Toast: Toast.LENGTH_SHORT or Toast.LENGTH_LONG
	 */
	public static void showToast(Context context, int resourceId, int duration) {
		// With no default toast view (API 30 and later) the toast is shown unstyled; any other
		// exception, such as an unexpected layout, is swallowed and no toast is shown.
		try {
			Toast toast = Toast.makeText(context, resourceId, duration);
			// Assumes the default toast view is a LinearLayout whose first child is the TextView;
			// a custom view fails the cast or the lookup and drops into the catch.
			LinearLayout toastLayout = (LinearLayout) toast.getView();
			if (toastLayout == null) { toast.show(); return; }
			// The size is given in raw pixels because getDimension already converts the resource
			// to pixels; using sp here would scale it twice.
			TextView toastTV = (TextView) toastLayout.getChildAt(0);
			// Set thiết lập kích thước font chữ cho Toast linh hoạt
			toastTV.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					context.getResources().getDimension(
							R.dimen.size_desc_toast));
			// Hiển thị Toast
			toast.show();
		} catch (Exception ex) {

		}
	}

	/**
	 * @fn showToast
	 * @brief Đưa ra một thông báo dạng Toast ngắn
	 * @param context Context của Activity
	 * @param message Nội dung của toast message
	 * @param duration Thời gian hiển thị của Toast: Toast.LENGTH_SHORT or Toast.LENGTH_LONG
	 * @param gravity Vị trí hiển thị Toast: Gravity.*, xem android developers
	 * @param offsetX Thiết lập vị trí theo chiều ngang
	 * @param offsetY Thiết lập vị trí theo chiều dọc
	 */
	public static void showToast(Context context, String message, int duration,
			int gravity, int offsetX, int offsetY) {
		try {
			Toast toast = Toast.makeText(context, message, duration);
			// Sets the position of the toast
			toast.setGravity(gravity, offsetX, offsetY);
			LinearLayout toastLayout = (LinearLayout) toast.getView();
			if (toastLayout == null) { toast.show(); return; }
			TextView toastTV = (TextView) toastLayout.getChildAt(0);
			// Set thiết lập kích thước font chữ cho Toast linh hoạt
			toastTV.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					context.getResources().getDimension(
							R.dimen.size_desc_toast));
			// Hiển thị Toast
			toast.show();
		} catch (Exception e) {

		}
	}

	/**
	 * @fn showToast
	 * @brief Đưa ra một thông báo dạng Toast ngắn
	 * @param context Context của Activity
	 * @param message Nội dung của toast message
	 * @param duration Thời gian hiển thị của Toast: Toast.LENGTH_SHORT or Toast.LENGTH_LONG
	 * @param gravity Vị trí hiển thị Toast: Gravity.*, xem android developers
	 * @param offsetX Thiết lập vị trí theo chiều ngang
	 * @param offsetY Thiết lập vị trí theo chiều dọc
	 * @param textSize Kích thước font chữ của Toast
	 */
	public static void showToast(Context context, String message, int duration,
			int gravity, int offsetX, int offsetY, float textSize) {
		try {
			Toast toast = Toast.makeText(context, message, duration);
			// Sets the position of the toast
			toast.setGravity(gravity, offsetX, offsetY);
			LinearLayout toastLayout = (LinearLayout) toast.getView();
			if (toastLayout == null) { toast.show(); return; }
			TextView toastTV = (TextView) toastLayout.getChildAt(0);
			// Set thiết lập kích thước font chữ do người sử dụng 
			toastTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
			// Hiển thị Toast
			toast.show();
		} catch (Exception e) {

		}
	}

	/**
	 * @fn showToast
	 * @brief Đưa ra một thông báo dạng Toast ngắn
	 * @param context Context của Activity
	 * @param message Nội dung của toast message
	 * @param duration Thời gian hiển thị của Toast: Toast.LENGTH_SHORT or Toast.LENGTH_LONG
	 */
	public static void showToast(Context context, String message, int duration) {
		// Plain toast with platform styling; no size or position changes are made.
		try {
			Toast toast = Toast.makeText(context, message, duration);
			toast.show();
		} catch (Exception e) {

		}
	}
}
