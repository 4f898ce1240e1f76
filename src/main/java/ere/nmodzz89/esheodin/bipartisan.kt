/*
 * Shows a loading screen whose icons light up while a timer runs, then opens one of two screens
 * depending on whether the Play Billing library reports an owned subscription. onCreate connects
 * the billing client, and once setup succeeds a purchased subscription matching SONG chooses
 * zapusk, otherwise zapuskBill runs. Both start a 70 ms timer whose every step runs on the UI
 * thread, raises s by a random amount and calls risovalka. When s reaches 102, the billing
 * connection is closed, this screen finishes and hotspot or valetudinarian opens. If setup does
 * not return OK, neither timer starts.
 */
package ere.nmodzz89.esheodin

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.bumptech.glide.Glide
import ere.nmodzz89.R
import ere.nmodzz89.SONG
import ere.nmodzz89.hotspot
import ere.nmodzz89.valetudinarian
import kotlin.concurrent.fixedRateTimer

class bipartisan : AppCompatActivity(), PurchasesUpdatedListener {

    /**
     * Progress counter advanced by the timers; risovalka compares it against steps of 15 up to 90,
     * and the timers stop at 102.
     */
    var s = 0
    lateinit var billingClient: BillingClient
    /**
     * Set during billing setup when any queried subscription matches SONG and is PURCHASED;
     * nothing resets it, so one match among several purchases is enough.
     */
    var owned = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.romb_acti)
        Glide.with(this).load(R.drawable.l).into(findViewById<ImageView>(R.id.imgl))
        Glide.with(this).load(R.drawable.r).into(findViewById<ImageView>(R.id.imgr))
        // Passing this activity as the purchase listener is why onPurchasesUpdated has to be
        // implemented.
        billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this)
            .build()
        val lis = object : BillingClientStateListener {
            override fun onBillingSetupFinished(result: BillingResult) {
                if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                    // Reads the cached subscription purchases synchronously; a null list leaves
                    // owned false, which leads to zapuskBill.
                    val y = billingClient.queryPurchases(BillingClient.SkuType.SUBS)
                    y.purchasesList?.let {
                        for (ph in it) {
                            if (ph.sku == SONG && ph.purchaseState == Purchase.PurchaseState.PURCHASED) {
                                owned = true
                            }
                        }
                    }
                    if (owned) {
                        zapusk()
                    } else {
                        zapuskBill()
                    }
                }
            }
            override fun onBillingServiceDisconnected() {
            }
        }
        billingClient.startConnection(lis)
    }
    override fun onDestroy() {
        billingClient.endConnection()
        super.onDestroy()
    }
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {

    }
    /**
     * Lights icons cumulatively, one more for every 15 points, in the order app2, app3, app, app4,
     * app5, app6. Each check is independent, so icons that are already lit load again on every
     * tick; for example s = 47 loads app2, app3 and app.
     */
    internal fun risovalka() {
        if (s >= 15) {
            Glide.with(baseContext).load(R.drawable.ic_on)
                .into(findViewById<AppCompatImageView>(R.id.app2))
        }
        if (s >= 30) {
            Glide.with(baseContext).load(R.drawable.ic_on)
                .into(findViewById<AppCompatImageView>(R.id.app3))
        }
        if (s >= 45) {
            Glide.with(baseContext).load(R.drawable.ic_on)
                .into(findViewById<AppCompatImageView>(R.id.app))
        }
        if (s >= 60) {
            Glide.with(baseContext).load(R.drawable.ic_on)
                .into(findViewById<AppCompatImageView>(R.id.app4))
        }
        if (s >= 75) {
            Glide.with(baseContext).load(R.drawable.ic_on)
                .into(findViewById<AppCompatImageView>(R.id.app5))
        }
        if (s >= 90) {
            Glide.with(baseContext).load(R.drawable.ic_on)
                .into(findViewById<AppCompatImageView>(R.id.app6))
        }
    }
    private fun zapusk() {
        // The half-second delay holds the first images before counting starts; the timer thread is
        // a daemon, and it hands each tick to the UI thread.
        Handler(Looper.myLooper()!!).postDelayed({
            fixedRateTimer("s", true, 0, 70) {
                runOnUiThread {
                    // A screen left before the end stops its timer and opens nothing.
                    if (isDestroyed) {
                        cancel()
                        return@runOnUiThread
                    }
                    // Each tick adds 1 to 4, so reaching 102 takes from 26 ticks (26 × 4 = 104,
                    // about 1.8 s) up to 102 ticks (about 7.1 s), after the 500 ms delay.
                    s += (1..4).random()
                    risovalka()
                    if (s >= 102) {
                        // stops this task, not the whole timer
                        cancel()
                        // Closed here because finish only leads to onDestroy later; because this
                        // screen finishes first, going back from the next screen does not return
                        // to it.
                        billingClient.endConnection()
                        this@bipartisan.finish()
                        startActivity(Intent(baseContext, hotspot::class.java))
                    }
                }
            }
        }, 500L)
    }
    /**
     * Runs the same loading sequence as zapusk, but ends by opening valetudinarian instead of
     * hotspot.
     */
    private fun zapuskBill() {
        Handler(Looper.myLooper()!!).postDelayed({
            fixedRateTimer("s", true, 0, 70) {
                runOnUiThread {
                    // A screen left before the end stops its timer and opens nothing.
                    if (isDestroyed) {
                        cancel()
                        return@runOnUiThread
                    }
                    s += (1..4).random()
                    risovalka()
                    if (s >= 102) {
                        // stops this task, not the whole timer
                        cancel()
                        billingClient.endConnection()
                        this@bipartisan.finish()
                        startActivity(Intent(baseContext, valetudinarian::class.java))
                    }
                }
            }
        }, 500L)
    }
}
