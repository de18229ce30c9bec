/*
 * Wires the drawing screen's toolbar. The constructor looks up every toolbar view, requires each
 * one to exist, gives thirteen tool buttons the activity as their click listener, and keeps undo,
 * redo and the menu button for itself. onClick then runs undo or redo through the native painter
 * on the drawing layer's two bitmaps, or opens the popup menu for the menu view.
 */
package app.paint.ui;

import android.graphics.Bitmap;
import android.view.View;

import com.galleto.thien.paint.R;
import com.galleto.thien.paint.activity.HomeActivity;
import com.galleto.thien.paint.custom.view.SquareImageButton;

import app.drawing.DrawingLayer;
import app.misc.NativePaint;
import runtime.NullCheckUtils;

public final class ToolbarClickListener implements View.OnClickListener
{
    public final HomeActivity activity;
    public final View itemFunctionView;
    public final View stickerToolbar;
    public final SquareImageButton fillButton;
    public final SquareImageButton highlighterButton;
    public final SquareImageButton eraserButton;
    public final SquareImageButton undoButton;
    public final SquareImageButton redoButton;
    public final SquareImageButton cutButton;

    /**
     * Each lookup is checked for null before use. Each cast to SquareImageButton throws
     * ClassCastException if the layout holds another view type under that id.
     */
    public ToolbarClickListener(HomeActivity activity)
    {
        super();
        NullCheckUtils.checkParameter(activity, "activity");

        this.activity = activity;
        View functionView = activity.findViewById(R.id.id_item_function);
        NullCheckUtils.checkExpression(functionView, "findViewById(...)");

        this.itemFunctionView = functionView;
        View stickerView = activity.findViewById(R.id.toolbarSticker);
        NullCheckUtils.checkExpression(stickerView, "findViewById(...)");

        this.stickerToolbar = stickerView;
        // The array holds 13 buttons: colour dashboard, brush, fill, highlighter, eraser,
        // background photo, text, emoji, shape, cut, and the second text, emoji and shape buttons.
        SquareImageButton[] buttons = new SquareImageButton[13];
        View colorDashboardView = activity.findViewById(R.id.colorDashboardId);
        NullCheckUtils.checkExpression(colorDashboardView, "findViewById(...)");

        buttons[0] = (SquareImageButton) colorDashboardView;
        View brushView = activity.findViewById(R.id.brushId);
        NullCheckUtils.checkExpression(brushView, "findViewById(...)");

        buttons[1] = (SquareImageButton) brushView;
        View fillToolView = activity.findViewById(R.id.fillToolId);
        NullCheckUtils.checkExpression(fillToolView, "findViewById(...)");

        // Fill, highlighter, eraser and cut are kept in fields as well as placed in the array.
        this.fillButton = (SquareImageButton) fillToolView;
        buttons[2] = this.fillButton;
        View highlighterView = activity.findViewById(R.id.highlighterId);
        NullCheckUtils.checkExpression(highlighterView, "findViewById(...)");

        this.highlighterButton = (SquareImageButton) highlighterView;
        buttons[3] = this.highlighterButton;
        View eraserView = activity.findViewById(R.id.eraserId);
        NullCheckUtils.checkExpression(eraserView, "findViewById(...)");

        this.eraserButton = (SquareImageButton) eraserView;
        buttons[4] = this.eraserButton;
        View backgroundPhotoView = activity.findViewById(R.id.backgroundPhotoId);
        NullCheckUtils.checkExpression(backgroundPhotoView, "findViewById(...)");

        buttons[5] = (SquareImageButton) backgroundPhotoView;
        View textView = activity.findViewById(R.id.textBtnId);
        NullCheckUtils.checkExpression(textView, "findViewById(...)");

        buttons[6] = (SquareImageButton) textView;
        View emojiView = activity.findViewById(R.id.emojiBtnId);
        NullCheckUtils.checkExpression(emojiView, "findViewById(...)");

        buttons[7] = (SquareImageButton) emojiView;
        View shapeView = activity.findViewById(R.id.shapeBtnId);
        NullCheckUtils.checkExpression(shapeView, "findViewById(...)");

        buttons[8] = (SquareImageButton) shapeView;
        View undoView = activity.findViewById(R.id.id_undo);
        NullCheckUtils.checkExpression(undoView, "findViewById(...)");

        // Undo and redo are kept only in fields, so the loop below leaves them alone and the
        // identity checks in onClick can match them.
        this.undoButton = (SquareImageButton) undoView;
        View redoView = activity.findViewById(R.id.id_redo);
        NullCheckUtils.checkExpression(redoView, "findViewById(...)");

        this.redoButton = (SquareImageButton) redoView;
        View cutView = activity.findViewById(R.id.id_cut);
        NullCheckUtils.checkExpression(cutView, "findViewById(...)");

        this.cutButton = (SquareImageButton) cutView;
        buttons[9] = this.cutButton;
        View secondTextView = activity.findViewById(R.id.textBtnId2);
        NullCheckUtils.checkExpression(secondTextView, "findViewById(...)");

        buttons[10] = (SquareImageButton) secondTextView;
        View secondEmojiView = activity.findViewById(R.id.emojiBtnId2);
        NullCheckUtils.checkExpression(secondEmojiView, "findViewById(...)");

        buttons[11] = (SquareImageButton) secondEmojiView;
        View secondShapeView = activity.findViewById(R.id.shapeBtnId2);
        NullCheckUtils.checkExpression(secondShapeView, "findViewById(...)");

        buttons[12] = (SquareImageButton) secondShapeView;
        SquareImageButton[] allButtons = buttons;
        int count = allButtons.length;
        int index = 0;
        // tool buttons are handled by the activity itself
        while (index < count)
        {
            SquareImageButton button = allButtons[index];

            ++index;
            button.setOnClickListener(activity);
        }

        // These are set after the loop. The menu view is looked up again here and not kept in a
        // field.
        this.undoButton.setOnClickListener(this);
        this.redoButton.setOnClickListener(this);
        activity.findViewById(R.id.id_menu).setOnClickListener(this);
    }

