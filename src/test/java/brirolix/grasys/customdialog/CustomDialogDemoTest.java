package brirolix.grasys.customdialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import red.shc.R;

/** The custom-dialog demo screen opens its two list dialogs, and picking an item shows it. */
@RunWith(RobolectricTestRunner.class)
public class CustomDialogDemoTest {

    private static ListView openList(MainActivity activity, int buttonId) {
        activity.findViewById(buttonId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ListView list = (ListView) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        list.measure(480, 2000);
        list.layout(0, 0, 480, 2000);
        return list;
    }

    @Test
    public void buttonsShowListDialogsAndPickingShowsTheItem() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        ListView dup = openList(activity, R.id.dupTitleComp);
        assertEquals(5, dup.getAdapter().getCount());
        assertEquals("Component 1", ((TextView) dup.getChildAt(0).findViewById(R.id.title_single)).getText().toString());
        assertEquals("subtitle 1", ((TextView) dup.getChildAt(0).findViewById(R.id.component_subtitle)).getText().toString());
        activity.dupTitleDialog.dismiss();

        ListView single = openList(activity, R.id.singleTitleComp);
        assertEquals(5, single.getAdapter().getCount());
        single.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Title 3", ShadowToast.getTextOfLatestToast());
    }
}
