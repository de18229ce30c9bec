/*
 * Keeps the text dialog's views in final fields set once from the constructor. Callers must pass
 * the arguments in exactly the constructor's order. Many parameters share the types
 * SquareImageButton or View, so swapping two of them still compiles but wires the wrong view.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.emoji.widget.EmojiAppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.galleto.thien.paint.custom.view.NewSpinner;
import com.galleto.thien.paint.custom.view.SquareImageButton;

/**
 * The views of fragment_text_dialog that TextDialogFragment uses (gradientLayout is
 * optionGradientColor).
 */
public final class TextDialogBinding {
    public final RelativeLayout root;
    public final FrameLayout adContainer;
    /**
     * Four color buttons. changeColorBtn goes with colorBar, and the start, mid and end buttons
     * match startColorBar, midColorBar and endColorBar by name.
     */
    public final SquareImageButton changeColorBtn;
    public final SquareImageButton changeEndColorBtn;
    public final SquareImageButton changeMidColorBtn;
    public final SquareImageButton changeStartColorBtn;
    /**
     * These bars are plain View fields, so the binding gives them no color behaviour of their own.
     */
    public final View colorBar;
    public final View divider;
    public final View endColorBar;
    /**
     * The binding does not tie this switch to gradientLayout's visibility.
     */
    public final SwitchCompat gradientSwitchId;
    public final AppCompatButton idAddBtn;
    /**
     * inputView is the only editable view in this binding.
     */
    public final AppCompatEditText inputView;
    public final View midColorBar;
    public final HorizontalScrollView gradientLayout;
    public final RecyclerView recycleView;
    public final View startColorBar;
    /**
     * The size spinner that f_2 kind 8 uses: it sets the chosen size as text here, then dismisses
     * it.
     */
    public final NewSpinner textSizeView;
    public final AppCompatTextView tvResult;
    public final EmojiAppCompatTextView tvWarningInternet;

    /**
     * Nineteen parameters, none of them checked for null. Each field takes the argument of the
     * same name.
     */
    public TextDialogBinding(RelativeLayout root, FrameLayout adContainer, SquareImageButton changeColorBtn, SquareImageButton changeEndColorBtn,
                             SquareImageButton changeMidColorBtn, SquareImageButton changeStartColorBtn, View colorBar, View divider, View endColorBar,
                             SwitchCompat gradientSwitchId, AppCompatButton idAddBtn, AppCompatEditText inputView, View midColorBar,
                             HorizontalScrollView gradientLayout, RecyclerView recycleView, View startColorBar, NewSpinner textSizeView,
                             AppCompatTextView tvResult, EmojiAppCompatTextView tvWarningInternet) {
        this.root = root;
        this.adContainer = adContainer;
        this.changeColorBtn = changeColorBtn;
        this.changeEndColorBtn = changeEndColorBtn;
        this.changeMidColorBtn = changeMidColorBtn;
        this.changeStartColorBtn = changeStartColorBtn;
        this.colorBar = colorBar;
        this.divider = divider;
        this.endColorBar = endColorBar;
        this.gradientSwitchId = gradientSwitchId;
        this.idAddBtn = idAddBtn;
        this.inputView = inputView;
        this.midColorBar = midColorBar;
        this.gradientLayout = gradientLayout;
        this.recycleView = recycleView;
        this.startColorBar = startColorBar;
        this.textSizeView = textSizeView;
        this.tvResult = tvResult;
        this.tvWarningInternet = tvWarningInternet;
    }
}
