/*
 * Holds only the references handed to its constructor and finds no views itself.
 */
package databinding;

import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;

import com.galleto.thien.paint.custom.view.MaterialColorTool;

/**
 * The views of color_dialog that ColorPickerDialog uses.
 */
public final class ColorDialogBinding {
    public final RelativeLayout root;
    public final AppCompatButton gradientButton;
    public final AppCompatButton okButton;
    public final MaterialColorTool colorTool;
    public final AppCompatButton mixButton;

    /**
     * The three buttons share one type, so mixing up gradientButton, okButton and mixButton here
     * compiles and binds the wrong button.
     */
    public ColorDialogBinding(RelativeLayout root, AppCompatButton gradientButton, AppCompatButton okButton, MaterialColorTool colorTool, AppCompatButton mixButton) {
        this.root = root;
        this.gradientButton = gradientButton;
        this.okButton = okButton;
        this.colorTool = colorTool;
        this.mixButton = mixButton;
    }
}
