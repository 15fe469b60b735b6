/*
 * Stand-in for the Android support library's android.support.v4.app.FragmentTransaction (not
 * served by any registry the build uses): the two calls Glide 3.7.0's RequestManagerRetriever
 * makes on it.
 */
package android.support.v4.app;

public abstract class FragmentTransaction {

    public abstract FragmentTransaction add(Fragment fragment, String tag);

    public abstract int commitAllowingStateLoss();
}
