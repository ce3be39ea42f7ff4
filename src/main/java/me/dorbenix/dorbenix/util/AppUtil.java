/*
 * Static helpers that report the installed version code, build a fixed Play Store listing URL and
 * name the device language.
 */
package me.dorbenix.dorbenix.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

import java.util.Locale;

public class AppUtil {

    /**
     * Get the version of this application.
     */
    public static int getBuildVersion(Context context) {
        int versionCode = 0;

        try {
            versionCode = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException ex) {
            // If the package lookup fails, the error is logged and the method returns 0.
            Log.d("App version not found!", Log.getStackTraceString(ex));
        }

        return versionCode;
    }

    /**
     * Get the Google Play Store URL.
     */
    public static String getGooglePlayStoreUrl() {
        String applicationId = "me.dorbenix.dorbenix";
        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + applicationId);
        return uri.toString();
    }

    /**
     * Get device language.
     */
    public static String getDeviceLanguage() {
        // This returns the language's display name in the default locale, such as "English", not a
        // code like "en".
        return Locale.getDefault().getDisplayLanguage();
    }
}
