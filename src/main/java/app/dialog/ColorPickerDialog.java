/*
 * Inflates the color dialog, binds its gradient, OK, color tool and mix views, and wires them in
 * onViewCreated: color changes go to a ColorChangeListener with action 1, and the three buttons
 * share DialogButtonListener with actions 0, 1 and 2. onCreateView must run first, because
 * onViewCreated reads binding without a check.
 */
package app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import com.galleto.thien.paint.R;
import com.galleto.thien.paint.custom.view.MaterialColorTool;

import databinding.ColorDialogBinding;
import views.ViewFinder;

/**
 * Single-color picker. The gradient and mix buttons open a ColorCombinationDialog, which reports
 * to the same host, and close this one.
 */
public class ColorPickerDialog extends BaseDialogFragment {
    public static final int DEFAULT_ID = 0;
    /**
     * From the "pen_key" argument; 0 when the dialog has no arguments or the key is absent.
     */
    public int penKey;
    public ColorDialogBinding binding;

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater,  ViewGroup container,  Bundle savedInstanceState) {
        if(getArguments() != null)
            penKey = getArguments().getInt("pen_key");
        View view = inflater.inflate(R.layout.color_dialog, container, false);
        // missingId follows each lookup so the exception names the first absent view, for example
        // mct when the color tool is missing.
        int missingId = R.id.gradientColorId;
        AppCompatButton gradientButton = (AppCompatButton) ViewFinder.findChildViewById(R.id.gradientColorId, view);
        if (gradientButton != null) {
            missingId = R.id.id_ok;
            AppCompatButton okButton = (AppCompatButton) ViewFinder.findChildViewById(R.id.id_ok, view);
            if (okButton != null) {
                missingId = R.id.mct;
                MaterialColorTool colorTool = (MaterialColorTool) ViewFinder.findChildViewById(R.id.mct, view);
                if (colorTool != null) {
                    missingId = R.id.mixColorId;
                    AppCompatButton mixButton = (AppCompatButton) ViewFinder.findChildViewById(R.id.mixColorId, view);
                    if (mixButton != null) {
                        // The layout root must be a RelativeLayout, or this cast throws
                        // ClassCastException.
                        binding = new ColorDialogBinding((RelativeLayout) view, gradientButton, okButton, colorTool, mixButton);
                        return binding.root;
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.colorTool.setOnColorChange(new ColorChangeListener(this, 1));
        binding.okButton.setOnClickListener(new DialogButtonListener(this, 0));
        binding.gradientButton.setOnClickListener(new DialogButtonListener(this, 1));
        binding.mixButton.setOnClickListener(new DialogButtonListener(this, 2));
    }

    @Override
    public final String getTitle() {
        return "Select the color";
    }
}
