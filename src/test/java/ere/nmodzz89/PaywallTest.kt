/*
 * Drives the paywall against Store, which the billing client answers from. The product put there
 * sets the price shown, Store.purchaseGoesThrough decides whether a purchase completes, and a
 * subscription already held sends the user on to the main screen. views binds JellyBillBinding to
 * the content root afresh on each use, so it reads the views the activity inflated.
 */
package ere.nmodzz89

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.Store
import ere.nmodzz89.databinding.JellyBillBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class PaywallTest : AppTest() {
    private fun paywall() = start(Intent(app, valetudinarian::class.java)) as valetudinarian

    private val valetudinarian.views get() = JellyBillBinding.bind(findViewById<ViewGroup>(android.R.id.content).getChildAt(0))

    @Test
    fun offeredSubscriptionShowsItsPriceAndItsPurchaseOpensTheMainScreen() {
        Store.products += SkuDetails(SONG, BillingClient.SkuType.SUBS, "$4.99")
        Store.purchaseGoesThrough = true
        val paywall = paywall()
        val views = paywall.views
        assertEquals(View.GONE, views.jld.visibility)
        assertTrue(shadowOf(views.jam).videoPath.endsWith("/${R.raw.neartvideo}"))
        // The resource texts carry $30.99, and the paywall is expected to put the offered price in
        // its place.
        assertEquals(paywall.getString(R.string.payFOrOneWeek).replace("$30.99", "$4.99"), views.jlTit.text.toString())
        assertEquals(paywall.getString(R.string.fullPurchase).replace("$30.99", "$4.99"), views.jlFul.text.toString())
        views.jlFrame.performClick()
        // BillingClient posts the purchase result and acknowledgement to the main looper, so
        // isAcknowledged is waited for rather than read at once.
        assertTrue(until { Store.purchases.singleOrNull()?.isAcknowledged == true })
        assertEquals(hotspot::class.java.name, shadowOf(paywall).nextStartedActivity.component!!.className)
    }

    @Test
    fun subscribeWithNoProductKnownToastsNoSku() {
        // No product is added in this test, so the tap is expected to toast "no sku".
        paywall().views.jlFrame.performClick()
        assertEquals("no sku", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun privacyAndTermsOpenTheirLinks() {
        val paywall = paywall()
        paywall.views.jlPrivacy.performClick()
        assertEquals(paywall.getString(R.string.link1), shadowOf(paywall).nextStartedActivity.dataString)
        paywall.views.jlTerms.performClick()
        assertEquals(paywall.getString(R.string.link2), shadowOf(paywall).nextStartedActivity.dataString)
    }

    @Test
    fun lostConnectionReconnectsAndAsksForTheProductAgain() {
        val paywall = paywall()
        // Added after the paywall started, when its first query had already been answered, so only
        // the query after the reconnect can show the price.
        Store.products += SkuDetails(SONG, BillingClient.SkuType.SUBS, "$4.99")
        paywall.onBillingServiceDisconnected()
        assertTrue(until { paywall.views.jlTit.text.contains("$4.99") })
    }

    @Test
    fun ownedSubscriptionLeavesThePaywallForTheMainScreen() {
        Store.purchases += Purchase(SONG, BillingClient.SkuType.SUBS, app.packageName, "token")
        val paywall = paywall()
        assertEquals(hotspot::class.java.name, shadowOf(paywall).nextStartedActivity.component!!.className)
        assertTrue(paywall.isFinishing)
    }
}
