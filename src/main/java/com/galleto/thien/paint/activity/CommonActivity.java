package com.galleto.thien.paint.activity;

import android.os.Bundle;

import androidx.activity.OnBackPressedCallback;

import com.galleto.thien.paint.base.BaseActivity;

/** Base of the drawing and gallery screens: the back key goes to onBackPressedRequested(). */
public abstract class CommonActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                onBackPressedRequested();
            }
        });
    }

    public abstract void onBackPressedRequested();
}
