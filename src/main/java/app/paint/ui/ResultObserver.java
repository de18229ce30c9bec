package app.paint.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.lifecycle.g0_2;

import com.galleto.thien.paint.R;
import com.galleto.thien.paint.activity.HomeActivity;
import com.galleto.thien.paint.custom.view.PaintView;

import app.cache.PaintViewModel2;
import app.drawing.DrawingLayer;

/**
 * The drawing screen's end of a background job. The job posts 1 when done (2 when it failed);
 * the first value, 0, is the live data's start value and is skipped. code says which job: 0 a
 * drawing decoded into the layer, 1 the drawing saved to the collection, 2 the image saved to
 * Pictures, 3 the layer made at the view's size, 4 the share file written, 5 the background set.
 */
public final class ResultObserver implements Observer<Object> {
    public final HomeActivity home;
    public final g0_2 liveData;
    public final int code;

    public ResultObserver(HomeActivity home, g0_2 liveData, int code) {
        this.home = home;
        this.liveData = liveData;
        this.code = code;
    }

    @Override
    public void onChanged(Object value) {
        if (!(value instanceof Integer) || (Integer) value == 0) return;
        boolean ok = (Integer) value == 1;
        HomeActivity home = this.home;
        switch (code) {
            case 0:
                // The loaded filter result is a change, as a stroke is.
                home.saved = false;
                home.paintView.invalidate();
                home.updateUndoRedo(false);
                break;
            case 1:
                if (ok) home.saved = true;
                Toast.makeText(home, ok ? R.string.drawing_saved : R.string.can_not_create_file_to_save_picture, Toast.LENGTH_SHORT).show();
                break;
            case 2:
                Toast.makeText(home, R.string.image_saved, Toast.LENGTH_SHORT).show();
                break;
            case 3: {
                // The layer the screen made is the one the view draws into and touch edits.
                DrawingLayer layer = home.drawingCache;
                PaintView view = home.paintView;
                layer.ready = true;
                view.drawingLayer = layer;
                view.drawState.layer = layer;
                view.touchEnabled = true;
                home.progressBar.setVisibility(View.GONE);
                home.refreshDrawing();
                home.updateBrush();
                home.updateUndoRedo(false);
                // A background or drawing chosen while the layer was loading is applied now.
                PaintViewModel2 vm = home.viewModel;
                if (vm.hasChanged) {
                    vm.hasChanged = false;
                    home.applyBackground(vm.strokeCount, vm.pageIndex);
                }
                if (vm.dirty) home.loadDrawing(vm.currentName);
                break;
            }
            case 4: {
                Intent send = new Intent(Intent.ACTION_SEND);
                send.setType("image/jpeg");
                send.putExtra(Intent.EXTRA_STREAM, home.viewModel.imageUri);
                send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                home.startActivity(Intent.createChooser(send, home.getString(R.string.share)));
                break;
            }
            case 5:
                home.refreshDrawing();
                break;
        }
    }
}
