/*
 * Builds and shows a purchase-option dialog on click. It turns each JSON item from the fragment's
 * option parser into an entity titled with its currency code and amount, and feeds these to a list
 * adapter. The dialog is kept in the fragment's progressDialog field with an untitled, transparent
 * window. Its anywhere area, cancel button and buy button are wired to listeners given the
 * fragment. Nothing opens when the parser is null, the status is not "1" (case ignored), or the
 * count is below 1.
 */
package unnamed;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import brirolix.grasys.utils.StringUtils;

import java.util.ArrayList;

import org.json.JSONArray;

import red.shc.MyPageWithPayPalFragment;
import red.shc.R;
import red.shc.adapter.KeyPurchaseOptionAdapter;
import red.shc.model.KeyPurchaseOptionEntity;
import red.shc.parser.KeyPurchaseOptionParser;

public class KeyPurchaseDialogClickListener implements View.OnClickListener {
    public final MyPageWithPayPalFragment payPalFragment;

    public KeyPurchaseDialogClickListener(MyPageWithPayPalFragment fragment) {
        this.payPalFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // May be null, in which case the click does nothing.
        KeyPurchaseOptionParser parser = this.payPalFragment.getKeyPurchaseOptionParser();
        MyPageWithPayPalFragment fragment = this.payPalFragment;
        if(parser!=null){
            try {
                if("1".equalsIgnoreCase(parser.getStatus()) && parser.getCountItem() >= 1) {
                    ArrayList<KeyPurchaseOptionEntity> entities = new ArrayList<>();
                    // The loop trusts getCountItem, not the array length. If the count is larger
                    // than the array, each extra getJSONObject call throws, is caught per item,
                    // and that item is skipped.
                    int count = parser.getCountItem();
                    JSONArray items = parser.getItems();
                    for(int x=0; x < count; x++) {
                        try {
                            KeyPurchaseOptionEntity entity = new KeyPurchaseOptionEntity(items.getJSONObject(x));
                            // Currency code, a space, then money. For example "USD" and 5 give
                            // "USD 5", and a null code gives " 5".
                            entity.setTitle(StringUtils.nullToEmpty(entity.getmPriceCurrencyCode()) + " " + entity.getMoney());
                            entities.add(entity);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                    // Built even when every item failed, so the dialog can open with an empty
                    // list.
                    KeyPurchaseOptionAdapter adapter = new KeyPurchaseOptionAdapter(fragment.mActivity, fragment.mActivity, fragment.mHandler, 2131361909, entities, 68, 17);
                    // Stored on the fragment, and each listener below is given that fragment.
                    fragment.progressDialog = new Dialog(fragment.mActivity);
                    // Must run before setContentView, since Android rejects window feature
                    // requests once content is set.
                    fragment.progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    // A transparent window background removes the default dialog frame colour
                    // behind the layout.
                    fragment.progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

                    fragment.progressDialog.setContentView(2131361868);
                    // Cancelable, so the back key also closes the dialog.
                    fragment.progressDialog.setCancelable(true);

                    final ListView adapterListView = (ListView) fragment.progressDialog.findViewById(R.id.mylist);
                    adapterListView.setAdapter(adapter);
                    RelativeLayout cancel = (RelativeLayout) fragment.progressDialog.findViewById(R.id.btnAnyWhere);
                    // The anywhere area is optional in the layout. When it is missing, only the
                    // cancel and buy controls are wired.
                    if (cancel != null) {
                        cancel.setVisibility(View.VISIBLE);
                        cancel.setOnTouchListener(new KeyDialogAnywhereTouchListener(fragment, cancel));
                        cancel.setOnClickListener(new KeyDialogAnywhereClickListener(fragment));
                    }
                    // The cancel and buy views must exist in the layout. A missing one throws into
                    // the outer catch before show is reached.
                    RelativeLayout cancel2 = (RelativeLayout) fragment.progressDialog.findViewById(R.id.btn_cancel);
                    cancel2.setVisibility(View.VISIBLE);
                    cancel2.setVisibility(View.VISIBLE);
                    cancel2.setOnTouchListener(new KeyDialogCancelTouchListener(fragment, cancel2));
                    cancel2.setOnClickListener(new KeyDialogCancelClickListener(fragment));

                    Button buyButtonView = (Button) fragment.progressDialog.findViewById(R.id.btnBuy);
                    buyButtonView.setOnClickListener(new KeyDialogBuyClickListener(fragment));
                    buyButtonView.setOnTouchListener(new KeyDialogBuyTouchListener(fragment, buyButtonView));
                    if(fragment.progressDialog != null)
                        fragment.progressDialog.show();
                }
            } catch (Exception e) {
                // Any failure before show is printed, and the dialog stays unshown.
                e.printStackTrace();
            }
        }
    }
}
