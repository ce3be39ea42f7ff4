/*
 * Checks Tools' stored counters and flags on the fresh application Robolectric gives each test.
 * The rating prompt appears from the third recorded share, premium is off by default, and an
 * effect counts as existing once filesDir/dorbenix/<name> exists.
 */
package me.dorbenix.dorbenix.util

import android.content.Context
import java.io.File
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ToolsTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun ratingPromptWaitsForTheThirdShare() {
        // Two shares are not enough; the third one turns the prompt on.
        repeat(2) { Tools.setAppShareCount(context) }
        assertFalse(Tools.shouldShowRatingPopup(context))
        Tools.setAppShareCount(context)
        assertTrue(Tools.shouldShowRatingPopup(context))
    }

    @Test
    fun premiumIsOffUntilSetAndAnEffectExistsOnceItsFolderDoes() {
        assertFalse(Tools.isPremium(context))
        Tools.setPremium(context, true)
        assertTrue(Tools.isPremium(context))

        assertFalse(Tools.doesFilterExist(context, "sepia"))
        File(context.filesDir, "dorbenix/sepia").mkdirs()
        assertTrue(Tools.doesFilterExist(context, "sepia"))
    }
}
