// Replacement server (see ReplacementServer): the folder tab's endpoints: the upload of a folder's files (multipart),
// the upload and download history of a device, the deletion of an own folder, the download completion and failure
// reports, and the share-link templates. The uploaded files are stored and served by the frame (ServerState).
package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

final class FolderApi {

    /** The share text per language; %s is the folder password (the app's deep link reads p and author). */
    static final String SHARE_LINK = "https://downloads.example/?p=%s&author=jdoe";

    /** Who downloaded which folder, and when: password -> (uiid -> time). */
    static final Map<String, Map<String, Long>> DOWNLOADERS = new LinkedHashMap<String, Map<String, Long>>();
    /** Download failure reports: "uiid|password|message". */
    static final List<String> FAILURES = new ArrayList<String>();

    private FolderApi() {
    }

    static void register(ReplacementServer server) {
        final ServerState state = server.state;
        server.route("/api/folder_upload", request -> Reply.json(upload(state, request)));
        server.route("/api/upload_history", request -> Reply.json(uploadHistory(state, request)));
        server.route("/api/download_history", request -> Reply.json(downloadHistory(state, request)));
        server.route("/api/folder_delete", request -> Reply.json(delete(state, request)));
        server.route("/api/folder_repository", request -> Reply.json(delete(state, request)));
        server.route("/api/download_complete", request -> Reply.json(downloadComplete(state, request)));
        server.route("/api/download_failure", request -> {
            FAILURES.add(request.uiid() + "|" + request.param("password") + "|" + request.param("message"));
            return Reply.json(new JSONObject().put("status", "1"));
        });
        server.route("/api/share_info", request -> Reply.json(new JSONArray().put(new JSONObject().put("status", "1")
                .put("url_share", new JSONArray()
                        .put(new JSONObject().put("language", "ja").put("content", SHARE_LINK))
                        .put(new JSONObject().put("language", "en").put("content", SHARE_LINK))))));
    }

