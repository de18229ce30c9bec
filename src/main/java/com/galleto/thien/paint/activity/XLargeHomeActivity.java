package com.galleto.thien.paint.activity;

/** The Home screen on a large tablet (landscape, see the manifest). */
public class XLargeHomeActivity extends HomeActivity {
}
