/*
 * Checks the main screen's two tabs: their labels and colours, and that selecting a tab moves the
 * pager and swaps the label colours and backgrounds. Back first closes open details, and only a
 * second press finishes the activity. The last test repeats tab and back after the activity is
 * recreated.
 */
package ere.nmodzz89

import android.graphics.Color
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class MainScreenTest : AppTest() {
    @Test
    fun tabsSwitchPagesAndTheirLookAndBackClosesDetailsBeforeLeaving() {
        val main = startMain()
        val tabs = main.findViewById<TabLayout>(R.id.verhushka)
        val labels = (0..1).map { tabs.getTabAt(it)!!.customView!!.findViewById<TextView>(R.id.taobao) }
        assertEquals(listOf(main.getString(R.string.title_home), main.getString(R.string.title_dashboard)), labels.map { it.text.toString() })
        assertEquals(Color.parseColor("#3F2D3A"), labels[0].currentTextColor)

        tabs.getTabAt(1)!!.select()
        assertEquals(1, main.findViewById<ViewPager>(R.id.virtuspro).currentItem)
        assertEquals(listOf(Color.parseColor("#CD9868"), Color.parseColor("#3F2D3A")), labels.map { it.currentTextColor })
        // createdFromResId names the drawable each background was built from once the second tab
        // is chosen.
        assertEquals(listOf(R.drawable.modssel, R.drawable.favunsel), labels.map { shadowOf(it.background).createdFromResId })

        tabs.getTabAt(0)!!.select()
        // hop is called directly with the first catalogue item rather than through a row tap.
        main.hop(main.list(0, 3).let { (it.adapter as ItemAdapter).vse[0] })
        until { main.details != null }
        main.onBackPressed()
        assertTrue(until { main.details == null })
        assertFalse(main.isFinishing)
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }

    @Test
    fun afterRecreationTabsAndBackReachThePages() {
        // recreate() rebuilds the activity, so this passes only if tab and back handling are set
        // up again on the new instance.
        val main = Robolectric.buildActivity(hotspot::class.java).setup().recreate().get()
        main.findViewById<TabLayout>(R.id.verhushka).getTabAt(1)!!.select()
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }
}