    @Override
    public final void onClick(View v)
    {
        HomeActivity home = this.activity;
        // Undo order: native step on the current and snapshot bitmaps, then redraw, then mark the
        // drawing unsaved, then refresh the undo and redo buttons.
        if (NullCheckUtils.areEqual(v, this.undoButton))
        {
            // Both the layer's main and overlay bitmaps go to the native call, so both are stepped
            // together.
            DrawingLayer drawing = home.paintView.drawingLayer;
            Bitmap bm1 = drawing.getBitmap();
            Bitmap bm2 = drawing.getOverlayBitmap();
            NativePaint nativePaint = (NativePaint) drawing.nativePaint;

            // With no native painter, or an invalid one, the step is skipped, but the redraw, the
            // saved flag and the button refresh still run.
            if (nativePaint != null && !nativePaint.isInvalid())
            {
                NativePaint.companion.performUndo(nativePaint.nativeHandle, bm1, bm2);
            }

            home.paintView.invalidate();

            // Any undo marks the drawing unsaved.
            if (home.saved)
            {
                home.saved = false;
            }

            home.updateUndoRedo(false);
        } else if (NullCheckUtils.areEqual(v, this.redoButton))
        {
            DrawingLayer drawing2 = home.paintView.drawingLayer;

            Bitmap bmA = drawing2.getBitmap();
            Bitmap bmB = drawing2.getOverlayBitmap();
            NativePaint native2 = (NativePaint) drawing2.nativePaint;

            // Redo repeats undo's steps and guards, calling performRedo instead.
            if (native2 != null && !native2.isInvalid())
            {
                NativePaint.companion.performRedo(native2.nativeHandle, bmA, bmB);
            }

            home.paintView.invalidate();

            if (home.saved)
            {
                home.saved = false;
            }

            home.updateUndoRedo(false);
        } else
        {
            boolean isMenu = false;
            // The null check lets a null view fall through without calling getId; any other id
            // does nothing.
            if (v != null && v.getId() == R.id.id_menu)
            {
                isMenu = true;
            }

            if (isMenu)
            {
                home.showPopupMenu(v);
            }
        }
    }
}
