/*
 * Fragment that only inflates the profile page layout, without attaching it to the container, and
 * adds no behaviour of its own.
 */
package red.shc;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class MyProfilesFragment extends BaseFragment
{
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_mypage_profile, container, false);
    }
}
