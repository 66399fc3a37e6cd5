// Replacement server (see ReplacementServer): feedback to the operator. Topics per language; feedback threads per
// device (uiid), each a list of messages (the user's question first, then the user's replies and the operator's
// answers, text or an image URL); the operator's answers count as unread until the user opens the conversation.
// The operator writes through /api/feedback_operator_reply (or operatorReply), which answers with the data of the
// push message the app would get (type, feedback_id, total_unread, message).
package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class FeedbackApi {

    /** One message of a thread; user "" is the operator. */
    public static final class Answer {
        public final int id;
        public final String user;
        public final String text;
        public final long dateCreate;
        public boolean read;

        Answer(int id, String user, String text, long dateCreate) {
            this.id = id;
            this.user = user;
            this.text = text;
            this.dateCreate = dateCreate;
        }
    }

    /** One feedback of a device: its thread of messages. */
    public static final class Feedback {
        public final int id;
        public final String uiid;
        public final String topicId;
        public final String question;
        public final String version;
        public final long dateCreate;
        public final List<Answer> answers = new ArrayList<Answer>();

        Feedback(int id, String uiid, String topicId, String question, String version, long dateCreate) {
            this.id = id;
            this.uiid = uiid;
            this.topicId = topicId;
            this.question = question;
            this.version = version;
            this.dateCreate = dateCreate;
        }

        public int unread() {
            int n = 0;
            for (Answer a : answers) {
                if (a.user.isEmpty() && !a.read) n++;
            }
            return n;
        }
    }

    static final String[][] TOPICS_EN = {{"1", "How to use"}, {"2", "Payment and keys"}, {"3", "Trouble report"}, {"4", "Other"}};
    static final String[][] TOPICS_JA = {{"1", "使い方"}, {"2", "お支払いとキー"}, {"3", "不具合の報告"}, {"4", "その他"}};

    /** Every thread by id (ids are never reused). */
    public static final Map<Integer, Feedback> threads = new LinkedHashMap<Integer, Feedback>();
    private static int nextThreadId = 1;
    private static int nextAnswerId = 1;

    private FeedbackApi() {
    }

    static void register(final ReplacementServer server) {
        server.route("/api/feedback_topic", r -> {
            String[][] topics = "ja".equalsIgnoreCase(r.param("lang")) ? TOPICS_JA : TOPICS_EN;
            JSONArray list = new JSONArray();
            for (String[] t : topics) list.put(new JSONObject().put("id", t[0]).put("name", t[1]));
            JSONObject reply = ok().put("total", topics.length).put("topics", list);
            if ("1".equals(r.param("feedback"))) reply.put("feedbacks", feedbacksOf(r.uiid(), topics));
            return Reply.json(reply);
        });
        server.route("/api/feedback_list", r -> {
            JSONArray list = feedbacksOf(r.uiid(), "ja".equalsIgnoreCase(r.param("lang")) ? TOPICS_JA : TOPICS_EN);
            return Reply.json(ok().put("total", list.length()).put("feedbacks", list));
        });
        server.route("/api/feedback", r -> {
            String content = r.param("content").trim();
            if (r.uiid().isEmpty() || content.isEmpty()) return Reply.json(error(1));
            String topicId = topicName(TOPICS_EN, r.param("topic_id")) == null ? "0" : r.param("topic_id");
            long now = now();
            Feedback thread = new Feedback(nextThreadId++, r.uiid(), topicId, content, r.param("version"), now);
            thread.answers.add(new Answer(nextAnswerId++, r.uiid(), content, now));
            threads.put(thread.id, thread);
            return Reply.json(ok().put("feedback_id", String.valueOf(thread.id)));
        });
        server.route("/api/feedback_delete", r -> {
            int deleted = 0;
            for (String id : r.param("ids").split(",")) {
                Feedback thread = own(r.uiid(), id.trim());
                if (thread != null) {
                    threads.remove(thread.id);
                    deleted++;
                }
            }
            return Reply.json(deleted > 0 ? ok().put("deleted", deleted) : error(2));
        });
        server.route("/api/feedback_conversation", r -> {
            Feedback thread = own(r.uiid(), r.param("id"));
            if (thread == null) return Reply.json(error(2));
            JSONArray list = new JSONArray();
            for (Answer a : thread.answers) {
                list.put(new JSONObject().put("id", String.valueOf(a.id)).put("feedback_user", a.user)
                        .put("feedback_question", a.text).put("roomname", String.valueOf(thread.id))
                        .put("date_create", a.dateCreate));
                a.read = true;
            }
            return Reply.json(ok().put("total", list.length()).put("answers", list));
        });
        // A text reply (content) or one image (attach[]) from the user.
        server.route("/api/feedback_reply", r -> {
            Feedback thread = own(r.uiid(), r.param("feedback_id"));
            if (thread == null) return Reply.json(error(2));
            String text = r.param("content").trim();
            for (Request.Part part : r.files) {
                text = server.state.storeFile(part.fileName, part.data).url;
            }
            if (text.isEmpty()) return Reply.json(error(1));
            Answer answer = new Answer(nextAnswerId++, r.uiid(), text, now());
            thread.answers.add(answer);
            return Reply.json(ok().put("id", String.valueOf(answer.id)));
        });
        // Images from an album (multipart, one attach[] part per image).
        server.route("/api/feedback_upload", r -> {
            Feedback thread = own(r.uiid(), r.param("feedback_id"));
            if (thread == null || r.files.isEmpty()) return Reply.json(error(thread == null ? 2 : 1));
            JSONArray ids = new JSONArray();
            for (Request.Part part : r.files) {
                Answer answer = new Answer(nextAnswerId++, r.uiid(), server.state.storeFile(part.fileName, part.data).url, now());
                thread.answers.add(answer);
                ids.put(String.valueOf(answer.id));
            }
            return Reply.json(ok().put("ids", ids));
        });
        // The operator's side: an answer to a feedback; replies with the push data the app gets.
        server.route("/api/feedback_operator_reply", r -> Reply.json(operatorReply(r.param("feedback_id"), r.param("content"))));
    }

    /** Writes the operator's answer to a feedback; returns the data of the push message, or an error. */
    public static JSONObject operatorReply(String feedbackId, String content) throws Exception {
        Feedback thread = threads.get(parseId(feedbackId));
        if (thread == null || content.trim().isEmpty()) return error(thread == null ? 2 : 1);
        thread.answers.add(new Answer(nextAnswerId++, "", content.trim(), now()));
        return ok().put("type", "feedback").put("message", content.trim()).put("feedback_id", String.valueOf(thread.id))
                .put("total_unread", String.valueOf(totalUnread(thread.uiid)));
    }

    public static int totalUnread(String uiid) {
        int n = 0;
        for (Feedback t : threads.values()) {
            if (t.uiid.equals(uiid)) n += t.unread();
        }
        return n;
    }

    /** The device's feedback, newest first. */
    static JSONArray feedbacksOf(String uiid, String[][] topics) throws Exception {
        List<Feedback> own = new ArrayList<Feedback>();
        for (Feedback t : threads.values()) {
            if (t.uiid.equals(uiid)) own.add(0, t);
        }
        JSONArray list = new JSONArray();
        for (Feedback t : own) {
            String name = topicName(topics, t.topicId);
            list.put(new JSONObject().put("feedback_id", String.valueOf(t.id)).put("feedback_question", t.question)
                    .put("topic_id", t.topicId).put("topic_name", name == null ? "" : name)
                    .put("date_create", t.dateCreate).put("total_unread", String.valueOf(t.unread())));
        }
        return list;
    }

    static String topicName(String[][] topics, String id) {
        for (String[] t : Arrays.asList(topics)) {
            if (t[0].equals(id)) return t[1];
        }
        return null;
    }

    static Feedback own(String uiid, String id) {
        Feedback thread = threads.get(parseId(id));
        return thread != null && thread.uiid.equals(uiid) ? thread : null;
    }

    static int parseId(String id) {
        try {
            return Integer.parseInt(id.trim());
        } catch (Exception e) {
            return -1;
        }
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static JSONObject ok() throws Exception {
        return new JSONObject().put("status", 1).put("error_code", 0);
    }

    static JSONObject error(int code) throws Exception {
        return new JSONObject().put("status", 0).put("error_code", code);
    }
}
