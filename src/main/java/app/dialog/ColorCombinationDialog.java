/*
 * Dialog for choosing three colors and previewing them on a brush stroke. onViewCreated reads the
 * type from the arguments, seeds three fixed colors, tints the start, mid and end buttons and
 * draws the preview through applyColors. Tapping one of those buttons stores the slot being edited
 * in selectedTarget and opens a MaterialColorToolDialog as a child fragment. On dismiss the three
 * color fields and a preset that matches the type are reported to callback.
 */
package app.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;

import com.galleto.thien.paint.R;
import com.galleto.thien.paint.custom.view.BrushViewPreview;
import com.galleto.thien.paint.custom.view.DrawingPreviewView;

import brush.BasePaint;
import brush.PaintFactory;
import databinding.AdvanceDialogBinding;
import stroke.StrokeMapper;
import views.ViewFinder;

public class ColorCombinationDialog extends BaseDialogFragment implements View.OnClickListener {
    public AdvanceDialogBinding binding;
    /**
     * firstColor, secondColor and thirdColor are the values onDismiss reports; onViewCreated seeds
     * them with the same colors that tint the buttons.
     */
    public int firstColor;
    public int secondColor;
    public int thirdColor;
    /**
     * Slot being edited: 0 is the start button, 1 the mid button and 2 the end button; onClick
     * sets it before the picker opens.
     */
    public int selectedTarget;
    /**
     * Starts at 10 and is replaced by the "type" argument in onViewCreated; 26 switches to the
     * drawing preview, and any value other than 10 takes the PaintFactory path in applyColors.
     */
    public int type = 10;
    public static final int DEFAULT_TYPE = 0;
    public static void setButtonColor(AppCompatButton btn, int color) {
        // mutate() gives this button its own drawable state, so recoloring it leaves other views
        // with the same background resource unchanged. The background must be a LayerDrawable
        // whose layer 1 is a GradientDrawable, or these casts throw ClassCastException.
        LayerDrawable layer = (LayerDrawable) btn.getBackground().mutate();
        GradientDrawable shape = (GradientDrawable) layer.getDrawable(1);
        shape.setColor(color);
    }

