package me.dorbenix.dorbenix.util;

import android.app.Activity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Helpers for fragment transactions. Every method silently does nothing when an argument is null
 * or the container id is not positive.
 */
public class FragmentUtil {

    /**
     * Attaches a {@link androidx.fragment.app.Fragment} to a {@link androidx.fragment.app.FragmentActivity}.
     * The fragment will not have a view and can be found using the tag.
     */
    public static void attachTo(FragmentActivity fragmentActivity, Fragment fragment, String tag) {

        // commit throws if the activity state has already been saved.
        if (fragmentActivity != null && fragment != null && tag != null) {
            fragmentActivity
                    .getSupportFragmentManager()
                    .beginTransaction()
                    .add(fragment, tag)
                    .commit();
        }
    }

    /**
     * Attaches a {@link android.app.Fragment} to a {@link android.app.Activity}.
     * The fragment will not have a view and can be found using the tag.
     */
    public static void attachTo(FragmentActivity fragmentActivity, android.app.Fragment fragment, String tag) {

        // This overload alone tolerates state loss, so the add can be lost if the activity is
        // being recreated.
        if (fragmentActivity != null && fragment != null && tag != null) {
            fragmentActivity.getFragmentManager()
                    .beginTransaction()
                    .add(fragment, tag)
                    .commitAllowingStateLoss();
        }
    }

    /**
     * Attaches a {@link android.app.Fragment} to a {@link android.app.Activity}.
     * The fragment will not have a view and can be found using the tag.
     */
    public static void attachTo(Activity activity, android.app.Fragment fragment, String tag) {

        // Uses the framework fragment manager, not the support one.
        if (activity != null && fragment != null && tag != null) {
            activity
                    .getFragmentManager()
                    .beginTransaction()
                    .add(fragment, tag)
                    .commit();
        }
    }

    /**
     * A containerViewId of 0 or less is ignored rather than rejected.
     */
    public static void replace(Activity activity, android.app.Fragment fragment, int containerViewId) {
        if (activity != null && fragment != null && containerViewId > 0) {
            activity.getFragmentManager()
                    .beginTransaction()
                    .replace(containerViewId, fragment)
                    .commit();
        }
    }

    public static void replace(FragmentActivity activity, Fragment fragment, int containerViewId) {

        if (activity != null && fragment != null && containerViewId > 0) {
            activity.getSupportFragmentManager()
                    .beginTransaction()
                    .replace(containerViewId, fragment)
                    .commit();
        }
    }

}
