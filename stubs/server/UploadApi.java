// Replacement server (see ReplacementServer): the upload area's endpoint: whether a folder password can be used for a
// new upload, computed from the folders the server holds. The upload itself is the folder area's endpoint.
package server;

import org.json.JSONObject;

final class UploadApi {

    private UploadApi() {
    }

    static void register(ReplacementServer server) {
        final ServerState state = server.state;
        server.route("/api/confirm_password", request -> Reply.json(confirmPassword(state, request)));
    }

    /**
     * {"status":"1"} when no live folder holds the password (or the asking device owns it), else
     * {"status":"0","error_code":"5"}: the password is taken.
     */
    static JSONObject confirmPassword(ServerState state, Request request) throws Exception {
        ServerState.Folder folder = state.folders.get(request.param("password").trim());
        boolean expired = folder != null && folder.storeMinutes > 0
                && folder.createdAt + folder.storeMinutes * 60000L < System.currentTimeMillis();
        if (folder == null || expired || folder.ownerUiid.equals(request.uiid())) {
            return new JSONObject().put("status", "1");
        }
        return new JSONObject().put("status", "0").put("error_code", "5");
    }
}