    static String jst(long time, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("Asia/Tokyo"));
        return format.format(new Date(time));
    }

    static String hoursMinutes(int minutes) {
        return String.format(Locale.US, "%02d:%02d", minutes / 60, minutes % 60);
    }

    static boolean expired(ServerState.Folder folder) {
        return folder.storeMinutes > 0 && System.currentTimeMillis() > folder.createdAt + folder.storeMinutes * 60000L;
    }

    /**
     * Stores the parts of files[] / videos[] in the folder of that password (a new folder, or more files in the
     * device's own one) and answers [{status "1", ..., url:[{url_original, url_thumbs, idResource, upload_id,
     * local_name}]}] with the files just stored. A password another device holds answers "2"; no files or no password
     * answers "0".
     */
    static JSONArray upload(ServerState state, Request request) throws Exception {
        String password = request.param("password");
        List<Request.Part> parts = new ArrayList<Request.Part>();
        for (Request.Part part : request.files) {
            if ("files[]".equals(part.field) || "videos[]".equals(part.field)) {
                parts.add(part);
            }
        }
        if (password.trim().isEmpty() || parts.isEmpty()) {
            return new JSONArray().put(new JSONObject().put("status", "0"));
        }
        ServerState.Folder folder = state.folders.get(password);
        if (folder != null && !folder.ownerUiid.equals(request.uiid()) && !expired(folder)) {
            return new JSONArray().put(new JSONObject().put("status", "2"));
        }
        if (folder == null || expired(folder)) {
            folder = state.newFolder(password, request.uiid());
            folder.video = "videos[]".equals(parts.get(0).field);
            folder.shared = "TRUE".equalsIgnoreCase(request.param("shared"));
            folder.storeMinutes = request.intParam("time_store_hours", 0) * 60 + request.intParam("time_store_minutes", 0);
            folder.freeMinutes = request.intParam("password_free_hours", 0) * 60 + request.intParam("password_free_minutes", 0);
            folder.keysForDownload = request.intParam("set_key", 1);
        }
        JSONArray urls = new JSONArray();
        for (Request.Part part : parts) {
            ServerState.StoredFile stored = state.storeFile(part.fileName, part.data);
            folder.files.add(stored);
            urls.put(new JSONObject().put("url_original", stored.url).put("url_thumbs", stored.url)
                    .put("idResource", String.valueOf(stored.id)).put("upload_id", String.valueOf(stored.id))
                    .put("local_name", part.fileName));
        }
        return new JSONArray().put(new JSONObject().put("status", "1")
                .put("password", folder.password)
                .put("password_free", hoursMinutes(folder.freeMinutes))
                .put("shared", folder.shared ? "1" : "0")
                .put("number_files", String.valueOf(folder.files.size()))
                .put("time_store", hoursMinutes(folder.storeMinutes))
                .put("timeUpload", jst(folder.createdAt, "yyyy-MM-dd'T'HH:mm:ssZ"))
                .put("url", urls));
    }

    static JSONObject historyItem(ServerState.Folder folder, String uiid, String dateKey, long date) throws Exception {
        String first = folder.files.isEmpty() ? "" : folder.files.get(0).url;
        return new JSONObject().put("status", expired(folder) ? "0" : "1")
                .put("password", folder.password)
                .put("is_video", folder.video ? "1" : "0")
                .put(dateKey, jst(date, "yyyy-MM-dd'T'HH:mm:ssZ"))
                .put("downloaded", String.valueOf(folder.downloads))
                .put("shared", folder.shared ? 1 : 0)
                .put("messager_unread", ChatApi.unread(folder.password, uiid))
                .put("redem_point", "0")
                .put("password_free", hoursMinutes(folder.freeMinutes))
                .put("time_store", hoursMinutes(folder.storeMinutes))
                .put("url_original", first)
                .put("url_thumbs", first)
                .put("number_files", String.valueOf(folder.files.size()));
    }

    /** The folders the device uploaded, as a top-level array. */
    static JSONArray uploadHistory(ServerState state, Request request) throws Exception {
        JSONArray items = new JSONArray();
        for (ServerState.Folder folder : state.folders.values()) {
            if (folder.ownerUiid.equals(request.uiid())) {
                items.put(historyItem(folder, request.uiid(), "upload_date", folder.createdAt));
            }
        }
        return items;
    }

    /** The folders the device downloaded, as a top-level array. */
    static JSONArray downloadHistory(ServerState state, Request request) throws Exception {
        JSONArray items = new JSONArray();
        for (Map.Entry<String, Map<String, Long>> entry : DOWNLOADERS.entrySet()) {
            ServerState.Folder folder = state.folders.get(entry.getKey());
            Long time = entry.getValue().get(request.uiid());
            if (folder != null && time != null) {
                items.put(historyItem(folder, request.uiid(), "download_date", time).put("rating", String.valueOf(DetailApi.averageRating(folder.password))));
            }
        }
        return items;
    }

    /** Deletes the device's own folder and its files. */
    static JSONObject delete(ServerState state, Request request) throws Exception {
        ServerState.Folder folder = state.folders.get(request.param("password"));
        if (folder == null || !folder.ownerUiid.equals(request.uiid())) {
            return new JSONObject().put("status", "0");
        }
        for (ServerState.StoredFile file : folder.files) {
            state.deleteFile(file);
        }
        state.folders.remove(folder.password);
        DOWNLOADERS.remove(folder.password);
        return new JSONObject().put("status", "1");
    }

    /** Records the device as a downloader of the folder; each device counts once (the app retries). */
    static JSONObject downloadComplete(ServerState state, Request request) throws Exception {
        ServerState.Folder folder = state.folders.get(request.param("password"));
        if (folder == null) {
            return new JSONObject().put("status", "0");
        }
        Map<String, Long> downloaders = DOWNLOADERS.get(folder.password);
        if (downloaders == null) {
            downloaders = new LinkedHashMap<String, Long>();
            DOWNLOADERS.put(folder.password, downloaders);
        }
        if (!downloaders.containsKey(request.uiid())) {
            downloaders.put(request.uiid(), System.currentTimeMillis());
            folder.downloads++;
        }
        return new JSONObject().put("status", "1");
    }
}
