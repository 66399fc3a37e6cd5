/*
 * Holds upload settings for images and videos, plus payment switches and payment page URLs, all
 * kept as strings. Input is a JSON array: element 0 carries the image settings and element 1 the
 * video settings. The two parsing constructors and fromJSONString each walk that array key by key
 * and store every key present through its setter. The constructors also read the payment switches
 * and URLs and fill defaults for missing switches, while fromJSONString reads only the upload
 * settings and registed. toJSON writes part of this state back out as an object with "imgCfg" and
 * "videoCfg" entries.
 */
package red.shc.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//CONSTRUCTOR
// Default constructor
// Construct with a string of a JsonArray. This string includes the config of the server (index 0: image, 1: video). Will parse string to value
// Construct with a JsonArray include configuration information of image and Video
// fromJSONString (String/*0: config image, 1: config video*/) --> set values by JSON array string
// toJSON  --> return JSONObject with the image ("imgCfg") and video ("videoCfg") configuration

public class ConfigEntity implements JSONAble {

    /**
     * Starts as "0", so an object from the default constructor or an empty array reports the card
     * switch off. Both parsing constructors write it from element 0 and then again from element 1,
     * using "0" whenever that element lacks the key. fromJSONString never touches it.
     */
    public String creditCardEnable = "0";
    /**
     * One field per JSON key, stored exactly as the JSON string, so any count, size or time has to
     * be parsed by whoever reads it. They start as null and stay null for any key absent from the
     * input. Image fields are filled only from array element 0 and video fields only from element
     * 1.
     */
    public String videoExtAllow, videoNumberFileAllowUpload, videoSizeOfFileAllowUploadMB, videoTotalSizeAllowUploadMB, videoHourExistsFile
            , videoMinuteExistsFile , videoHourFreeDownload, videoMinuteFreeDownload, videoTotalSizeUploadIn24hByMB, videoMaxLifeTime, videoMaxFreeTime, videoSettingKeyDefault, videoSettingKeyMax, videoSettingKeyNumberFiles, videoSettingSizeInit, videoLengthOfPassword
            , imgExtAllow, imgNumberFileAllowUpload, imgSizeOfFileAllowUploadMB, imgTotalSizeAllowUploadMB, imgHourExistsFile
            , imgMinuteExistsFile , imgHourFreeDownload, imgMinuteFreeDownload, imgTotalSizeUploadIn24hByMB, imgMaxLifeTime, imgMaxFreeTime, imgSettingKeyDefault, imgSettingKeyMax, imgSettingKeyNumberFiles, imgSettingNumberFilesInit, imgLengthOfPassword;
    /**
     * Read from the "registed" key of both elements. When both carry it, element 1 is read later
     * and overwrites element 0. toJSON writes this one value into both imgCfg and videoCfg.
     */
    public String registed;

    /**
     * The initializer gives "0", but both parsing constructors write "1" when an element lacks
     * "switch_on_off_paypal_web". Example: a one-element array without that key ends with "1",
     * while an empty array or the default constructor leaves "0".
     */
    public String paypalWebEnable = "0";
    /**
     * Read only from element 0's "switch_on_off_paypal_for_adr", defaulting to "0" there. The
     * element 1 blocks never read it, and toJSON writes it under imgCfg, the only switch placed
     * there.
     */
    public String paypalEnable = "0";
    /**
     * Read only from element 0's "switch_on_off_xrp", defaulting to "0" when the key is absent.
     * toJSON nevertheless writes it under videoCfg.
     */
    public String rippleEnable = "0";

    /**
     * The URL fields start as empty strings rather than null, so toJSON always emits their keys
     * unless a setter stored null. Each is replaced only when an element contains its key. A
     * missing key keeps the earlier value, and element 1 wins when both elements have it.
     */
    public String urlWebCreditCard = "";
    public String urlWebPaypal = "";
    /**
     * Filled from the "url_shc_xrp" key, whose name differs from the field's name. toJSON writes
     * it back under that same key.
     */
    public String urlWebRipple = "";

    /**
     * Leaves every field at its initializer: switches "0", URLs empty, and upload settings and
     * registed null. A later fromJSONString call can fill the upload settings and registed, but
     * not the switches or URLs.
     */
    public ConfigEntity() {
    }

