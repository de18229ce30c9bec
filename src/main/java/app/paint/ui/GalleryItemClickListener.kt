/*
 * Handles taps on gallery items. In selection mode a tap flips the item's selected flag, restyles
 * its visible row in place and refreshes the activity's selection count. Outside selection mode a
 * tap opens the picture in the drawing screen. Unselecting mirrors markSelected, using
 * PreDrawScaleListener mode 1 instead of 0.
 */
package app.paint.ui

import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import androidx.cardview.widget.CardView
import com.galleto.thien.paint.PaintApplication
import com.galleto.thien.paint.activity.ActivityHelper
import com.galleto.thien.paint.activity.GalleryActivity
import com.galleto.thien.paint.activity.HomeActivity
import com.galleto.thien.paint.activity.XLargeHomeActivity

class GalleryItemClickListener(val activity: GalleryActivity) : AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // position indexes activity.items and the adapter's rows alike, so both must hold the
        // items in the same order.
        val galleryItem = activity.items[position]
        val adapter = activity.mGridView.adapter as GalleryAdapter

        if (adapter.selectionMode) {
            if (!galleryItem.selected) {
                galleryItem.selected = true
                adapter.markSelected(position)
            } else {
                galleryItem.selected = false
                val itemView = adapter.getViewAt(position)
                // An off-screen row needs no change here; getView draws it unselected when it
                // comes back into view.
                if (itemView != null) {
                    val holder = itemView.tag as ViewPair
                    holder.appImageView.visibility = View.INVISIBLE
                    (itemView as CardView).setCardBackgroundColor(adapter.normalColor)
                    val observer = adapter.mGridView.viewTreeObserver
                    if (observer?.isAlive == true) {
                        observer.addOnPreDrawListener(PreDrawScaleListener(adapter, holder, 1))
                    }
                }
            }
            activity.updateSelectionCount()
        } else {
            // The item is stored on the activity first, and the extras then read it back from
            // there.
            activity.pictureItem = galleryItem
            val extras = Bundle().apply {
                // path and name carry the folder and base name that GalleryAdapter joins into the
                // thumbnail file.
                putString("path", activity.pictureItem!!.description)
                putString("name", activity.pictureItem!!.sortKey)
            }
            val targetActivity: Class<*> = if (PaintApplication.isTabletLarge()) {
                XLargeHomeActivity::class.java
            } else {
                HomeActivity::class.java
            }
            ActivityHelper.startActivity(activity, targetActivity, extras, true)
        }
    }
}
