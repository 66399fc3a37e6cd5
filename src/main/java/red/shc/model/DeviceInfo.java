package red.shc.model;

/**
 * The device as the server knows it: a stable per-install id sent as "uiid", and whether the
 * screen is a tablet's ("true"/"false").
 */
public class DeviceInfo {

    public final String imei;
    public final String isTablet;

    public DeviceInfo(String imei, String isTablet) {
        this.imei = imei;
        this.isTablet = isTablet;
    }

    public String getImei() {
        return imei;
    }

    public String getIsTablet() {
        return isTablet;
    }
}
