/*
 * Hosts a two-page ViewPager linked to a TabLayout whose tabs use custom views, keeping each
 * page's child fragment back stack in step with tab and back-button actions. onCreate reuses or
 * creates the two page fragments, builds the adapter and calls setupTabs. Selecting a tab restyles
 * it and pops one entry from the other page's child stack. hop pushes a DetailsFragment on the
 * activity's own back stack, and saveToSharedPrefs appends a list to JSON stored in preferences.
 */
package ere.nmodzz89

import android.content.SharedPreferences
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import ere.nmodzz89.esheodin.PagesAdapter
import ere.nmodzz89.packet.CatalogueViewModel
import ere.nmodzz89.semechki.CatalogueFragment
import ere.nmodzz89.semechki.DetailsFragment
import ere.nmodzz89.semechki.FavouritesFragment

import androidx.viewpager.widget.ViewPager
import ere.nmodzz89.databinding.TablbuttonBinding

import org.koin.androidx.viewmodel.ext.android.viewModel

class hotspot : AppCompatActivity() {

    private val model: CatalogueViewModel by viewModel()
    /**
     * Stays null until onCreate builds it; the tab listeners and onBackPressed dereference it with
     * !!, so they rely on onCreate having run first.
     */
    var pagerAdapter: PagesAdapter?= null
    /**
     * Both lazy lookups need setContentView to have run; their first use is in setupTabs, which is
     * reached after it.
     */
    private val virtuspro by lazy { findViewById<ViewPager>(R.id.virtuspro) }
    private val verhushka by lazy { findViewById<TabLayout>(R.id.verhushka) }
    private val View.taobao get() = TablbuttonBinding.bind(this).taobao
    var f = true
    var m = true

    /**
     * Order matters: the adapter must be set before setupWithViewPager so one tab exists per page,
     * and custom views go on afterwards because setupWithViewPager rebuilds the tabs.
     */
    private fun setupTabs() {
        //SetupViewPager
        virtuspro.adapter= pagerAdapter
        //Data is passed from the viewpager adapter to tablayout and gets paired based on their index
        verhushka.setupWithViewPager(virtuspro)
        addTabCustomViews(verhushka)
        virtuspro.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(verhushka))
        verhushka.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {
                // Reselecting the current tab pops one entry from that page's own child stack,
                // stepping it back one level.
                pagerAdapter!!.getItem(virtuspro.currentItem).childFragmentManager.popBackStack()
            }
            override fun onTabSelected(tab: TabLayout.Tab) {
                virtuspro.currentItem = tab.position
                // The selected tab gets dark text and the other page's child stack is popped once;
                // for example, choosing tab 1 pops one entry from page 0's stack.
                if (tab.position == 0) {
                    tab?.menyaniecvetya("#3F2D3A", R.drawable.modunselect)
                    pagerAdapter!!.getItem(1).childFragmentManager.popBackStack()
                } else {
                    tab?.menyaniecvetya("#3F2D3A", R.drawable.favunsel)
                    pagerAdapter!!.getItem(0).childFragmentManager.popBackStack()
                }
            }

            // Unselected tabs get the lighter "#CD9868" text with their own drawable.
            override fun onTabUnselected(tab: TabLayout.Tab) {
                if (tab.position == 0) {
                    tab?.menyaniecvetya("#CD9868", R.drawable.modssel)
                } else {
                    tab?.menyaniecvetya("#CD9868", R.drawable.favsel)
                }
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.fisrt_main)

        model.reload()

        // Page 0 gets TYPE View.VISIBLE (0) and page 1 gets TYPE 1.
        val bundleView = Bundle()
        bundleView.putInt("TYPE", View.VISIBLE)
        val bundlePS = Bundle()
        bundlePS.putInt("TYPE", 1)
        val list= ArrayList<Fragment>()
        // After recreation the pager's own restored pages are the attached ones, so they are reused.
        list.add(supportFragmentManager.findFragmentByTag("android:switcher:${R.id.virtuspro}:0") ?: CatalogueFragment.newInstance(bundleView))
        list.add(supportFragmentManager.findFragmentByTag("android:switcher:${R.id.virtuspro}:1") ?: FavouritesFragment.newInstance(bundlePS))
        pagerAdapter = PagesAdapter(supportFragmentManager, list)
        setupTabs()

