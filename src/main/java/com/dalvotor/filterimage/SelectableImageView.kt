package com.dalvotor.filterimage

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/** A filter sample; its background (item_selectable_bg) shows whether it is the selected filter. */
class SelectableImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs)
