// Replacement server (see ReplacementServer): the start area's endpoints (account, config and sale info, push token
// registration, version check, the APK file).
package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;

public final class StartApi {

    /** The newest app version the server offers, and its APK (null until one is published). */
    static String newestVersion = "1.0.23";
    static ServerState.StoredFile newestApk;
    /** Sale rates shown on My page (per cent). */
    static int salePurchase = 0;
    static int saleExchange = 0;

    private StartApi() {
    }

    static void register(ReplacementServer server) {
        final ServerState state = server.state;
        server.route("/api/account_info", request -> accountInfo(state, request));
        server.route("/api/register_token", request -> {
            if (request.uiid().isEmpty() || request.param("app_token").isEmpty()) {
                return Reply.json(new JSONObject().put("status", "0"));
            }
            state.account(request.uiid()).pushToken = request.param("app_token");
            return Reply.json(new JSONObject().put("status", "1"));
        });
        server.route("/api/version_check", request -> Reply.json(new JSONObject()
                .put("status", "1")
                .put("version", newestVersion)
                .put("apk_url", newestApk == null ? "" : newestApk.url)));
    }

    /** Publishes a newer app version: the version check then offers it and its APK is served. */
    public static void publishVersion(ReplacementServer server, String version, String apkName, byte[] apk)
            throws IOException {
        synchronized (server.state) {
            newestApk = server.state.storeFile(apkName, apk);
            newestVersion = version;
        }
    }

    /** The push token the device registered ("" if none). */
    public static String pushToken(ReplacementServer server, String uiid) {
        synchronized (server.state) {
            ServerState.Account account = server.state.accounts.get(uiid);
            return account == null ? "" : account.pushToken;
        }
    }

    private static Reply accountInfo(ServerState state, Request request) throws Exception {
        if (request.uiid().isEmpty()) {
            return Reply.json(new JSONObject().put("status", "0"));
        }
        ServerState.Account account = state.account(request.uiid());
        JSONObject user = new JSONObject()
                .put("acc_id", String.valueOf(new ArrayList<String>(state.accounts.keySet()).indexOf(account.uiid) + 1))
                .put("deviceid", account.uiid)
                .put("password", account.password)
                .put("number_key", String.valueOf(account.keys))
                .put("number_point", String.valueOf(account.points))
                .put("chat_name", account.nickname)
                .put("email", account.email)
                .put("notify_setting", setting(account, "notify_setting", "1"))
                .put("notify_when_convert_complete", setting(account, "notify_when_convert_complete", "1"));
        String registered = account.email.isEmpty() ? "0" : "1";
        JSONArray config = new JSONArray()
                .put(limits("jpg,jpeg,png,gif", "30", "20", "200", registered)
                        .put("image_setting_key_default", "1")
                        .put("image_setting_key_max", "10")
                        .put("image_setting_key_number_files", "10")
                        .put("image_setting_number_files_init", "10")
                        .put("image_length_of_password", "4"))
                .put(limits("mp4,mov,3gp,m4v", "5", "500", "1000", registered)
                        .put("video_setting_key_default", "1")
                        .put("video_setting_key_max", "10")
                        .put("video_setting_key_number_files", "100")
                        .put("video_setting_size_init", "100")
                        .put("video_length_of_password", "4"));
        JSONObject sale = new JSONObject()
                .put("status", "1")
                .put("purchase", String.valueOf(salePurchase))
                .put("exchange", String.valueOf(saleExchange))
                .put("notice_unread", setting(account, "notice_unread", "0"));
        return Reply.json(new JSONObject().put("status", "1").put("user_info", user).put("config", config)
                .put("sale", sale));
    }

    /** Upload limits of one kind (sizes in MB, times in hours/minutes, max times in seconds). */
    private static JSONObject limits(String extensions, String filesAtOnce, String fileMB, String totalMB,
                                     String registered) throws Exception {
        return new JSONObject()
                .put("extension_file_allow", extensions)
                .put("total_files_allow_uploaded_in_one_time", filesAtOnce)
                .put("size_of_file_allow_upload_byMB", fileMB)
                .put("total_size_upload_onetime_byMB", totalMB)
                .put("time_store_file_byhours", "72")
                .put("time_store_file_byminutes", "59")
                .put("time_freekey_byhours", "24")
                .put("time_freekey_byminutes", "59")
                .put("total_size_upload_24h_byMB", String.valueOf(Integer.parseInt(totalMB) * 5))
                .put("max_free_time", "432000")
                .put("max_life_time", "2419200")
                .put("registed", registered)
                .put("switch_on_off_credit_card", "0")
                .put("switch_on_off_xrp", "0")
                .put("switch_on_off_paypal_for_adr", "1")
                .put("switch_on_off_paypal_web", "0")
                .put("url_web_credit_card", "")
                .put("url_shc_xrp", "")
                .put("url_web_paypal", "");
    }

    private static String setting(ServerState.Account account, String key, String fallback) {
        String value = account.settings.get(key);
        return value == null ? fallback : value;
    }
}
