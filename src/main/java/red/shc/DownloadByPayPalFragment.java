package red.shc;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.paypal.android.sdk.payments.PayPalConfiguration;
import com.paypal.android.sdk.payments.PaymentConfirmation;
import com.squareup.picasso.Picasso;

import brirolix.grasys.utils.StringUtils;

import java.util.ArrayList;

import org.json.JSONArray;

import red.shc.adapter.GalleryPagerAdapter;
import red.shc.adapter.KeyPurchaseOptionAdapter;
import red.shc.inappbilling.util.Purchase;
import red.shc.model.DownloadEntity;
import red.shc.model.KeyPurchaseOptionEntity;
import red.shc.parser.KeyPurchaseOptionParser;
import red.shc.parser.ThumbsParser;

import unnamed.DownloadPaymentHandler;
import unnamed.GalleryRefreshRunnable;
import unnamed.InAppPurchaseFinishedListener;
import unnamed.InAppVerifyResponseHandler;
import unnamed.PayPalKeyHandler;
import unnamed.PreviewClickListener;
import unnamed.ThumbsResponseHandler;

/**
 * Pay-to-download screen of a folder whose downloads need keys: the folder's preview, the key
 * options from the server and the PayPal payment for one of them.
 */
public class DownloadByPayPalFragment extends BaseFragment {

  public static final int REQUEST_CODE_PAYMENT = 1;
  public static final int REQUEST_CODE_PURCHASE = 10001;

  public static PayPalConfiguration paypalConfig;

  public View mView;
  public DownloadEntity downloadEntity;
  public String folderThumbPreview = "";
  public Dialog dialog;
  public Dialog loadingDialog;
  public KeyPurchaseOptionEntity keyPurchaseOption;
  public KeyPurchaseOptionParser keyPurchaseOptionParser;
  public ThumbsParser thumbsParser;
  public boolean folderOpening = false;
  public ArrayList<String> downloadList = new ArrayList<String>();
  public ArrayList<ArrayList<String>> pendingEntries = new ArrayList<ArrayList<String>>();
  public GalleryPagerAdapter galleryAdapter;
  public Handler mHandler = new DownloadPaymentHandler(this);

