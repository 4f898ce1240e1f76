// Part of the billing stand-in in stubs/: a product that the store offers.
package com.android.billingclient.api

class SkuDetails(val sku: String, val type: String, val price: String)
