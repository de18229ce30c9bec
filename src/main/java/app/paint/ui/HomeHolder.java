/*
 * Maps each popup-menu id to an action on the HomeActivity. Save and share launch background work
 * and pass their g0_2 result to its d method together with a ResultObserver bound to the activity.
 * Export goes through the activity's documentSaver.
 */
package app.paint.ui;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.g0_2;

import com.galleto.thien.paint.R;
import com.galleto.thien.paint.activity.HomeActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.cache.ShareImageTask;
import guide.PopupDialogFactory;
import kotlinx.coroutines.Dispatchers;
import launching.CoroutineLauncher;

/**
 * Handles the drawing screen's popup menu: clear the canvas (after a confirm), save the image to
 * Pictures, export it to a document the user picks, share it, filter it (OpenFilter.kt).
 */
public final class HomeHolder implements PopupMenu.OnMenuItemClickListener
{
    public final HomeActivity activity;

    public HomeHolder(HomeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item)
    {
        HomeActivity home = this.activity;
        int id = item.getItemId();
        // The name is built on every click, even for clear and filter. A null fileName falls back
        // to a yyyyMMdd_HHmmss timestamp formatted in Locale.US so the digits stay ASCII; a
        // fileName of "sketch" gives "sketch.jpg".
        String name = (home.fileName != null ? home.fileName : new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date())) + ".jpg";
        if (id == R.id.id_clear)
        {
            // This only shows the dialog tagged "confirm_delete_popup"; nothing is cleared here.
            PopupDialogFactory.createConfirmDialog(null, home.getString(R.string.confirm_clear), -1, home.getString(R.string.ok), home.getString(R.string.cancel))
                    .show(home.getSupportFragmentManager(), "confirm_delete_popup");
        } else if (id == R.id.id_save)
        {
            // A new ImageSaver is made for each click, sharing the activity's view model.
            g0_2 result = new ImageSaver(home.viewModel).saveImage(home.paintView, name);
            result.d(home, new ResultObserver(home, result, 2));
        } else if (id == R.id.id_export)
        {
            home.documentSaver.saveImage(home.paintView, name);
        } else if (id == R.id.id_share)
        {
            g0_2 result = new g0_2(0);
            // The bitmap is rendered on the calling thread before the task is launched on the IO
            // dispatcher.
            CoroutineLauncher.launch(ViewModelKt.getViewModelScope(home.viewModel), Dispatchers.getIO(),
                    new ShareImageTask(home.viewModel, home.paintView.renderToBitmap(), result, null), 2);
            result.d(home, new ResultObserver(home, result, 4));
        } else if (id == R.id.id_filter)
        {
            OpenFilterKt.openFilter(home);
        } else
        {
            // Returning false leaves unknown ids to other handlers.
            return false;
        }
        return true;
    }
}
