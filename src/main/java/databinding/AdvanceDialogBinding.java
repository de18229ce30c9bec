/*
 * Only holds the references given to its constructor; it inflates and looks up nothing, so whoever
 * builds it must find each view in the layout first.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;

import com.galleto.thien.paint.custom.view.BrushViewPreview;
import com.galleto.thien.paint.custom.view.DrawingPreviewView;

/**
 * The views of advance_dialog that ColorCombinationDialog uses.
 */
public final class AdvanceDialogBinding {
    public final RelativeLayout root;
    public final BrushViewPreview brushViewPreviewId;
    public final AppCompatButton endBtn;
    public final FrameLayout fl0;
    public final AppCompatButton midBtn;
    public final DrawingPreviewView newDrawingPreviewId;
    public final AppCompatButton startBtn;

    /**
     * startBtn, midBtn and endBtn share one type, so passing them in the wrong order still
     * compiles and wires the wrong buttons.
     */
    public AdvanceDialogBinding(RelativeLayout root, BrushViewPreview brushViewPreviewId, AppCompatButton endBtn, FrameLayout fl0,
                                AppCompatButton midBtn, DrawingPreviewView newDrawingPreviewId, AppCompatButton startBtn) {
        this.root = root;
        this.brushViewPreviewId = brushViewPreviewId;
        this.endBtn = endBtn;
        this.fl0 = fl0;
        this.midBtn = midBtn;
        this.newDrawingPreviewId = newDrawingPreviewId;
        this.startBtn = startBtn;
    }
}