    /**
     * Fills the object from an array that is already parsed. A null array is skipped without error
     * and leaves the initializer values. Element 0 is processed fully before element 1, and any
     * elements past index 1 are ignored.
     */
    public ConfigEntity(JSONArray jsonArray){
        if(jsonArray != null) {
            try {
                // Element 0 is optional: with an empty array both blocks are skipped and every
                // field keeps its initializer value.
                if (jsonArray.length() > 0) {
                    // getJSONObject throws JSONException when element 0 is not a JSON object. The
                    // catch at the end then stops all parsing, so nothing from element 1 is read
                    // either.
                    JSONObject jsonObject = jsonArray.getJSONObject(0);
                    // Each key is checked with has before getString, because getString throws
                    // JSONException on a missing key, and one throw would abort every read still
                    // to come.
                    if (jsonObject.has("extension_file_allow")) {
                        this.setImgExtAllow(jsonObject.getString("extension_file_allow"));
                    }
                    if (jsonObject.has("total_files_allow_uploaded_in_one_time")) {
                        this.setImgNumberFileAllowUpload(jsonObject.getString("total_files_allow_uploaded_in_one_time"));
                    }
                    if (jsonObject.has("size_of_file_allow_upload_byMB")) {
                        this.setImgSizeOfFileAllowUploadMB(jsonObject.getString("size_of_file_allow_upload_byMB"));
                    }
                    if (jsonObject.has("total_size_upload_onetime_byMB")) {
                        this.setImgTotalSizeAllowUploadMB(jsonObject.getString("total_size_upload_onetime_byMB"));
                    }
                    // Storage time arrives as separate hour and minute strings, and they are
                    // stored separately. This class never combines them into one duration.
                    if (jsonObject.has("time_store_file_byhours")) {
                        this.setImgHourExistsFile(jsonObject.getString("time_store_file_byhours"));
                    }
                    if (jsonObject.has("time_store_file_byminutes")) {
                        this.setImgMinuteExistsFile(jsonObject.getString("time_store_file_byminutes"));
                    }
                    // The free-download window is likewise split into hour and minute parts, each
                    // kept only if its own key is present, so one can be set while the other stays
                    // null.
                    if (jsonObject.has("time_freekey_byhours")){
                        this.setImgHourFreeDownload(jsonObject.getString("time_freekey_byhours"));
                    }
                    if (jsonObject.has("time_freekey_byminutes")){
                        this.setImgMinuteFreeDownload(jsonObject.getString("time_freekey_byminutes"));
                    }
                    if(jsonObject.has("total_size_upload_24h_byMB")){
                        this.setImgTotalSizeUploadIn24hByMB(jsonObject.getString("total_size_upload_24h_byMB"));
                    }
                    // The image block reads max_free_time before max_life_time. The order has no
                    // effect, since each key feeds only its own field.
                    if(jsonObject.has("max_free_time")){
                        this.setImgMaxFreeTime(jsonObject.getString("max_free_time"));
                    }
                    if(jsonObject.has("max_life_time")){
                        this.setImgMaxLifeTime(jsonObject.getString("max_life_time"));
                    }
                    // From here on, the keys carry an "image_" prefix. The keys above have no
                    // prefix and are shared with element 1, so only the array position decides
                    // whether a value becomes an image or a video setting.
                    if(jsonObject.has("image_setting_key_default")){
                        this.setImgSettingKeyDefault(jsonObject.getString("image_setting_key_default"));
                    }
                    if(jsonObject.has("image_setting_key_max")){
                        this.setImgSettingKeyMax(jsonObject.getString("image_setting_key_max"));
                    }
                    if(jsonObject.has("image_setting_key_number_files")){
                        this.setImgSettingKeyNumberFiles(jsonObject.getString("image_setting_key_number_files"));
                    }
                    if(jsonObject.has("image_setting_number_files_init")){
                        this.setImgSettingNumberFilesInit(jsonObject.getString("image_setting_number_files_init"));
                    }
                    if(jsonObject.has("image_length_of_password")){
                        this.setImgLengthOfPassword(jsonObject.getString("image_length_of_password"));
                    }
                    // registed is set here but may be replaced by element 1 further down.
                    if (jsonObject.has("registed")) {
                        this.setRegisted(jsonObject.getString("registed"));
                    }
                    // Unlike the upload settings, each switch gets an explicit value when its key
                    // is missing, so after this block the switches reflect element 0 even if they
                    // were changed before.
                    if(jsonObject.has("switch_on_off_credit_card")){
                        this.setCreditCardEnable(jsonObject.getString("switch_on_off_credit_card"));
                    }else {
                        this.setCreditCardEnable("0");
                    }
                    // The xrp switch is read only in this element 0 block. The element 1 block has
                    // no such read, so element 0 alone decides it.
                    if(jsonObject.has("switch_on_off_xrp")){
                        this.setRippleEnable(jsonObject.getString("switch_on_off_xrp"));
                    }else {
                        this.setRippleEnable("0");
                    }
                    // The paypal_for_adr switch is also read only from element 0.
                    if(jsonObject.has("switch_on_off_paypal_for_adr")){
                        this.setPaypalEnable(jsonObject.getString("switch_on_off_paypal_for_adr"));
                    }else {
                        this.setPaypalEnable("0");
                    }
                    // Here the missing-key default is "1", unlike the "0" used by the other
                    // switches and by the field initializer.
                    if(jsonObject.has("switch_on_off_paypal_web")){
                        this.setPaypalWebEnable(jsonObject.getString("switch_on_off_paypal_web"));
                    }else {
                        this.setPaypalWebEnable("1");
                    }

                    // The URL reads have no else branch, so a missing key keeps the empty string,
                    // or a value set earlier.
                    if(jsonObject.has("url_web_credit_card")){
                        this.setUrlWebCreditCard(jsonObject.getString("url_web_credit_card"));
                    }

                    if(jsonObject.has("url_shc_xrp")){
                        this.setUrlWebRipple(jsonObject.getString("url_shc_xrp"));
                    }

                    if(jsonObject.has("url_web_paypal")){
                        this.setUrlWebPaypal(jsonObject.getString("url_web_paypal"));
                    }

                }
                // Element 1 is read only when the array has at least two entries. A one-element
                // array leaves every video field null.
                if (jsonArray.length() > 1) {
                    // As with element 0, a non-object at index 1 throws JSONException. The image
                    // values already stored stay in place, because the catch does not reset them.
                    JSONObject jsonObject = jsonArray.getJSONObject(1);
                    if (jsonObject.has("extension_file_allow")) {
                        this.setVideoExtAllow(jsonObject.getString("extension_file_allow"));
                    }
                    if (jsonObject.has("total_files_allow_uploaded_in_one_time")) {
                        this.setVideoNumberFileAllowUpload(jsonObject.getString("total_files_allow_uploaded_in_one_time"));
                    }
                    if (jsonObject.has("size_of_file_allow_upload_byMB")) {
                        this.setVideoSizeOfFileAllowUploadMB(jsonObject.getString("size_of_file_allow_upload_byMB"));
                    }
                    if (jsonObject.has("total_size_upload_onetime_byMB")) {
                        this.setVideoTotalSizeAllowUploadMB(jsonObject.getString("total_size_upload_onetime_byMB"));
                    }
                    if (jsonObject.has("time_store_file_byhours")) {
                        this.setVideoHourExistsFile(jsonObject.getString("time_store_file_byhours"));
                    }
                    if (jsonObject.has("time_store_file_byminutes")) {
                        this.setVideoMinuteExistsFile(jsonObject.getString("time_store_file_byminutes"));
                    }
                    if (jsonObject.has("time_freekey_byhours")){
                        this.setVideoHourFreeDownload(jsonObject.getString("time_freekey_byhours"));
                    }
                    if (jsonObject.has("time_freekey_byminutes")){
                        this.setVideoMinuteFreeDownload(jsonObject.getString("time_freekey_byminutes"));
                    }
                    if(jsonObject.has("total_size_upload_24h_byMB")){
                        this.setVideoTotalSizeUploadIn24hByMB(jsonObject.getString("total_size_upload_24h_byMB"));
                    }
                    // Here "max_life_time" is read into the video max-life-time field and
                    // "max_free_time" into max-free-time. This matches the image mapping
                    // for element 0. Any change must keep the two constructors and fromJSONString
                    // in step.
                    if(jsonObject.has("max_life_time")){
                        this.setVideoMaxLifeTime(jsonObject.getString("max_life_time"));
                    }
                    if(jsonObject.has("max_free_time")){
                        this.setVideoMaxFreeTime(jsonObject.getString("max_free_time"));
                    }
                    // Video-only keys carry a "video_" prefix. Their init setting is a size,
                    // video_setting_size_init, where element 0 has a file count,
                    // image_setting_number_files_init.
                    if(jsonObject.has("video_setting_key_default")){
                        this.setVideoSettingKeyDefault(jsonObject.getString("video_setting_key_default"));
                    }
                    if(jsonObject.has("video_setting_key_max")){
                        this.setVideoSettingKeyMax(jsonObject.getString("video_setting_key_max"));
                    }
                    if(jsonObject.has("video_setting_key_number_files")){
                        this.setVideoSettingKeyNumberFiles(jsonObject.getString("video_setting_key_number_files"));
                    }
                    if(jsonObject.has("video_setting_size_init")){
                        this.setVideoSettingSizeInit(jsonObject.getString("video_setting_size_init"));
                    }
                    if(jsonObject.has("video_length_of_password")){
                        this.setVideoLengthOfPassword(jsonObject.getString("video_length_of_password"));
                    }
                    // Overwrites the registed value taken from element 0, but only when element 1
                    // has the key.
                    if (jsonObject.has("registed")) {
                        this.setRegisted(jsonObject.getString("registed"));
                    }
                    // Element 1 decides the card switch again. If element 1 lacks the key, the
                    // switch goes back to "0" even if element 0 set it. Example: element 0 has "1"
                    // and element 1 has no such key, so the result is "0". The xrp and
                    // paypal_for_adr switches are not read here and keep their element 0 values.
                    if(jsonObject.has("switch_on_off_credit_card")){
                        this.setCreditCardEnable(jsonObject.getString("switch_on_off_credit_card"));
                    }else {
                        this.setCreditCardEnable("0");
                    }

                    // The same re-decision applies to the web PayPal switch, with default "1". If
                    // element 0 said "0" and element 1 lacks the key, the result is "1".
                    if(jsonObject.has("switch_on_off_paypal_web")){
                        this.setPaypalWebEnable(jsonObject.getString("switch_on_off_paypal_web"));
                    }else {
                        this.setPaypalWebEnable("1");
                    }

                    // Element 1's URLs replace element 0's only where element 1 has the key, so a
                    // URL given only in element 0 survives.
                    if(jsonObject.has("url_web_credit_card")){
                        this.setUrlWebCreditCard(jsonObject.getString("url_web_credit_card"));
                    }

                    if(jsonObject.has("url_shc_xrp")){
                        this.setUrlWebRipple(jsonObject.getString("url_shc_xrp"));
                    }

                    if(jsonObject.has("url_web_paypal")){
                        this.setUrlWebPaypal(jsonObject.getString("url_web_paypal"));
                    }

                }

            } catch (JSONException e) {
                // A parse failure is only printed. The object keeps every field set before the
                // failing step, so callers get a partly filled object and no exception.
                e.printStackTrace();
            }
        }
    }