        // The selection listener is added after the tabs exist, so the first tab's starting
        // selection is styled here by hand.
        verhushka.getTabAt(0)!!.menyaniecvetya("#3F2D3A", R.drawable.modunselect)
    }

    /**
     * Both arrays hold two entries, so a tab count above two would index past them.
     */
    private fun addTabCustomViews(bar: TabLayout) {
        val title = arrayOf(getString(R.string.title_home), getString(R.string.title_dashboard))
        val icons = arrayOf(R.drawable.modunselect, R.drawable.favsel)
        for (i in 0 until bar.tabCount) {
            val view = LayoutInflater.from(this).inflate(R.layout.tablbutton,null)
            view.taobao.text= title[i]
            view.taobao.background= ContextCompat.getDrawable(this, icons[i])
            bar.getTabAt(i)!!.customView = view
        }
    }

    /**
     * Expects the tab's custom view to be a ConstraintLayout whose first child is the TextView; a
     * tab without a custom view throws on !!.
     */
    private fun TabLayout.Tab.menyaniecvetya(icolor: String, ibgr: Int) {
        val finalTabView = this.customView as ConstraintLayout?
        val finalTab = finalTabView!!.getChildAt(0) as TextView
        finalTab.apply {
            setTextColor(Color.parseColor(icolor))
            background = ContextCompat.getDrawable(this@hotspot, ibgr)
        }
    }

    /**
     * The visible page's child stack is popped first; the default back behaviour runs only when
     * that stack is empty.
     */
    override fun onBackPressed(){
        f=true
        m=true
            when (virtuspro.currentItem) {
                0 -> {
                    if (pagerAdapter!!.getItem(0).childFragmentManager.backStackEntryCount > 0)
                        pagerAdapter!!.getItem(0).childFragmentManager.popBackStackImmediate()
                    else super.onBackPressed()
                }
                1 -> {
                    if (pagerAdapter!!.getItem(1).childFragmentManager.backStackEntryCount > 0)
                        pagerAdapter!!.getItem(1).childFragmentManager.popBackStackImmediate()
                    else super.onBackPressed()
                }
        }

    }

    /**
     * The details entry is added to the activity back stack, so once both page stacks are empty,
     * super.onBackPressed pops it.
     */
    fun hop(mModel: el){
        val bundle = Bundle()
        bundle.putParcelable("details", mModel)
        val transaction = supportFragmentManager.beginTransaction()
        transaction.addToBackStack("Details")
        transaction.replace(
            R.id.fragmentDetails,
            DetailsFragment.newInstance(bundle)
        )
            .commit()
    }

    /**
     * An empty "problems" value parses to null and falls back to a new list. New items are
     * appended, so duplicates are kept: two stored plus three given saves five.
     */
    private fun saveToSharedPrefs(list: ArrayList<el>){
        val fileName = "app"
        val prefs: SharedPreferences = baseContext.getSharedPreferences(fileName, MODE_PRIVATE)
        val currentList = prefs.getString("problems", "")
        val type = object : TypeToken<ArrayList<el>>() {}.type
        val problemsList = Gson().fromJson<MutableList<el>>(currentList, type) ?: ArrayList<el>()
        problemsList.addAll(list)

        val gson = Gson()
        val jsonString = gson.toJson(problemsList)
        prefs.edit().putString("problems", jsonString).apply()
    }

    /**
     * Reads the same "problems" entry of the "app" file that saveToSharedPrefs writes.
     */
    private fun getProblemsStatistic(){
        val fileName = "app"
        val prefs: SharedPreferences = baseContext.getSharedPreferences(fileName, MODE_PRIVATE)
        val currentList = prefs.getString("problems", "")
        val type = object : TypeToken<ArrayList<el>>() {}.type
    }

}
