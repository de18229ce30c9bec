/*
 * Holds the brush dialog's views in final fields that the constructor sets once and nothing
 * reassigns. The binding looks nothing up itself, so each argument must already be the matching
 * view of the inflated layout.
 */
package app.databinding;

import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.RecyclerView;

import com.galleto.thien.paint.custom.view.BrushViewPreview;
import com.galleto.thien.paint.custom.view.DancingScripRadioButton;

/**
 * The views of brush_selector_dialog_v2 that BrushSelectorDialog uses.
 */
public final class BrushSelectorBinding {
    public final RelativeLayout root;
    public final RecyclerView effectRecyclerView;
    public final Button okButton;
    public final RecyclerView patternRecyclerView;
    /**
     * roundButton and squareButton share one radio button type. Nothing here links them, so any
     * grouping between them comes from the layout.
     */
    public final DancingScripRadioButton roundButton;
    public final AppCompatSeekBar seekBar;
    public final DancingScripRadioButton squareButton;
    public final BrushViewPreview strokePreview;

    /**
     * Arguments are stored as given with no checks, so a null argument leaves that field null.
     */
    public BrushSelectorBinding(RelativeLayout root, RecyclerView effectRecyclerView, Button okButton, RecyclerView patternRecyclerView,
                                DancingScripRadioButton roundButton, AppCompatSeekBar seekBar, DancingScripRadioButton squareButton,
                                BrushViewPreview strokePreview) {
        this.root = root;
        this.effectRecyclerView = effectRecyclerView;
        this.okButton = okButton;
        this.patternRecyclerView = patternRecyclerView;
        this.roundButton = roundButton;
        this.seekBar = seekBar;
        this.squareButton = squareButton;
        this.strokePreview = strokePreview;
    }
}