    /**
     * Uses the same key mapping and element order as the array constructor, but parses the text
     * first.
     */
    public ConfigEntity(String jsonString){
        try {
            // The JSONArray constructor throws JSONException for malformed text or text whose top
            // level is not an array, such as toJSON's output. In that case every field keeps its
            // initializer value.
            JSONArray jsonArray = new JSONArray(jsonString);
            // Element 0 carries the image settings, the four payment switches and the URLs, and
            // element 1 the video settings. The key-by-key reads match the array constructor
            // exactly.
            if(jsonArray.length() > 0) {
                JSONObject jsonObject = jsonArray.getJSONObject(0);
                if (jsonObject.has("extension_file_allow")) {
                    this.setImgExtAllow(jsonObject.getString("extension_file_allow"));
                }
                if (jsonObject.has("total_files_allow_uploaded_in_one_time")) {
                    this.setImgNumberFileAllowUpload(jsonObject.getString("total_files_allow_uploaded_in_one_time"));
                }
                if (jsonObject.has("size_of_file_allow_upload_byMB")) {
                    this.setImgSizeOfFileAllowUploadMB(jsonObject.getString("size_of_file_allow_upload_byMB"));
                }
                if (jsonObject.has("total_size_upload_onetime_byMB")) {
                    this.setImgTotalSizeAllowUploadMB(jsonObject.getString("total_size_upload_onetime_byMB"));
                }
                // Hours and minutes of the storage time are read as two independent keys, as in
                // the array constructor.
                if (jsonObject.has("time_store_file_byhours")) {
                    this.setImgHourExistsFile(jsonObject.getString("time_store_file_byhours"));
                }
                if (jsonObject.has("time_store_file_byminutes")) {
                    this.setImgMinuteExistsFile(jsonObject.getString("time_store_file_byminutes"));
                }
                if (jsonObject.has("time_freekey_byhours")){
                    this.setImgHourFreeDownload(jsonObject.getString("time_freekey_byhours"));
                }
                if (jsonObject.has("time_freekey_byminutes")){
                    this.setImgMinuteFreeDownload(jsonObject.getString("time_freekey_byminutes"));
                }
                if(jsonObject.has("total_size_upload_24h_byMB")){
                    this.setImgTotalSizeUploadIn24hByMB(jsonObject.getString("total_size_upload_24h_byMB"));
                }
                if(jsonObject.has("max_free_time")){
                    this.setImgMaxFreeTime(jsonObject.getString("max_free_time"));
                }
                if(jsonObject.has("max_life_time")){
                    this.setImgMaxLifeTime(jsonObject.getString("max_life_time"));
                }
                if(jsonObject.has("image_setting_key_default")){
                    this.setImgSettingKeyDefault(jsonObject.getString("image_setting_key_default"));
                }
                if(jsonObject.has("image_setting_key_max")){
                    this.setImgSettingKeyMax(jsonObject.getString("image_setting_key_max"));
                }
                if(jsonObject.has("image_setting_key_number_files")){
                    this.setImgSettingKeyNumberFiles(jsonObject.getString("image_setting_key_number_files"));
                }
                if(jsonObject.has("image_setting_number_files_init")){
                    this.setImgSettingNumberFilesInit(jsonObject.getString("image_setting_number_files_init"));
                }
                if(jsonObject.has("image_length_of_password")){
                    this.setImgLengthOfPassword(jsonObject.getString("image_length_of_password"));
                }
                // registed from element 0. Element 1 overwrites it below if it has the key.
                if (jsonObject.has("registed")) {
                    this.setRegisted(jsonObject.getString("registed"));
                }

                // Missing switches fall back to "0" here, except the web PayPal switch below,
                // which falls back to "1".
                if(jsonObject.has("switch_on_off_credit_card")){
                    this.setCreditCardEnable(jsonObject.getString("switch_on_off_credit_card"));
                }else {
                    this.setCreditCardEnable("0");
                }

                if(jsonObject.has("switch_on_off_xrp")){
                    this.setRippleEnable(jsonObject.getString("switch_on_off_xrp"));
                }else {
                    this.setRippleEnable("0");
                }

                if(jsonObject.has("switch_on_off_paypal_for_adr")){
                    this.setPaypalEnable(jsonObject.getString("switch_on_off_paypal_for_adr"));
                }else {
                    this.setPaypalEnable("0");
                }

                if(jsonObject.has("switch_on_off_paypal_web")){
                    this.setPaypalWebEnable(jsonObject.getString("switch_on_off_paypal_web"));
                }else {
                    this.setPaypalWebEnable("1");
                }

                // As in the array constructor, a URL is replaced only when its key is present.
                if(jsonObject.has("url_web_credit_card")){
                    this.setUrlWebCreditCard(jsonObject.getString("url_web_credit_card"));
                }

                if(jsonObject.has("url_shc_xrp")){
                    this.setUrlWebRipple(jsonObject.getString("url_shc_xrp"));
                }

                if(jsonObject.has("url_web_paypal")){
                    this.setUrlWebPaypal(jsonObject.getString("url_web_paypal"));
                }
            }
            // Element 1 handling. As in the array constructor, it rewrites registed, the card
            // switch, the web PayPal switch and any URLs present, but never the xrp or
            // paypal_for_adr switches.
            if(jsonArray.length() > 1) {
                JSONObject jsonObject = jsonArray.getJSONObject(1);
                if (jsonObject.has("extension_file_allow")) {
                    this.setVideoExtAllow(jsonObject.getString("extension_file_allow"));
                }
                if (jsonObject.has("total_files_allow_uploaded_in_one_time")) {
                    this.setVideoNumberFileAllowUpload(jsonObject.getString("total_files_allow_uploaded_in_one_time"));
                }
                if (jsonObject.has("size_of_file_allow_upload_byMB")) {
                    this.setVideoSizeOfFileAllowUploadMB(jsonObject.getString("size_of_file_allow_upload_byMB"));
                }
                if (jsonObject.has("total_size_upload_onetime_byMB")) {
                    this.setVideoTotalSizeAllowUploadMB(jsonObject.getString("total_size_upload_onetime_byMB"));
                }
                if (jsonObject.has("time_store_file_byhours")) {
                    this.setVideoHourExistsFile(jsonObject.getString("time_store_file_byhours"));
                }
                if (jsonObject.has("time_store_file_byminutes")) {
                    this.setVideoMinuteExistsFile(jsonObject.getString("time_store_file_byminutes"));
                }
                if (jsonObject.has("time_freekey_byhours")){
                    this.setVideoHourFreeDownload(jsonObject.getString("time_freekey_byhours"));
                }
                if (jsonObject.has("time_freekey_byminutes")){
                    this.setVideoMinuteFreeDownload(jsonObject.getString("time_freekey_byminutes"));
                }
                if(jsonObject.has("total_size_upload_24h_byMB")){
                    this.setVideoTotalSizeUploadIn24hByMB(jsonObject.getString("total_size_upload_24h_byMB"));
                }
                // The same mapping of "max_life_time" and "max_free_time" as in the array
                // constructor. The video fields receive the same keys as the image fields.
                if(jsonObject.has("max_life_time")){
                    this.setVideoMaxLifeTime(jsonObject.getString("max_life_time"));
                }
                if(jsonObject.has("max_free_time")){
                    this.setVideoMaxFreeTime(jsonObject.getString("max_free_time"));
                }
                // Video-only keys use the "video_" prefix, and the shared keys above are told
                // apart from the image ones only by their index in the array.
                if(jsonObject.has("video_setting_key_default")){
                    this.setVideoSettingKeyDefault(jsonObject.getString("video_setting_key_default"));
                }
                if(jsonObject.has("video_setting_key_max")){
                    this.setVideoSettingKeyMax(jsonObject.getString("video_setting_key_max"));
                }
                if(jsonObject.has("video_setting_key_number_files")){
                    this.setVideoSettingKeyNumberFiles(jsonObject.getString("video_setting_key_number_files"));
                }
                if(jsonObject.has("video_setting_size_init")){
                    this.setVideoSettingSizeInit(jsonObject.getString("video_setting_size_init"));
                }
                if(jsonObject.has("video_length_of_password")){
                    this.setVideoLengthOfPassword(jsonObject.getString("video_length_of_password"));
                }
                if (jsonObject.has("registed")) {
                    this.setRegisted(jsonObject.getString("registed"));
                }
                // A missing key here resets the card switch to "0", discarding whatever element 0
                // supplied.
                if(jsonObject.has("switch_on_off_credit_card")){
                    this.setCreditCardEnable(jsonObject.getString("switch_on_off_credit_card"));
                }else {
                    this.setCreditCardEnable("0");
                }

                // A missing key here sets the web PayPal switch to "1", even if element 0 set "0".
                if(jsonObject.has("switch_on_off_paypal_web")){
                    this.setPaypalWebEnable(jsonObject.getString("switch_on_off_paypal_web"));
                }else {
                    this.setPaypalWebEnable("1");
                }

                if(jsonObject.has("url_web_credit_card")){
                    this.setUrlWebCreditCard(jsonObject.getString("url_web_credit_card"));
                }

                if(jsonObject.has("url_shc_xrp")){
                    this.setUrlWebRipple(jsonObject.getString("url_shc_xrp"));
                }

                if(jsonObject.has("url_web_paypal")){
                    this.setUrlWebPaypal(jsonObject.getString("url_web_paypal"));
                }
            }
        } catch (JSONException e) {
            // Parse errors are printed and swallowed. Fields stored before the error stay set, and
            // later ones keep their initializer values.
            e.printStackTrace();
        }
    }

