package com.galleto.thien.paint.activity;

/** The Menu screen on a large tablet (landscape, see the manifest). */
public class XLargeMenuActivity extends MenuActivity {
}
