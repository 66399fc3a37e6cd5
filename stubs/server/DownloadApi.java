// Replacement server (see ReplacementServer): the download area's endpoints: a folder's answer by its password
// (free, needs keys, expired, unknown; computed from the folder's times and keys), the thumbnails of its files and
// the key options that can be bought.
package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

final class DownloadApi {

    /** The key options on sale: purchase key, price, currency and the number of keys it buys. */
    static final String[][] KEY_OPTIONS = {
            {"keys_10", "5", "USD", "10"},
            {"keys_25", "10", "USD", "25"},
            {"keys_60", "20", "USD", "60"},
    };
    static final String PAYPAL_CLIENT_ID = "replacement-server-paypal-client";

    private DownloadApi() {
    }

    static void register(ReplacementServer server) {
        final ServerState state = server.state;
        server.route("/api/download", request -> Reply.json(folderAnswer(state, request)));
        server.route("/api/password_check", request -> Reply.json(thumbs(state.folders.get(request.param("password").trim()))));
        server.route("/api/key_options", request -> Reply.json(keyOptions()));
    }

    /** [{"status":"0"}] for an unknown or expired folder, "-1" + "lock" when its download needs keys, else "1". */
    static JSONArray folderAnswer(ServerState state, Request request) throws Exception {
        ServerState.Folder folder = state.folders.get(request.param("password").trim());
        long now = System.currentTimeMillis();
        JSONObject answer = new JSONObject();
        if (folder == null || folder.files.isEmpty()) {
            return new JSONArray().put(answer.put("status", "0"));
        }
        if (folder.storeMinutes > 0 && now > folder.createdAt + folder.storeMinutes * 60000L) {
            return new JSONArray().put(answer.put("status", "0").put("status_folder", "expired"));
        }
        long freeEnd = folder.createdAt + folder.freeMinutes * 60000L;
        boolean needsKeys = folder.keysForDownload > 0 && now > freeEnd && !folder.ownerUiid.equals(request.uiid());
        JSONArray urls = new JSONArray();
        long totalSize = 0;
        for (ServerState.StoredFile file : folder.files) {
            urls.put(new JSONObject().put("url_original", file.url).put("url_thumbs", file.url));
            totalSize += file.file.length();
        }
        String thumb = folder.files.get(0).url;
        SimpleDateFormat jst = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        jst.setTimeZone(TimeZone.getTimeZone("Asia/Tokyo"));
        answer.put("status", needsKeys ? "-1" : "1")
                .put("status_folder", needsKeys ? "lock" : "open")
                .put("folder_thumb", thumb)
                .put("folder_thumb_pre", thumb)
                .put("password", folder.password)
                .put("downloads", String.valueOf(folder.downloads))
                .put("shared", folder.shared ? "1" : "0")
                .put("number_files", String.valueOf(folder.files.size()))
                .put("timedownloaded", FolderApi.jst(downloadedAt(folder, request.uiid(), now), "yyyy-MM-dd'T'HH:mm:ssZ"))
                .put("time_upload", jst.format(new Date(folder.createdAt)))
                .put("password_free", String.valueOf(folder.freeMinutes * 60))
                .put("time_store", String.valueOf(folder.storeMinutes * 60))
                .put("time_freekey_remain", String.valueOf(Math.max(0, freeEnd - now) / 1000))
                .put("totalSize", Math.max(1, totalSize))
                .put("owner_folder", folder.ownerUiid)
                .put("messager_unread", String.valueOf(ChatApi.unread(folder.password, request.uiid())))
                .put("convert_status", "1")
                .put("is_video", folder.video ? 1 : 0)
                .put("key_for_download", folder.keysForDownload)
                .put("redem_point", 0)
                .put("re_download", 0)
                .put("rating", DetailApi.averageRating(folder.password))
                .put("url", urls);
        return new JSONArray().put(answer);
    }

    /** When the device's download of the folder is recorded; a download not yet recorded happens now. */
    static long downloadedAt(ServerState.Folder folder, String uiid, long now) {
        Map<String, Long> downloaders = FolderApi.DOWNLOADERS.get(folder.password);
        Long time = downloaders == null ? null : downloaders.get(uiid);
        return time == null ? now : time;
    }

    /** {"status":"1","list":[{id, duration, convert_status, thumbs:[url]}]}, one item per file. */
    static JSONObject thumbs(ServerState.Folder folder) throws Exception {
        JSONArray list = new JSONArray();
        if (folder == null) {
            return new JSONObject().put("status", "0").put("list", list);
        }
        for (ServerState.StoredFile file : folder.files) {
            list.put(new JSONObject().put("id", String.valueOf(file.id)).put("duration", "")
                    .put("convert_status", "1").put("thumbs", new JSONArray().put(file.url)));
        }
        return new JSONObject().put("status", "1").put("list", list);
    }

    /** K1: {"status":"1","list":[{purchase_key, moneys, number_keys, currency}],"client_id"}. */
    static JSONObject keyOptions() throws Exception {
        JSONArray list = new JSONArray();
        for (String[] option : KEY_OPTIONS) {
            list.put(new JSONObject().put("purchase_key", option[0]).put("moneys", option[1])
                    .put("currency", option[2]).put("number_keys", option[3]));
        }
        return new JSONObject().put("status", "1").put("list", list).put("client_id", PAYPAL_CLIENT_ID);
    }
}
