/*
 * Holds mutable top-level billing state shared package-wide; SType defaults to subscriptions.
 */
package ere.nmodzz89

import com.android.billingclient.api.BillingClient

var BRC = 0
var BRONZE = false
var SONG = "green_eco"
var SType = BillingClient.SkuType.SUBS
