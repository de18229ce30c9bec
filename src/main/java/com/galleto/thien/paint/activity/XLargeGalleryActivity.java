package com.galleto.thien.paint.activity;

/** The Gallery screen on a large tablet (landscape, see the manifest). */
public class XLargeGalleryActivity extends GalleryActivity {
}
