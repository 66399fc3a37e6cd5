/*
 * Handles the result of an in-app billing inventory query for MyPageWithPayPalFragment. A failed
 * result shows an alert and ends the method, except for three response codes that carry on as if
 * the query had succeeded. Next, it starts an asynchronous consume for every ID in the fragment's
 * static product list that the inventory holds. Last, it asks the billing service directly for
 * owned in-app purchases and verifies each one's signature.
 */
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONException;

import red.shc.MyPageWithPayPalFragment;
import red.shc.inappbilling.util.IabHelper;
import red.shc.inappbilling.util.IabResult;
import red.shc.inappbilling.util.Inventory;
import red.shc.inappbilling.util.Purchase;
import red.shc.inappbilling.util.Security;

public class PurchaseInventoryListener implements IabHelper.QueryInventoryFinishedListener
{

	/**
	 * Supplies the activity with its IabHelper, the context for the package name, the alert
	 * display and the consume listener.
	 */
	public final MyPageWithPayPalFragment fragment;

    public PurchaseInventoryListener(MyPageWithPayPalFragment fragment)
	{
        this.fragment = fragment;
	}

    @Override
    public void onQueryInventoryFinished(IabResult result, Inventory inventory)
    {
        result.isFailure();
        result.getResponse();
        
        // Each listed failure code shows its own alert string and returns. -1005, -1002 and 7 fall
        // through to the consume step, and any other failure shows a general alert and returns.
        if(result.isFailure())  
        {
        	
        	if(result.getResponse() == -1003)
        	{
        		fragment.showAlert(fragment.mActivity.getString(2131493374));
        		return;
        	}
        	else if(result.getResponse() == -1004)
        	{
        		fragment.showAlert(fragment.mActivity.getString(2131493431));
        		return;
        	}
        	else if(result.getResponse() == -1006)
        	{
        		fragment.showAlert(fragment.mActivity.getString(2131493503));
        		return;
        	}
            else if(result.getResponse() == -1009)
            {
                fragment.showAlert(fragment.mActivity.getString(2131493465));
                return;
            }
            else if(result.getResponse() == -1010)
            {
                fragment.showAlert(fragment.mActivity.getString(2131493207));
                return;
            }
            else if(result.getResponse() == -1001)
            {
                fragment.showAlert(fragment.mActivity.getString(2131493392));
                return;
            }
            else if(result.getResponse() == -1005 || result.getResponse() == -1002 || result.getResponse() == 7 )
            {
                // these responses go on to check the owned purchases
            }
            else
            {
                fragment.showAlert(fragment.mActivity.getString(2131492966));
                return;
            }
        }
        
        // Only IDs in MyPageWithPayPalFragment.productIds are considered; an ID the inventory does
        // not hold gives null and is skipped.
        for(String product : (ArrayList<String>) MyPageWithPayPalFragment.productIds)
        {
        	Purchase fragmentPurchase = inventory.getPurchase( product );
	        if ( fragmentPurchase != null)
	        {
	            String payload = fragmentPurchase.getSignature();
	            
	            // The consume result is delivered later to the fragment's consumeFinishedListener.
	            fragment.mActivity.mHelper.consumeAsync(inventory.getPurchase( product ), fragment.consumeFinishedListener);
	
	        }
        }
        
        // Without a bound billing service the direct query is skipped; consumes already started
        // are unaffected.
        if (fragment.mActivity.mHelper.getmService() == null)
        {
            return;
        }
        
	    try 
	    {
	    	// Billing API version 3, type "inapp", and a null continuation token, which requests
	    	// the first batch of owned purchases.
	    	Bundle skuDetails = fragment.mActivity.mHelper.getmService().getPurchases(3, fragment.mContext.getPackageName(), "inapp", null);
	
	        int response = fragment.mActivity.mHelper.getResponseCodeFromBundle(skuDetails);
	        String responseDes = String.valueOf(response);
	        responseDes = IabHelper.getResponseDesc(response);
	        
	        // Only a zero response code reads the lists; any other code ends the method silently.
	        if (response == 0) 
	        {
	            // All three lists must be present. They are read as parallel lists, so index i of
	            // each describes the same purchase.
	            if (skuDetails.containsKey("INAPP_PURCHASE_ITEM_LIST") && skuDetails.containsKey("INAPP_PURCHASE_DATA_LIST") && skuDetails.containsKey("INAPP_DATA_SIGNATURE_LIST")) 
	            {
	                ArrayList<String> ownedSkus = skuDetails.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
	                ArrayList<String> purchaseDataList = skuDetails.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
	                ArrayList<String> signatureList = skuDetails.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
	                String token = "";

	
	    			String purchaseDataListsize = "";
	    			String signatureListsize = "";
	    			String ownedSkussize = "";
	    			
	    			if(purchaseDataList!=null && !purchaseDataList.isEmpty()){
	    				purchaseDataListsize = String.valueOf(purchaseDataList.size());
	    				
	    			}else{
	    				purchaseDataListsize=" is null";
	    			}
	    			

	    			if(signatureList!=null && !signatureList.isEmpty()){
	    				signatureListsize = String.valueOf(signatureList.size());
	    				
	    			}else{
	    				signatureListsize=" is null";
	    			}
	    			
	    			if(ownedSkus!=null && !ownedSkus.isEmpty()){
	    				ownedSkussize = String.valueOf(ownedSkus.size());
	    				
	    			}else{
	    				ownedSkussize=" is null";
	    			}
	                
	                // The loop bound comes from purchaseDataList alone, so the signature and SKU
	                // lists must be at least as long.
	                for (int i = 0; i < purchaseDataList.size(); ++i) 
	                {
	                    String purchaseData = purchaseDataList.get(i);
	                    String signature = signatureList.get(i);
	                    String sku = ownedSkus.get(i);
	                    
	                    
	                    // The signature is checked against a key from string resources; a purchase
	                    // that fails the check is skipped without notice.
	                    if (Security.verifyPurchase(fragment.mActivity.getString(2131492949), purchaseData, signature)) 
	                    {
	                        
	                        try 
	                        {
	                        	// Parsing the purchase JSON can throw JSONException, which is
	                        	// printed before the loop moves to the next purchase.
	                        	Purchase validPurchase = new Purchase("inapp", purchaseData, signature);
	                            token = validPurchase.getToken();
	                            
	                            TextUtils.isEmpty(token);
	                        }
	                        catch (JSONException e) 
	                        {
	                            e.printStackTrace();
	                        }
	                    }
	                }
	            }
	        }
	        
	    } 
	    catch (RemoteException e) 
	    {
	        // A RemoteException from the service call is printed and the method ends.
	        e.printStackTrace();
	    }
    }
}
