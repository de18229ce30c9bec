/*
 * Builds the brush picker dialog. It inflates and checks the layout, then fills in a stroke-width
 * seek bar, a round/square pair of radio buttons, a three-column grid of brush shapes and
 * patterns, and a one-row strip of paint effects. A ShapeStyle passed under "preference_data_key"
 * presets every one of these controls, so the dialog opens showing the current brush. The two
 * radio buttons stay mutually exclusive through onCheckedChanged, which also reports the chosen
 * cap to the inherited callback. onCreate must run before onViewCreated because the width
 * conversion uses the dimensions it reads, and every binding access throws until onCreateView has
 * stored the binding.
 */
package app.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.ads.StorageUtils;
import kotlin.collections.CollectionsKt;
import views.ViewFinder;
import app.databinding.BrushSelectorBinding;
import app.files.PatternFileFilter;
import app.filter.ProgressChangeListener;
import app.misc.ShapeStyle;
import app.picker.PatternAdapter;
import app.picker.PreviewItem;
import runtime.NullCheckUtils;

import com.galleto.thien.paint.R;
import com.galleto.thien.paint.custom.view.AwesomeGroup;
import com.galleto.thien.paint.custom.view.BrushViewPreview;
import com.galleto.thien.paint.custom.view.DancingScripRadioButton;

import java.io.File;
import java.util.ArrayList;

public final class BrushSelectorDialog extends BaseDialogFragment implements CompoundButton.OnCheckedChangeListener {
    public BrushSelectorBinding binding;
    /**
     * Stroke width in pixels that corresponds to seek-bar progress 0, read from
     * R.dimen.strokes_thin in onCreate.
     */
    public float thinStrokeWidth;
    /**
     * Width covered by progress 0 to 100, so progress = (scale - thinStrokeWidth) /
     * strokeWidthValue * 100.
     */
    public float strokeWidthValue;
    /**
     * Seek-bar position, which stays at 50 when no style is passed in.
     */
    public int progress = 50;
    /**
     * Shape types for the first list entries. Entry i pairs with patternPreviewUrls entry i, so
     * both must keep the same length of 13.
     */
    public final int[] roundStyleOrder = {0, 3, 16, 17, 18, 19, 20, 21, 22, 14, 10, 23, 26};
    public final ArrayList patternPreviewUrls = CollectionsKt.arrayListOf(new String[]{"file:///android_asset/preview/preview_default.jpg", "file:///android_asset/preview/preview_shadow.jpg", "file:///android_asset/preview/preview_neon.jpg", "file:///android_asset/preview/preview_neon_r.jpg", "file:///android_asset/preview/preview_circle.jpg", "file:///android_asset/preview/preview_circle_r.jpg", "file:///android_asset/preview/preview_star.jpg", "file:///android_asset/preview/preview_star_r.jpg", "file:///android_asset/preview/preview_pixel.jpg", "file:///android_asset/preview/preview_rainbow.jpg", "file:///android_asset/preview/preview_gradient_color.jpg", "file:///android_asset/preview/preview_rainbow2.jpg", "file:///android_asset/preview/preview_mix_color.jpg"});
    /**
     * Effect codes in display order. Index i pairs with effectPreviewUrls entry i and with entry i
     * of R.array.paint_filter_array, and that index is what the effect adapter uses as its
     * selected position.
     */
    public final int[] effectOrder = {0, 4, 3, 2, 1, 6, 5};
    public final ArrayList effectPreviewUrls = CollectionsKt.arrayListOf(new String[]{"file:///android_asset/effect_preview/preview_default.jpg", "file:///android_asset/effect_preview/preview_blur_inter.jpg", "file:///android_asset/effect_preview/preview_blur_outer.jpg", "file:///android_asset/effect_preview/preview_blur_solid.jpg", "file:///android_asset/effect_preview/preview_blur_normal.jpg", "file:///android_asset/effect_preview/preview_EMBOSS_MASK.jpg", "file:///android_asset/effect_preview/preview_DEBOSS_MASK.jpg"});

