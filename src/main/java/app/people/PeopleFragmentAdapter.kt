/*
 * Supplies ViewPager2 pages from a list of fragment names. The page count is the list size, and
 * each position builds a new fragment from the name at that position.
 */
package app.people

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import de.elridor.dashboard.fragment.people.caregivers.view.CaregiversFragment
import de.elridor.dashboard.fragment.people.relatives.view.RelativesFragment
import de.elridor.dashboard.fragment.people.seniors.view.SeniorsFragment

class PeopleFragmentAdapter(
    private val fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val fragments: List<String>
) :
    FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount() : Int{
        return fragments.size
    }

    override fun createFragment(position: Int): Fragment {
        // Any name other than the two matched ones, including a misspelling, falls through to a
        // caregivers page.
        return when(fragments[position]) {
            "SeniorsFragment" -> SeniorsFragment.newInstance()
            "RelativesFragment" -> RelativesFragment.create()
            else -> CaregiversFragment.create()
        }
    }
}
