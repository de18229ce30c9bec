package app.paint.ui2;

import androidx.annotation.NonNull;

import app.tool.ToolCallback;

import com.galleto.thien.paint.custom.view.MaterialColorTool;

/**
 * Ties a MaterialColorTool to the ToolCallback interface; it only holds the tool.
 */
public final class ColorToolBinding implements ToolCallback {

    @NonNull
    public final MaterialColorTool tool;

    public ColorToolBinding(@NonNull MaterialColorTool tool) {
        this.tool = tool;
    }

}
