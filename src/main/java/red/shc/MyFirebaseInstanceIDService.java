package red.shc;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

@SuppressWarnings("unused")
public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

    /**
     * Called when the InstanceID token is generated or updated.
     */
    @Override
    public void onTokenRefresh() {
        // The refreshed token is read but not sent anywhere from this method.
        final String pToken = FirebaseInstanceId.getInstance().getToken();
        onRefreshDone();
    }

    // Runs after a token refresh; currently does nothing.
    public final void onRefreshDone() {
    }
}
