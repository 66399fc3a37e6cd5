package red.shc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import red.shc.cache.ChatHistoryDBAdapter;
import red.shc.model.MessageEntity;
import server.ChatApi;
import server.ReplacementServer;
import server.Reply;
import unnamed.FolderDetailRightClickListener;
import unnamed.ImageViewHolder;

/** The folder chat, opened on the folder tab, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class FolderChatTest {

    private ReplacementServer server;
    private ActivityController<AppMain> controller;
    private AppMain app;
    private String room;
    private String me;

    @Before
    public void setUp() {
        server = ReplacementServer.start();
        Robolectric.setupContentProvider(UploadMediaProvider.class, "media");
        controller = Robolectric.buildActivity(AppMain.class).setup();
        app = controller.get();
        me = app.getDeviceInfo().getImei();
        room = "chat" + System.nanoTime();
        synchronized (server.state) {
            server.state.newFolder(room, "owner-" + room);
        }
        idle();
    }

    @After
    public void tearDown() {
        controller.pause().stop();
    }

    @Test
    public void folderChat() throws Exception {
        post("owner-" + room, "Owner", "welcome");
        ChatBoxFragment chat = openChat();

        // history from the server, kept in SQLite; the owner's message carries the owner icon
        MessageEntity welcome = waitForMessage(chat, "welcome");
        View row = row(chat, welcome);
        assertEquals(R.drawable.ic_chat_folder_owner, shadowOf(row.findViewById(R.id.avatar).getBackground()).getCreatedFromResId());
        assertTrue(cached(welcome.get_id()));

        // an empty text sends nothing
        chat.messageInput.setText("   ");
        chat.sendView.performClick();
        idle();
        Thread.sleep(300);
        idle();
        assertEquals(1, serverMessages().size());

        // send a text: the server holds it and it shows as one's own
        chat.messageInput.setText("hello all");
        chat.sendView.performClick();
        MessageEntity hello = waitForMessage(chat, "hello all");
        assertEquals(me, serverMessages().get(1).device);
        assertEquals("", chat.messageInput.getText().toString());

        // the periodic refresh shows another user's message, with the friend icon
        post("friend-" + room, "Friend", "see http://example.com/page");
        MessageEntity friend = waitForMessage(chat, "see http://example.com/page");
        View friendRow = row(chat, friend);
        assertEquals(R.drawable.ic_chat_friend,
                shadowOf(friendRow.findViewById(R.id.avatar).getBackground()).getCreatedFromResId());

        // a link in a message opens: tap it, then "Open link" in its menu
        TextView linked = (TextView) friendRow.findViewById(R.id.message_text);
        ((Spanned) linked.getText()).getSpans(0, linked.length(), ClickableSpan.class)[0].onClick(linked);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("http://example.com/page", opened.getDataString());

        // a text that fails to send stays resendable; the resend icon sends it
        server.route("/api/chat_send", r -> Reply.status(503, "down"));
        chat.messageInput.setText("second try");
        chat.sendView.performClick();
        MessageEntity failed = waitForMessage(chat, "second try");
        assertTrue(failed.canResend());
        ChatApi.register(server);
        row(chat, failed).findViewById(R.id.message_status).performClick();
        waitFor(() -> serverTexts().contains("second try") && !chat.messageList.contains(failed));
        // the resent message is one's own: its menu offers Delete too
        MessageEntity resent = waitForMessage(chat, "second try");
        assertEquals(me, resent.getUiid());
        row(chat, resent).findViewById(R.id.message_text).performLongClick();
        assertEquals(2, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems().length);
        ShadowAlertDialog.getLatestAlertDialog().dismiss();

        // two photos picked from an album are sent and show as images served by the server
        File first = photo("a.jpg");
        File second = photo("b.jpg");
        chat.attachButton.performClick();
        idle();
        AlbumChatBoxFragment albums = (AlbumChatBoxFragment) top();
        albums.listView.getAdapter().getView(0, null, albums.listView).performClick();
        idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        CustomGalleryChatBoxFragment grid = (CustomGalleryChatBoxFragment) top();
        for (int i = 0; i < 2; i++) {
            ((ImageViewHolder) grid.imageAdapter.getView(i, null, grid.gridView).getTag()).thumbView.performClick();
            idle();
        }
        grid.emptyImageView.performClick();
        idle();
        assertTrue(top() == chat);
        waitFor(() -> photos(chat).size() == 2);
        for (MessageEntity photo : photos(chat)) {
            assertTrue(photo.getMessage().startsWith(ReplacementServer.BASE_URL));
            assertNotNull(row(chat, photo).findViewById(R.id.iv_chat_photo));
        }
        assertEquals(first.length() + second.length(),
                new URL(photos(chat).get(0).getMessage()).openConnection().getContentLength()
                        + new URL(photos(chat).get(1).getMessage()).openConnection().getContentLength());

        // delete one's own text: long press, Delete, confirm
        row(chat, hello).findViewById(R.id.message_text).performLongClick();
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(menu).clickOnItem(1);
        idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.alertBtnOk).performClick();
        waitFor(() -> !chat.messageList.contains(hello));
        assertFalse(serverTexts().contains("hello all"));
        assertFalse(cached(hello.get_id()));
    }

    /** Opens the chat as the folder detail's right header button does, on the folder tab. */
    private ChatBoxFragment openChat() {
        app.showTab(AppConstant.TAB_FOLDER_IDX);
        idle();
        FolderDetailFragment detail = new FolderDetailFragment();
        detail.mActivity = app;
        detail.titleView = new TextView(app);
        detail.titleView.setText(room);
        new FolderDetailRightClickListener(detail).onClick(null);
        idle();
        ChatBoxFragment chat = (ChatBoxFragment) top();
        assertEquals(room, chat.titleText.getText().toString());
        return chat;
    }

    private Object top() {
        return app.mStacks.get("tab_folder_identifier").peek();
    }

    private View row(ChatBoxFragment chat, MessageEntity entity) {
        ListView list = chat.listView;
        int position = chat.messageList.indexOf(entity);
        return list.getAdapter().getView(position + list.getHeaderViewsCount(), null, list);
    }

    private MessageEntity waitForMessage(final ChatBoxFragment chat, final String text) throws Exception {
        final MessageEntity[] found = new MessageEntity[1];
        waitFor(() -> {
            for (Object o : chat.messageList) {
                MessageEntity e = (MessageEntity) o;
                if (text.equals(e.getMessage()) && !e.getUiid().endsWith("NEWGROUP")) {
                    found[0] = e;
                    return chat.listView.getAdapter() != null;
                }
            }
            return false;
        });
        return found[0];
    }

    private List<MessageEntity> photos(ChatBoxFragment chat) {
        List<MessageEntity> photos = new ArrayList<MessageEntity>();
        for (Object o : chat.messageList) {
            MessageEntity e = (MessageEntity) o;
            if (e.getContentType() == MessageEntity.IMG_CONTENT && !e.getUiid().endsWith("NEWGROUP")) {
                photos.add(e);
            }
        }
        return photos;
    }

    private boolean cached(String id) {
        ChatHistoryDBAdapter db = new ChatHistoryDBAdapter(app).open();
        Cursor c = db.exists(id, room);
        boolean found = c.getCount() == 1;
        c.close();
        db.close();
        return found;
    }

    private List<ChatApi.ChatMessage> serverMessages() {
        List<ChatApi.ChatMessage> list = new ArrayList<ChatApi.ChatMessage>();
        synchronized (server.state) {
            for (ChatApi.ChatMessage m : ChatApi.MESSAGES) {
                if (m.room.equals(room)) {
                    list.add(m);
                }
            }
        }
        return list;
    }

    private List<String> serverTexts() {
        List<String> texts = new ArrayList<String>();
        for (ChatApi.ChatMessage m : serverMessages()) {
            texts.add(m.text);
        }
        return texts;
    }

    /** Another user posts to the room through the server's send endpoint. */
    private void post(String uiid, String name, String text) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(ReplacementServer.BASE_URL + "/api/chat_send").openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("uiid=" + uiid + "&chatname=" + name + "&roomname=" + room + "&messager="
                    + URLEncoder.encode(text, "UTF-8")).getBytes("UTF-8"));
        }
        assertEquals(200, c.getResponseCode());
    }

    /** A photo on the device's storage, listed in the MediaStore's "Camera" album. */
    private File photo(String name) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/" + room + name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(("jpeg bytes of " + name).getBytes());
        }
        ContentValues row = new ContentValues();
        row.put("_data", file.getAbsolutePath());
        row.put("bucket_id", 7);
        row.put("bucket_display_name", "Camera");
        row.put("datetaken", System.currentTimeMillis());
        app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        return file;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 15000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            Thread.sleep(50);
            idle();
        }
    }
}
