package androidx.fragment.app;

import com.galleto.thien.paint.custom.view.NewSpinner;

import app.dialog.OnBrushChangeListener;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * An R8 merged lambda class: kind picks the lambda, d and f are its captured values (kind 7: the
 * menu fragment and its about dialog, read by MailtoSpan; kind 8: the text dialog and its size
 * spinner, invoked with the size chosen in the list).
 */
public final class f_2 implements Function1 {
    public final int kind;
    public final Object d;
    public final Object f;

    public f_2(int kind, Object d, Object f) {
        this.kind = kind;
        this.d = d;
        this.f = f;
    }

    @Override
    public Object invoke(Object value) {
        if (kind == 8) {
            String size = (String) value;
            ((OnBrushChangeListener) d).onSizeChanged(Integer.parseInt(size));
            ((NewSpinner) f).setText(size);
            ((NewSpinner) f).dismiss();
        }
        return Unit.INSTANCE;
    }
}
