/*
 * Stand-in for the Android support library's android.support.v4.app.Fragment (not served by any
 * registry the build uses). Glide 3.7.0's SupportRequestManagerFragment extends it and
 * RequestManagerRetriever calls these members; the app uses androidx fragments, so nothing
 * creates one at run time. Only the members Glide links against are here.
 */
package android.support.v4.app;

import android.app.Activity;

public class Fragment {

    private FragmentActivity activity;
    private Fragment parentFragment;
    private FragmentManager childFragmentManager;

    public Fragment() {
    }

    public final FragmentActivity getActivity() {
        return activity;
    }

    public final Fragment getParentFragment() {
        return parentFragment;
    }

    public final FragmentManager getChildFragmentManager() {
        return childFragmentManager;
    }

    public void onAttach(Activity activity) {
    }

    public void onStart() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onDetach() {
    }

    public void onLowMemory() {
    }
}
