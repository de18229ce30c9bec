/*
 * Routes seek-bar movement to one of three targets chosen by kind: the filter editor activity, the
 * tool activity or the brush selector dialog. The two activities push progress into the current
 * filter adjuster and ask the GPU view to redraw. The dialog resizes the brush preview and reports
 * the new width.
 */
package app.filter;

import android.support.v4.media.b_2;
import android.widget.SeekBar;

import app.dialog.BrushSelectorDialog;
import app.dialog.OnBrushChangeListener;

import com.dalvotor.filterimage.FilterImageActivity;
import com.dalvotor.filterimage.ToolActivity;

import runtime.NullCheckUtils;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

public final class ProgressChangeListener implements SeekBar.OnSeekBarChangeListener {
    /**
     * Held as Object and cast per kind, so kind must match the target's actual class: 0 for
     * FilterImageActivity, 1 for ToolActivity, any other value for BrushSelectorDialog.
     */
    public final Object target;
    public final int kind;

    public ProgressChangeListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0: {
                FilterImageActivity activity = (FilterImageActivity) target;
                // The holder and its adjuster may both be null; requestRender runs either way.
                FilterAdjusterHolder cacheManager = activity.getCurrentFilter();
                if (cacheManager != null) {
                    FilterAdjuster adjuster = cacheManager.adjuster;
                    if (adjuster != null) adjuster.applyProgress(progress);
                }
                activity.getGpuImageView().requestRender();
                break;
            }
            case 1: {
                ToolActivity toolActivity = (ToolActivity) target;
                FilterAdjusterHolder cacheManager1 = toolActivity.cacheManager;
                if (cacheManager1 != null) {
                    FilterAdjuster adjuster = cacheManager1.adjuster;
                    if (adjuster != null) adjuster.applyProgress(progress);
                }
                b_2 binding = toolActivity.binding;
                // binding is a late-initialized property, so reading it before setup throws
                // instead of yielding null.
                if (binding == null) {
                    NullCheckUtils.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((GPUImageView) binding.b).requestRender();
                break;
            }
            default: {
                BrushSelectorDialog dialog = (BrushSelectorDialog) target;
                final float baseSize = dialog.thinStrokeWidth;
                // Example: thinStrokeWidth 10, strokeWidthValue 50 and progress 40 give 10 + 40 * 50 *
                // 0.01 = 30.
                final float strokeWidth = baseSize + ((progress * dialog.strokeWidthValue) * 0.01f);
                dialog.getBinding().strokePreview.paint.setStrokeWidth(strokeWidth);
                // Invalidating after changing the paint makes the preview view redraw with the new
                // width.
                dialog.getBinding().strokePreview.invalidate();
                OnBrushChangeListener listener = dialog.callback;
                // The callback is optional; without one, only the preview changes.
                if (listener != null) {
                    listener.onWidthChanged(strokeWidth);
                }
                break;
            }
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
