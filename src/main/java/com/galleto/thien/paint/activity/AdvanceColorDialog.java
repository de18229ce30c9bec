/*
 * Lets the user build a three-color gradient. A ShapeBarColorView supplies start, mid and end
 * colors, and each change is redrawn as a shader on a BrushViewDemo preview, which begins with
 * three fixed colors. When the dialog goes away, the bar's current colors go to the OptionDialog
 * listener through onCreateShader, followed by an onPenChanged call.
 */
package com.galleto.thien.paint.activity;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.galleto.thien.paint.R;
import com.galleto.thien.paint.custom.view.BrushViewDemo;
import com.galleto.thien.paint.custom.view.ShapeBarColorView;

public class AdvanceColorDialog extends OptionDialog {
    private BrushViewDemo mStrokesWidthViewDemo;
    private ShapeBarColorView mShapeBarColorView;

    public static AdvanceColorDialog newInstance() {
        return new AdvanceColorDialog();
    }

    /**
     * Rebuilds the preview shader from three colors in start, mid, end order; clearing first drops
     * the previous gradient before the new array is installed.
     */
    private void setShader(int startColor, int midColor, int endColor) {
        mStrokesWidthViewDemo.clearShader();
        int[] shader = new int[3];
        shader[0] = startColor;
        shader[1] = midColor;
        shader[2] = endColor;
        mStrokesWidthViewDemo.setShader(shader);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // custom title
        getDialog().setTitle("Color combinations");
    }

    @Override
    protected View onCreateView() {
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.advance_dialog, null);
        mStrokesWidthViewDemo = (BrushViewDemo) rootView.findViewById(R.id.strokeswidth_demo);
        mStrokesWidthViewDemo.changeStrokesWidth(getResources().getDimension(R.dimen.value_medium));
        int[] colors = new int[3];
        colors[0] = Color.parseColor("#B2660E");
        colors[1] = Color.parseColor("#E89338");
        colors[2] = Color.parseColor("#FF4081");
        // Seeds the preview with a fixed gradient before the bar reports any change.
        setShader(colors[0], colors[1], colors[2]);
        mShapeBarColorView = (ShapeBarColorView) rootView.findViewById(R.id.sbcv);
        mShapeBarColorView.setOnColorChangeListener(new ShapeBarColorView.OnColorChangeListener() {
            // Ignores which side changed and the single color passed in; it rereads all three bar
            // colors so the preview matches the whole bar.
            @Override
            public void onColorChanged(ShapeBarColorView colorBar, int side, int color) {
                setShader(colorBar.getStartColor(), colorBar.getMidColor(), colorBar.getEndColor());
            }
        });
        rootView.findViewById(R.id.id_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdvanceColorDialog.this.dismiss();
            }
        });
        return rootView;
    }

    @Override
    public void onDismiss(final DialogInterface dialog) {
        if (getListener() != null) {
            final int[] colors = new int[3];
            colors[0] = mShapeBarColorView.getStartColor();
            colors[1] = mShapeBarColorView.getMidColor();
            colors[2] = mShapeBarColorView.getEndColor();
            getListener().onCreateShader(colors);
            getListener().onPenChanged(10, null);
        }
        super.onDismiss(dialog);
    }
}
