// Part of the billing stand-in in stubs/: the store's side, what it offers and what the user holds.
// Empty, so the user hasn't paid; only a test's own call may fill it.
package com.android.billingclient.api

object Store {
    val products = mutableListOf<SkuDetails>()
    val purchases = mutableListOf<Purchase>()

    /** Whether the next purchase flow goes through; otherwise the user cancels it. */
    var purchaseGoesThrough = false
}
