package app.paint.ui2;

import androidx.annotation.NonNull;

import com.galleto.thien.paint.custom.view.MaterialColorTool;

/**
 * Hands a colour picked in a MaterialColorTool's grid to the tool's listener.
 */
public final class ColorToolBinding implements ColorSelectionListener {

    @NonNull
    public final MaterialColorTool tool;

    public ColorToolBinding(@NonNull MaterialColorTool tool) {
        this.tool = tool;
    }

    @Override
    public void onColorSelected(int color) {
        if (tool.onColorChange != null) {
            tool.onColorChange.onColorSelected(color);
        }
    }
}
