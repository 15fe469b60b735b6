/*
 * Stand-in for the Android support library's android.support.v4.app.FragmentActivity (not served
 * by any registry the build uses). Glide 3.7.0's RequestManagerRetriever checks for it and asks it
 * for its fragment manager; the app's activities are androidx ones, so Glide never takes that path.
 */
package android.support.v4.app;

import android.app.Activity;

public class FragmentActivity extends Activity {

    public FragmentManager getSupportFragmentManager() {
        return null;
    }
}
