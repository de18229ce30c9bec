package databinding

import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.recyclerview.widget.RecyclerView
import jp.co.cyberagent.android.gpuimage.GPUImageView

/** The view binding of layout filter_image_activity. */
class ActivityFilterBinding(
    val root: FrameLayout,
    val backBtn: AppCompatImageButton,
    val doneBtn: AppCompatImageButton,
    val gpuImageView: GPUImageView,
    val layoutProgress: LinearLayout,
    val ll: LinearLayout,
    val parentGpuView: LinearLayout,
    val recycleView: RecyclerView,
    val seekBar: AppCompatSeekBar
)
