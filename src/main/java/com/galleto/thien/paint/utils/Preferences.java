/*
 * Holds the current drawing settings in memory and copies them to and from the default
 * SharedPreferences. restorePreferences reads each key with a fallback default and rebuilds the
 * background Drawable through Background.createBackground. savedPreferences writes the fields back
 * in one asynchronous apply. Setters only change memory, so a change survives a relaunch only
 * after savedPreferences runs. Cap and style are stored as ints and turned into Paint enums by
 * capValue and styleType.
 */
package com.galleto.thien.paint.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint.Cap;
import android.graphics.Paint.Style;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;

import com.galleto.thien.paint.R;

/**
 * Saved data current
 */
public class Preferences {
    private Context mContext;
    private int mIndexBackground;
    private Drawable mCurrentBackground;
    private float mStrokesWidth;
    private int mColor;
    /**
     * Saved under SATURATION; restorePreferences leaves this field as it is.
     */
    private float mSaturation = 0;
    /**
     * Three colour ints, stored as one colon-separated string, such as "1:2:3" for {1, 2, 3}.
     */
    private int mColorShader[];
    private int mCap = 0;
    private int mStyle;
    private int mTypePen;
    private int mEffectType = 0;
    private String mPathBitmap;
    @ColorInt
    private int mCustomBackgroundColor;

    public Preferences(@NonNull Context context) {
        // Keeping the application context lets the object outlive the screen that created it.
        mContext = context.getApplicationContext();
    }

    private static final class Key {
        static final String KEY_STROKES_WIDTH = "strokes_width";
        static final String COLOR = "color";
        static final String SATURATION = "saturation";
        static final String COLOR_SHADER = "color_shader";
        static final String KEY_CAP = "key_cap";
        static final String KEY_STYLE = "key_style";
        static final String CURRENT_PEN = "current_pen";
        static final String CURRENT_BACKGROUND = "current_background";
        static final String EFFECT_TYPE = "effect_type";
        static final String PATH_BITMAP = "path_bitmap";
        static final String CUSTOM_BACKGROUND_COLOR = "custom_background_color";
    }

    /**
     * 0 gives ROUND; 1 and every other value give SQUARE.
     */
    private Cap capFrom(int type) {
        switch (type) {
            case 0:
                return Cap.ROUND;
            case 1:
                return Cap.SQUARE;
            default:
                return Cap.SQUARE;
        }
    }

    public Cap capValue() {
        return capFrom(mCap);
    }

    public int getBackgroundIndex() {
        return mIndexBackground;
    }

    public int getCap() {
        return mCap;
    }

    public int getColor() {
        return mColor;
    }

    public int[] getColorShader() {
        return mColorShader;
    }

    public Drawable getCurrentBackground() {
        return mCurrentBackground;
    }

    public float getCurrentStrokesWidth() {
        return mStrokesWidth;
    }

    public int getCustomBackgroundColor() {
        return mCustomBackgroundColor;
    }

    public int getEffectType() {
        return mEffectType;
    }

    public String getPathBitmap() {
        return mPathBitmap;
    }

    public int getPenKey() {
        return mTypePen;
    }

    @Deprecated
    public int getStrokesWidthIndex() {
        return 0;
    }

    public int getStyle() {
        return mStyle;
    }

    @Deprecated
    public boolean isEnableShadow() {
        return false;
    }

    public void restorePreferences() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        mTypePen = sharedPreferences.getInt(Key.CURRENT_PEN, 0);

        // The background index and custom colour are read first because setCurrentBackground needs
        // both to build the Drawable; a missing index falls back to MEMO.
        int backgroundIndexValue = sharedPreferences.getInt(Key.CURRENT_BACKGROUND, Background.MEMO);

        mCustomBackgroundColor = sharedPreferences.getInt(Key.CUSTOM_BACKGROUND_COLOR, Color.BLACK);
        setCurrentBackground(backgroundIndexValue, mCustomBackgroundColor);

        // The value_medium dimension is used only when no stroke width was saved.
        float width = mContext.getResources().getDimension(R.dimen.value_medium);
        width = sharedPreferences.getFloat(Key.KEY_STROKES_WIDTH, width);
        setStrokesWidth(width);

        mColor = sharedPreferences.getInt(Key.COLOR, Color.BLACK);