    /**
     * The getters return the stored strings unchanged. Upload-setting getters return null for any
     * key never received, so callers must handle null before parsing a number.
     */
    public String getCreditCardEnable() {
        return creditCardEnable;
    }

    public String getImgExtAllow() {
        return imgExtAllow;
    }

    public String getImgHourExistsFile() {
        return imgHourExistsFile;
    }

    public String getImgHourFreeDownload() {
        return imgHourFreeDownload;
    }

    public String getImgLengthOfPassword() {
        return imgLengthOfPassword;
    }

    public String getImgMaxFreeTime() {
        return imgMaxFreeTime;
    }

    public String getImgMaxLifeTime() {
        return imgMaxLifeTime;
    }

    public String getImgMinuteExistsFile() {
        return imgMinuteExistsFile;
    }

    public String getImgMinuteFreeDownload() {
        return imgMinuteFreeDownload;
    }

    public String getImgNumberFileAllowUpload() {
        return imgNumberFileAllowUpload;
    }

    public String getImgSettingKeyDefault() {
        return imgSettingKeyDefault;
    }

    public String getImgSettingKeyMax() {
        return imgSettingKeyMax;
    }

    public String getImgSettingKeyNumberFiles() {
        return imgSettingKeyNumberFiles;
    }

    public String getImgSettingNumberFilesInit() {
        return imgSettingNumberFilesInit;
    }

