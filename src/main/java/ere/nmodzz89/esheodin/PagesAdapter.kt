/*
 * Serves a fixed list of fragments to a ViewPager, one page per entry, takes each page title from
 * the fragment's toString, and keeps only the visible page resumed.
 */
package ere.nmodzz89.esheodin

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class PagesAdapter(
    fm: FragmentManager,
    private var mnogo: ArrayList<Fragment>
) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    override fun getCount(): Int { return mnogo.size }
    override fun getItem(position: Int): Fragment { return mnogo[position] }
    override fun getPageTitle(position: Int): CharSequence {
        return mnogo[position].toString()
    }
    override fun equals(other: Any?): Boolean { return super.equals(other) }
    /**
     * The hash follows the fragment list's contents.
     */
    override fun hashCode(): Int { return mnogo.hashCode() }
    override fun toString(): String { return super.toString() }
}
