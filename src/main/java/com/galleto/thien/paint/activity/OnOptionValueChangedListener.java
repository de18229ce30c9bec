/*
 * Callback contract through which the option dialogs report width, cap, style, opacity,
 * background, shader, effect and pen changes, plus picker color changes it inherits.
 */
package com.galleto.thien.paint.activity;

import android.support.annotation.ColorInt;

import com.larswerkman.holocolorpicker.ColorPicker;

interface OnOptionValueChangedListener extends ColorPicker.OnColorChangedListener {
    void onStrokesWidthChanged(float value);

    void onStyleChange(int cap);

    void onCapChange(int cap);

    void onOpacityChanged(int opacity);

    void onBackgroundChanged(int bgIndex, @ColorInt int color);

    void onHandler();

    void onCreateShader(int[] colors);

    void onEffectChange(int pos);

    void onPenChanged(int mode, String path);
}
