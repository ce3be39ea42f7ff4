/*
 * Sends named analytics events to Firebase Analytics and Flurry, and stores a user tracking flag
 * in private shared preferences. setupFirebaseAnalytics must run first, because the static
 * Firebase instance it sets also serves as the initialization check. Until it is set, both event
 * methods log nothing to either service, and toggle only saves the flag. The event methods never
 * read the stored flag themselves.
 */
package me.dorbenix.dorbenix.tracking;

import android.content.Context;
import android.os.Bundle;

import com.flurry.android.FlurryAgent;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Locale;
import java.util.Map;

import me.dorbenix.dorbenix.DORBENIXApp;

public class Track {
    // Setting key
    public static final String TRACKING_SHARED_PREFERENCE_KEY = "TRACKING_SHARED_PREFERENCE_KEY";
    // App Events
    public static final String APP_LAUNCHED = "App Launched";
    // Social
    public static final String PHOTO_SHARED = "Photo Shared";
    public static final String VIDEO_SHARED = "Video Shared";
    // App Usage
    public static final String PHOTO_TAKEN = "Photo Taken";
    public static final String VIDEO_TAKEN = "Video Taken";
    public static final String SWITCH_CAMERA = "Switch Camera";
    public static final String FILTER_SELECTED = "Filter selected";
    // App
    public static final String RATE_THE_APP = "Rate the App";
    public static final String SHARE_APP = "Share App";
    public static final String SEND_FEEDBACK = "Send Feedback";
    public static final String REPORT_COPYRIGHT = "Report Copyright Infringement";
    public static final String VISIT_WEBSITE = "Visit Website";
    public static final String VISIT_BRARELIO = "Visit BrareLio Website";

    /**
     * This stays null until setupFirebaseAnalytics runs.
     */
    private static FirebaseAnalytics firebaseAnalytics;

    public static synchronized void setupFirebaseAnalytics() {
        firebaseAnalytics = FirebaseAnalytics.getInstance(DORBENIXApp.getAppContext());
    }

    /**
     * Gets whether analytics reporting is enabled.
     */
    public static boolean isEnabled() {
        // When nothing has been stored yet, this returns true, so tracking counts as enabled until
        // toggle(false) is called.
        return DORBENIXApp.getAppContext().getSharedPreferences(TRACKING_SHARED_PREFERENCE_KEY, Context.MODE_PRIVATE)
                .getBoolean(TRACKING_SHARED_PREFERENCE_KEY, true);
    }

    /**
     * Toggles whether analytics should be captured for this app.
     * True to enable capture, false to disable.
     */
    public static void toggle(boolean isTrackingEnabled) {
        // apply if we have initialized Firebase analytics
        if (firebaseAnalytics != null) {
            firebaseAnalytics.setAnalyticsCollectionEnabled(isTrackingEnabled);
        }

        // The flag is saved even when Firebase is not set up yet, and apply writes it
        // asynchronously.
        DORBENIXApp.getAppContext().getSharedPreferences(TRACKING_SHARED_PREFERENCE_KEY, Context.MODE_PRIVATE)
                .edit()
                .putBoolean(TRACKING_SHARED_PREFERENCE_KEY, isTrackingEnabled)
                .apply();
    }

    public static void event(String event) {
        // track if we have initialized Firebase analytics
        if (firebaseAnalytics != null) {
            // Firebase Event
            String firebaseEvent = event.replace(" ", "_").toLowerCase(Locale.getDefault());
            firebaseAnalytics.logEvent(firebaseEvent, new Bundle());

            // Flurry Event
            FlurryAgent.logEvent(event);
        }
    }

    public static void event(String event, Map<String, String> params) {
        // track if we have initialized Firebase analytics
        if (firebaseAnalytics != null) {
            // The parameters are flattened into one string, for example {filter=mono} becomes "
            // filter:mono" with a leading space. The entry order follows the map's iteration
            // order.
            String parameters = "";
            for (Map.Entry<String, String> entry : params.entrySet()) {
                parameters += " " + entry.getKey() + ":" + entry.getValue();
            }
            // Firebase Event
            Bundle bundle = new Bundle();
            // Firebase receives all parameters as the single "content_type" value, while Flurry
            // below receives the map itself.
            bundle.putString("content_type", parameters);
            String firebaseEvent = event.replace(" ", "_").toLowerCase(Locale.getDefault());
            firebaseAnalytics.logEvent(firebaseEvent, bundle);

            // Flurry Event
            FlurryAgent.logEvent(event, params);
        }
    }
}
