/*
 * Renders a text layer's lines into one ARGB bitmap when the entity is built, then draws, sizes
 * and frees that bitmap through the entity's hooks. The bitmap is never re-rendered, so a later
 * change to the layer's text or font is not shown by this entity.
 */
package app.entity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.text.TextPaint;

import androidx.core.content.res.ResourcesCompat;

import app.imagecodec.ImageProcessor;
import app.layer.Font;
import app.layer.TextLayer;

/**
 * A text on the sticker layer, drawn once into a bitmap in its font (a font resource, or the
 * default for -1), line by line, and placed in the middle of the view.
 */
public final class TextEntity extends MotionEntity {
    public final int fontId;
    private Bitmap bitmap;

    /**
     * render runs before center(), so the bitmap, and with it getWidth and getHeight, is already
     * set when center() is called.
     */
    public TextEntity(TextLayer layer, int fontId, int canvasWidth, int canvasHeight) {
        super(layer, canvasWidth, canvasHeight);
        this.fontId = fontId;
        bitmap = render(layer);
        center();
    }

    private Bitmap render(TextLayer layer) {
        Font font = layer.font;
        TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(font.size);
        paint.setColor(font.color);
        // getFont can return null; the paint then keeps its default typeface.
        Typeface typeface = fontId != -1 ? ResourcesCompat.getFont(ImageProcessor.getApplication(), fontId) : null;
        if (typeface != null) paint.setTypeface(typeface);
        // The limit -1 keeps trailing empty strings, so "a\n" gives two lines and the bitmap is
        // one blank line taller.
        String[] lines = (layer.text == null ? "" : layer.text).split("\n", -1);
        // Starting at 1 keeps the bitmap at least one pixel wide when every line is empty.
        float width = 1;
        for (String line : lines) width = Math.max(width, paint.measureText(line));
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // ascent is negative, so with an ascent of -40 and a descent of 10 each line takes 50 px,
        // and three lines make a bitmap 150 px tall.
        float lineHeight = metrics.descent - metrics.ascent;
        Bitmap result = Bitmap.createBitmap((int) Math.ceil(width), (int) Math.ceil(Math.max(1, lineHeight * lines.length)), Bitmap.Config.ARGB_8888);
        if (font.gradientColors != null && font.gradientColors.length > 1) {
            // The gradient runs across the widest line and is clamped beyond it.
            paint.setShader(new LinearGradient(0, 0, width, 0, font.gradientColors, null, Shader.TileMode.CLAMP));
        }
        Canvas canvas = new Canvas(result);
        for (int i = 0; i < lines.length; i++) {
            // Subtracting ascent puts the first line's top at y 0, so with an ascent of -40 the
            // baselines are 40, 90, 140.
            canvas.drawText(lines[i], 0, i * lineHeight - metrics.ascent, paint);
        }
        return result;
    }

    @Override
    public int getWidth() {
        return bitmap != null ? bitmap.getWidth() : 0;
    }

    @Override
    public int getHeight() {
        return bitmap != null ? bitmap.getHeight() : 0;
    }

    @Override
    protected void drawContent(Canvas canvas, Paint paint) {
        if (bitmap != null) canvas.drawBitmap(bitmap, 0, 0, paint);
    }

    @Override
    public void release() {
        // After release the sizes read 0 and drawContent draws nothing.
        if (bitmap != null) bitmap.recycle();
        bitmap = null;
    }
}
