/*
 * Shows the full catalogue as a list and lets the user open an item or star it. It shares
 * CatalogueViewModel with the activity's other fragments. The list comes from perviydata, which is
 * observed from onResume. A star click writes the change through the view model and then reloads
 * the adapter from vseinfa. Item clicks are handed to the host activity's hop.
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

/**
 * Top-level constant, so any file in this package can use it.
 */
const val ti = "TYPE"

class CatalogueFragment : Fragment() {
    lateinit var itemAdapter: ItemAdapter
    var ogo = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Throws if the fragment has no arguments, so create it through newInstance(). A missing
        // "TYPE" key reads as 0.
        ogo = requireArguments().getInt("TYPE")

        setupList()
    }

    /**
     * Koin's sharedViewModel scopes the instance to the activity, so DetailsFragment and
     * FavouritesFragment work on the same lists.
     */
    private val model: CatalogueViewModel by sharedViewModel()

    fun setupList() {
        itemAdapter = ItemAdapter({
            najal(it)
        }, { item, pos ->
            laykovanie(item, pos)
        })

        // Each lookup goes through requireView, so setupList only works once the view exists, as
        // it does in onViewCreated.
        requireView().findViewById<RecyclerView>(R.id.lubimy).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.lubimy).layoutManager =
            LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.lubimy).adapter = itemAdapter
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.fragment, container, false)


    private fun najal(item: el) {
        // Clicks act only while the activity's m flag is set. Clearing it turns later clicks into
        // no-ops until the activity sets it again. Throws if the host activity is not a hotspot.
        if ((activity as hotspot).m) {
            (activity as hotspot).hop(item)
            (activity as hotspot).m = false
        }
    }

    private fun laykovanie(item: el, pos: Int) {
        when{
            // When dokfkd is false the item leaves lubimki, and when it is true the item is added.
            // The view model is updated before the adapter reloads from vseinfa.
            !item.dokfkd -> {
                model.udalitnah(item)
                model.lubimki.remove(item)
            }
            else -> {
                model.lubio(item)
                model.lubimki.add(item)
            }
        }
        // reload rebuilds lubimki from Realm, which replaces the local add or remove above with
        // what was stored.
        model.reload()
        itemAdapter.refreshItem(pos)
        // vseinfa was just rebuilt by buildItems, so every row's flag matches the refreshed
        // favourites.
        itemAdapter.setItems(model.vseinfa, true)
    }

    override fun onResume() {
        model.perviydata.observe(viewLifecycleOwner, Observer {
            // Each emission replaces the whole adapter list.
            itemAdapter.setItems(it)
        })
        super.onResume()
    }

    companion object {

        /**
         * The bundle should carry the "TYPE" int that onViewCreated reads.
         */
        fun newInstance(bundle: Bundle) = CatalogueFragment().apply {
            arguments = bundle
        }
    }
}
