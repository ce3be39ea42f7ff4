/*
 * Drives MainActivity through startApp and checks the drawer header, the stored premium flag and
 * the purchase dialog for unpaid and paid starts. Paid starts pass a Purchases object with an
 * active "weekly" subscription, and the default one has none. The drawer test presses each header
 * button and reads the intents Robolectric records instead of starting other apps. The last two
 * tests check that a "checkPurchases" broadcast rewrites the stored flag, and that the token
 * failure log and the rating request appear when expected.
 */
package me.dorbenix.dorbenix.activities

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.material.navigation.NavigationView
import com.revenuecat.purchases.Purchases
import java.util.concurrent.TimeUnit
import me.dorbenix.dorbenix.R
import me.dorbenix.dorbenix.cameraFragment
import me.dorbenix.dorbenix.databinding.NavHeaderMainBinding
import me.dorbenix.dorbenix.startApp
import me.dorbenix.dorbenix.util.Tools
import me.dorbenix.dorbenix.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    private fun header(activity: MainActivity) =
        NavHeaderMainBinding.bind(activity.findViewById<NavigationView>(R.id.nav_view).getHeaderView(0))

    private fun purchaseDialog(activity: MainActivity) =
        activity.supportFragmentManager.findFragmentByTag("PurchaseDialogFragment")

    /**
     * Robolectric draws no frames, so the test moves the drawer's slide on as each frame would.
     */
    private fun settle(drawer: DrawerLayout, open: Boolean) = waitUntil {
        // Each pass advances the main looper clock by 16 ms, about one frame, and calls
        // computeScroll so the drawer's slide moves on. The loop ends when isOpen matches, or
        // waitUntil fails after 15 s.
        ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
        drawer.computeScroll()
        drawer.isOpen == open
    }

    @Test
    fun unpaidStartShowsTheCameraTheVersionTheUpgradeTitleAndThePurchaseDialog() {
        val activity = startApp().get()
        val header = header(activity)

        // The camera is the start destination, reached through the nav host's primary navigation
        // fragment.
        assertTrue(activity.cameraFragment.isResumed)
        assertEquals("Version 4.11 • BrareLio SDK stand-in", header.versionText.text.toString())
        assertEquals(activity.getString(R.string.upgrade_to_dorbenix_unlimited), header.subscriptionTitle.text.toString())
        assertEquals(View.GONE, header.subscriptionSubtitle.visibility)
        // With no subscriptions the stored flag is false and the purchase dialog is shown at
        // start.
        assertFalse(Tools.isPremium(activity))
        assertNotNull(purchaseDialog(activity))
    }

    @Test
    fun paidStartShowsTheUnlimitedTitleAndNoDialog() {
        val activity = startApp(Purchases(activeSubscriptions = setOf("weekly"))).get()
        val header = header(activity)

        assertEquals(activity.getString(R.string.dorbenix_unlimited), header.subscriptionTitle.text.toString())
        assertEquals(View.VISIBLE, header.subscriptionSubtitle.visibility)
        assertTrue(Tools.isPremium(activity))
        assertNull(purchaseDialog(activity))
    }

    @Test
    fun drawerOpensAndItsButtonsDoTheirJobs() {
        val activity = startApp(Purchases(activeSubscriptions = setOf("weekly"))).get()
        val header = header(activity)
        val drawer = activity.findViewById<DrawerLayout>(R.id.drawer_layout)
        val app = shadowOf(activity)

        activity.findViewById<View>(R.id.hamburgerButton).performClick()
        settle(drawer, open = true)
        header.closeButton.performClick()
        settle(drawer, open = false)
        // Up from the camera, the top destination, opens the drawer too.
        assertTrue(activity.onSupportNavigateUp())
        settle(drawer, open = true)
        header.closeButton.performClick()
        settle(drawer, open = false)

        header.upgradeButton.performClick()
        // The dialog is added by a fragment transaction, so the looper must run before the dialog
        // can be found by tag.
        ShadowLooper.idleMainLooper()
        assertNotNull(purchaseDialog(activity))

        header.shareButton.performClick()
        // The share intent is wrapped in another intent, and the ACTION_SEND one is read from its
        // EXTRA_INTENT.
        val share = app.nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("https://play.google.com/store/apps/details?id=me.dorbenix.dorbenix", share.getStringExtra(Intent.EXTRA_TEXT))

        header.contactButton.performClick()
        val contact = app.nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, contact.action)
        assertEquals("mailto", contact.data!!.scheme)

        header.brarelioButton.performClick()
        val site = app.nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Uri.parse("https://www.brarelio.ai/"), site.data)
    }

    @Test
    fun checkPurchasesBroadcastRefreshesTheStoredFlag() {
        val activity = startApp().get()
        // The flag is set to true by hand first, so reading false afterwards shows that the
        // broadcast replaced it with the unpaid answer.
        Tools.setPremium(activity, true)

        activity.sendBroadcast(Intent("checkPurchases"))
        ShadowLooper.idleMainLooper()

        assertFalse(Tools.isPremium(activity))
    }

    @Test
    fun pushTokenFailureIsLoggedAndTheRatingPromptIsAskedForAfterResume() {
        ShadowLog.clear()
        val controller = startApp()
        val activity = controller.get()
        // Three shares reach the count at which Tools.shouldShowRatingPopup turns true.
        repeat(3) { Tools.setAppShareCount(activity) }
        // The token request fails asynchronously, so the test polls the log until the TOKEN entry
        // appears.
        waitUntil { ShadowLog.getLogsForTag("TOKEN").isNotEmpty() }
        assertEquals("Fetching FCM registration token failed", ShadowLog.getLogsForTag("TOKEN")[0].msg)

        // A resume after the count is met is expected to bring the review request, which shows as
        // a PlayCore log line.
        controller.pause().resume()
        waitUntil { ShadowLog.getLogsForTag("PlayCore").any { it.msg.contains("requestInAppReview") } }
    }
}
