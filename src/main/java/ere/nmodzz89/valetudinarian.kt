/*
 * Runs a subscription paywall for SONG through the Play Billing library, with this activity acting
 * as its own listener for setup, purchase updates, acknowledgements and product details. After
 * setup succeeds, an existing PURCHASED subscription sends the user to hotspot. Otherwise a
 * looping video plays and details for SONG are requested, and the response fills skuDetails and
 * the prices on screen. Tapping jlFrame starts the purchase flow only once skuDetails is set, and
 * a completed purchase is acknowledged before hotspot opens.
 */
package ere.nmodzz89

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.bumptech.glide.Glide
import ere.nmodzz89.databinding.JellyBillBinding

class valetudinarian : Jilly() {

    private lateinit var binding: JellyBillBinding
    private lateinit var blClient: BillingClient
    /**
     * Stays null until onSkuDetailsResponse finds SONG; until then a tap shows a toast instead of
     * starting the purchase flow.
     */
    private var skuDetails: SkuDetails? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = JellyBillBinding.inflate(layoutInflater)
        setContentView(binding.root)
        Glide.with(this).asGif().load(R.drawable.buttper).into(binding.jlGif)
        // startConnection reports back through onBillingSetupFinished, or through
        // onBillingServiceDisconnected if the connection drops.
        blClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build()
        blClient.startConnection(this)
        binding.jlPrivacy.setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.link1))))
        }
        binding.jlTerms.setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.link2))))
        }
        binding.jlFrame.setOnClickListener {
            if (skuDetails != null){
                blClient.launchBillingFlow(
                    this,
                    BillingFlowParams.newBuilder().setSkuDetails(skuDetails!!).build())
            } else {
                showNoSku()
            }
        }
    }
    private fun showNoSku() {
        Toast.makeText(this, "no sku", Toast.LENGTH_LONG).show()
    }
    override fun onPurchasesUpdated(uk: BillingResult, wtv: MutableList<Purchase>?) {
        // A null list or a response other than BRC does nothing, so the screen stays as it is.
        if (uk.responseCode == BRC && wtv != null){
            for (p in wtv){
                if (p.sku == SONG){
                    if (wtv != null) {
                        for (pp in wtv){
                            // When the list contains SONG, every PURCHASED entry from this app's
                            // package is acknowledged, and each result comes back through
                            // onAcknowledgePurchaseResponse.
                            if (pp.packageName == packageName && pp.purchaseState == Purchase.PurchaseState.PURCHASED) {
                                blClient.acknowledgePurchase(
                                    AcknowledgePurchaseParams.newBuilder().setPurchaseToken(
                                        pp.purchaseToken
                                    ).build(), this)
                            }
                        }
                    }
                }
            }
        }
    }
    override fun onAcknowledgePurchaseResponse(he: BillingResult) {
        // Only a successful acknowledgement opens hotspot; any other response keeps the user on
        // this screen with no message.
        if (he.responseCode == BRC) {
            openHotspot()
        }
    }
    /**
     * Calling finish removes the paywall from the back stack, so going back from hotspot does not
     * return here.
     */
    private fun openHotspot() { startActivity(Intent(this, hotspot::class.java)); finish() }
    override fun onSkuDetailsResponse(result: BillingResult, skuDetailsList: MutableList<SkuDetails>?) {
        if (result.responseCode == BRC && skuDetailsList != null){
            for (s in skuDetailsList){
                if (s.sku == SONG){
                    skuDetails = s
                    showPrice(s)
                }
            }
        }
    }
    private fun showPrice(s: SkuDetails) {
        // Replaces the literal \$30.99 in both strings with the store's formatted price; text that
        // lacks that literal is shown unchanged.
        binding.jlTit.text = getString(R.string.payFOrOneWeek).replace("\$30.99", s.price)
        binding.jlFul.text = getString(R.string.fullPurchase).replace("\$30.99", s.price)
    }
    override fun onBillingSetupFinished(ijk: BillingResult) {
        if (ijk.responseCode == BRC){
            // Synchronous read of the cached subscriptions; a PURCHASED SONG sets BRONZE to false
            // and opens hotspot.
            val y = blClient.queryPurchases(SType)
            y.purchasesList?.let{
                for (e in it){
                    if (e.sku == SONG && e.purchaseState == Purchase.PurchaseState.PURCHASED) {
                        BRONZE = false
                        openHotspot()
                    }
                }
            }
            if (!BRONZE) {
                binding.jld.visibility = View.GONE
                binding.jam.setVideoPath("android.resource://${packageName}/${R.raw.neartvideo}")
                binding.jam.setOnPreparedListener { g ->
                    g.isLooping = true
                    g.start()
                }
                // The product details arrive later in onSkuDetailsResponse, which is the only
                // place skuDetails is set.
                blClient.querySkuDetailsAsync(
                    SkuDetailsParams.newBuilder().setType(SType).setSkusList(listOf(SONG)).build(), this)
            }
        }
    }
    override fun onBillingServiceDisconnected() {
        // Reconnects immediately on every disconnect, so setup and its purchase check run again
        // once the connection returns.
        blClient.startConnection(this)
    }
}