    public String getImgSizeOfFileAllowUploadMB() {
        return imgSizeOfFileAllowUploadMB;
    }

    public String getImgTotalSizeAllowUploadMB() {
        return imgTotalSizeAllowUploadMB;
    }

    public String getImgTotalSizeUploadIn24hByMB() {
        return imgTotalSizeUploadIn24hByMB;
    }

    public String getPaypalEnable() {
        return paypalEnable;
    }

    public String getPaypalWebEnable() {
        return paypalWebEnable;
    }

    public String getRegisted() {
        return registed;
    }

    public String getRippleEnable() {
        return rippleEnable;
    }

    public String getUrlWebCreditCard() {
        return urlWebCreditCard;
    }

    public String getUrlWebPaypal() {
        return urlWebPaypal;
    }

    public String getUrlWebRipple() {
        return urlWebRipple;
    }

    public String getVideoExtAllow() {
        return videoExtAllow;
    }

    public String getVideoHourExistsFile() {
        return videoHourExistsFile;
    }

    public String getVideoHourFreeDownload() {
        return videoHourFreeDownload;
    }

    public String getVideoLengthOfPassword() {
        return videoLengthOfPassword;
    }

    public String getVideoMaxFreeTime() {
        return videoMaxFreeTime;
    }

    public String getVideoMaxLifeTime() {
        return videoMaxLifeTime;
    }

    public String getVideoMinuteExistsFile() {
        return videoMinuteExistsFile;
    }

    public String getVideoMinuteFreeDownload() {
        return videoMinuteFreeDownload;
    }

    public String getVideoNumberFileAllowUpload() {
        return videoNumberFileAllowUpload;
    }

    public String getVideoSettingKeyDefault() {
        return videoSettingKeyDefault;
    }

    public String getVideoSettingKeyMax() {
        return videoSettingKeyMax;
    }

    public String getVideoSettingKeyNumberFiles() {
        return videoSettingKeyNumberFiles;
    }

    public String getVideoSettingSizeInit() {
        return videoSettingSizeInit;
    }

    public String getVideoSizeOfFileAllowUploadMB() {
        return videoSizeOfFileAllowUploadMB;
    }

