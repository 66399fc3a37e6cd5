// Replacement server (see ReplacementServer): the folder detail and info endpoints: a folder's detail (status,
// files, remaining free time), the deletion of files from an own folder, the change of an own folder's key time and
// storage time (within the config's maxima), the rating of a downloaded folder, and the times of the device's own
// folders. Folders and files are the shared ServerState ones; ratings are kept here.
package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class DetailApi {

    /** The config's maxima (StartApi: max_free_time, max_life_time), in seconds counted from the upload. */
    static final long MAX_FREE_SECONDS = 432000;
    static final long MAX_LIFE_SECONDS = 2419200;

    /** Ratings: password -> (uiid -> rating). */
    static final Map<String, Map<String, Float>> RATINGS = new LinkedHashMap<String, Map<String, Float>>();

    private DetailApi() {
    }

    static void register(ReplacementServer server) {
        final ServerState state = server.state;
        server.route("/api/folder_detail", request -> Reply.json(detail(state, request)));
        server.route("/api/delete_files", request -> Reply.json(deleteFiles(state, request)));
        server.route("/api/folder_settime", request -> Reply.json(setTime(state, request)));
        server.route("/api/folder_rating", request -> Reply.json(rate(state, request)));
        server.route("/api/folder_limits", request -> Reply.json(limits(state, request)));
    }

    /** The average rating of a folder (0 when nobody rated it). */
    static float averageRating(String password) {
        Map<String, Float> ratings = RATINGS.get(password);
        if (ratings == null || ratings.isEmpty()) {
            return 0;
        }
        float sum = 0;
        for (float rating : ratings.values()) {
            sum += rating;
        }
        return sum / ratings.size();
    }

    /**
     * [{status "1", password, shared, is_video, messager_unread, url_original, url_thumbs, time_freekey_remain (s),
     * url:[{url_original, url_thumbs}], totalSize, convert_status, banned}]; a folder that is gone or expired answers
     * status "2" (deleted).
     */
    static JSONArray detail(ServerState state, Request request) throws Exception {
        ServerState.Folder folder = state.folders.get(request.param("password"));
        if (folder == null || FolderApi.expired(folder)) {
            return new JSONArray().put(new JSONObject().put("status", "2"));
        }
        JSONArray urls = new JSONArray();
        long totalSize = 0;
        for (ServerState.StoredFile file : folder.files) {
            urls.put(new JSONObject().put("url_original", file.url).put("url_thumbs", file.url));
            totalSize += file.file.length();
        }
        String first = folder.files.isEmpty() ? "" : folder.files.get(0).url;
        long freeRemain = (folder.createdAt + folder.freeMinutes * 60000L - System.currentTimeMillis()) / 1000;
        return new JSONArray().put(new JSONObject().put("status", "1")
                .put("password", folder.password)
                .put("shared", folder.shared ? "1" : "0")
                .put("is_video", folder.video ? "1" : "0")
                .put("messager_unread", String.valueOf(ChatApi.unread(folder.password, request.uiid())))
                .put("url_original", first)
                .put("url_thumbs", first)
                .put("time_freekey_remain", String.valueOf(freeRemain))
                .put("url", urls)
                .put("totalSize", totalSize)
                .put("convert_status", "1")
                .put("banned", "0"));
    }

    /** Removes the files with the given upload ids ("12,15") from the device's own folder; {"status":"1"}. */
    static JSONObject deleteFiles(ServerState state, Request request) throws Exception {
        ServerState.Folder folder = state.folders.get(request.param("password"));
        if (folder == null || !folder.ownerUiid.equals(request.uiid())) {
            return new JSONObject().put("status", "0");
        }
        List<String> ids = new ArrayList<String>(Arrays.asList(request.param("upload_id").split(",")));
        Iterator<ServerState.StoredFile> files = folder.files.iterator();
        while (files.hasNext()) {
            ServerState.StoredFile file = files.next();
            if (ids.contains(String.valueOf(file.id))) {
                files.remove();
                state.deleteFile(file);
            }
        }
        return new JSONObject().put("status", "1");
    }

    /**
     * Sets the own folder's storage time (store_hour/minute) and key time (free_hour/minute), both counted from
     * now, so each limit becomes the time elapsed since the upload plus the wanted time. The key time must not be
     * longer than the storage time; a key time past the config's max_free_time answers error_code "6", a storage time
     * past max_life_time error_code "5".
     */
    static JSONObject setTime(ServerState state, Request request) throws Exception {
        ServerState.Folder folder = state.folders.get(request.param("password"));
        if (folder == null || !folder.ownerUiid.equals(request.uiid()) || FolderApi.expired(folder)) {
            return new JSONObject().put("status", "0").put("error_code", "4");
        }
        long elapsed = (System.currentTimeMillis() - folder.createdAt) / 1000;
        long store = request.intParam("store_hour", 0) * 3600L + request.intParam("store_minute", 0) * 60L;
        long free = request.intParam("free_hour", 0) * 3600L + request.intParam("free_minute", 0) * 60L;
        if (elapsed + store > MAX_LIFE_SECONDS) {
            return new JSONObject().put("status", "0").put("error_code", "5");
        }
        if (elapsed + free > MAX_FREE_SECONDS || free > store) {
            return new JSONObject().put("status", "0").put("error_code", "6");
        }
        folder.storeMinutes = (int) ((elapsed + store) / 60);
        folder.freeMinutes = (int) ((elapsed + free) / 60);
        return new JSONObject().put("status", "1");
    }

    /** A device that downloaded the folder rates it (1-5); "2" when it never downloaded it. */
    static JSONObject rate(ServerState state, Request request) throws Exception {
        ServerState.Folder folder = state.folders.get(request.param("password"));
        if (folder == null) {
            return new JSONObject().put("status", "0");
        }
        Map<String, Long> downloaders = FolderApi.DOWNLOADERS.get(folder.password);
        if (downloaders == null || !downloaders.containsKey(request.uiid())) {
            return new JSONObject().put("status", "2");
        }
        float rating = Float.parseFloat(request.param("rating"));
        if (rating < 1 || rating > 5) {
            return new JSONObject().put("status", "0");
        }
        Map<String, Float> ratings = RATINGS.get(folder.password);
        if (ratings == null) {
            ratings = new LinkedHashMap<String, Float>();
            RATINGS.put(folder.password, ratings);
        }
        ratings.put(request.uiid(), rating);
        return new JSONObject().put("status", "1").put("average_rating", averageRating(folder.password));
    }

    /** {"status":"1","list":[{password, password_free, time_store}]}: the key and storage times of own folders. */
    static JSONObject limits(ServerState state, Request request) throws Exception {
        JSONArray list = new JSONArray();
        for (ServerState.Folder folder : state.folders.values()) {
            if (folder.ownerUiid.equals(request.uiid())) {
                list.put(new JSONObject().put("password", folder.password)
                        .put("password_free", FolderApi.hoursMinutes(folder.freeMinutes))
                        .put("time_store", FolderApi.hoursMinutes(folder.storeMinutes)));
            }
        }
        return new JSONObject().put("status", "1").put("list", list);
    }
}
