package androidx.activity;

import com.galleto.thien.paint.activity.HomeActivity;

/**
 * An R8 merged runnable: kind picks the lambda, target is its captured value (kind 22: "don't
 * save" on leaving the drawing screen goes back to the menu; kind 24: a tooltip shows itself).
 */
public final class d_2 implements Runnable {
    public final Object target;
    public final int kind;

    public d_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 22:
                ((HomeActivity) target).openMenu();
                break;
            case 24:
                ((tooltip.Tooltip) target).show();
                break;
        }
    }
}
