/*
 * Shows saved pictures in a grid with a selection mode for deleting them, backup import and
 * export, and a banner ad. onCreate builds the views, hands a StoragePath to the GalleryViewModel
 * and observes its two lists before calling reload. The grid adapter's selectionMode decides which
 * menu is inflated and what the back and menu actions do. Deletion runs only after the confirm
 * dialog reports a positive answer through onPositive. FilePickerHelper's requestCode is saved in
 * onSaveInstanceState and read back in onCreate under the same key.
 */
package com.galleto.thien.paint.activity

import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.GridView
import android.widget.ProgressBar

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import app.ads.BannerAdController
import app.ads.InterstitialManager
import app.ads.StoragePath
import guide.PopupDialogFactory
import guide.GuideBackupDialog
import app.paint.ui.FilePickerHelper
import app.paint.ui.GalleryAdapter
import app.paint.ui.GalleryHolder
import app.paint.ui.GalleryItemClickListener
import app.paint.ui.GalleryItemLongClickListener
import app.paint.ui.GalleryListCallback
import app.paint.ui.ObserverWrapper
import listener.ItemPreDrawListener
import app.model.SortableItem
import app.popup.PopupListener
import app.coroutine.GalleryViewModel

import com.galleto.thien.paint.PaintApplication
import com.galleto.thien.paint.R

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.core.content.ContextCompat

open class GalleryActivity : CommonActivity(), PopupListener {

    @JvmField
    var items: ArrayList<SortableItem> = ArrayList()
    lateinit var mGridView: GridView
    lateinit var progressBar: ProgressBar
    var pictureItem: SortableItem? = null
    lateinit var mFileService: StoragePath
    lateinit var mViewModel: GalleryViewModel
    lateinit var backupFileHelper: FilePickerHelper
    lateinit var adContainer: FrameLayout
    private var adBanner: BannerAdController? = null

    /**
     * Called when the activity is first created.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.gallery)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)

        val actionBar = supportActionBar
        actionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setDisplayShowTitleEnabled(true)
            it.title = getString(R.string.collection)
            it.show()
        }

        adContainer = findViewById<FrameLayout>(R.id.adContainer)!!
        progressBar = findViewById<ProgressBar>(R.id.progressbarId)!!
        mGridView = findViewById<GridView>(R.id.girdView)!!

        // create ad banner
        adBanner = BannerAdController(adContainer, null).apply {
            attachAdView()
        }

        // Portrait gives 3 columns; landscape or any other orientation gives 6.
        val orientation = resources.configuration.orientation
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            mGridView.numColumns = 3
        } else {
            mGridView.numColumns = 6
        }

        val colorSelector: Drawable? = ContextCompat.getDrawable(this, R.drawable.action_item_btn)
        // An alpha of 100 out of 255 makes the grid's selection highlight translucent.
        colorSelector?.alpha = 100
        mGridView.selector = colorSelector

        items = ArrayList()

        mGridView.run {
            onItemClickListener = GalleryItemClickListener(this@GalleryActivity)
            onItemLongClickListener = GalleryItemLongClickListener(this@GalleryActivity)
        }

        val buttonImport: Button? = findViewById(R.id.id_import_btn)
        buttonImport?.setOnClickListener { backupFileHelper.pickFile() }

        mFileService = StoragePath(this)
        val model = ViewModelProvider(this).get(GalleryViewModel::class.java)
        model.fileService = mFileService
        // Both lists go to the same callback class, told apart by its second argument, 0 or 1; the
        // observers are tied to this activity's lifecycle and are registered before reload is
        // called.
        model.listFileImage.observe(this, ObserverWrapper(1, GalleryListCallback(this@GalleryActivity, 0)))
        model.listColors.observe(this, ObserverWrapper(1, GalleryListCallback(this@GalleryActivity, 1)))
        model.reload()
        mViewModel = model

        backupFileHelper = FilePickerHelper(this, model)
        backupFileHelper.let {
            // Falls back to -1 when no value was saved under the key.
            if (savedInstanceState != null) {
                it.requestCode = savedInstanceState.getInt("extra_data_file_helper_type", -1)
            }
            it.model = GalleryHolder(this)
        }
    }

    final override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val adapter = mGridView.adapter
        // deleteSelectedPictures calls invalidateOptionsMenu, which runs this again, so the menu
        // switches back once selection mode ends.
        if (adapter is GalleryAdapter && adapter.selectionMode) {
            val inflater: MenuInflater = menuInflater
            inflater.inflate(R.menu.delete_picture, menu)
        } else {
            val inflater: MenuInflater = menuInflater
            inflater.inflate(R.menu.menu_gallery, menu)
        }
        return super.onCreateOptionsMenu(menu)
    }

    public final override fun onDestroy() {
        super.onDestroy()
        // adBanner is null until onCreate has made it.
        adBanner?.destroy()
    }

    final override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        // This item only opens the confirm dialog; the dialog's tag is what onPositive checks
        // before deleting anything.
        if (id == R.id.id_delete) {
            PopupDialogFactory.createConfirmDialog(
                null,
                getString(R.string.confirm_delete),
                -1,
                getString(R.string.ok),
                getString(R.string.cancel)
            ).show(supportFragmentManager, "popup_confirm_delete")
        } else {
            val adapter = mGridView.adapter
            // In selection mode, every other item, including the home button, just leaves
            // selection mode without deleting.
            if (adapter is GalleryAdapter && adapter.selectionMode) {
                deleteSelectedPictures()
            } else if (id == R.id.id_import) {
                backupFileHelper.pickFile()
            } else if (id == R.id.id_export) {
                backupFileHelper.startExport()
            } else if (id == R.id.id_backup_restore) {
                GuideBackupDialog().show(supportFragmentManager, "GuideBackupDataFragment")
            } else {
                // Any id not matched above, such as home outside selection mode, opens the
                // large-tablet or phone menu activity.
                ActivityHelper.startActivity(this, if (PaintApplication.isTabletLarge()) XLargeMenuActivity::class.java else MenuActivity::class.java, null, true)
            }
        }
        // Returns true for every item, so the superclass never handles one.
        return true
    }

    public final override fun onResume() {
        super.onResume()
        InterstitialManager.INSTANCE.load(this)
    }

    final override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("extra_data_file_helper_type", backupFileHelper.requestCode)
    }

    final override fun onPositive(performTapTag: String?) {
        // Gathers the sortKey of each selected entry in items; if nothing is selected, delete
        // receives an empty list.
        if (performTapTag == "popup_confirm_delete") {
            val keys = ArrayList<Any>()
            val iterator = items.iterator()
            while (iterator.hasNext()) {
                val gi = iterator.next()
                if (gi.selected) {
                    keys.add(gi.sortKey)
                }
            }
            // Remove the selected pictures within the view model's scope
            val model = mViewModel
            // viewModelScope ties the deletion to the ViewModel rather than to this activity, so a
            // configuration change does not cancel it.
            model.viewModelScope.launch(Dispatchers.Main) {
                model.delete(keys)
            }
        }
    }

    final override fun onNegative(performTapTag: String?) {}

    /**
     * Follows the same rules as the options menu: in selection mode back only leaves selection
     * mode, otherwise it opens the menu activity.
     */
    final override fun onBackPressedRequested() {
        val adapter = mGridView.adapter
        if (adapter is GalleryAdapter && adapter.selectionMode) {
            deleteSelectedPictures()
        } else {
            ActivityHelper.startActivity(
                this,
                if (PaintApplication.isTabletLarge()) XLargeMenuActivity::class.java else MenuActivity::class.java,
                null,
                true
            )
        }
    }

