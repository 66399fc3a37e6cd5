// Replacement server (see ReplacementServer): the My page area's endpoints: PayPal and in-app purchase verification
// (neither PayPal nor Google Play can be asked here, so every purchase stays unpaid and adds no keys), the points
// exchange (options, exchange to keys, a gift card or XRP, computed from the account's points; history pages), the
// operator's notices (pages, with the unread count the account answer shows), violation reports, and the web pages
// My page shows (help, privacy policy, information with the app's JS bridge, how to pay with PayPal).
package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class MyPageApi {

    /** One exchange choice: its id, how many points it costs and what it gives. */
    static final class Choice {
        final int id;
        final String partner;
        final int points;
        final int gives;

        Choice(int id, String partner, int points, int gives) {
            this.id = id;
            this.partner = partner;
            this.points = points;
            this.gives = gives;
        }
    }

    /** An entry of the notices or of an account's exchange history. */
    static final class Entry {
        final String uiid;
        final String title;
        final String content;
        final long time = System.currentTimeMillis() / 1000;
        final String giftCard;

        Entry(String uiid, String title, String content, String giftCard) {
            this.uiid = uiid;
            this.title = title;
            this.content = content;
            this.giftCard = giftCard;
        }
    }

    /** A report of a violation as it was sent. */
    public static final class Report {
        public final String uiid;
        public final String title;
        public final String password;
        public final String content;

        Report(String uiid, String title, String password, String content) {
            this.uiid = uiid;
            this.title = title;
            this.password = password;
            this.content = content;
        }
    }

    static final Choice[] KEY_CHOICES = {new Choice(1, "keys", 100, 1), new Choice(2, "keys", 500, 6)};
    static final Choice[] GIFT_CHOICES = {new Choice(11, "giftcard", 500, 500), new Choice(12, "giftcard", 1000, 1000)};
    static final Choice[] XRP_CHOICES = {new Choice(21, "xrp", 1000, 20), new Choice(22, "xrp", 5000, 110)};
    static final String ICON_PNG = "iVBORw0KGgoAAAANSUhEUgAAACAAAAAgCAYAAABzenr0AAAAa0lEQVR42u2XMQ7AMAgD+f93+kAqdYuatCUqcIMHr9xNyDY/zILx"
            + "l4Tu/QXdlskCfxapgD9KVMGXEpXwqUQ1/CbRAR8kMALeFAm0wq9IQAISQAjoEyIE1AcQlQxRShG1HDFMENMMMU7T5/kJEsXxXJxUDjoAAAAASUVORK5CYII=";

    static final List<Entry> notices = new ArrayList<Entry>();
    static final Map<String, Integer> noticesRead = new HashMap<String, Integer>();
    static final List<Entry> history = new ArrayList<Entry>();
    static final Map<String, String[]> xrpWallets = new HashMap<String, String[]>();
    static final List<Report> reports = new ArrayList<Report>();
    static final List<String> verifications = new ArrayList<String>();

    private MyPageApi() {
    }

    static void register(ReplacementServer server) {
        final ServerState state = server.state;
        // K2/K3: the payment is not known to be paid, so it is refused and no keys are added.
        server.route("/api/paypal_verify", request -> {
            verifications.add("paypal:" + request.param("payment_id"));
            boolean known = false;
            for (String[] option : DownloadApi.KEY_OPTIONS) {
                known |= option[0].equals(request.param("purchase_key"));
            }
            return Reply.json(new JSONObject().put("status", "0").put("error_code", known ? "3" : "2"));
        });
        server.route("/api/inapp_verify", request -> {
            verifications.add("inapp:" + request.param("product_id"));
            return Reply.json(new JSONObject().put("status", "0").put("error_code", "3"));
        });
        server.route("/api/exchange_options", request -> Reply.json(exchangeOptions(server, request.uiid())));
        server.route("/api/exchange_keys", request -> exchange(state, request, KEY_CHOICES, "6"));
        server.route("/api/exchange_gift_card", request -> exchange(state, request, GIFT_CHOICES, "4"));
        server.route("/api/exchange_xrp", request -> exchange(state, request, XRP_CHOICES, "6"));
        server.route("/api/exchange_history", request -> Reply.json(page(ownHistory(request.uiid()), request)));
        server.route("/api/notices", request -> {
            JSONObject answer = page(notices, request);
            noticesRead.put(request.uiid(), notices.size());
            countUnread(state);
            return Reply.json(answer);
        });
        server.route("/api/report", request -> {
            if (request.param("title").trim().isEmpty() || request.param("content").trim().isEmpty()) {
                return Reply.json(new JSONObject().put("status", "0"));
            }
            reports.add(new Report(request.uiid(), request.param("title"), request.param("password"), request.param("content")));
            return Reply.json(new JSONObject().put("status", "1"));
        });
        server.route("/help/icon.png", request -> Reply.bytes("image/png", Base64.getDecoder().decode(ICON_PNG)));
        page(server, "hlp", "Help", "<p>Pick photos or videos, set a folder password and upload them. Anyone with the password downloads the folder.</p>");
        page(server, "pp", "Privacy policy", "<p>We keep your device id, your uploads and your messages only to run the service.</p>");
        page(server, "paypal", "How to pay with PayPal", "<p>Open My page, tap Buy keys and pick a key option. PayPal opens to take the payment.</p>");
        page(server, "info", "Information", "<p><a href=\"#\" onclick=\"JSInterface.download('" + server.url("/help/newapp.apk")
                + "')\">Download our new app</a></p><p><a href=\"#\" onclick=\"JSInterface.howToPaymentPayPal()\">How to pay with PayPal</a></p>");
        server.route("/help/paypal_guide.html", request -> html("PayPal guide", "<p>A step-by-step guide to paying with PayPal.</p>"));
        server.route("/help/newapp.apk", request -> Reply.bytes("application/vnd.android.package-archive", "APK".getBytes(StandardCharsets.UTF_8)));
    }

    /** A page in Japanese (name.html) and in English (name_en.html). */
    static void page(ReplacementServer server, String name, String title, String body) {
        server.route("/help/" + name + ".html", request -> html(title, body));
        server.route("/help/" + name + "_en.html", request -> html(title, body));
    }

    static Reply html(String title, String body) {
        return Reply.bytes("text/html; charset=utf-8", ("<html><head><title>" + title + "</title></head><body><h1>" + title
                + "</h1>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8));
    }

    /** X1: the partners to exchange points with, the XRP one with the account's remembered wallet. */
    static JSONObject exchangeOptions(ReplacementServer server, String uiid) throws Exception {
        String[] wallet = xrpWallets.get(uiid);
        JSONObject items = new JSONObject()
                .put("keys", partner(server, "Keys", "point", "", KEY_CHOICES, null))
                .put("giftcard", partner(server, "Gift card", "giftcard", "", GIFT_CHOICES, null))
                .put("xrp", partner(server, "XRP", "xrp", " XRP", XRP_CHOICES, wallet));
        return new JSONObject().put("status", "1").put("items", items);
    }

    static JSONObject partner(ReplacementServer server, String name, String method, String currency, Choice[] choices,
                              String[] wallet) throws Exception {
        JSONArray list = new JSONArray();
        for (Choice choice : choices) {
            list.put(new JSONObject().put("id", String.valueOf(choice.id)).put("partner_id", choice.partner)
                    .put("partner_point", String.valueOf(choice.points)).put("partner_money", String.valueOf(choice.gives)));
        }
        return new JSONObject().put("name", name).put("icon", server.url("/help/icon.png")).put("method", method)
                .put("currency", currency).put("list", list)
                .put("xrp_add", wallet == null ? "" : wallet[0]).put("xrp_tag", wallet == null ? "" : wallet[1])
                .put("remember", wallet == null ? "0" : "1");
    }

    /** X2: deducts the choice's points and gives keys, a gift card code or an XRP payment order. */
    static Reply exchange(ServerState state, Request request, Choice[] choices, String tooFewPointsCode) throws Exception {
        Choice choice = null;
        for (Choice c : choices) {
            if (String.valueOf(c.id).equals(request.param("exchange_id"))) choice = c;
        }
        if (choice == null || request.uiid().isEmpty()) {
            return Reply.json(new JSONObject().put("status", "0").put("error_code", "2"));
        }
        boolean xrp = choices == XRP_CHOICES;
        if (xrp && request.param("xrp_add").trim().isEmpty()) {
            return Reply.json(new JSONObject().put("status", "0").put("error_code", "5"));
        }
        ServerState.Account account = state.account(request.uiid());
        if (account.points < choice.points) {
            return Reply.json(new JSONObject().put("status", "0").put("error_code", tooFewPointsCode));
        }
        account.points -= choice.points;
        String gift = "";
        String content;
        if (choices == KEY_CHOICES) {
            account.keys += choice.gives;
            content = choice.points + " points were exchanged for " + choice.gives + " keys.";
        } else if (xrp) {
            String tag = request.param("xrp_tag").trim();
            content = choice.points + " points were exchanged for " + choice.gives + " XRP, sent to "
                    + request.param("xrp_add").trim() + (tag.isEmpty() ? "" : " (tag " + tag + ")") + ".";
            if ("1".equals(request.param("remember"))) {
                xrpWallets.put(account.uiid, new String[]{request.param("xrp_add").trim(), tag});
            } else {
                xrpWallets.remove(account.uiid);
            }
        } else {
            gift = "GC-" + Math.abs(account.uiid.hashCode() % 10000) + "-" + (history.size() + 1);
            content = choice.points + " points were exchanged for a gift card worth " + choice.gives + ".";
        }
        history.add(new Entry(account.uiid, "Exchange", content, gift));
        return Reply.json(new JSONObject().put("status", "1"));
    }

    static List<Entry> ownHistory(String uiid) {
        List<Entry> own = new ArrayList<Entry>();
        for (Entry entry : history) {
            if (entry.uiid.equals(uiid)) own.add(entry);
        }
        return own;
    }

    /** X3/N1: the newest entries first, item_per_page of them from start, with the total. */
    static JSONObject page(List<Entry> entries, Request request) throws Exception {
        int start = Math.max(0, request.intParam("start", 0));
        int count = Math.max(1, request.intParam("item_per_page", 20));
        JSONArray items = new JSONArray();
        for (int i = entries.size() - 1 - start; i >= 0 && items.length() < count; i--) {
            Entry entry = entries.get(i);
            items.put(new JSONObject().put("uiid", entry.uiid).put("title", entry.title).put("content", entry.content)
                    .put("time_created", entry.time).put("gift_card", entry.giftCard));
        }
        return new JSONObject().put("status", "1").put("total", String.valueOf(entries.size())).put("items", items);
    }

    /** The unread notices of each account, as the account answer's sale info shows them. */
    static void countUnread(ServerState state) {
        for (ServerState.Account account : state.accounts.values()) {
            Integer read = noticesRead.get(account.uiid);
            account.settings.put("notice_unread", String.valueOf(notices.size() - (read == null ? 0 : read)));
        }
    }

    /** The operator publishes a notice; every account has it unread. */
    public static void addNotice(ReplacementServer server, String title, String content) {
        synchronized (server.state) {
            notices.add(new Entry("", title, content, ""));
            countUnread(server.state);
        }
    }

    /** The operator's sale rates (per cent) that My page badges. */
    public static void setSale(ReplacementServer server, int purchase, int exchange) {
        synchronized (server.state) {
            StartApi.salePurchase = purchase;
            StartApi.saleExchange = exchange;
        }
    }

    /** The reports received so far. */
    public static List<Report> reports(ReplacementServer server) {
        synchronized (server.state) {
            return new ArrayList<Report>(reports);
        }
    }

    /** The verifications asked for so far ("paypal:<payment id>", "inapp:<product id>"). */
    public static List<String> verifications(ReplacementServer server) {
        synchronized (server.state) {
            return new ArrayList<String>(verifications);
        }
    }
}
