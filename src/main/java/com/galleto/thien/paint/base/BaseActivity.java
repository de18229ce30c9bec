/*
 * Gives subclasses a way to hide the status and navigation bars and to pass the decor view's inset
 * events to a listener built around the same controller.
 */
package com.galleto.thien.paint.base;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import insets.EdgeToEdgeInsetsListener;

public abstract class BaseActivity extends AppCompatActivity {

    public final void enableEdgeToEdge() {
        WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(getWindow(), getWindow().getDecorView());
        controller.hide(WindowInsetsCompat.Type.systemBars());
        // The listener is given the same controller that hid the bars.
        getWindow().getDecorView().setOnApplyWindowInsetsListener(new EdgeToEdgeInsetsListener(controller));
    }
}
