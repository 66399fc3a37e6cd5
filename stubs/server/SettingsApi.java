// Replacement server (see ReplacementServer): the settings area's endpoints on the accounts (keyed by the device's
// uiid): register or log in with an email (a login from another device takes the account over to that device),
// nickname, email and password changes, deleting the account, and the notification switches. The profile the
// settings screen reads is StartApi's account info.
package server;

import org.json.JSONObject;

import java.util.Map;

public final class SettingsApi {

    /** The app's switch type numbers and the account settings they set (the first and last go out in the profile). */
    static final String[] NOTIFY_KEYS = {null, "notify_setting", "notify_when_download_complete",
            "notify_when_upload_complete", "notify_when_convert_complete"};

    private SettingsApi() {
    }

    static void register(ReplacementServer server) {
        final ServerState state = server.state;
        server.route("/api/settings_notify", request -> {
            int type = request.intParam("type", 0);
            String value = request.param("notify_setting");
            if (request.uiid().isEmpty() || type < 1 || type >= NOTIFY_KEYS.length
                    || !("1".equals(value) || "0".equals(value))) {
                return Reply.json(status("0"));
            }
            state.account(request.uiid()).settings.put(NOTIFY_KEYS[type], value);
            return Reply.json(status("1"));
        });
        server.route("/api/settings_login", request -> login(state, request));
        server.route("/api/settings_nickname", request -> {
            String name = request.param("name").trim();
            if (request.uiid().isEmpty() || name.isEmpty()) {
                return Reply.json(status("0"));
            }
            state.account(request.uiid()).nickname = name;
            return Reply.json(status("1"));
        });
        server.route("/api/settings_email", request -> {
            ServerState.Account account = state.accounts.get(request.uiid());
            String newEmail = request.param("newemail").trim();
            if (account == null || account.email.isEmpty() || !account.email.equalsIgnoreCase(request.param("email"))
                    || !account.password.equals(request.param("password")) || !newEmail.contains("@")) {
                return Reply.json(status("0"));
            }
            ServerState.Account owner = byEmail(state, newEmail);
            if (owner != null && owner != account) {
                return Reply.json(status("0").put("error_code", "5"));
            }
            account.email = newEmail;
            return Reply.json(status("1"));
        });
        server.route("/api/settings_password", request -> {
            ServerState.Account account = state.accounts.get(request.uiid());
            String password = request.param("password");
            if (account == null || account.email.isEmpty() || !account.email.equalsIgnoreCase(request.param("email"))) {
                return Reply.json(status("0"));
            }
            if (!account.password.equals(request.param("oldpassword"))) {
                return Reply.json(status("0").put("error_code", "5"));
            }
            if (password.length() < 6 || password.length() > 30) {
                return Reply.json(status("0"));
            }
            account.password = password;
            return Reply.json(status("1"));
        });
        server.route("/api/settings_delete_account", request -> {
            ServerState.Account account = state.accounts.get(request.uiid());
            if (account == null || account.email.isEmpty() || !account.email.equalsIgnoreCase(request.param("email"))
                    || !account.password.equals(request.param("password"))) {
                return Reply.json(status("0"));
            }
            // The device starts again with a new, empty account on its next request.
            state.accounts.remove(account.uiid);
            return Reply.json(status("1"));
        });
    }

    /**
     * An unknown email is registered to the device's account; a known one with its password moves that account to
     * this device (its keys, points, nickname and settings replace this device's account); a known one with another
     * password is refused with "4".
     */
    private static Reply login(ServerState state, Request request) throws Exception {
        String email = request.param("email").trim();
        String password = request.param("password");
        if (request.uiid().isEmpty() || !email.contains("@") || password.length() < 6 || password.length() > 30) {
            return Reply.json(status("0"));
        }
        ServerState.Account owner = byEmail(state, email);
        if (owner == null) {
            ServerState.Account account = state.account(request.uiid());
            account.email = email;
            account.password = password;
            return Reply.json(status("1"));
        }
        if (!owner.password.equals(password)) {
            return Reply.json(status("4"));
        }
        if (!owner.uiid.equals(request.uiid())) {
            state.accounts.remove(owner.uiid);
            state.accounts.remove(request.uiid());
            ServerState.Account moved = state.account(request.uiid());
            moved.keys = owner.keys;
            moved.points = owner.points;
            moved.email = owner.email;
            moved.password = owner.password;
            moved.nickname = owner.nickname;
            moved.pushToken = owner.pushToken;
            moved.settings.putAll(owner.settings);
        }
        return Reply.json(status("1"));
    }

    private static ServerState.Account byEmail(ServerState state, String email) {
        for (Map.Entry<String, ServerState.Account> entry : state.accounts.entrySet()) {
            if (entry.getValue().email.equalsIgnoreCase(email)) {
                return entry.getValue();
            }
        }
        return null;
    }

    private static JSONObject status(String status) throws Exception {
        return new JSONObject().put("status", status);
    }
}
