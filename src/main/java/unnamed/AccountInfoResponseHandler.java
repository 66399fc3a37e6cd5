package unnamed;

import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

import red.shc.AppMain;
import red.shc.model.AccountEntity;
import red.shc.model.ConfigEntity;
import red.shc.parser.SaleParser;

/**
 * Account info answer {status, user_info, config:[image, video], sale:{...}}: fills the main
 * screen's account, upload config and sale info. A failure keeps the earlier values.
 */
public class AccountInfoResponseHandler extends TextHttpResponseHandler {
    public final AppMain app;

    public AccountInfoResponseHandler(AppMain app) {
        this.app = app;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        try {
            JSONObject json = new JSONObject(responseString);
            app.setmAccountEntity(new AccountEntity(responseString));
            if (json.has("config")) {
                app.setmConfigEntity(new ConfigEntity(json.getJSONArray("config")));
            }
            if (json.has("sale")) {
                app.setmSaleInfo(new SaleParser(json.getJSONObject("sale").toString()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
    }
}
