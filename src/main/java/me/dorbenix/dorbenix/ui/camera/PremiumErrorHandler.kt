/*
 * Clears the stored premium flag whenever a purchases call fails, treating any error as not
 * premium.
 */
package me.dorbenix.dorbenix.ui.camera

import com.revenuecat.purchases.PurchasesError
import me.dorbenix.dorbenix.util.Tools

class PremiumErrorHandler(
    private val fragment: CameraFragment
) : (PurchasesError) -> Unit {
    override fun invoke(error: PurchasesError) {
        Tools.setPremium(fragment.requireContext(), false)
    }
}
