// Part of the billing stand-in in stubs/: a purchase that the store holds for the user.
package com.android.billingclient.api

class Purchase(val sku: String, val skuType: String, val packageName: String, val purchaseToken: String) {
    /**
     * Always PURCHASED here; a real purchase can also be PENDING.
     */
    val purchaseState = PurchaseState.PURCHASED
    var isAcknowledged = false

    object PurchaseState {
        const val PURCHASED = 1
    }

    class PurchasesResult(val purchasesList: List<Purchase>?)
}
