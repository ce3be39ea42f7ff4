/*
 * Stores the premium flag from the purchases library's customer info: set while any subscription
 * is active, cleared otherwise.
 */
package me.dorbenix.dorbenix.ui.camera

import com.revenuecat.purchases.CustomerInfo
import me.dorbenix.dorbenix.util.Tools

class PremiumInfoHandler(
    private val fragment: CameraFragment
) : (CustomerInfo) -> Unit {
    override fun invoke(info: CustomerInfo) {
        if (info.activeSubscriptions.isEmpty()) Tools.setPremium(fragment.requireContext(), false)
        else Tools.setPremium(fragment.requireContext(), true)
    }
}
