/*
 * Dialog for picking a custom background color. The color is restored from saved state rather than
 * from arguments and kept in step with the picker, while opacity is tracked separately from the
 * opacity bar. Pressing OK merges the two and reports the result to the listener as background
 * index 5.
 */
package com.galleto.thien.paint.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;

import com.larswerkman.holocolorpicker.ColorPicker;
import com.larswerkman.holocolorpicker.OpacityBar;
import com.larswerkman.holocolorpicker.SVBar;
import com.galleto.thien.paint.R;

public class CustomBackgroundDialog extends OptionDialog {

    /**
     * Current picker color, written to and read from saved instance state.
     */
    private int mColor = Color.BLACK;
    /**
     * Alpha from the opacity bar, fully opaque until the bar is moved.
     */
    private int mOpacity = 0xFF;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            mColor = savedInstanceState.getInt(OpConst.COLOR, Color.BLACK);
        }
    }

    @Override
    protected View onCreateView() {
        final View view = LayoutInflater.from(getContext()).inflate(R.layout.custom_background_color, null);
        final ColorPicker picker = view.findViewById(R.id.picker);
        picker.addSVBar((SVBar) view.findViewById(R.id.svbar));
        OpacityBar opacityBar = view.findViewById(R.id.opacitybar);
        picker.addOpacityBar(opacityBar);
        // The bars are attached before setColor so they start from the restored color.
        picker.setColor(mColor);

        picker.setOnColorChangedListener(new ColorPicker.OnColorChangedListener() {
            @Override
            public void onColorChanged(int color) {
                mColor = color;
            }
        });
        opacityBar.setOnOpacityChangedListener(new OpacityBar.OnOpacityChangedListener() {
            @Override
            public void onOpacityChanged(int alpha) {
                mOpacity = alpha;
            }
        });

        view.findViewById(R.id.id_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int red = Color.red(mColor);
                int green = Color.green(mColor);
                int blue = Color.blue(mColor);
                // Replaces the color's alpha with the bar's value: 0xFF3366CC with opacity 0x80
                // becomes 0x803366CC.
                mColor = Color.argb(mOpacity, red, green, blue);
                if (getListener() != null) {
                    getListener().onBackgroundChanged(5, mColor);
                }
                dismiss();
            }
        });
        return view;
    }

    @Override
    protected void checkOnAttack(Context context) {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(OpConst.COLOR, mColor);
    }

    /**
     * Implements every callback with an empty body, so a subclass need override only the ones it
     * uses.
     */
    public static class CustomBackgroundChangedListener implements OnOptionValueChangedListener {

        @Override
        public void onStrokesWidthChanged(float value) {

        }

        @Override
        public void onCapChange(int cap) {

        }

        @Override
        public void onStyleChange(int cap) {

        }

        @Override
        public void onColorChanged(@ColorInt int color) {

        }

        @Override
        public void onOpacityChanged(int opacity) {

        }

        @Override
        public void onBackgroundChanged(int bgIndex, @ColorInt int color) {

        }

        @Override
        public void onHandler() {

        }

        @Override
        public void onCreateShader(int[] colors) {

        }

        @Override
        public void onEffectChange(int pos) {

        }

        @Override
        public void onPenChanged(int mode, String path) {

        }
    }
}
