// Replacement server (see ReplacementServer): the folder chat's endpoints. Each folder has a chat room named by its
// password; the server keeps the rooms' messages (text, or the URL of an uploaded image) and answers the history, sends,
// image uploads and deletes from them.
package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public final class ChatApi {

    /** One chat message; `text` is the message or the URL of its image. */
    public static final class ChatMessage {
        public final int id;
        public final String room;
        public final String device;
        public final String userName;
        public final String text;
        public final String date;

        ChatMessage(int id, String room, String device, String userName, String text, String date) {
            this.id = id;
            this.room = room;
            this.device = device;
            this.userName = userName;
            this.text = text;
            this.date = date;
        }
    }

    /** All rooms' messages in the order they were posted (kept across re-registration). */
    public static final List<ChatMessage> MESSAGES = new ArrayList<ChatMessage>();
    private static int nextId = 1;
    /** The newest message id there was when a device last loaded a room's history: "room|uiid" -> id. */
    private static final Map<String, Integer> READ = new HashMap<String, Integer>();

    private ChatApi() {
    }

    public static void register(ReplacementServer server) {
        final ServerState state = server.state;
        server.route("/api/chat_history", r -> {
            String room = r.param("roomname");
            JSONObject answer = new JSONObject();
            answer.put("status", room.isEmpty() ? "0" : "1");
            answer.put("room", room);
            answer.put("owner_folder", owner(state, room));
            answer.put("is_uploader", r.uiid().equals(owner(state, room)) ? "1" : "0");
            JSONArray items = new JSONArray();
            for (ChatMessage m : MESSAGES) {
                if (m.room.equals(room)) {
                    items.put(json(state, m));
                }
            }
            answer.put("infor", items);
            READ.put(room + "|" + r.uiid(), nextId - 1);
            return Reply.json(new JSONArray().put(answer));
        });
        server.route("/api/chat_send", r -> {
            String room = r.param("roomname");
            String text = r.param("messager").trim();
            if (room.isEmpty() || text.isEmpty()) {
                return Reply.json(new JSONArray().put(new JSONObject().put("status", "0")));
            }
            return Reply.json(new JSONArray().put(json(state, post(room, r.uiid(), r.param("chatname"), text))));
        });
        // Photos from the chat's picker (one message per image) and a single image (the room as feedback_id).
        server.route("/api/chat_upload", r -> images(state, r, r.param("roomname"), r.param("chatname")));
        server.route("/api/chat_image", r -> images(state, r, r.param("feedback_id"), r.param("chatname")));
        server.route("/api/chat_delete", r -> {
            String status = "0";
            for (Iterator<ChatMessage> it = MESSAGES.iterator(); it.hasNext(); ) {
                ChatMessage m = it.next();
                if (String.valueOf(m.id).equals(r.param("id")) && m.device.equals(r.uiid())) {
                    it.remove();
                    status = "1";
                }
            }
            return Reply.json(new JSONObject().put("status", status));
        });
    }

    /** Stores each image part and posts it as a message of its own; the answer lists the new messages. */
    private static Reply images(ServerState state, Request r, String room, String userName) throws Exception {
        JSONArray answer = new JSONArray();
        if (!room.isEmpty()) {
            for (Request.Part part : r.files) {
                if (part.field.startsWith("attach")) {
                    ServerState.StoredFile stored = state.storeFile(part.fileName, part.data);
                    answer.put(json(state, post(room, r.uiid(), userName, stored.url)));
                }
            }
        }
        if (answer.length() == 0) {
            answer.put(new JSONObject().put("status", "0"));
        }
        return Reply.json(answer);
    }

    /** The messages of a room by other devices since the device last loaded that room's history. */
    static int unread(String room, String uiid) {
        Integer read = READ.get(room + "|" + uiid);
        int count = 0;
        for (ChatMessage m : MESSAGES) {
            if (m.room.equals(room) && !m.device.equals(uiid) && (read == null || m.id > read)) {
                count++;
            }
        }
        return count;
    }

    private static ChatMessage post(String room, String device, String userName, String text) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("Asia/Tokyo"));
        ChatMessage m = new ChatMessage(nextId++, room, device, userName, text, format.format(new Date()));
        MESSAGES.add(m);
        return m;
    }

    private static String owner(ServerState state, String room) {
        ServerState.Folder folder = state.folders.get(room);
        return folder == null ? "" : folder.ownerUiid;
    }

    private static JSONObject json(ServerState state, ChatMessage m) throws Exception {
        return new JSONObject()
                .put("status", "1")
                .put("id", String.valueOf(m.id))
                .put("device", m.device)
                .put("owner_folder", owner(state, m.room))
                .put("messager", m.text)
                .put("roomname", m.room)
                .put("username", m.userName)
                .put("date_chat", m.date);
    }
}
