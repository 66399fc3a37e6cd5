package red.shc.inappbilling.util;

import java.util.HashMap;

/**
 * The products' details and the purchases the user owns, keyed by SKU.
 */
public class Inventory {
    public final HashMap<String, SkuDetails> skuMap = new HashMap<String, SkuDetails>();
    public final HashMap<String, Purchase> purchaseMap = new HashMap<String, Purchase>();

    /** The owned purchase of a SKU, or null when the user does not own it. */
    public Purchase getPurchase(String sku) {
        return purchaseMap.get(sku);
    }

    public void addPurchase(Purchase purchase) {
        purchaseMap.put(purchase.getSku(), purchase);
    }

    public void addSkuDetails(SkuDetails details) {
        skuMap.put(details.getSku(), details);
    }
}
