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

    private lateinit var priduba: JellyBillBinding
    private lateinit var blClient: BillingClient
    private var juss: SkuDetails? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        priduba = JellyBillBinding.inflate(layoutInflater)
        setContentView(priduba.root)
        Glide.with(this).asGif().load(R.drawable.buttper).into(priduba.jlGif)
        blClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build()
        blClient.startConnection(this)
        priduba.jlPrivacy.setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.link1))))
        }
        priduba.jlTerms.setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.link2))))
        }
        priduba.jlFrame.setOnClickListener {
            if (juss != null){
                blClient.launchBillingFlow(
                    this,
                    BillingFlowParams.newBuilder().setSkuDetails(juss!!).build())
            } else {
                bb()
            }
        }
    }
    private fun bb() {
        Toast.makeText(this, "no sku", Toast.LENGTH_LONG).show()
    }
    override fun onPurchasesUpdated(uk: BillingResult, wtv: MutableList<Purchase>?) {
        if (uk.responseCode == BRC && wtv != null){
            for (p in wtv){
                if (p.sku == SONG){
                    if (wtv != null) {
                        for (pp in wtv){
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
        if (he.responseCode == BRC) {
            openHotspot()
        }
    }
    private fun openHotspot() { startActivity(Intent(this, hotspot::class.java)); finish() }
    override fun onSkuDetailsResponse(result: BillingResult, skuDetailsList: MutableList<SkuDetails>?) {
        if (result.responseCode == BRC && skuDetailsList != null){
            for (s in skuDetailsList){
                if (s.sku == SONG){
                    juss = s
                    nowel(s)
                }
            }
        }
    }
    private fun nowel(s: SkuDetails) {
        priduba.jlTit.text = getString(R.string.payFOrOneWeek).replace("\$30.99", s.price)
        priduba.jlFul.text = getString(R.string.fullPurchase).replace("\$30.99", s.price)
    }
    override fun onBillingSetupFinished(ijk: BillingResult) {
        if (ijk.responseCode == BRC){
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
                priduba.jld.visibility = View.GONE
                priduba.jam.setVideoPath("android.resource://${packageName}/${R.raw.neartvideo}")
                priduba.jam.setOnPreparedListener { g ->
                    g.isLooping = true
                    g.start()
                }
                blClient.querySkuDetailsAsync(
                    SkuDetailsParams.newBuilder().setType(SType).setSkusList(listOf(SONG)).build(), this)
            }
        }
    }
    override fun onBillingServiceDisconnected() {
        blClient.startConnection(this)
    }
}
