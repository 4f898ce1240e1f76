/*
 * Declares an abstract activity base whose subclasses must handle Play Billing purchase updates,
 * acknowledgements, SKU detail results and billing connection state.
 */
package ere.nmodzz89

import androidx.appcompat.app.AppCompatActivity
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetailsResponseListener

abstract class Jilly : AppCompatActivity(), PurchasesUpdatedListener,
    AcknowledgePurchaseResponseListener, SkuDetailsResponseListener,
    BillingClientStateListener
