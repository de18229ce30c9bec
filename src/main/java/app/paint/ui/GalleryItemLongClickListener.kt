/*
 * A long press turns on selection mode with the pressed item selected, redraws every row, then
 * refreshes the menu and the count. When selection mode is already on, it does nothing. Returning
 * true consumes the press.
 */
package app.paint.ui

import android.view.View
import android.widget.AdapterView
import com.galleto.thien.paint.activity.GalleryActivity

class GalleryItemLongClickListener(val activity: GalleryActivity) : AdapterView.OnItemLongClickListener {

    override fun onItemLongClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long): Boolean {
        val adapter = activity.mGridView.adapter as GalleryAdapter
        if (!adapter.selectionMode) {
            activity.items[position].selected = true
            adapter.selectionMode = true
            adapter.notifyDataSetChanged()
            adapter.markSelected(position)
            activity.invalidateOptionsMenu()
            activity.updateSelectionCount()
        }
        return true
    }
}