    @Override
    public final void onClick(View v) {
        // Views are compared by identity, so any view other than the start or mid button falls
        // through to slot 2, which is the end button.
        if (v == binding.startBtn) {
            selectedTarget = 0;
        } else if (v == binding.midBtn) {
            selectedTarget = 1;
        } else {
            selectedTarget = 2;
        }
        // A new picker is created on each tap, and its listener wraps this dialog.
        MaterialColorToolDialog dialog = new MaterialColorToolDialog();
        dialog.listener = new ColorChangeListener(this);
        dialog.show(getChildFragmentManager(), null);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Each required view is looked up only after the previous one was found. id always holds
        // the last id tried, so the exception below names the first view that is missing.
        View view = inflater.inflate(R.layout.advance_dialog, container, false);
        int id = R.id.brushViewPreviewId;
        BrushViewPreview brushPreview = (BrushViewPreview) ViewFinder.findChildViewById(id, view);
        if (brushPreview != null) {
            id = R.id.endBtn;
            AppCompatButton endButton = (AppCompatButton) ViewFinder.findChildViewById(id, view);
            if (endButton != null) {
                id = R.id.fl0;
                FrameLayout colorFrame = (FrameLayout) ViewFinder.findChildViewById(id, view);
                if (colorFrame != null) {
                    id = R.id.fl1;
                    LinearLayout colorRow = (LinearLayout) ViewFinder.findChildViewById(id, view);
                    if (colorRow != null) {
                        id = R.id.fl2;
                        // fl1, fl2 and fl3 are only checked for presence: colorRow is reused for
                        // each of them, and none of them goes into the binding.
                        colorRow = (LinearLayout) ViewFinder.findChildViewById(id, view);
                        if (colorRow != null) {
                            id = R.id.fl3;
                            colorRow = (LinearLayout) ViewFinder.findChildViewById(id, view);
                            if (colorRow != null) {
                                id = R.id.id_ok;
                                AppCompatButton okButton = (AppCompatButton) ViewFinder.findChildViewById(id, view);
                                if (okButton != null) {
                                    id = R.id.midBtn;
                                    AppCompatButton midButton = (AppCompatButton) ViewFinder.findChildViewById(id, view);
                                    if (midButton != null) {
                                        id = R.id.newDrawingPreviewId;
                                        DrawingPreviewView drawingPreview = (DrawingPreviewView) ViewFinder.findChildViewById(id, view);
                                        if (drawingPreview != null) {
                                            id = R.id.startBtn;
                                            AppCompatButton startButton = (AppCompatButton) ViewFinder.findChildViewById(id, view);
                                            if (startButton != null) {
                                                binding = new AdvanceDialogBinding((RelativeLayout) view, brushPreview, endButton, colorFrame, midButton, drawingPreview, startButton);
                                                return view;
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
        // Reached when any lookup returned null; getResourceName turns the numeric id into a
        // readable name for the message.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // Without a callback nothing is reported, but the dialog still closes.
        if (callback != null) {
            callback.onColorsChanged(new int[] {firstColor, secondColor, thirdColor});
            // Type 10 reports preset 3 and type 26 reports preset 2; any other type reports only
            // the colors.
            if (type == 10) {
                callback.onPresetSelected(10, 3, null);
            } else if (type == 26) {
                callback.onPresetSelected(26, 2, null);
            }
        }
        super.onDismiss(dialog);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // A missing "type" key keeps 10; with no arguments at all the field keeps its default.
            type = args.getInt("type", 10);
        }
        // Type 26 hides the brush preview and shows the drawing preview, which is the one
        // applyColors draws to for that type.
        if (type == 26) {
            binding.brushViewPreviewId.setVisibility(View.GONE);
            binding.newDrawingPreviewId.setVisibility(View.VISIBLE);
        }
        BrushViewPreview preview = binding.brushViewPreviewId;
        preview.paint.setStrokeWidth(getResources().getDimension(R.dimen.value_medium));
        preview.invalidate();
        int[] c = new int[]{Color.parseColor("#ff2e7d32"),Color.parseColor("#ff9e9d24"),Color.parseColor("#ffd84315")};
        // applyColors runs before the fields are assigned; it reads the colors from its
        // parameters, so this order is harmless.
        applyColors(c[0], c[1], c[2]);
        setButtonColor(binding.startBtn, c[0]);
        setButtonColor(binding.midBtn, c[1]);
        setButtonColor(binding.endBtn, c[2]);
        // The OK button is looked up on the view because the binding holds no reference to it.
        view.findViewById(R.id.id_ok).setOnClickListener(new com.google.android.material.datepicker.d_2(this, 10));
        firstColor = c[0];
        secondColor = c[1];
        thirdColor = c[2];
        binding.startBtn.setOnClickListener(this);
        binding.midBtn.setOnClickListener(this);
        binding.endBtn.setOnClickListener(this);
    }
    @Override
    public final String getTitle() {
        return "Color combinations";
    }

    public final void applyColors(int firstColor, int secondColor, int thirdColor) {
        // Type 10 draws a gradient on the brush preview. Any other type builds a stroke for the
        // drawing preview.
        if (type == 10) {
            BrushViewPreview preview = binding.brushViewPreviewId;
            // The old shader is cleared and the view redrawn before the new colors are set.
            preview.paint.setShader(null);
            preview.invalidate();
            binding.brushViewPreviewId.setShader(new int[]{firstColor, secondColor, thirdColor});
        } else {
            // 16 dp is converted to pixels. At density 2.0 this gives 32 px, which is passed as
            // both float arguments.
            int defaultStrokeSize = 16;
            float density = getResources().getDisplayMetrics().density;
            BasePaint paint = PaintFactory.create(26, defaultStrokeSize * density, new int[]{firstColor, secondColor, thirdColor}, defaultStrokeSize * density, 0, null);
            // The stroke list produced by StrokeMapper replaces what the drawing preview shows.
            binding.newDrawingPreviewId.setBrushStrokes(StrokeMapper.create(paint, null));
        }
    }
}