    /**
     * Returns the binding stored by onCreateView; called before that, it throws instead of
     * returning null.
     */
    public final BrushSelectorBinding getBinding() {
        BrushSelectorBinding brushSelectorBinding = this.binding;
        if (brushSelectorBinding != null) {
            return brushSelectorBinding;
        }
        NullCheckUtils.throwUninitialized("binding");
        throw null;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Resources resources = getResources();
        // Both dimensions are read once here because onViewCreated needs them to turn a saved
        // stroke scale into a seek-bar position.
        this.thinStrokeWidth = resources.getDimension(R.dimen.strokes_thin);
        this.strokeWidthValue = resources.getDimension(R.dimen.value_strokes);
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        NullCheckUtils.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false, so the root is returned unattached and the fragment adds it
        // itself.
        View inflate = inflater.inflate(R.layout.brush_selector_dialog_v2, viewGroup, false);
        // viewId is advanced before each lookup, so when a lookup returns null the exception below
        // names the first missing view. brushGroup, the three titles and patternGroupId are only
        // checked for presence and are not kept in the binding.
        int viewId = R.id.brushGroup;
        if (((AwesomeGroup) ViewFinder.findChildViewById(R.id.brushGroup, inflate)) != null) {
            viewId = R.id.effectRecycleViewId;
            RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(R.id.effectRecycleViewId, inflate);
            if (recyclerView != null) {
                viewId = R.id.effectTitleId;
                if (((AppCompatTextView) ViewFinder.findChildViewById(R.id.effectTitleId, inflate)) != null) {
                    viewId = R.id.id_ok;
                    Button button = (Button) ViewFinder.findChildViewById(R.id.id_ok, inflate);
                    if (button != null) {
                        viewId = R.id.patternGroupId;
                        if (((LinearLayout) ViewFinder.findChildViewById(R.id.patternGroupId, inflate)) != null) {
                            viewId = R.id.patternRecycleViewId;
                            RecyclerView recyclerView2 = (RecyclerView) ViewFinder.findChildViewById(R.id.patternRecycleViewId, inflate);
                            if (recyclerView2 != null) {
                                viewId = R.id.patternTitleId;
                                if (((AppCompatTextView) ViewFinder.findChildViewById(R.id.patternTitleId, inflate)) != null) {
                                    viewId = R.id.roundId;
                                    DancingScripRadioButton dancingScripRadioButton = (DancingScripRadioButton) ViewFinder.findChildViewById(R.id.roundId, inflate);
                                    if (dancingScripRadioButton != null) {
                                        viewId = R.id.seekBar;
                                        AppCompatSeekBar appCompatSeekBar = (AppCompatSeekBar) ViewFinder.findChildViewById(R.id.seekBar, inflate);
                                        if (appCompatSeekBar != null) {
                                            viewId = R.id.shapeTypeId;
                                            if (((AppCompatTextView) ViewFinder.findChildViewById(R.id.shapeTypeId, inflate)) != null) {
                                                viewId = R.id.squareId;
                                                DancingScripRadioButton dancingScripRadioButton2 = (DancingScripRadioButton) ViewFinder.findChildViewById(R.id.squareId, inflate);
                                                if (dancingScripRadioButton2 != null) {
                                                    viewId = R.id.strokesWidthViewPreview;
                                                    BrushViewPreview brushViewPreview = (BrushViewPreview) ViewFinder.findChildViewById(R.id.strokesWidthViewPreview, inflate);
                                                    if (brushViewPreview != null) {
                                                        // The root is cast to RelativeLayout, so the
                                                        // layout's top element must be one.
                                                        this.binding = new BrushSelectorBinding((RelativeLayout) inflate, recyclerView, button, recyclerView2, dancingScripRadioButton, appCompatSeekBar, dancingScripRadioButton2, brushViewPreview);
                                                        RelativeLayout root = getBinding().root;
                                                        NullCheckUtils.checkNotNullExpression(root, "getRoot(...)");
                                                        return root;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the id into its readable
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(viewId)));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        BrushSelectorBinding brushBinding = getBinding();
        ProgressChangeListener progressListener = new ProgressChangeListener(this, 2);
        // The listener is attached before setProgress below, so a change made by that call also
        // reaches it.
        brushBinding.seekBar.setOnSeekBarChangeListener(progressListener);
        Bundle arguments = getArguments();
        ShapeStyle style;
        if (arguments != null) {
            // API 33 added the class-typed getParcelable; older versions use the untyped call plus
            // a cast.
            if (Build.VERSION.SDK_INT >= 33) {
                style = arguments.getParcelable("preference_data_key", ShapeStyle.class);
            } else {
                style = (ShapeStyle) arguments.getParcelable("preference_data_key");
            }
        } else {
            style = null;
        }
        if (style != null) {
            // For example, a scale of thinStrokeWidth + 0.25 * strokeWidthValue gives progress 25.
            // The int cast truncates toward zero, and SeekBar clamps any result outside its range.
            this.progress = (int) ((style.scale - this.thinStrokeWidth) / this.strokeWidthValue * 100);
        }
        getBinding().seekBar.setProgress(this.progress);
        // Listeners are attached before the setChecked calls below, so restoring the saved type
        // also sets the preview cap and notifies the callback through onCheckedChanged.
        getBinding().squareButton.setOnCheckedChangeListener(this);
        getBinding().roundButton.setOnCheckedChangeListener(this);
        if (style != null) {
            int checkedId;
            // flags 0 selects round and any other value selects square.
            if (style.flags == 0) {
                checkedId = R.id.roundId;
            } else {
                checkedId = R.id.squareId;
            }
            getBinding().roundButton.setChecked(checkedId == R.id.roundId);
            getBinding().squareButton.setChecked(checkedId == R.id.squareId);
        }

        // brush shapes, then built-in brushes, saved patterns and bundled patterns, numbered in sequence
        ArrayList<PreviewItem> list = new ArrayList<>();
        // Each item's position equals its list index. The shape items take 0..12, and every later
        // block adds a count starting at 1 to offset, the last position used so far, so each block
        // continues exactly where the previous one ended.
        int[] shapeTypes = this.roundStyleOrder;
        int length = shapeTypes.length;
        for (int index = 0; index < length; index++) {
            String previewUrl = (String) this.patternPreviewUrls.get(index);
            int shapeType = shapeTypes[index];
            list.add(new PreviewItem("", null, previewUrl, shapeType, 0, index));
        }
        // After the 13 shape items, offset is 12.
        int offset = shapeTypes.length - 1;
        // The 38 built-in brushes take positions 13..50 and all carry shape type 24.
        for (int number = 1; number < 39; number++) {
            String previewUrl = com.google.android.material.motion.b_2.h("file:///android_asset/preview/preview_brush_", number, ".jpg");
            String assetPath = com.google.android.material.motion.b_2.h("brushs/brush_", number, ".png");
            list.add(new PreviewItem("", assetPath, previewUrl, 24, 0, number + offset));
        }
        // 12 + 38 = 50, which is the last brush position.
        offset += 38;
        Context context = requireContext();
        String patternDirPath = androidx.activity.h_2.l(StorageUtils.getAppDirectory(context, "SampleStudioPaint"), File.separator, "new_pattern/new_pattern");
        File patternDir = new File(patternDirPath);
        // Saved patterns are added only when the folder exists. listFiles returns null on an I/O
        // error, and both a null and an empty result skip the block without moving offset.
        if (patternDir.isDirectory()) {
            File[] files = patternDir.listFiles(new PatternFileFilter(2));
            if (files != null && files.length != 0) {
                int count = files.length;
                for (int number = 1; number <= count; number++) {
                    String absolutePath = files[number - 1].getAbsolutePath();
                    // The file path serves as both the asset path and the preview, so a saved
                    // style label equal to this path reselects the item below.
                    list.add(new PreviewItem("", absolutePath, absolutePath, 25, 0, offset + number));
                }
                offset += files.length;
            }
        }
        // Adds 15 bundled patterns here and 54 more below, all with shape type 25 like the saved
        // ones.
        for (int number = 1; number < 16; number++) {
            String previewUrl = com.google.android.material.motion.b_2.h("file:///android_asset/pattern/p0", number, ".png");
            String assetPath = com.google.android.material.motion.b_2.h("pattern/p0", number, ".png");
            list.add(new PreviewItem("", assetPath, previewUrl, 25, 0, offset + number));
        }
        offset += 15;
        for (int number = 1; number < 55; number++) {
            String previewUrl = com.google.android.material.motion.b_2.h("file:///android_asset/pattern/pattern_", number, ".png");
            String assetPath = com.google.android.material.motion.b_2.h("pattern/pattern_", number, ".png");
            list.add(new PreviewItem("", assetPath, previewUrl, 25, 0, offset + number));
        }
        ItemSelectListener patternCallback = new ItemSelectListener(this, 1);
        PatternAdapter patternAdapter = new PatternAdapter(list, patternCallback);
        // Three columns, scrolling vertically.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        RecyclerView patternRecyclerView = getBinding().patternRecyclerView;
        patternRecyclerView.setLayoutManager(manager);
        patternRecyclerView.setAdapter(patternAdapter);
        // Preselects the saved brush. A non-null label is matched against asset paths; otherwise
        // width is matched against shape types, and the first hit wins. For example, width 24 with
        // no label selects position 13, the first built-in brush. With no match, selectedPosition
        // keeps the adapter's own value.
        if (style != null) {
            for (PreviewItem item : list) {
                String patternPath = style.label;
                if (patternPath != null) {
                    String assetPath = item.assetPath;
                    if (assetPath != null && assetPath.equals(patternPath)) {
                        patternAdapter.selectedPosition = item.position;
                        break;
                    }
                } else if (style.width == item.shapeType) {
                    patternAdapter.selectedPosition = item.position;
                    break;
                }
            }
        }

        String[] stringArray = getResources().getStringArray(R.array.paint_filter_array);
        ArrayList<PreviewItem> effectList = new ArrayList<>();
        int[] effects = this.effectOrder;
        // The loop length comes from the title array, which also indexes effectPreviewUrls and
        // effectOrder, so all three must have the same length.
        for (int index = 0; index < stringArray.length; index++) {
            String title = stringArray[index];
            String previewUrl = (String) this.effectPreviewUrls.get(index);
            int effect = effects[index];
            // Shape type 0 with an effect code set, because this list carries effects and not
            // shapes.
            effectList.add(new PreviewItem(title, null, previewUrl, 0, effect, index));
        }
        int fallbackIndex = 0;
        ItemSelectListener effectCallback = new ItemSelectListener(this, 0);
        PatternAdapter effectAdapter = new PatternAdapter(effectList, effectCallback);
        // A single row, scrolling horizontally.
        StaggeredGridLayoutManager manager1 = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);
        RecyclerView effectRecyclerView = getBinding().effectRecyclerView;
        effectRecyclerView.setLayoutManager(manager1);
        effectRecyclerView.setAdapter(effectAdapter);
        // Maps the saved effect code back to its index. For example, style.style 3 is found at
        // index 2 of {0, 4, 3, 2, 1, 6, 5}. An unknown code falls back to index 0.
        if (style != null) {
            int effectType = style.style;
            int found = -1;
            for (int position = 0; position < effects.length; position++) {
                if (effectType == effects[position]) {
                    found = position;
                    break;
                }
            }
            effectAdapter.selectedPosition = found >= 0 ? found : fallbackIndex;
        }
        BrushSelectorBinding brushBinding2 = getBinding();
        com.google.android.material.datepicker.d_2 okListener = new com.google.android.material.datepicker.d_2(this, 7);
        brushBinding2.okButton.setOnClickListener(okListener);
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Unchecks are ignored, which also keeps the setChecked(false) calls below from
        // re-entering this logic.
        if (isChecked) {
            if (!NullCheckUtils.areEqual(compoundButton, getBinding().roundButton) && !NullCheckUtils.areEqual(compoundButton, getBinding().squareButton)) {
                return;
            }
            // Clearing the other button keeps exactly one of the pair checked.
            if (NullCheckUtils.areEqual(compoundButton, getBinding().roundButton)) {
                getBinding().squareButton.setChecked(false);
            } else {
                getBinding().roundButton.setChecked(false);
            }
            // The preview cap is updated only when a callback is registered.
            OnBrushChangeListener onBrushChangeListener = this.callback;
            if (onBrushChangeListener != null) {
                if (getBinding().roundButton.isChecked()) {
                    getBinding().strokePreview.setCap(Paint.Cap.ROUND);
                    // 0 means round and 1 means square, the same coding as ShapeStyle.flags.
                    onBrushChangeListener.onTypeChanged(0);
                    return;
                } else {
                    getBinding().strokePreview.setCap(Paint.Cap.SQUARE);
                    onBrushChangeListener.onTypeChanged(1);
                    return;
                }
            }
            return;
        }
    }

    @Override // app.dialog.BaseDialogFragment
    public final int getTitleResId() {
        return R.string.pen_type_size;
    }
}
