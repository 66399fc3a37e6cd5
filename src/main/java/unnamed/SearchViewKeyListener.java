/*
 * Key listener for a support SearchView that acts only when the view's member g0 is non-null.
 * While the popup of field q shows with a selected row, the key goes to the view's method q.
 * Otherwise releasing Enter on non-blank text with no modifiers calls the view's method l with
 * that text and consumes the key.
 */
package unnamed;

import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

public class SearchViewKeyListener implements View.OnKeyListener {

    public final SearchView searchView;

    public SearchViewKeyListener(SearchView view) {
        this.searchView = view;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (searchView.g0 != null) {
            if (searchView.q.isPopupShowing() && searchView.q.getListSelection() != ListView.INVALID_POSITION) {
                return searchView.q(keyCode, event);
            }
            // Trimmed length rules out whitespace-only text: "  " has trimmed length 0 and falls
            // through to false.
            if (TextUtils.getTrimmedLength(searchView.q.getText()) != 0 && event.hasNoModifiers()) {
                // Only the release of Enter acts, so the key-down event returns false.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_ENTER) {
                    // Cancels a pending long press so it cannot also fire after the text is handed
                    // on.
                    v.cancelLongPress();
                    searchView.l(0, null, searchView.q.getText().toString());
                    return true;
                }
            }
        }
        // Returning false leaves the key to default processing.
        return false;
    }
}