        String shaderValue = sharedPreferences.getString(Key.COLOR_SHADER, null);
        if (shaderValue != null) {
            String[] result = shaderValue.split(":");
            // An existing array is reused and overwritten in place, so a caller holding the array
            // from getColorShader sees the restored values.
            if (mColorShader == null) {
                mColorShader = new int[3];
            }

            try {
                mColorShader[0] = Integer.parseInt(result[0]);
                mColorShader[1] = Integer.parseInt(result[1]);
                mColorShader[2] = Integer.parseInt(result[2]);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        mCap = sharedPreferences.getInt(Key.KEY_CAP, 0);
        mStyle = sharedPreferences.getInt(Key.KEY_STYLE, 0);
        mEffectType = sharedPreferences.getInt(Key.EFFECT_TYPE, 0);
        // Stays null when no path was ever saved.
        mPathBitmap = sharedPreferences.getString(Key.PATH_BITMAP, null);
    }

    public void savedPreferences() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.putInt(Key.CURRENT_PEN, mTypePen);
        editor.putInt(Key.CURRENT_BACKGROUND, mIndexBackground);
        editor.putFloat(Key.KEY_STROKES_WIDTH, mStrokesWidth);
        editor.putInt(Key.COLOR, mColor);
        editor.putFloat(Key.SATURATION, mSaturation);
        // With no shader or no path, the earlier stored value is left in place rather than
        // removed, so the next restore brings it back.
        if (mColorShader != null) {
            String shaderValue = mColorShader[0] + ":" + mColorShader[1] + ":"
                    + mColorShader[2];
            editor.putString(Key.COLOR_SHADER, shaderValue);
        }
        editor.putInt(Key.KEY_CAP, mCap);
        editor.putInt(Key.KEY_STYLE, mStyle);
        editor.putInt(Key.EFFECT_TYPE, mEffectType);
        if (mPathBitmap != null) {
            editor.putString(Key.PATH_BITMAP, mPathBitmap);
        }
        editor.putInt(Key.CUSTOM_BACKGROUND_COLOR, mCustomBackgroundColor);
        // apply writes to disk in the background and returns at once.
        editor.apply();
    }

    public void setCap(int cap) {
        mCap = cap;
    }

    public void setColor(int color) {
        mColor = color;
    }

    public void setColorShader(int[] shader) {
        this.mColorShader = shader;
    }

    /**
     * Rebuilds the Drawable on every call; for indices other than CUSTOM_COLOR the colour is still
     * kept and saved, but createBackground ignores it.
     */
    public void setCurrentBackground(int index, @ColorInt int color) {
        mIndexBackground = index;
        mCustomBackgroundColor = color;
        mCurrentBackground = Background.createBackground(mContext, mIndexBackground, color);
    }

    public void setEffectType(int value) {
        mEffectType = value;
    }

    @Deprecated
    public void setEnableShadow(boolean enableShadow) {

    }

    public void setPathBitmap(String path) {
        mPathBitmap = path;
    }

    public void setPenKey(int penKey) {
        mTypePen = penKey;
    }

    public void setStrokesWidth(float strokesWidth) {
        mStrokesWidth = strokesWidth;
    }

    /**
     * @see R.dimen#strokes_thin
     */
    @Deprecated
    public void setStrokesWidth(int index) {
        // Example: index 3 gives three times the strokes_thin dimension.
        mStrokesWidth = mContext.getResources().getDimension(R.dimen.strokes_thin)
                * index;
    }

    public void setStyle(int style) {
        mStyle = style;
    }

    /**
     * Reset to beginnings
     */
    public void setValueDefault() {
        // Leaves mPathBitmap unchanged and sets saturation to 1, while a new instance starts at 0.
        mTypePen = 0;
        mIndexBackground = Background.MEMO;
        mCustomBackgroundColor = Color.BLACK;
        mCurrentBackground = Background.createBackground(mContext, mIndexBackground, mCustomBackgroundColor);
        mColor = Color.BLACK;
        mStrokesWidth = mContext.getResources().getDimension(R.dimen.value_medium);
        mSaturation = 1.0f;
        mColorShader = null;
        mCap = 0;
        mStyle = 0;
        mEffectType = 0;
    }

    private Style styleFrom(int type) {
        // 0 maps to STROKE; any other value maps to FILL.
        return (type == 0) ? Style.STROKE : Style.FILL;
    }

    public Style styleType() {
        return styleFrom(mStyle);
    }

}
