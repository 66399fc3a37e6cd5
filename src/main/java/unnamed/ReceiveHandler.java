package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;

import brirolix.grasys.utils.StringUtils;

import red.shc.GCMRegistrar;
import red.shc.R;

/**
 * Receives the token from TokenRegisterTask (664386 {"regId"}): keeps it with the app version
 * that GCMRegistrar.getRegistrationIdCfg checks, then registers it with the server.
 */
public class ReceiveHandler extends Handler {
    public final GCMRegistrar registrar;

    public ReceiveHandler(GCMRegistrar registrar) {
        this.registrar = registrar;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 664386) {
            String regId = msg.getData().getString("regId");
            if (StringUtils.isEmptyOrNull(regId)) return;
            Context ctx = GCMRegistrar.appContext;
            SharedPreferences.Editor editor = ctx.getSharedPreferences(ctx.getString(R.string.app_cfg), Context.MODE_PRIVATE).edit();
            editor.putString("regId", regId);
            editor.putInt("appVersion", GCMRegistrar.getAppVersion(ctx));
            editor.commit();
            registrar.sendRequestTokenSubscribeNotif(regId);
        }
    }
}
