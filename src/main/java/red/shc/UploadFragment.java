/*
 * Upload screen fragment that inflates its layout once and keeps it in mView. It connects the
 * select and upload buttons to primary and secondary touch and click listeners, each constructed
 * with this fragment. Later onCreateView calls return the same view object after removing it from
 * its previous parent, so the buttons and their listeners are not rebuilt.
 */
package red.shc;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import unnamed.UploadPrimaryClickListener;
import unnamed.UploadPrimaryTouchListener;
import unnamed.UploadSecondaryClickListener;
import unnamed.UploadSecondaryTouchListener;

public class UploadFragment extends BaseFragment
{
    public Button primaryButton, secondaryButton;
    
    public View mView;
    
    /**
     * attachToRoot is false, so the fragment manager adds the returned view to the container
     * itself.
     */
    public final View createView(LayoutInflater inflater, ViewGroup parent)
    {
        return inflater.inflate(R.layout.fragment_upload, parent, false);
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        if (mView == null)
        {
            mView = createView(inflater, container);
            
            try
            {
                // A failure here leaves both buttons null, so no listeners get set.
                primaryButton = (Button) mView.findViewById(R.id.button_select);
                secondaryButton = (Button) mView.findViewById(R.id.button_upload);
            }
            catch (Exception e)
            {
            }
            // Touch and click listeners are set in separate try blocks, so a failure attaching one
            // kind still lets the other be set.
            try
            {
                if (primaryButton != null)
                    primaryButton.setOnTouchListener(new UploadPrimaryTouchListener(this));
                
                if (secondaryButton != null)
                    secondaryButton.setOnTouchListener(new UploadSecondaryTouchListener(this));
            }
            catch (Exception e)
            {
            }
            
            try
            {
                if (primaryButton != null)
                    primaryButton.setOnClickListener(new UploadPrimaryClickListener(this));
                
                if (secondaryButton != null)
                    secondaryButton.setOnClickListener(new UploadSecondaryClickListener(this));
                
            }
            catch (Exception e)
            {
            }
        }
        else
        {
            try
            {
                // A View can have only one parent; detaching the cached view avoids the
                // IllegalStateException raised when it is added to a new container.
                if (mView.getParent() != null)
                    ((ViewGroup) mView.getParent()).removeView(mView);
            }
            catch (Exception e)
            {
            }
        }
        return mView;
    }
}
