package com.galleto.thien.paint.base;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.c3_2;

import insets.EdgeToEdgeInsetsListener;

public abstract class BaseActivity extends AppCompatActivity {
    public static final int NONE = 0;

    public final void enableEdgeToEdge() {
        c3_2 controller = new c3_2(getWindow(), getWindow().getDecorView());
        controller.a.L();
        // The listener gets the same controller built above, so insets handling and the window
        // controller stay paired.
        getWindow().getDecorView().setOnApplyWindowInsetsListener(new EdgeToEdgeInsetsListener(controller));
    }
}