    /**
     * Leaves selection mode. It collects the adapter positions that were selected, clears every
     * flag and hands those positions to an ItemPreDrawListener that runs before the next draw. For
     * example, if positions 1 and 4 are selected, the listener gets [1, 4].
     */
    fun deleteSelectedPictures() {
        val adapter = mGridView.adapter
        if (adapter is GalleryAdapter) {
            val selectedItemIds = ArrayList<Int>()
            for (i in 0..<adapter.count) {
                val item = adapter.getItem(i) as SortableItem?
                if (item != null && item.selected) {
                    selectedItemIds.add(i)
                }
                // The flag is cleared for every entry, selected or not, so no selection carries
                // over.
                item?.selected = false
            }

            adapter.selectionMode = false

            adapter.notifyDataSetChanged()

            if (!selectedItemIds.isEmpty()) {
                val observer = adapter.mGridView.viewTreeObserver
                // addOnPreDrawListener throws IllegalStateException on an observer that is no
                // longer alive, hence the isAlive check.
                if (observer != null && observer.isAlive) {
                    observer.addOnPreDrawListener(ItemPreDrawListener(2, adapter, selectedItemIds))
                }
            }

            if (adapter.count == 0) {
                // Shows the empty-gallery view when the adapter has no entries left.
                findViewById<View>(R.id.no_picture_save)?.visibility = View.VISIBLE
            }
        }

        val actionBar = supportActionBar
        actionBar?.run {
            this.title = getString(R.string.collection)
            invalidateOptionsMenu()
        }
    }

    fun updateSelectionCount() {
        // Returns without doing anything if the grid has no GalleryAdapter or the activity has no
        // action bar.
        val adapter = mGridView.adapter as? GalleryAdapter ?: return

        val actionbar = supportActionBar ?: return

        var count = 0
        for (p in 0..<adapter.count) {
            // A plain cast, so this expects getItem to return a non-null SortableItem at every
            // position.
            val item = adapter.getItem(p) as SortableItem
            if (item.selected) {
                ++count
            }
        }

        // The title becomes the number of selected entries, for example "2" when two of five are
        // selected.
        actionbar.title = "" + count
    }
}
