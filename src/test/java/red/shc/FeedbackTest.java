package red.shc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.Scanner;
import java.util.TimeZone;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import red.shc.adapter.FeedbackConversationAdapter;
import red.shc.model.FeedbackConversationEntity;
import server.FeedbackApi;
import server.ReplacementServer;
import unnamed.ImageViewHolder;

/** Feedback to the operator, from AppMain's My page tab (and a push that opens a conversation). */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    private ReplacementServer server;
    private ActivityController<AppMain> controller;
    private AppMain app;

    @Before
    public void setUp() {
        server = ReplacementServer.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Robolectric.setupContentProvider(UploadMediaProvider.class, "media");
        controller = Robolectric.buildActivity(AppMain.class).setup();
        app = controller.get();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 15000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private Fragment top() {
        return app.mStacks.get("tab_my_option_identifier").peek();
    }

    private static void touch(View view, int action) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 1, 1, 0));
    }

    /** The feedback of this device on the server (null when none). */
    private FeedbackApi.Feedback feedback() {
        synchronized (server.state) {
            for (FeedbackApi.Feedback f : FeedbackApi.threads.values()) {
                if (f.uiid.equals(app.getDeviceInfo().getImei())) return f;
            }
            return null;
        }
    }

    private boolean answered(String text) {
        synchronized (server.state) {
            for (FeedbackApi.Answer a : feedback().answers) {
                if (a.text.contains(text)) return true;
            }
            return false;
        }
    }

    private static boolean shows(FeedbackConversationBoxFragment box, String text) {
        if (box.adapter == null) return false;
        for (int i = 0; i < box.adapter.getCount(); i++) {
            FeedbackConversationEntity e = box.adapter.getItem(i);
            if (!e.getUiid().endsWith("NEWGROUP") && e.getMessage().contains(text)) return true;
        }
        return false;
    }

    private File photo(String name) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), "DCIM/Feedback/" + name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(("image " + name).getBytes());
        }
        ContentValues row = new ContentValues();
        row.put("_data", file.getAbsolutePath());
        row.put("bucket_id", 31);
        row.put("bucket_display_name", "Feedback");
        row.put("datetaken", System.currentTimeMillis());
        app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        return file;
    }

    @Test
    public void feedbackIsSentAnsweredRepliedToAndDeleted() throws Exception {
        app.tabViews[3].performClick();
        idle();
        top().getView().findViewById(R.id.relFeedback).performClick();
        idle();
        final MyPageFeedbackFragment page = (MyPageFeedbackFragment) top();
        waitFor(() -> page.topicSpinner.getAdapter() != null);
        assertEquals(4, page.topicSpinner.getAdapter().getCount());

        // an empty text is refused with the alert, and nothing is sent
        page.sendButton.performClick();
        idle();
        Dialog alert = ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        assertEquals(app.getString(2131493109), ((TextView) alert.findViewById(R.id.dialog_message)).getText().toString());
        alert.findViewById(R.id.btn_ok).performClick();
        assertEquals(null, feedback());

        page.topicSpinner.setSelection(1);
        page.contentEdit.setText("The upload stops at 50%");
        page.sendButton.performClick();
        waitFor(() -> page.contentEdit.length() == 0);
        assertEquals("2", feedback().topicId);
        assertEquals("The upload stops at 50%", feedback().question);

        // the operator answers; the history tab lists the feedback with one unread answer
        final String id = String.valueOf(feedback().id);
        synchronized (server.state) {
            FeedbackApi.operatorReply(id, "Please update to the newest version.");
        }
        touch(page.tabRightLayout, MotionEvent.ACTION_DOWN);
        touch(page.tabRightLayout, MotionEvent.ACTION_UP);
        waitFor(() -> page.feedbackAdapter != null && page.feedbackAdapter.getItem(0).unreadTotalToInt() == 1);
        assertEquals(View.VISIBLE, page.feedbackList.getVisibility());
        View row = page.feedbackAdapter.getView(0, null, page.feedbackList);
        assertEquals("The upload stops at 50%", ((TextView) row.findViewById(R.id.feedback_title)).getText().toString());

        // open it: the conversation shows the question and the operator's answer
        row.performClick();
        idle();
        final FeedbackConversationBoxFragment box = (FeedbackConversationBoxFragment) top();
        waitFor(() -> shows(box, "newest version"));
        assertTrue(shows(box, "The upload stops"));
        assertEquals(0, FeedbackApi.totalUnread(app.getDeviceInfo().getImei()));

        // a second answer comes as a push: the tab's badge takes the unread count
        JSONObject push;
        synchronized (server.state) {
            push = FeedbackApi.operatorReply(id, "Did it help?");
        }
        Intent notification = new Intent(Intent.ACTION_MAIN);
        notification.putExtra("startFromNotifOfFeedback", true);
        notification.putExtra("feedbackId", push.getString("feedback_id"));
        notification.putExtra("totalUnread", push.getString("total_unread"));
        controller.newIntent(notification);
        idle();
        assertEquals("1", app.tabBadgeCount.getText().toString());
        assertEquals(View.VISIBLE, app.tabBadgeCount.getVisibility());
        final FeedbackConversationBoxFragment pushed = (FeedbackConversationBoxFragment) top();
        waitFor(() -> shows(pushed, "Did it help?") && shows(box, "Did it help?"));
        app.onBackPressed();
        idle();
        assertTrue(top() == box);

        // reply with text
        box.messageInput.setText("Yes, thank you");
        box.sendLabel.performClick();
        waitFor(() -> answered("Yes, thank you") && shows(box, "Yes, thank you"));

        // reply with an image picked from an album
        File picture = photo("screen.png");
        box.photoButton.performClick();
        idle();
        AlbumChatBoxFragment albums = (AlbumChatBoxFragment) top();
        albums.listView.getAdapter().getView(0, null, albums.listView).performClick();
        idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        CustomGalleryChatBoxFragment grid = (CustomGalleryChatBoxFragment) top();
        ((ImageViewHolder) grid.imageAdapter.getView(0, null, grid.gridView).getTag()).thumbView.performClick();
        idle();
        grid.emptyImageView.performClick();
        idle();
        assertTrue(top() == box);
        waitFor(() -> answered("/screen.png") && shows(box, picture.getAbsolutePath()));

        // back on the list, delete the feedback; the confirm's buttons read as they act
        app.onBackPressed();
        idle();
        assertTrue(top() == page);
        // the conversation was read and left: neither badge keeps the old count
        assertEquals(View.GONE, app.tabBadgeCount.getVisibility());
        assertEquals(View.GONE, page.badgeText.getVisibility());
        // a push opens its conversation over the list; once it is read and left, neither badge keeps its count
        synchronized (server.state) {
            push = FeedbackApi.operatorReply(id, "Anything else?");
        }
        notification.putExtra("totalUnread", push.getString("total_unread"));
        controller.newIntent(notification);
        idle();
        assertEquals(View.VISIBLE, app.tabBadgeCount.getVisibility());
        final FeedbackConversationBoxFragment overList = (FeedbackConversationBoxFragment) top();
        waitFor(() -> shows(overList, "Anything else?"));
        app.onBackPressed();
        idle();
        assertTrue(top() == page);
        assertEquals(View.GONE, app.tabBadgeCount.getVisibility());
        assertEquals(View.GONE, page.badgeText.getVisibility());
        touch(page.actionText, MotionEvent.ACTION_UP);
        page.feedbackAdapter.getView(0, null, page.feedbackList).performClick();
        idle();
        assertEquals(1, page.selectedCount);
        page.countText.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.std_cancel), ((Button) confirm.findViewById(R.id.button_no)).getText().toString());
        assertEquals(app.getString(R.string.std_delete), ((Button) confirm.findViewById(R.id.button_yes)).getText().toString());
        confirm.findViewById(R.id.button_yes).performClick();
        waitFor(() -> page.feedbackEntities.isEmpty());
        assertEquals(null, feedback());
        assertFalse(confirm.isShowing());
    }

    /** A new feedback of this device, posted to the server as the form posts it; returns its id. */
    private String postFeedback(String text) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url("/api/feedback")).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(("uiid=" + app.getDeviceInfo().getImei() + "&topic_id=1&content=" + text).getBytes());
        try (Scanner in = new Scanner(c.getInputStream())) {
            return new JSONObject(in.useDelimiter("\\A").next()).getString("feedback_id");
        }
    }

    @Test
    public void aRefusedImageOrTextStaysPendingAndItsResendSendsIt() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tokyo"));
        try {
            refusedImageIsResent();
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    /** On a device in Japan, where the app's day headers are computed. */
    private void refusedImageIsResent() throws Exception {
        String id = postFeedback("Hello");
        Intent notification = new Intent(Intent.ACTION_MAIN);
        notification.putExtra("startFromNotifOfFeedback", true);
        notification.putExtra("feedbackId", id);
        notification.putExtra("totalUnread", "0");
        controller.newIntent(notification);
        idle();
        final FeedbackConversationBoxFragment box = (FeedbackConversationBoxFragment) top();
        waitFor(() -> shows(box, "Hello"));

        // the server cannot take the image: it stays as a pending row, on a day that has messages
        FeedbackApi.Feedback thread;
        synchronized (server.state) {
            thread = FeedbackApi.threads.remove(Integer.parseInt(id));
        }
        File picture = photo("refused.png");
        box.cameraButton.performClick();
        Intent pick = shadowOf(app).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Cursor row = app.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, "_data=?",
                new String[]{picture.getAbsolutePath()}, null);
        row.moveToFirst();
        shadowOf(app).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(
                ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row.getLong(0))));
        waitFor(() -> shows(box, picture.getAbsolutePath()));
        int pending = box.entities.size() - 1;
        assertTrue(box.entities.get(pending).canResend());

        // back on the server, the resend confirm sends the image
        synchronized (server.state) {
            FeedbackApi.threads.put(thread.id, thread);
        }
        View view = box.adapter.getView(pending, null, box.listView);
        ((FeedbackConversationAdapter.ViewHolder) view.getTag()).time.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmagree).performClick();
        waitFor(() -> answered("/refused.png"));

        // a refused text stays pending too, with its status icon shown; confirming it sends it
        synchronized (server.state) {
            FeedbackApi.threads.remove(thread.id);
        }
        box.messageInput.setText("Still there?");
        box.sendLabel.performClick();
        waitFor(() -> shows(box, "Still there?") && box.entities.get(box.entities.size() - 1).canResend());
        synchronized (server.state) {
            FeedbackApi.threads.put(thread.id, thread);
        }
        View textRow = box.adapter.getView(box.entities.size() - 1, null, box.listView);
        TextView status = ((FeedbackConversationAdapter.ViewHolder) textRow.getTag()).txtDownload;
        assertEquals(View.VISIBLE, status.getVisibility());
        status.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmagree).performClick();
        waitFor(() -> answered("Still there?"));
    }
}
