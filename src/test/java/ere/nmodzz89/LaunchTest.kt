/*
 * Follows app start: the application class and the Koin graph it sets up, the launcher's route to
 * the paywall when Store holds no purchase, the loading screen's icons, and the direct route to
 * the main screen for a held subscription.
 */
package ere.nmodzz89

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.widget.ImageView
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.Store
import ere.nmodzz89.esheodin.bipartisan
import ere.nmodzz89.packet.aplicatis
import ere.nmodzz89.packet.CatalogueViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext

class LaunchTest : AppTest() {
    @Test
    fun newUserStartsOnTheLoadingScreenAndEndsOnThePaywall() {
        assertTrue(app is aplicatis)
        assertTrue(GlobalContext.get().getOrNull<CatalogueViewModel>() != null)
        val shown = launch()
        assertEquals(valetudinarian::class.java, shown.javaClass)
    }

    @Test
    fun loadingScreenLightsEachIconAsTheCountPassesIt() {
        val loading = start(Intent(app, bipartisan::class.java)) as bipartisan
        // Order matters here: take(3) and drop(3) split the list into the icons expected lit at s
        // = 50 and those still a plain ColorDrawable.
        val icons = listOf(R.id.app2, R.id.app3, R.id.app, R.id.app4, R.id.app5, R.id.app6)
            .map { loading.findViewById<ImageView>(it) }
        loading.s = 50
        loading.risovalka()
        assertTrue(until { icons.take(3).none { it.drawable is ColorDrawable } })
        assertTrue(icons.drop(3).all { it.drawable is ColorDrawable })
        // After drawing, the loading screen is still expected to start the paywall within ten
        // seconds of looper stepping.
        assertEquals(valetudinarian::class.java.name, follow(loading, 10_000)?.component?.className)
    }

    @Test
    fun ownedSubscriptionOpensTheMainScreen() {
        Store.purchases += Purchase(SONG, BillingClient.SkuType.SUBS, app.packageName, "token")
        assertEquals(hotspot::class.java, launch().javaClass)
    }
}
