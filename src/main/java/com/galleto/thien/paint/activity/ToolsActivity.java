package com.galleto.thien.paint.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;

import java.util.Arrays;
import java.util.List;

import app.misc.FontCatalog;
import app.paint.ui.ToolsTask;

/**
 * Developer tool (nothing in the app opens it): draws each font's name in that font on a blank
 * bitmap and saves it as <font name>.png in the external cache, one after another.
 */
public class ToolsActivity extends AppCompatActivity {
    public final List<String> itemNames = Arrays.asList(FontCatalog.fontNames);
    public Bitmap bitmap;
    public Canvas canvas;
    public int currentIndex;
    private ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageView = new ImageView(this);
        setContentView(imageView);
        // The blank bitmap takes the view's size, so the first item waits for layout.
        imageView.post(this::drawItem);
    }

    public ImageView getImageView() {
        return imageView;
    }

    private void drawItem() {
        new ToolsTask(this, 0).run();
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(bitmap.getHeight() / 8f);
        paint.setTypeface(ResourcesCompat.getFont(this, FontCatalog.fontResIds[currentIndex]));
        canvas.drawText(itemNames.get(currentIndex), bitmap.getWidth() / 2f, bitmap.getHeight() / 2f, paint);
        imageView.invalidate();
        new ToolsTask(this, 1).run();
    }

    /** The current item's file is written: the next item follows. */
    public void onImageSaved() {
        if (++currentIndex < itemNames.size()) {
            drawItem();
        }
    }
}
