/*
 * Grid adapter that shows each SortableItem as a thumbnail loaded with Glide from the file
 * description/sortKey.jpg, reusing rows through a ViewPair kept in the view tag. Selection mode is
 * switched on from outside. In that mode a selected item shows the check image, a thumbnail scaled
 * to 0.9 and the selected card color. markSelected and getViewAt change only a child of mGridView
 * that is already drawn. markSelected also registers a PreDrawScaleListener with mode 0 for the
 * grid's next pre-draw.
 */
package app.paint.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.GridView
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import app.model.SortableItem
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.galleto.thien.paint.R
import com.galleto.thien.paint.activity.GalleryActivity
import java.io.File

class GalleryAdapter(
    activity: GalleryActivity,
    objects: ArrayList<SortableItem>
) : ArrayAdapter<SortableItem>(activity, 0, objects) {

    @JvmField
    val context: Context = activity
    /**
     * Must be assigned before markSelected or getViewAt runs, or the lateinit access throws.
     */
    lateinit var mGridView: GridView
    var selectionMode: Boolean = false
    val normalColor: Int = ContextCompat.getColor(activity, R.color.bg_white)
    val selectedColor: Int = ContextCompat.getColor(activity, R.color.bg_when_selected)
    /**
     * 0 means not yet chosen; the first getView call sets it.
     */
    var thumbnailSize: Int = 0

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val ctx = context

        val view: View
        val holder: ViewPair

        // A new row keeps its two image views in the tag, so recycled rows skip the findViewById
        // lookups.
        if (convertView == null) {
            view = LayoutInflater.from(ctx).inflate(R.layout.item, parent, false)
            val imageView = view.findViewById<ImageView>(R.id.imageView)
            val appImageView = view.findViewById<AppCompatImageView>(R.id.checkId)
            holder = ViewPair(imageView, appImageView)
            view.tag = holder
        } else {
            view = convertView
            holder = convertView.tag as ViewPair
        }

        // Thumbnail size is picked once from the screen width
        if (thumbnailSize == 0) {
            val width = ctx.resources.displayMetrics.widthPixels
            // For example, a screen 720 pixels wide gets 200 and one 1440 wide gets 300. Any width
            // below 600 gets 100.
            thumbnailSize = when {
                width >= 1080 -> 300
                width >= 600 -> 200
                else -> 100
            }
        }

        // A null item returns the row untouched, so it still shows what the recycled view held.
        val item = getItem(position) ?: return view
        val url = item.description + "/" + item.sortKey + ".jpg"
        val file = File(url)

        // Both the disk and the memory cache are bypassed, so every bind reads the file again, and
        // a picture rewritten at the same path shows its new content.
        Glide.with(ctx)
            .load(file)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .skipMemoryCache(true)
            .override(thumbnailSize, thumbnailSize)
            .centerCrop()
            .into(holder.imageView)

        val isSelectionMode = selectionMode
        val appImageView = holder.appImageView
        val imageViewInner = holder.imageView

        // Each branch sets visibility, scale and color, because a recycled row may still carry
        // another item's state.
        if (isSelectionMode && item.selected) {
            appImageView.visibility = View.VISIBLE
            imageViewInner.scaleX = 0.9f
            imageViewInner.scaleY = 0.9f
            (view as CardView).setCardBackgroundColor(selectedColor)
        } else {
            appImageView.visibility = View.INVISIBLE
            imageViewInner.scaleX = 1.0f
            imageViewInner.scaleY = 1.0f
            (view as CardView).setCardBackgroundColor(normalColor)
        }

        return view
    }

    /**
     * Only a row on screen is changed. An off-screen item gets its selected look from getView when
     * it scrolls in.
     */
    fun markSelected(position: Int) {
        val view = getViewAt(position) ?: return
        val holder = view.tag as ViewPair
        holder.appImageView.visibility = View.VISIBLE
        (view as CardView).setCardBackgroundColor(selectedColor)
        val observer = mGridView.viewTreeObserver
        if (observer?.isAlive == true) {
            observer.addOnPreDrawListener(PreDrawScaleListener(this, holder, 0))
        }
    }

    fun getViewAt(position: Int): View? {
        val first = mGridView.firstVisiblePosition
        val last = mGridView.lastVisiblePosition
        // With positions 12 to 30 visible, position 15 maps to child 3, and position 40 gives
        // null.
        return if (position >= first && position <= last) {
            mGridView.getChildAt(position - first)
        } else null
    }
}
