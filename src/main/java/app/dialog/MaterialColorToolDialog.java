/*
 * Dialog that hosts a MaterialColorTool. onCreateView connects the tool's color changes to a
 * ColorChangeListener built around this dialog and wires the OK button. A caller sets listener
 * before showing it, as ColorCombinationDialog does. Because listener is a plain field that
 * onSaveInstanceState and onDestroyView both clear, it never survives recreation, so a restored
 * instance dismisses itself in onViewCreated.
 */
package app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galleto.thien.paint.R;
import com.galleto.thien.paint.custom.view.MaterialColorTool;

import app.paint.ui2.ColorSelectionListener;
import runtime.NullCheckUtils;

public final class MaterialColorToolDialog extends BaseDialogFragment {

    public ColorSelectionListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NullCheckUtils.requireNotNullParam(inflater, "inflater");

        View view = inflater.inflate(R.layout.material_color_tool_dialog, container, false);
        View colorToolView = view.findViewById(R.id.mct);
        NullCheckUtils.requireNotNullValue(colorToolView, "findViewById(...)");

        MaterialColorTool materialColorTool = (MaterialColorTool) colorToolView;
        ColorChangeListener colorChangeListener = new ColorChangeListener(this, 3);
        materialColorTool.setOnColorChange(colorChangeListener);

        view.findViewById(R.id.id_ok).setOnClickListener(new com.google.android.material.datepicker.d_2(this, 9));
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        NullCheckUtils.requireNotNullParam(view, "view");

        super.onViewCreated(view, savedInstanceState);
        // A non-null savedInstanceState means the fragment was recreated, so listener is null at
        // this point.
        if (savedInstanceState != null) {
            this.dismiss();
        }

    }

    @Override
    public void onDestroyView() {
        this.listener = null;
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        NullCheckUtils.requireNotNullParam(outState, "outState");

        super.onSaveInstanceState(outState);
        this.listener = null;
    }
}
