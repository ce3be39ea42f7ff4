/*
 * Starts the Flurry analytics agent for a context with its logging off, passing the class's API
 * key constant.
 */
package me.dorbenix.dorbenix;

import android.content.Context;

import com.flurry.android.FlurryAgent;

public class Analytics {
    private static final String FLURRY_API_KEY = "";

    public void initialize(Context context) {
        new FlurryAgent.Builder()
                .withLogEnabled(false)
                .build(context, FLURRY_API_KEY);
    }

}