  public ImageView previewView;
  public TextView titleView;
  public TextView priceView;
  public TextView paymentStatusView;
  public ListView keyOptionList;
  public ProgressBar downloadProgress;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    mActivity.setCurrentTab(0);
    mActivity.setmCurrentTab("tab_download_identifier");
    if (mView == null) {
      mView = inflater.inflate(R.layout.download_by_paypal, container, false);
      Bundle args = getArguments();
      downloadEntity = args.getParcelable("downloadEntity");
      folderThumbPreview = StringUtils.nullToEmpty(args.getString("folder_thumb_pre"));

      previewView = (ImageView) mView.findViewById(R.id.iv_folder_preview);
      titleView = (TextView) mView.findViewById(R.id.txt_folder_title);
      priceView = (TextView) mView.findViewById(R.id.tvPrice);
      paymentStatusView = (TextView) mView.findViewById(R.id.txt_payment_status);
      keyOptionList = (ListView) mView.findViewById(R.id.key_option_list);
      downloadProgress = (ProgressBar) mView.findViewById(R.id.download_progress);

      titleView.setText(StringUtils.nullToEmpty(downloadEntity.getTitleItem()));
      priceView.setText(String.format(mActivity.getString(R.string.download_by_paypal_price),
          downloadEntity.getNumberKeyForDownload()));

      String preview = folderThumbPreview.length() > 0 ? folderThumbPreview : StringUtils.nullToEmpty(downloadEntity.getThumbnail());
      if (preview.length() > 0) {
        Picasso.with(mActivity).load(preview).placeholder(R.drawable.ic_place_holder_photo).into(previewView);
      }
      previewView.setOnClickListener(new PreviewClickListener(this));

      // Photo folders preview their own thumbnails; video folders get theirs from checkPassword.
      if (downloadEntity.getDownloadType() != 1 && downloadEntity.getDownloadType() != 9) {
        pendingEntries.add(new ArrayList<String>(downloadEntity.getThumbUrl()));
      }

      showDownloading();
      new ResolveDnsCheck(this, mHandler).start();
    } else {
      try {
        if (mView.getParent() != null)
          ((ViewGroup) mView.getParent()).removeView(mView);
      } catch (Exception e) {
      }
    }
    return mView;
  }

  /**
   * Opens the folder's thumbnails, one page per file of a video folder (one page for photos).
   */
  public void showGallery() {
    dialog = new Dialog(mActivity);
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setContentView(R.layout.download_gallery_dialog);
    galleryAdapter = new GalleryPagerAdapter(mActivity, mActivity, mHandler, pendingEntries, downloadList,
        downloadEntity.getDownloadType());
    ((ViewPager) dialog.findViewById(R.id.galleryPager)).setAdapter(galleryAdapter);
    dialog.show();
  }

  public void setThumbsParser(ThumbsParser thumbsParser) {
    this.thumbsParser = thumbsParser;
    // The reply handler fills the lists right after this call; the preview learns of them afterwards.
    mHandler.post(new GalleryRefreshRunnable(this));
  }

  /**
   * Lists the key options of a status "1" reply, shown as "<currency> <money>" and the key count.
   */
  public void setKeyPurchaseOptionParser(KeyPurchaseOptionParser keyPurchaseOptionParser) {
    this.keyPurchaseOptionParser = keyPurchaseOptionParser;
    dismissDownloading();
    if (!"1".equalsIgnoreCase(keyPurchaseOptionParser.getStatus())) {
      return;
    }
    ArrayList<KeyPurchaseOptionEntity> entities = new ArrayList<KeyPurchaseOptionEntity>();
    JSONArray items = keyPurchaseOptionParser.getItems();
    for (int i = 0; i < keyPurchaseOptionParser.getCountItem(); i++) {
      try {
        KeyPurchaseOptionEntity entity = new KeyPurchaseOptionEntity(items.getJSONObject(i));
        entity.setTitle(StringUtils.nullToEmpty(entity.getmPriceCurrencyCode()) + " " + entity.getMoney());
        entities.add(entity);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    keyOptionList.setAdapter(new KeyPurchaseOptionAdapter(mActivity, mActivity, mHandler, 2131361909, entities, 68, 17));
  }

  public static void checkPassword(DownloadByPayPalFragment fragment, String password) {
    AsyncHttpClient client = CustomHttpClient.createHttpClient();
    RequestParams params = new RequestParams();
    params.put("password", StringUtils.nullToEmpty(password).trim());
    params.put("quality", "1");
    client.get(fragment.mActivity, fragment.mActivity.getString(R.string.url_api_password_check_path), params,
        new ThumbsResponseHandler(fragment));
  }

  public void loadAccountInfoFromServer() {
    mActivity.loadAccountInfoFromServer();
  }

  public void loadPaypalOptionFromServer() {
    AsyncHttpClient client = CustomHttpClient.createHttpClient();
    RequestParams params = new RequestParams();
    params.put("uiid", StringUtils.nullToEmpty(mActivity.getDeviceInfo().getImei()));
    client.get(mActivity, mActivity.getString(R.string.url_key_purchase_options), params, new PayPalKeyHandler(this));
  }

  /**
   * Starts the PayPal payment of a key option; its answer comes to onActivityResult.
   */
  public void buyNowViaPayPal(String money, String currency, String id, String description) {
    try {
      paymentStatusView.setText("");
      startPayPalPayment(paypalConfig, money, currency, id, description, REQUEST_CODE_PAYMENT);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * A payment that did not complete leaves the folder locked and says so. A completed one is kept
   * in the store of purchases still to be verified; the keys come only from the server.
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode != REQUEST_CODE_PAYMENT) {
      return;
    }
    PaymentConfirmation confirmation = paymentConfirmation(resultCode, data);
    if (confirmation != null) {
      savePurchaseVerifyFailedToSpref(keyPurchaseOption, confirmation.getProofOfPayment().getPaymentId());
      paymentStatusView.setText(R.string.download_by_paypal_payment_to_verify);
    } else {
      cancelPurchase();
      paymentStatusView.setText(R.string.download_by_paypal_payment_unpaid);
    }
  }

  /**
   * Buys a key product in-app; the store's answer reaches InAppPurchaseFinishedListener.
   */
  public void onBuyKeyButtonClicked(String productId) {
    try {
      mActivity.mHelper.launchPurchaseFlow(mActivity, productId, REQUEST_CODE_PURCHASE,
          new InAppPurchaseFinishedListener(this), StringUtils.nullToEmpty(mActivity.getDeviceInfo().getImei()));
    } catch (Exception e) {
      paymentStatusView.setText(R.string.download_by_paypal_payment_unpaid);
    }
  }

  public void sendInAppPurchase(Purchase purchase, boolean showDialog) {
    try {
      AsyncHttpClient client = CustomHttpClient.createHttpClient();
      RequestParams params = new RequestParams();
      params.put("uiid", StringUtils.nullToEmpty(mActivity.getDeviceInfo().getImei()));
      params.put("product_id", StringUtils.nullToEmpty(purchase.getSku()));
      params.put("purchase_data", StringUtils.nullToEmpty(purchase.getOriginalJson()));
      params.put("signature", StringUtils.nullToEmpty(purchase.getSignature()));
      client.post(mActivity, mActivity.getString(R.string.url_mypage_google_verify), params,
          new InAppVerifyResponseHandler(this, purchase, showDialog));
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void cancelPurchase() {
    keyPurchaseOption = null;
    dismissDownloading();
  }

  public void reset() {
    cancelPurchase();
    if (dialog != null) {
      dialog.dismiss();
    }
    if (paymentStatusView != null) {
      paymentStatusView.setText("");
    }
  }

  public void showDownloading() {
    if (downloadProgress != null)
      downloadProgress.setVisibility(View.VISIBLE);
  }

  public void dismissDownloading() {
    if (downloadProgress != null)
      downloadProgress.setVisibility(View.GONE);
  }
}
