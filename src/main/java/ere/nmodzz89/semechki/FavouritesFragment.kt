/*
 * Shows either the whole catalogue or only the favourites, chosen by the "TYPE" argument, using
 * the same row adapter as CatalogueFragment. It shares CatalogueViewModel with the activity. The
 * first rows come straight from vseinfa or lubimki. Later vtoroydata emissions, which carry the
 * sorted favourites, replace them. Starring a row writes the change to Realm through the view
 * model and removes that row from the list.
 */
package ere.nmodzz89.semechki

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ere.nmodzz89.ItemAdapter
import ere.nmodzz89.R
import ere.nmodzz89.el
import ere.nmodzz89.hotspot
import ere.nmodzz89.packet.CatalogueViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class FavouritesFragment : Fragment() {
    lateinit var itemAdapter: ItemAdapter
    var mast = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing "TYPE" key reads as 0, which selects the full catalogue below.
        mast = requireArguments().getInt("TYPE")

        // Adapter setup
        itemAdapter = ItemAdapter(
            { model -> onItemClick(model) },
            { item, pos -> lik(item, pos) }
        )

        // RecyclerView setup
        requireView().findViewById<RecyclerView>(R.id.lubimy).apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            adapter = itemAdapter  // Используем наш адаптер
        }

        // A mast of 0 shows vseinfa and any other value shows lubimki. This fills the list before
        // vtoroydata emits.
        if (mast == 0) {
            itemAdapter.setItems(vm.vseinfa)
        } else {
            itemAdapter.setItems(vm.lubimki)
        }
    }

    /**
     * Scoped to the activity through Koin, so this is the same instance that CatalogueFragment and
     * DetailsFragment use.
     */
    private val vm: CatalogueViewModel by sharedViewModel()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.fragment, container, false)

    private fun onItemClick(item: el) {
        // Acts only while the activity's f flag is set, then clears it, so one click goes through
        // each time the flag is set.
        if ((activity as hotspot).f) {
            (activity as hotspot).hop(item)
            (activity as hotspot).f = false
        }
    }

    private fun lik(item: el, pos: Int) {
        when {
            // The adapter has already flipped dokfkd before calling, so false means the user has
            // just unstarred this row.
            !item.dokfkd -> vm.udalitnah(item)
            else -> vm.lubio(item)
        }
        vm.obnova = true
        vm.reload()
        // Only the row at pos is touched here. Unlike CatalogueFragment, the whole list is not reloaded.
        itemAdapter.minusovka(pos)
    }

    override fun onResume() {
        // Bound to viewLifecycleOwner, so updates stop once the view is destroyed.
        vm.vtoroydata.observe(viewLifecycleOwner, Observer {
            // Replaces the rows with the favourites whichever list mast chose at first, so even a
            // mast of 0 ends up showing lubimki after an emission.
            itemAdapter.setItems(it)
        })
        super.onResume()
    }

    companion object {

        fun newInstance(bundle: Bundle) = FavouritesFragment().apply { arguments = bundle }
    }
}
