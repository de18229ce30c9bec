package com.galleto.thien.paint.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.LifecycleOwnerKt;

import com.galleto.thien.paint.R;
import com.galleto.thien.paint.base.BaseActivity;
import com.galleto.thien.paint.custom.view.CropView;

import app.misc.LoadImageCoroutine;
import app.paint.ui.BlockBackKeyListener;
import app.paint.ui.CropActionListener;
import app.paint.ui.CropBitmapLoader;
import app.paint.ui.DelegatingCallback;
import kotlinx.coroutines.Dispatchers;
import launching.CoroutineLauncher;

/**
 * Crops a photo larger than the canvas: loads the file named in the intent scaled towards the
 * target size, shows it under a crop frame of that size, rotates it by quarter turns, and on OK
 * hands the cropped bitmap back (see CropActionListener) with RESULT_OK.
 */
public class CropActivity extends BaseActivity {
    public CropView cropView;
    public Dialog loadingDialog;
    public String imagePath;
    public int imageWidth;
    public int imageHeight;
    public int widthTarget;
    public int heightTarget;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.crop_activity);
        Intent intent = getIntent();
        imagePath = intent.getStringExtra("extra_bitmap_path");
        imageWidth = intent.getIntExtra("extra_bitmap_width", 0);
        imageHeight = intent.getIntExtra("extra_bitmap_height", 0);
        widthTarget = intent.getIntExtra("width_target", 0);
        heightTarget = intent.getIntExtra("height_target", 0);

        cropView = findViewById(R.id.cropView);
        cropView.cropWidth = widthTarget;
        cropView.cropHeight = heightTarget;
        findViewById(R.id.rotateBtn).setOnClickListener(new CropActionListener(this, 1));
        findViewById(R.id.id_ok).setOnClickListener(new CropActionListener(this, 0));

        // The loading dialog ignores keys and outside taps; DelegatingCallback closes it.
        loadingDialog = new Dialog(this);
        loadingDialog.setContentView(R.layout.base_loading);
        loadingDialog.setCancelable(false);
        loadingDialog.setOnKeyListener(new BlockBackKeyListener());
        loadingDialog.show();
        CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getMain(),
                new LoadImageCoroutine(new DelegatingCallback(this, 0), new CropBitmapLoader(this)), 2);
    }
}
