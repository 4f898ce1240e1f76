// Stand-in for the Play billing library (3.x API), a billing service that isn't rebuilt here: only
// the members that this app calls. It answers from Store, which holds nothing unless a test's own
// call puts a product or a purchase there, so a user of this stand-in has not paid.
package com.android.billingclient.api

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import java.util.UUID

class BillingClient private constructor(private val packageName: String, private val listener: PurchasesUpdatedListener) {
    private val main = Handler(Looper.getMainLooper())
    private var connected = false

    object SkuType {
        const val SUBS = "subs"
    }

    object BillingResponseCode {
        const val OK = 0
        const val USER_CANCELED = 1
    }

    class Builder internal constructor(private val context: Context) {
        private lateinit var listener: PurchasesUpdatedListener

        /**
         * Ignored here; the real builder throws at build() unless this was called.
         */
        fun enablePendingPurchases() = this

        fun setListener(listener: PurchasesUpdatedListener) = apply { this.listener = listener }

        fun build() = BillingClient(context.packageName, listener)
    }

    /**
     * Always reports OK on the main looper; the real client binds to the Play service and can
     * report a setup failure.
     */
    fun startConnection(listener: BillingClientStateListener) {
        connected = true
        main.post { listener.onBillingSetupFinished(BillingResult(BillingResponseCode.OK)) }
    }

    fun endConnection() {
        connected = false
    }

    /** The purchases of this type that the store holds for the user; none while disconnected. */
    fun queryPurchases(skuType: String) =
        Purchase.PurchasesResult(if (connected) Store.purchases.filter { it.skuType == skuType } else null)

    /**
     * Answers OK even while disconnected, where the real client reports SERVICE_DISCONNECTED.
     */
    fun querySkuDetailsAsync(params: SkuDetailsParams, listener: SkuDetailsResponseListener) {
        val offered = Store.products.filter { it.type == params.skuType && it.sku in params.skusList }
        main.post { listener.onSkuDetailsResponse(BillingResult(BillingResponseCode.OK), offered.toMutableList()) }
    }

    /** Reports the outcome that Store.purchaseGoesThrough sets: by default the user cancels. */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        val details = params.skuDetails
        main.post {
            if (Store.purchaseGoesThrough) {
                val purchase = Purchase(details.sku, details.type, packageName, UUID.randomUUID().toString())
                Store.purchases += purchase
                listener.onPurchasesUpdated(BillingResult(BillingResponseCode.OK), mutableListOf(purchase))
            } else {
                listener.onPurchasesUpdated(BillingResult(BillingResponseCode.USER_CANCELED), null)
            }
        }
        return BillingResult(BillingResponseCode.OK)
    }

    fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener) {
        Store.purchases.filter { it.purchaseToken == params.purchaseToken }.forEach { it.isAcknowledged = true }
        main.post { listener.onAcknowledgePurchaseResponse(BillingResult(BillingResponseCode.OK)) }
    }

    companion object {
        fun newBuilder(context: Context) = Builder(context)
    }
}
