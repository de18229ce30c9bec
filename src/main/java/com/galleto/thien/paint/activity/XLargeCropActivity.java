package com.galleto.thien.paint.activity;

/**
 * The crop screen on extra-large screens (landscape, see the manifest).
 */
public class XLargeCropActivity extends CropActivity {
}
