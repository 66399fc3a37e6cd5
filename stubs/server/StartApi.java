// Replacement server (see ReplacementServer): the start area's endpoints (account, config and sale info, push token
// registration, version check, the APK file).
package server;

final class StartApi {

    private StartApi() {
    }

    static void register(ReplacementServer server) {
    }
}