    public String getVideoTotalSizeAllowUploadMB() {
        return videoTotalSizeAllowUploadMB;
    }

    public String getVideoTotalSizeUploadIn24hByMB() {
        return videoTotalSizeUploadIn24hByMB;
    }

    /**
     * The setters store the argument without checking it. The parsing methods call them once for
     * each key they find, and a null stored here is left out of toJSON's output for the keys that
     * method writes.
     */
    public void setCreditCardEnable(String creditCardEnable) {
        this.creditCardEnable = creditCardEnable;
    }

    public void setImgExtAllow(String imgExtAllow) {
        this.imgExtAllow = imgExtAllow;
    }

    public void setImgHourExistsFile(String imgHourExistsFile) {
        this.imgHourExistsFile = imgHourExistsFile;
    }

    public void setImgHourFreeDownload(String imgHourFreeDownload) {
        this.imgHourFreeDownload = imgHourFreeDownload;
    }

    public void setImgLengthOfPassword(String imgLengthOfPassword) {
        this.imgLengthOfPassword = imgLengthOfPassword;
    }

    public void setImgMaxFreeTime(String imgMaxFreeTime) {
        this.imgMaxFreeTime = imgMaxFreeTime;
    }

    public void setImgMaxLifeTime(String imgMaxLifeTime) {
        this.imgMaxLifeTime = imgMaxLifeTime;
    }

    public void setImgMinuteExistsFile(String imgMinuteExistsFile) {
        this.imgMinuteExistsFile = imgMinuteExistsFile;
    }

    public void setImgMinuteFreeDownload(String imgMinuteFreeDownload) {
        this.imgMinuteFreeDownload = imgMinuteFreeDownload;
    }

    public void setImgNumberFileAllowUpload(String imgNumberFileAllowUpload) {
        this.imgNumberFileAllowUpload = imgNumberFileAllowUpload;
    }

    public void setImgSettingKeyDefault(String imgSettingKeyDefault) {
        this.imgSettingKeyDefault = imgSettingKeyDefault;
    }

    public void setImgSettingKeyMax(String imgSettingKeyMax) {
        this.imgSettingKeyMax = imgSettingKeyMax;
    }

    public void setImgSettingKeyNumberFiles(String imgSettingKeyNumberFiles) {
        this.imgSettingKeyNumberFiles = imgSettingKeyNumberFiles;
    }

    public void setImgSettingNumberFilesInit(String imgSettingNumberFilesInit) {
        this.imgSettingNumberFilesInit = imgSettingNumberFilesInit;
    }

    public void setImgSizeOfFileAllowUploadMB(String imgSizeOfFileAllowUploadMB) {
        this.imgSizeOfFileAllowUploadMB = imgSizeOfFileAllowUploadMB;
    }

    public void setImgTotalSizeAllowUploadMB(String imgTotalSizeAllowUploadMB) {
        this.imgTotalSizeAllowUploadMB = imgTotalSizeAllowUploadMB;
    }

    public void setImgTotalSizeUploadIn24hByMB(String imgTotalSizeUploadIn24hByMB) {
        this.imgTotalSizeUploadIn24hByMB = imgTotalSizeUploadIn24hByMB;
    }

    public void setPaypalEnable(String paypalEnable) {
        this.paypalEnable = paypalEnable;
    }

    public void setPaypalWebEnable(String paypalWebEnable) {
        this.paypalWebEnable = paypalWebEnable;
    }

    public void setRegisted(String registed) {
        this.registed = registed;
    }

    public void setRippleEnable(String rippleEnable) {
        this.rippleEnable = rippleEnable;
    }

    public void setUrlWebCreditCard(String urlWebCreditCard) {
        this.urlWebCreditCard = urlWebCreditCard;
    }

    public void setUrlWebPaypal(String urlWebPaypal) {
        this.urlWebPaypal = urlWebPaypal;
    }

    public void setUrlWebRipple(String urlWebRipple) {
        this.urlWebRipple = urlWebRipple;
    }

    public void setVideoExtAllow(String videoExtAllow) {
        this.videoExtAllow = videoExtAllow;
    }

    public void setVideoHourExistsFile(String videoHourExistsFile) {
        this.videoHourExistsFile = videoHourExistsFile;
    }

    public void setVideoHourFreeDownload(String videoHourFreeDownload) {
        this.videoHourFreeDownload = videoHourFreeDownload;
    }

    public void setVideoLengthOfPassword(String videoLengthOfPassword) {
        this.videoLengthOfPassword = videoLengthOfPassword;
    }

    public void setVideoMaxFreeTime(String videoMaxFreeTime) {
        this.videoMaxFreeTime = videoMaxFreeTime;
    }

    public void setVideoMaxLifeTime(String videoMaxLifeTime) {
        this.videoMaxLifeTime = videoMaxLifeTime;
    }

    public void setVideoMinuteExistsFile(String videoMinuteExistsFile) {
        this.videoMinuteExistsFile = videoMinuteExistsFile;
    }

    public void setVideoMinuteFreeDownload(String videoMinuteFreeDownload) {
        this.videoMinuteFreeDownload = videoMinuteFreeDownload;
    }

    public void setVideoNumberFileAllowUpload(String videoNumberFileAllowUpload) {
        this.videoNumberFileAllowUpload = videoNumberFileAllowUpload;
    }

    public void setVideoSettingKeyDefault(String videoSettingKeyDefault) {
        this.videoSettingKeyDefault = videoSettingKeyDefault;
    }

    public void setVideoSettingKeyMax(String videoSettingKeyMax) {
        this.videoSettingKeyMax = videoSettingKeyMax;
    }

    public void setVideoSettingKeyNumberFiles(String videoSettingKeyNumberFiles) {
        this.videoSettingKeyNumberFiles = videoSettingKeyNumberFiles;
    }

