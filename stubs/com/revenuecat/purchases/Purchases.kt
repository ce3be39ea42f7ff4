/*
 * Stand-in for RevenueCat, a billing service that can't be reached here. It has only the members
 * the app calls, and it answers as a store answers an unpaid user: no active subscription, no
 * offerings, and a purchase fails. Only a test may build one that answers otherwise and set it as
 * Purchases.sharedInstance.
 */
package com.revenuecat.purchases

import android.app.Activity

class Purchases(
    private val offerings: Map<String, Offering> = mapOf(),
    activeSubscriptions: Set<String> = setOf(),
    private val storeAvailable: Boolean = false
) {
    private val subscriptions = activeSubscriptions.toMutableSet()

    internal fun customerInfo() = CustomerInfo(subscriptions.toSet())

    internal fun offerings() = Offerings(offerings)

    internal fun purchase(params: PurchaseParams): PurchasesError? {
        if (!storeAvailable) return PurchasesError("The store is not available.")
        subscriptions.add(params.subscriptionOption.productId)
        return null
    }

    companion object {
        @JvmStatic
        var sharedInstance = Purchases()
    }
}

class PurchasesError(val message: String)

class CustomerInfo(val activeSubscriptions: Set<String>)

class Offerings(val all: Map<String, Offering>)

class Offering(val identifier: String, val availablePackages: List<Package>)

class Package(val identifier: String, val product: StoreProduct)

class StoreProduct(val id: String, val price: Price, val subscriptionOptions: List<SubscriptionOption>?)

class Price(val formatted: String)

class SubscriptionOption(val productId: String)

class PurchaseParams private constructor(val subscriptionOption: SubscriptionOption) {
    class Builder(private val activity: Activity, private val subscriptionOption: SubscriptionOption) {
        fun build() = PurchaseParams(subscriptionOption)
    }
}

/**
 * Never calls onError, unlike RevenueCat, whose fetch can fail.
 */
fun Purchases.getCustomerInfoWith(onError: (PurchasesError) -> Unit, onSuccess: (CustomerInfo) -> Unit) {
    onSuccess(customerInfo())
}

fun Purchases.getOfferingsWith(onError: (PurchasesError) -> Unit, onSuccess: (Offerings) -> Unit) {
    onSuccess(offerings())
}

fun Purchases.purchaseWith(
    purchaseParams: PurchaseParams,
    onError: (PurchasesError, Boolean) -> Unit,
    onSuccess: (SubscriptionOption, CustomerInfo) -> Unit
) {
    val error = purchase(purchaseParams)
    if (error != null) onError(error, false) else onSuccess(purchaseParams.subscriptionOption, customerInfo())
}

fun Purchases.restorePurchasesWith(onError: (PurchasesError) -> Unit, onSuccess: (CustomerInfo) -> Unit) {
    onSuccess(customerInfo())
}
