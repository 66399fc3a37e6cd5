package brirolix.grasys.customdialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.widget.Button;

import java.util.ArrayList;

import red.shc.R;

import unnamed.DupTitleButtonListener;
import unnamed.SingleTitleButtonListener;
import unnamed.MainHandler2;

/**
 * @name Dialog linh hoạt trong ứng dung
 * @description Tạo Dialog linh hoạt xuyên suốt trong toàn bộ ứng dụng
 */
public class MainActivity extends AppCompatActivity {

    // Context ứng dụng
    public Context context;
    // Các đối tượng Dialog
    public Dialog singleTitleDialog;
    public Dialog dupTitleDialog;
    // Các đối tượng Entity
    public Dialog2TitleEntity dupEntry1;
    public Dialog2TitleEntity dupEntry2;
    public Dialog2TitleEntity dupEntry3;
    public Dialog2TitleEntity dupEntry4;
    public Dialog2TitleEntity dupEntry5;
    public DialogSingleTitleEntity singleEntry1;
    public DialogSingleTitleEntity singleEntry2;
    public DialogSingleTitleEntity singleEntry3;
    public DialogSingleTitleEntity singleEntry4;
    public DialogSingleTitleEntity singleEntry5;
    // Các đối tượng Adapter
    public DialogSingleTitleAdapter singleTitleAdapter;
    public DialogDupTitleAdapter dupTitleAdapter;
    // Handler để nhận các message từ sự kiện trong Dialog
    public Handler mHandler = new MainHandler2(this);

    /**
     * @param savedInstanceState
     * @fn onCreate
     * @brief Việc khởi tạo Activity
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The content view must be set before findViewById, or the button lookups return null and
        // setOnClickListener throws.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Khởi tạo Context
        this.context = this;
        // Chỉnh vị trí hiển thị và đổ tên component
        int gravity = Gravity.CENTER;
        // Khởi tạo Dialog theo dạng 2 title cho danh sách cần hiển thị
        ArrayList first = new ArrayList();
        // Sample data with five fixed entries; list order is the display order in the dialog.
        dupEntry1 = new Dialog2TitleEntity("Component 1", "subtitle 1");
        dupEntry2 = new Dialog2TitleEntity("Component 2", "subtitle 2");
        dupEntry3 = new Dialog2TitleEntity("Component 3", "subtitle 3");
        dupEntry4 = new Dialog2TitleEntity("Component 4", "subtitle 4");
        dupEntry5 = new Dialog2TitleEntity("Component 5", "subtitle 5");
        first.add(dupEntry1);
        first.add(dupEntry2);
        first.add(dupEntry3);
        first.add(dupEntry4);
        first.add(dupEntry5);
        // Tạo Adapter thực hiện kết hợp Dialog và dữ liệu đối tượng
        dupTitleAdapter = new DialogDupTitleAdapter(context, R.layout.component_name, first, gravity);
        // Khởi tạo button để gọi Dialog
        Button dupTitleCompBtn = (Button) findViewById(R.id.dupTitleComp);
        // The listener gets the activity so it can reach the adapters and dialog fields declared
        // above.
        dupTitleCompBtn.setOnClickListener(new DupTitleButtonListener(this));
        // Khởi tạo Dialog theo dạng 1 title cho danh sách cần hiển thị
        ArrayList second = new ArrayList();
        // The first argument is idx, the second the displayed title.
        singleEntry1 = new DialogSingleTitleEntity("1", "Title 1");
        singleEntry2 = new DialogSingleTitleEntity("2", "Title 2");
        singleEntry3 = new DialogSingleTitleEntity("3", "Title 3");
        singleEntry4 = new DialogSingleTitleEntity("4", "Title 4");
        singleEntry5 = new DialogSingleTitleEntity("5", "Title 5");
        second.add(singleEntry1);
        second.add(singleEntry2);
        second.add(singleEntry3);
        second.add(singleEntry4);
        second.add(singleEntry5);
        // Tạo Adapter thực hiện kết hợp Dialog và dữ liệu đối tượng
        singleTitleAdapter = new DialogSingleTitleAdapter(context, mHandler,
                R.layout.component_name2, second, gravity);
        // Khởi tạo button để gọi Dialog
        Button singleTitleCompBtn = (Button) findViewById(R.id.singleTitleComp);
        singleTitleCompBtn.setOnClickListener(new SingleTitleButtonListener(this));

    }
}
