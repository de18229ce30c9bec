/*
 * Shows the bitmap handed over in sourceBitmap in a GPUImageView and lets the user pick a filter
 * from a horizontal list or a fixed "No filter" item. The seek bar drives the adjuster held in
 * currentFilter and re-renders on each change. Done runs SaveBitmapCoroutine off the main thread
 * and returns save_path with RESULT_OK; Back returns RESULT_CANCELED. sourceBitmap must be set
 * before the activity starts, since onStart reads it and onDestroy clears it.
 */
package com.dalvotor.filterimage

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.filter.FilterAdjusterHolder
import com.galleto.thien.paint.R
import databinding.ActivityFilterBinding
import filters.FilterAdapter
import app.filter.FilterModel
import filters.PatternPanel
import app.filter.SaveBitmapCoroutine
import app.filter.SpacingItemDecoration
import jp.co.cyberagent.android.gpuimage.GPUImageView
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
import tools.FilterUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import views.ViewFinder

class FilterImageActivity : AppCompatActivity(), PatternPanel {

    companion object {
        @JvmField
        var sourceBitmap: Bitmap? = null
    }

    /**
     * Replaced only inside applyFilter, and only when the GPU filter class changes; null until the
     * first such change.
     */
    var currentFilter: FilterAdjusterHolder? = null
        private set

    /**
     * Lazy, so it must first be read after binding is assigned in onCreate, as the listeners and
     * onStart do.
     */
    val gpuImageView: GPUImageView by lazy { binding.gpuImageView }
    lateinit var binding: ActivityFilterBinding
    lateinit var filterAdapter: FilterAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A recreated instance closes at once rather than rebuilding, since onDestroy of the old
        // instance has already cleared sourceBitmap.
        if (savedInstanceState != null) {
            finish()
            return
        }
        val view = layoutInflater.inflate(R.layout.filter_image_activity, null, false)
        // A missing required child view fails with its resource name
        fun requireChild(id: Int): View = ViewFinder.findChildViewById(id, view)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
        val backBtn = requireChild(R.id.backBtn) as AppCompatImageButton
        val doneBtn = requireChild(R.id.doneBtn) as AppCompatImageButton
        val gpuView = requireChild(R.id.gpuImageView) as GPUImageView
        val layoutProgress = requireChild(R.id.layoutProgress) as LinearLayout
        val ll = requireChild(R.id.ll) as LinearLayout
        val parentGpuView = requireChild(R.id.parentGpuView) as LinearLayout
        val recycleView = requireChild(R.id.recycleView) as RecyclerView
        val seekBar = requireChild(R.id.seekBar) as AppCompatSeekBar
        // The binding is built by hand from the found views, so the root must be a FrameLayout or
        // the cast throws.
        binding = ActivityFilterBinding(
            view as FrameLayout, backBtn, doneBtn, gpuView, layoutProgress, ll, parentGpuView, recycleView, seekBar
        )
        setContentView(binding.root)
        // The cast assumes parentGpuView sits directly in a FrameLayout.
        if (intent.getBooleanExtra("fix_windows_size", false))
            (binding.parentGpuView.layoutParams as FrameLayout.LayoutParams).bottomMargin = 0

        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Runs on every progress change, from the user or from code; with no current filter
            // only the re-render happens.
            override fun onProgressChanged(bar: SeekBar?, progress: Int, fromUser: Boolean) {
                currentFilter?.adjuster?.applyProgress(progress)
                gpuImageView.requestRender()
            }

            override fun onStartTrackingTouch(bar: SeekBar?) {
            }