    public void setVideoSettingSizeInit(String videoSettingSizeInit) {
        this.videoSettingSizeInit = videoSettingSizeInit;
    }

    public void setVideoSizeOfFileAllowUploadMB(String videoSizeOfFileAllowUploadMB) {
        this.videoSizeOfFileAllowUploadMB = videoSizeOfFileAllowUploadMB;
    }

    public void setVideoTotalSizeAllowUploadMB(String videoTotalSizeAllowUploadMB) {
        this.videoTotalSizeAllowUploadMB = videoTotalSizeAllowUploadMB;
    }

    public void setVideoTotalSizeUploadIn24hByMB(String videoTotalSizeUploadIn24hByMB) {
        this.videoTotalSizeUploadIn24hByMB = videoTotalSizeUploadIn24hByMB;
    }

    /**
     * Applies a JSON array string to this existing object, reading only the upload settings and
     * registed from elements 0 and 1. Payment switches and URLs are left as they were. A key
     * absent from the input leaves its field unchanged rather than clearing it, so two calls merge
     * their inputs, with the second call winning on shared keys.
     */
    @Override
    public void fromJSONString(String jsonString) {
        try {
            // Throws JSONException for text that is not a JSON array, including toJSON's object
            // output. The catch then leaves this object exactly as it was, since no setter has run
            // yet.
            JSONArray jsonArray = new JSONArray(jsonString);
            // An empty array reaches neither block, so the call changes nothing.
            if(jsonArray.length() > 0) {
                JSONObject jsonObject = jsonArray.getJSONObject(0);
                if (jsonObject.has("extension_file_allow")) {
                    this.setImgExtAllow(jsonObject.getString("extension_file_allow"));
                }
                if (jsonObject.has("total_files_allow_uploaded_in_one_time")) {
                    this.setImgNumberFileAllowUpload(jsonObject.getString("total_files_allow_uploaded_in_one_time"));
                }
                if (jsonObject.has("size_of_file_allow_upload_byMB")) {
                    this.setImgSizeOfFileAllowUploadMB(jsonObject.getString("size_of_file_allow_upload_byMB"));
                }
                if (jsonObject.has("total_size_upload_onetime_byMB")) {
                    this.setImgTotalSizeAllowUploadMB(jsonObject.getString("total_size_upload_onetime_byMB"));
                }
                // The hour and minute parts of the storage time update independently, so an input
                // with only one of them leaves the other at its previous value.
                if (jsonObject.has("time_store_file_byhours")) {
                    this.setImgHourExistsFile(jsonObject.getString("time_store_file_byhours"));
                }
                if (jsonObject.has("time_store_file_byminutes")) {
                    this.setImgMinuteExistsFile(jsonObject.getString("time_store_file_byminutes"));
                }
                if (jsonObject.has("time_freekey_byhours")){
                    this.setImgHourFreeDownload(jsonObject.getString("time_freekey_byhours"));
                }
                if (jsonObject.has("time_freekey_byminutes")){
                    this.setImgMinuteFreeDownload(jsonObject.getString("time_freekey_byminutes"));
                }
                if(jsonObject.has("total_size_upload_24h_byMB")){
                    this.setImgTotalSizeUploadIn24hByMB(jsonObject.getString("total_size_upload_24h_byMB"));
                }
                if(jsonObject.has("max_free_time")){
                    this.setImgMaxFreeTime(jsonObject.getString("max_free_time"));
                }
                if(jsonObject.has("max_life_time")){
                    this.setImgMaxLifeTime(jsonObject.getString("max_life_time"));
                }
                if(jsonObject.has("image_setting_key_default")){
                    this.setImgSettingKeyDefault(jsonObject.getString("image_setting_key_default"));
                }
                if(jsonObject.has("image_setting_key_max")){
                    this.setImgSettingKeyMax(jsonObject.getString("image_setting_key_max"));
                }
                if(jsonObject.has("image_setting_key_number_files")){
                    this.setImgSettingKeyNumberFiles(jsonObject.getString("image_setting_key_number_files"));
                }
                if(jsonObject.has("image_setting_number_files_init")){
                    this.setImgSettingNumberFilesInit(jsonObject.getString("image_setting_number_files_init"));
                }
                if(jsonObject.has("image_length_of_password")){
                    this.setImgLengthOfPassword(jsonObject.getString("image_length_of_password"));
                }
                // This is the only non-upload key this method reads from element 0. The switch and
                // URL keys, even when present, are ignored here.
                if (jsonObject.has("registed")) {
                    this.setRegisted(jsonObject.getString("registed"));
                }
            }
            // Element 1 is read only when present, and updates only the video settings and
            // registed. A one-element input leaves the previous video values in place.
            if(jsonArray.length() > 1) {
                JSONObject jsonObject = jsonArray.getJSONObject(1);
                if (jsonObject.has("extension_file_allow")) {
                    this.setVideoExtAllow(jsonObject.getString("extension_file_allow"));
                }
                if (jsonObject.has("total_files_allow_uploaded_in_one_time")) {
                    this.setVideoNumberFileAllowUpload(jsonObject.getString("total_files_allow_uploaded_in_one_time"));
                }
                if (jsonObject.has("size_of_file_allow_upload_byMB")) {
                    this.setVideoSizeOfFileAllowUploadMB(jsonObject.getString("size_of_file_allow_upload_byMB"));
                }
                if (jsonObject.has("total_size_upload_onetime_byMB")) {
                    this.setVideoTotalSizeAllowUploadMB(jsonObject.getString("total_size_upload_onetime_byMB"));
                }
                if (jsonObject.has("time_store_file_byhours")) {
                    this.setVideoHourExistsFile(jsonObject.getString("time_store_file_byhours"));
                }
                if (jsonObject.has("time_store_file_byminutes")) {
                    this.setVideoMinuteExistsFile(jsonObject.getString("time_store_file_byminutes"));
                }
                if (jsonObject.has("time_freekey_byhours")){
                    this.setVideoHourFreeDownload(jsonObject.getString("time_freekey_byhours"));
                }
                if (jsonObject.has("time_freekey_byminutes")){
                    this.setVideoMinuteFreeDownload(jsonObject.getString("time_freekey_byminutes"));
                }
                if(jsonObject.has("total_size_upload_24h_byMB")){
                    this.setVideoTotalSizeUploadIn24hByMB(jsonObject.getString("total_size_upload_24h_byMB"));
                }
                // The video max-free/max-life mapping is repeated here. It must match the
                // constructors so that all three parse paths produce the same object.
                if(jsonObject.has("max_life_time")){
                    this.setVideoMaxLifeTime(jsonObject.getString("max_life_time"));
                }
                if(jsonObject.has("max_free_time")){
                    this.setVideoMaxFreeTime(jsonObject.getString("max_free_time"));
                }
                // The video-prefixed keys map only to video fields, and the unprefixed keys above
                // are routed to video fields purely by index 1.
                if(jsonObject.has("video_setting_key_default")){
                    this.setVideoSettingKeyDefault(jsonObject.getString("video_setting_key_default"));
                }
                if(jsonObject.has("video_setting_key_max")){
                    this.setVideoSettingKeyMax(jsonObject.getString("video_setting_key_max"));
                }
                if(jsonObject.has("video_setting_key_number_files")){
                    this.setVideoSettingKeyNumberFiles(jsonObject.getString("video_setting_key_number_files"));
                }
                if(jsonObject.has("video_setting_size_init")){
                    this.setVideoSettingSizeInit(jsonObject.getString("video_setting_size_init"));
                }
                if(jsonObject.has("video_length_of_password")){
                    this.setVideoLengthOfPassword(jsonObject.getString("video_length_of_password"));
                }
                // Overwrites element 0's registed when element 1 has the key, the same order as in
                // the constructors.
                if (jsonObject.has("registed")) {
                    this.setRegisted(jsonObject.getString("registed"));
                }
            }
        } catch (JSONException e) {
            // Errors are printed and swallowed. Fields set before the failing key hold their new
            // values, while the remaining ones keep their old ones.
            e.printStackTrace();
        }
    }

