/*
 * Item-click listener for a spinner's dropdown popup. It selects the clicked row and, when the
 * list has its own item listener, passes the click on with the adapter's id for that row. The
 * popup is then closed.
 */
package unnamed;

import android.support.v7.widget.AppCompatSpinner;
import android.view.View;
import android.widget.AdapterView;

public class SpinnerItemClickListener implements AdapterView.OnItemClickListener {
    public final PopupWindowHelper dropdownPopup;

    public SpinnerItemClickListener(PopupWindowHelper dropdownPopup, AppCompatSpinner spinner) {
        this.dropdownPopup = dropdownPopup;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int position, long id) {
        dropdownPopup.listView.setSelection(position);

        // performItemClick is called only when the list has its own listener.
        if (dropdownPopup.listView.getOnItemClickListener() != null) {
            dropdownPopup.listView.performItemClick(view, position, dropdownPopup.listAdapter.getItemId(position));
        }

        // The popup is dismissed on every click, even when no listener was called.
        dropdownPopup.dismiss();
    }
}
