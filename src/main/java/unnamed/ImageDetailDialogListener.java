/*
 * Long-click style handler for one image in the full-screen folder adapter. It opens a bottom
 * sheet dialog with three buttons: one for the item's own path, one for its fallback path, and
 * cancel. Each button gets a click listener that holds the dialog, so it can close it, plus a
 * touch listener bound to the same adapter. When the adapter's pageLimit is 26, the fallback
 * option is removed and the path button is shown greyed and inactive.
 */
package unnamed;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;

import red.shc.adapter.ImageFolderDetailFullScreenAdapter;

public class ImageDetailDialogListener implements View.OnClickListener {
    public final String path;
    public final ImageFolderDetailFullScreenAdapter adapter;
    public final int position;

    public ImageDetailDialogListener(ImageFolderDetailFullScreenAdapter adapter, int position, String path) {
        this.adapter = adapter;
        this.position = position;
        this.path = path;
    }

    public void onClick(View view) {
        String fallbackPath;
        // The fallback comes from fallbackPaths at the same position. For example, with three
        // entries and position 3, the list is too short, so an empty string is used instead of an
        // index exception.
        if (this.adapter.fallbackPaths != null && this.adapter.fallbackPaths.size() > this.position) {
            fallbackPath = (String) this.adapter.fallbackPaths.get(this.position);
        } else {
            fallbackPath = "";
        }
        int pageLimit = adapter.pageLimit;
        try {
            // Bottom-anchored dialog with three action buttons
            Dialog dialog = new Dialog(adapter.activity);
            // Feature 1 removes the title bar, so the content layout fills the dialog.
            dialog.requestWindowFeature(1);
            dialog.setContentView(2131361860);
            // Window styling has its own try, so if styling fails the dialog is still shown
            // without it.
            try {
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                dialog.getWindow().getAttributes().windowAnimations = 2131558568;
                // Gravity 81 places the sheet at the bottom, centred horizontally. setLayout(-1,
                // -2) makes it match the screen width and wrap its content height.
                dialog.getWindow().getAttributes().gravity = 81;
                dialog.getWindow().setLayout(-1, -2);
            } catch (Exception e) {
                e.printStackTrace();
            }
            dialog.setCancelable(true);
            Button pathButton = (Button) dialog.findViewById(2131230797);
            Button cancelButton = (Button) dialog.findViewById(2131230776);
            Button listedPathButton = (Button) dialog.findViewById(2131230795);
            View divider = dialog.findViewById(2131230986);
            // In this mode the fallback button and its divider are set to GONE. The path button
            // stays visible but cannot be pressed.
            if (pageLimit == 26) {
                if (listedPathButton != null) {
                    listedPathButton.setVisibility(8);
                }
                if (divider != null) {
                    divider.setVisibility(8);
                }
                pathButton.setEnabled(false);
                pathButton.setClickable(false);
                pathButton.setTextColor(adapter.activity.getResources().getColor(2131034195));
            }
            // Buttons missing from the layout are skipped, so the dialog can still open with fewer
            // actions.
            if (pathButton != null) {
                pathButton.setOnClickListener(new DetailPathClickListener(adapter, path, dialog));
                pathButton.setOnTouchListener(new DetailPathTouchListener(adapter, pathButton));
            }
            if (listedPathButton != null) {
                listedPathButton.setOnClickListener(new ListedPathClickListener(adapter, dialog, fallbackPath));
                listedPathButton.setOnTouchListener(new ListedPathTouchListener(adapter, listedPathButton));
            }
            if (cancelButton != null) {
                cancelButton.setOnClickListener(new DetailDialogCancelListener(adapter, dialog));
                cancelButton.setOnTouchListener(new DetailDialogCancelTouchListener(adapter, cancelButton));
            }
            // Any failure before this point is swallowed and no dialog appears.
            dialog.show();
        } catch (Exception ignored) {
        }
    }
}