            override fun onStopTrackingTouch(bar: SeekBar?) {
            }
        })
        // The first child of ll is the fixed "No filter" item; its model has a null type and is
        // absent from the adapter list, which steers applyFilter into its reset branch.
        val noFilterItem = binding.ll.getChildAt(0)
        noFilterItem.tag = FilterModel("No filter", R.drawable.tomato_sample, null)
        noFilterItem.findViewById<ImageView>(R.id.itemFilterSample)!!.setImageResource(R.drawable.tomato_sample)
        noFilterItem.findViewById<TextView>(R.id.tvFilterName)!!.text = (noFilterItem.tag as FilterModel).filterName

        noFilterItem.setOnClickListener {
            applyFilter(it.tag as FilterModel)
        }
        binding.backBtn.setOnClickListener {
            setResult(RESULT_CANCELED)
            finish()
        }
        binding.doneBtn.setOnClickListener {
            // The filtered picture is written to save_path off the main thread; the drawing screen
            // loads that file when the result is OK.
            val path = intent.getStringExtra("save_path")
            // Never hidden again, because the coroutine always ends by finishing the activity.
            binding.layoutProgress.visibility = View.VISIBLE
            lifecycleScope.launch {
                @Suppress("UNCHECKED_CAST")
                val saved = withContext(Dispatchers.IO, SaveBitmapCoroutine(this@FilterImageActivity, path, null) as suspend CoroutineScope.() -> Any?)
                // Only a result equal to true counts as saved; null or any other value cancels.
                if (saved == true) setResult(RESULT_OK, Intent().putExtra("save_path", path)) else setResult(RESULT_CANCELED)
                finish()
            }
        }

        // names, ids, types and defaults are parallel arrays indexed by names, so a shorter other
        // array throws IndexOutOfBoundsException.
        val listFilter = FilterUtils.loadFilterData().let {
            val arrayList = mutableListOf<FilterModel>()
            for (i in it.names.indices) {
                arrayList.add(FilterModel(it.names[i], it.ids[i].toInt(), it.types[i], it.defaults[i].toInt()))
            }
            arrayList
        }
        (binding.recycleView.layoutManager as LinearLayoutManager).let {
            with(it) {
                orientation = LinearLayoutManager.HORIZONTAL
            }
        }
        filterAdapter = FilterAdapter(listFilter, this).also {
            binding.recycleView.adapter = it
        }
        // Change animations are off, so the notifyItemChanged calls made on selection redraw items
        // without a cross-fade.
        DefaultItemAnimator().apply {
            supportsChangeAnimations = false
        }.also { binding.recycleView.itemAnimator = it }
        val space = resources.getDimensionPixelSize(R.dimen.f_divider)
        binding.recycleView.addItemDecoration(SpacingItemDecoration(space, RecyclerView.HORIZONTAL))
    }

    override fun onDestroy() {
        super.onDestroy()
        sourceBitmap = null
    }

    override fun onStart() {
        super.onStart()
        sourceBitmap?.let {
            val bitmap = it
            // Width over height, e.g. 1200×800 gives 1.5; with no bitmap the view keeps whatever
            // it showed.
            gpuImageView.setRatio(bitmap.width.toFloat() / bitmap.height)
            gpuImageView.setImage(bitmap)
            gpuImageView.requestRender()
        }
    }

    /**
     * First clears the previously selected adapter item, then builds a filter from the model's
     * type and marks the model selected; a null model only clears the selection.
     */
    override fun applyFilter(filterModel: FilterModel?) {
        filterAdapter.items.find { it.selected }?.let {
            it.selected = false
            filterAdapter.notifyItemChanged(filterAdapter.items.indexOf(it))
        }
        filterModel?.run {
            type?.let {
                FilterUtils.createGpuFilter(this@FilterImageActivity, it).apply {
                    // The filter is only replaced when its class changes
                    if (gpuImageView.filter == null || gpuImageView.filter.javaClass != javaClass) {
                        gpuImageView.filter = this
                        binding.seekBar.let { seekbar ->
                            val newFilter = FilterAdjusterHolder(this)
                            // The new adjuster starts from the bar's current position, so the
                            // setting carries over; with no adjuster the bar is hidden.
                            seekbar.visibility = newFilter.adjuster?.let { adjuster ->
                                adjuster.applyProgress(seekbar.progress)
                                View.VISIBLE
                            } ?: View.GONE
                            currentFilter = newFilter
                        }
                    }
                }
            }
            // Also set on the "No filter" model, which the adapter never redraws.
            selected = true
            filterAdapter.items.indexOf(this).let { index ->
                if (index >= 0) {
                    // Choosing a list item unmarks the fixed "No filter" sample.
                    binding.ll.getChildAt(0).findViewById<SelectableImageView>(R.id.itemFilterSample)!!.isSelected = false
                    filterAdapter.notifyItemChanged(index)
                } else {
                    // Not in the list: the "No filter" item was chosen
                    binding.ll.getChildAt(0).findViewById<SelectableImageView>(R.id.itemFilterSample)!!.isSelected = true
                    // currentFilter keeps its old holder, but the hidden bar stops it being
                    // driven; a later pick of any typed filter differs in class from
                    // GPUImageFilter and is swapped in again.
                    gpuImageView.filter = GPUImageFilter()
                    binding.seekBar.visibility = View.GONE
                }
            }
        }
    }
}