    /**
     * Builds an object, not an array, with two nested objects "imgCfg" and "videoCfg" that reuse
     * the input key names. It writes only part of the state: the 24-hour totals, max free and life
     * times, key settings, init settings and password lengths are never written, so those values
     * cannot be recovered from this output.
     */
    @Override
    public JSONObject toJSON() {
        // This outer object is returned in every case. If a put throws, it holds only the entries
        // added before the failure.
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject object = new JSONObject();
            // org.json's put removes the key when the value is null, so an image setting never
            // received is missing from imgCfg rather than written as null.
            object.put("extension_file_allow", this.getImgExtAllow());
            object.put("total_files_allow_uploaded_in_one_time", this.getImgNumberFileAllowUpload());
            object.put("size_of_file_allow_upload_byMB", this.getImgSizeOfFileAllowUploadMB());
            object.put("total_size_upload_onetime_byMB", this.getImgTotalSizeAllowUploadMB());
            object.put("time_store_file_byhours", this.getImgHourExistsFile());
            object.put("time_store_file_byminutes", this.getImgMinuteExistsFile());
            object.put("time_freekey_byhours", this.getImgHourFreeDownload());
            object.put("time_freekey_byminutes", this.getImgMinuteFreeDownload());
            // registed goes into both nested objects with the same value, since a single field
            // stores it.
            object.put("registed", this.getRegisted());
            // The only payment switch written under imgCfg. It is also the switch the constructors
            // read only from element 0.
            object.put("switch_on_off_paypal_for_adr", this.getPaypalEnable());
            jsonObject.put("imgCfg", object);

            // The name is reused for a fresh JSONObject. The imgCfg object is already stored in
            // the outer object and is not changed by the puts that follow.
            object = new JSONObject();
            object.put("extension_file_allow", this.getVideoExtAllow());
            object.put("total_files_allow_uploaded_in_one_time", this.getVideoNumberFileAllowUpload());
            object.put("size_of_file_allow_upload_byMB", this.getVideoSizeOfFileAllowUploadMB());
            object.put("total_size_upload_onetime_byMB", this.getVideoTotalSizeAllowUploadMB());
            // Video hours and minutes are written as separate keys, mirroring how they were read.
            object.put("time_store_file_byhours", this.getVideoHourExistsFile());
            object.put("time_store_file_byminutes", this.getVideoMinuteExistsFile());
            object.put("time_freekey_byhours", this.getVideoHourFreeDownload());
            object.put("time_freekey_byminutes", this.getVideoMinuteFreeDownload());
            object.put("registed", this.getRegisted());
            // The card, xrp and web PayPal switches and all three URLs go under videoCfg. They are
            // present unless a setter stored null, since their fields start as "0" or empty.
            object.put("switch_on_off_credit_card", this.getCreditCardEnable());
            object.put("switch_on_off_xrp", this.getRippleEnable());
            object.put("switch_on_off_paypal_web", this.getPaypalWebEnable());
            object.put("url_web_credit_card", this.getUrlWebCreditCard());
            // The Ripple URL is written under "url_shc_xrp", the key the constructors read it
            // from.
            object.put("url_shc_xrp", this.getUrlWebRipple());
            object.put("url_web_paypal", this.getUrlWebPaypal());
            jsonObject.put("videoCfg", object);

        } catch (JSONException e) {
            // A JSONException is printed and swallowed, and the partly built outer object is still
            // returned to the caller.
            e.printStackTrace();
        }
        return jsonObject;
    }
}
