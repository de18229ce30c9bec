/*
 * Binds each FilterModel's image, selected flag and name, and on tap hands the model to the panel;
 * the adapter itself never changes selected or notifies, so the mark changes only when the model
 * is updated and the item rebound.
 */
package filters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import databinding.ItemFilterBinding
import androidx.recyclerview.widget.RecyclerView
import app.filter.FilterModel
import app.filter.FilterViewHolder
import com.dalvotor.filterimage.SelectableImageView
import com.galleto.thien.paint.R

/** The filter list: each item shows its sample and name, is marked while selected, and a tap applies it. */
class FilterAdapter(val items: List<FilterModel>, private val panel: PatternPanel) :
    RecyclerView.Adapter<FilterViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder {
        // Not attached to the parent, since RecyclerView adds item views itself; the cast needs
        // item_filter's root to be a FrameLayout.
        val root = LayoutInflater.from(parent.context).inflate(R.layout.item_filter, parent, false) as FrameLayout
        return FilterViewHolder(ItemFilterBinding(root, root.findViewById(R.id.itemFilterSample), root.findViewById(R.id.tvFilterName)))
    }

    override fun onBindViewHolder(holder: FilterViewHolder, position: Int) {
        val model = items[position]
        val binding = holder.binding
        binding.image.setImageResource(model.imageId)
        binding.image.isSelected = model.selected
        binding.name.text = model.filterName
        binding.root.setOnClickListener { panel.applyFilter(model) }
    }

    override fun getItemCount() = items.size
}
