/*
 * Checks the purchase dialog against a Purchases instance that startApp receives, built with fixed
 * offerings, store availability and active subscriptions. The tests find the dialog by its
 * fragment tag and click its buttons, idling the main looper after each click. They then read back
 * the texts, the premium flag in Tools and the checkPurchases broadcast. Buying and closing both
 * remove the dialog and send that broadcast, while restore replaces the stored premium flag with
 * the store's answer.
 */
package me.dorbenix.dorbenix.ui.purchase

import android.view.View
import android.widget.TextView
import com.revenuecat.purchases.Offering
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.Price
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.StoreProduct
import com.revenuecat.purchases.SubscriptionOption
import me.dorbenix.dorbenix.R
import me.dorbenix.dorbenix.activities.MainActivity
import me.dorbenix.dorbenix.startApp
import me.dorbenix.dorbenix.util.Tools
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PurchaseDialogFragmentTest {

    /**
     * Builds one map entry whose key, offering, package, product and subscription option all share
     * the same id, so plans can be told apart as weekly, monthly or yearly.
     */
    private fun offering(id: String, price: String) =
        id to Offering(id, listOf(Package(id, StoreProduct(id, Price(price), listOf(SubscriptionOption(id))))))

    private val offerings = mapOf(
        offering("weekly", "$1.99"),
        offering("monthly", "$4.99"),
        offering("yearly", "$29.99")
    )

    /**
     * An unpaid start opens the dialog, as the app does.
     */
    private fun dialogOf(activity: MainActivity) =
        activity.supportFragmentManager.findFragmentByTag("PurchaseDialogFragment") as PurchaseDialogFragment?

    private fun PurchaseDialogFragment.text(id: Int) = requireView().findViewById<TextView>(id).text.toString()

    /**
     * Idling after the click runs whatever the handler posts, such as dismissing the dialog.
     */
    private fun PurchaseDialogFragment.click(id: Int) {
        requireView().findViewById<View>(id).performClick()
        ShadowLooper.idleMainLooper()
    }

    /**
     * True if any broadcast sent through the application so far has the action checkPurchases.
     */
    private fun checkPurchasesSent() = shadowOf(RuntimeEnvironment.getApplication()).broadcastIntents
        .any { it.action == "checkPurchases" }

    @Test
    fun offeringsFillThePricesAndBuyingTheSelectedPlanStoresPremiumAndCloses() {
        val activity = startApp(Purchases(offerings = offerings, storeAvailable = true)).get()
        val dialog = dialogOf(activity)!!

        // Only the weekly price carries the trial wording, and the description quotes the yearly
        // price.
        assertEquals("3-day free trial, then $1.99/week", dialog.text(R.id.weekPriceText))
        assertEquals("$4.99", dialog.text(R.id.monthPriceText))
        assertEquals("$29.99", dialog.text(R.id.yearPriceText))
        assertTrue(dialog.text(R.id.descriptionText).contains("$29.99"))
        assertEquals(View.GONE, dialog.requireView().findViewById<View>(R.id.loadingView).visibility)

        // The selected plan gets the gold background. The subtitle is empty for yearly and offers
        // the free days for weekly.
        dialog.click(R.id.yearButton)
        val yearLayout = dialog.requireView().findViewById<View>(R.id.yearLayout)
        assertEquals(R.drawable.background_gold_purchase, shadowOf(yearLayout.background).createdFromResId)
        assertEquals("", dialog.text(R.id.purchaseSubtitle))
        dialog.click(R.id.weekButton)
        assertEquals(activity.getString(R.string.get_3_days_free), dialog.text(R.id.purchaseSubtitle))

        dialog.click(R.id.startButton)
        assertTrue(Tools.isPremium(activity))
        assertNull(dialogOf(activity))
        assertTrue(checkPurchasesSent())
    }

    @Test
    fun failedPurchaseShowsItsMessageAndRestoreStoresTheAnswer() {
        // Without storeAvailable the purchase fails and its message appears as a toast.
        val activity = startApp(Purchases(offerings = offerings)).get()
        val dialog = dialogOf(activity)!!

        dialog.click(R.id.startButton)
        assertEquals("The store is not available.", ShadowToast.getTextOfLatestToast())
        assertFalse(Tools.isPremium(activity))

        // Premium is set by hand so that the restore result, no active subscriptions, visibly
        // turns it off.
        Tools.setPremium(activity, true)
        dialog.click(R.id.restoreButton)
        assertFalse(Tools.isPremium(activity))

        dialog.click(R.id.closeButton)
        assertNull(dialogOf(activity))
        assertTrue(checkPurchasesSent())
    }

    @Test
    fun withPremiumOnlyThePremiumTextShows() {
        // An active weekly subscription counts as premium; the dialog is opened through the
        // upgrade button.
        val activity = startApp(Purchases(activeSubscriptions = setOf("weekly"))).get()
        activity.findViewById<View>(R.id.upgradeButton).performClick()
        ShadowLooper.idleMainLooper()
        val view = dialogOf(activity)!!.requireView()

        assertEquals(View.GONE, view.findViewById<View>(R.id.pricesLayout).visibility)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.premiumText).visibility)
    }
}
