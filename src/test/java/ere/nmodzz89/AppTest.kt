/*
 * Base class for Robolectric tests that drive the hotspot activity and its pages. Helpers start
 * the activity and wait for a page's list to show an expected number of rows. Others read row
 * titles, click stars, and read the details fragment and the naerme values stored in Realm. until
 * repeatedly drains the main looper so that posted LiveData values and image loads can settle.
 * tearDown resets Koin, the Store fields and FileProvider's cache between tests.
 */
package ere.nmodzz89

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.Store
import ere.nmodzz89.semechki.DetailsFragment
import io.realm.Realm
import org.junit.After
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Each test gets a new Application, which starts Koin again, and the billing store is process-wide. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    /**
     * A getter, so each access returns the current test's Application, not one captured earlier.
     */
    val app get() = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        stopKoin()
        Store.products.clear()
        Store.purchases.clear()
        Store.purchaseGoesThrough = false
        // FileProvider keeps its roots for the process, and each test has other dirs.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    fun startMain() = start(Intent(app, hotspot::class.java)) as hotspot

    /** The list of page 0 (catalogue) or 1 (favourites), once it shows the given number of rows. */
    fun hotspot.list(page: Int, rows: Int): RecyclerView =
        (pagerAdapter!!.getItem(page).requireView() as RecyclerView).also { list -> until { list.childCount == rows } }

    /**
     * Only rows currently attached as children are read, so rows scrolled off screen do not
     * appear.
     */
    fun RecyclerView.titles() = (0 until childCount).map { getChildAt(it).findViewById<TextView>(R.id.opisanie).text.toString() }

    fun RecyclerView.star(row: Int) = getChildAt(row).findViewById<View>(R.id.clacat).performClick()

    /** The details screen that hop put over the pages, if any. */
    val hotspot.details get() = supportFragmentManager.findFragmentById(R.id.fragmentDetails) as DetailsFragment?

    fun stored() = Realm.getDefaultInstance().where(el::class.java).findAll().map { it.naerme }

    /** Runs the main looper until the condition holds, giving Glide's and the app's threads time. */
    fun until(condition: () -> Boolean): Boolean {
        // At most 100 rounds with a 20 ms sleep each, so a condition that never holds gives up
        // after about two seconds and returns false.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return true
            Thread.sleep(20)
        }
        return false
    }
}
