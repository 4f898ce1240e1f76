// Part of the billing stand-in in stubs/: the parameters of its calls, each built by its builder.
package com.android.billingclient.api

class SkuDetailsParams private constructor(val skuType: String, val skusList: List<String>) {
    class Builder {
        private var skuType = ""
        private var skusList = listOf<String>()

        fun setType(skuType: String) = apply { this.skuType = skuType }

        fun setSkusList(skusList: List<String>) = apply { this.skusList = skusList }

        /**
         * Builds with an empty type and list when they were never set, where the library's builder
         * throws IllegalArgumentException instead.
         */
        fun build() = SkuDetailsParams(skuType, skusList)
    }

    companion object {
        fun newBuilder() = Builder()
    }
}

class BillingFlowParams private constructor(val skuDetails: SkuDetails) {
    class Builder {
        private lateinit var skuDetails: SkuDetails

        fun setSkuDetails(skuDetails: SkuDetails) = apply { this.skuDetails = skuDetails }

        fun build() = BillingFlowParams(skuDetails)
    }

    companion object {
        fun newBuilder() = Builder()
    }
}

class AcknowledgePurchaseParams private constructor(val purchaseToken: String) {
    class Builder {
        private lateinit var purchaseToken: String

        fun setPurchaseToken(purchaseToken: String) = apply { this.purchaseToken = purchaseToken }

        fun build() = AcknowledgePurchaseParams(purchaseToken)
    }

    companion object {
        fun newBuilder() = Builder()
    }
}
