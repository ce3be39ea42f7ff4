package me.dorbenix.dorbenix.util

import android.content.Context
import java.io.File

/**
 * Stored app state (premium flag, share count) and small screen helpers.
 */
object Tools {
    private const val PREFERENCES = "dorbenix"
    private const val PREMIUM = "premium"
    private const val SHARE_COUNT = "appShareCount"

    /**
     * Shares it takes before the rating prompt is asked for.
     */
    private const val SHARES_BEFORE_RATING = 3

    fun isPremium(context: Context): Boolean {
        return preferences(context).getBoolean(PREMIUM, false)
    }

    fun setPremium(context: Context, isPremium: Boolean) {
        // apply updates the in-memory value at once, so isPremium sees it straight away while the
        // disk write finishes later.
        preferences(context).edit().putBoolean(PREMIUM, isPremium).apply()
    }

    /**
     * Effects are unpacked into filesDir/dorbenix/<effectName>, the camera screen's downloadPath.
     */
    fun doesFilterExist(context: Context, effectName: String): Boolean {
        // Only the folder's existence is checked, not its contents.
        return File(context.filesDir, "dorbenix/$effectName").exists()
    }

    /**
     * The status bar height in pixels, or 0 where the system names none.
     */
    fun getStatusBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        // getIdentifier returns 0 when no such resource exists.
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }

    /**
     * Counts one more share of a photo or video.
     */
    fun setAppShareCount(context: Context) {
        val preferences = preferences(context)
        preferences.edit().putInt(SHARE_COUNT, preferences.getInt(SHARE_COUNT, 0) + 1).apply()
    }

    fun shouldShowRatingPopup(context: Context): Boolean {
        // With 3, this is true from the third share on and stays true.
        return preferences(context).getInt(SHARE_COUNT, 0) >= SHARES_BEFORE_RATING
    }

    private fun preferences(context: Context) =
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
}
