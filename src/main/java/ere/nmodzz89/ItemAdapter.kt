/*
 * Binds a mutable list of el items to RecyclerView rows that show an image, two texts and a star
 * icon. The star toggles the item's dokfkd flag. The owner passes two callbacks. One handles a row
 * click. The other handles a star click and gets the item and its adapter position after the flag
 * has already been flipped in place. setItems replaces the whole list, minusovka removes one row
 * and refreshItem redraws one. Each of these pairs its list change with the matching notify call,
 * so the RecyclerView stays in step with vse.
 */
package ere.nmodzz89

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide

/**
 * Both callbacks are stored once and handed to every holder on each bind, so all rows call the
 * same two functions.
 */
class ItemAdapter(val onItemClick: (el) -> Unit
                   , val onStarClick: (el, Int) -> Unit) :
    RecyclerView.Adapter<ItemAdapter.ItemHolder>() {


    /**
     * Backing list for every position. setItems swaps in a new mutable copy of the caller's data,
     * so later edits to that data do not reach it, while minusovka edits this list directly.
     */
    var vse: MutableList<el> = mutableListOf()

    ///////////////////////VIEWHOLDER/////////////////////////////////////////////////////////////
    class ItemHolder(containerView: View): RecyclerView.ViewHolder(containerView) {


        // Both icon states are set explicitly on every bind because recycled views keep the
        // previous item's icon.
        fun datvsevlist(el: el, onItemClick: (el) -> Unit,
                        onStarClick: (el, Int) -> Unit, dlya: Int) {
            Glide.with(itemView.context)
                .load(Uri.parse(el.fota))
                .into(itemView.findViewById<AppCompatImageView>(R.id.cartinka))
            if (el.dokfkd != false) {
                Glide.with(itemView.context)
                    .load(R.drawable.ic_group_9fa)
                    .into(itemView.findViewById<AppCompatImageView>(R.id.clacat))
            }
            if (el.dokfkd == false) {
                Glide.with(itemView.context)
                    .load(R.drawable.ic_group_10un)
                    .into(itemView.findViewById<AppCompatImageView>(R.id.clacat))
            }
            // The test helper titles reads the opisanie view, so this text is what tests compare.
            itemView.findViewById<TextView>(R.id.opisanie).text = el.tit232le
            itemView.findViewById<TextView>(R.id.ima).text = el.sdfsdfs
            // Toggles the item's mark and reports the new state with the item's position
            itemView.findViewById<AppCompatImageView>(R.id.clacat).setOnClickListener {
                // The flag is flipped on the bound el object itself, so the callback and any list
                // holding that object see the new value. For example, a starred item becomes false
                // and shows ic_group_10un before onStarClick runs.
                if (el.dokfkd != false) {

                    Glide.with(itemView.context)
                        .load(R.drawable.ic_group_10un)
                        .into(itemView.findViewById<AppCompatImageView>(R.id.clacat))
                    el.dokfkd = false
                }
                else if( el.dokfkd == false) {

                    Glide.with(itemView.context)
                        .load(R.drawable.ic_group_9fa)
                        .into(itemView.findViewById<AppCompatImageView>(R.id.clacat))
                    el.dokfkd = true
                }
                // adapterPosition is -1 if the holder was already removed, so the callback must
                // handle that value.
                onStarClick(el, adapterPosition)
            }
            // Listeners are set again on every bind, so a recycled row always reports its current
            // item, never the one it showed before.
            itemView.setOnClickListener {

                onItemClick(el)
            }

        }
    }





    ///////////////////////ONCREATEVIEWHOLDER/////////////////////////////////////////////////////////////
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {

        // attachToParent is false because RecyclerView attaches the row itself when it lays it
        // out.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.recycle_itema, parent, false)
        return ItemHolder(view)
    }

    /**
     * Throws IndexOutOfBoundsException when the position is outside the list.
     */
    fun minusovka(position: Int){
        vse.removeAt(position)
        // notifyItemRemoved shifts the later rows down instead of rebinding everything. For
        // example, removing position 2 from five items leaves positions 0 to 3, with the old rows
        // 3 and 4 now at 2 and 3.
        notifyItemRemoved(position)
    }

    ///////////////////////GETITEMCOUNT/////////////////////////////////////////////////////////////
    override fun getItemCount(): Int {
        return vse.size
    }
    ///////////////////////ONBINDVIEWHOLDER/////////////////////////////////////////////////////////////
    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        // RecyclerView supplies positions below getItemCount, so indexing vse directly stays in
        // range as long as every change to vse is followed by a notify call.
        holder.datvsevlist(vse[position] , onItemClick, onStarClick, fragen1)
    }

    fun refreshItem(position: Int){

        // Rebinds only this row from the item already at that position. Nothing in vse is
        // replaced.
        notifyItemChanged(position)
    }

    ///////////////////////SETITEMS///////////////////////////////////////////////////////////
    fun setItems(data: List<el>, isUpdate: Boolean= false){

        if(isUpdate == true && data.isEmpty()){
            vse.clear()
            vse = data.toMutableList()
            notifyDataSetChanged()
        }

        else {
            // vse is emptied and then pointed at a fresh copy of data, and notifyDataSetChanged
            // redraws every row. An empty data list leaves no rows.
            vse.clear()
            vse = data.toMutableList()
            notifyDataSetChanged()
        }

    }

}
