// Part of the billing stand-in in stubs/: the answer code of a billing call.
package com.android.billingclient.api

/**
 * Only a code here; the real result also carries a debug message.
 */
class BillingResult(val responseCode: Int)
