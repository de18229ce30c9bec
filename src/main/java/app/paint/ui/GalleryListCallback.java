/*
 * Receives list results for the gallery screen, with kind choosing what the list means. Kind 0
 * takes the full item list: it replaces activity.items, hides the progress bar, installs a new
 * GalleryAdapter on the grid and shows the empty-state container only when nothing is left. Any
 * other kind takes the keys of deleted pictures: it shows a completion toast, removes matching
 * items, calls deleteSelectedPictures and asks the view model to reload when the list has become
 * empty.
 */
package app.paint.ui;

import android.view.View;
import android.widget.GridView;
import android.widget.Toast;

import com.galleto.thien.paint.R;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import app.coroutine.GalleryViewModel;
import kotlin.jvm.internal.Lambda;
import app.model.SortableItem;
import runtime.NullCheckUtils;

public final class GalleryListCallback extends Lambda implements Function1
{
    public final int kind;
    public final com.galleto.thien.paint.activity.GalleryActivity activity;

    public GalleryListCallback(com.galleto.thien.paint.activity.GalleryActivity activity, int kind)
    {
        super(1);
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object p1)
    {
        // Both arms do the same thing; the real split on kind happens inside handleList.
        Unit result = Unit.INSTANCE;
        switch (this.kind)
        {
            case 0:
            {
                this.handleList((List) p1);
                return result;
            }
            default:
            {
                this.handleList((List) p1);
                return result;
            }
        }
    }

    public final void handleList(List list)
    {
        switch (this.kind)
        {
            case 0:
            {
                // Clearing before addAll makes the new list replace the shown items rather than
                // extend them.
                this.activity.items.clear();
                this.activity.items.addAll((Collection) list);
                View pb = this.activity.progressBar;
                if (pb == null)
                {
                    NullCheckUtils.throwUninitialized("mProgressBar");
                    throw null;
                }
                pb.setVisibility(View.GONE);
                GalleryAdapter adapter = new GalleryAdapter(this.activity, this.activity.items);
                GridView grid = this.activity.mGridView;
                if (grid == null)
                {
                    NullCheckUtils.throwUninitialized("mGridView");
                    throw null;
                }
                // The grid is handed to the adapter before setAdapter, so the adapter's mGridView
                // is already set once it is attached.
                adapter.mGridView = grid;
                grid.setAdapter(adapter);
                View container = this.activity.findViewById(R.id.id_no_content_container);
                // This runs after the adapter is set, so it checks the new contents.
                int vis = this.activity.items.isEmpty() ? View.VISIBLE : View.GONE;
                container.setVisibility(vis);
                break;
            }
            default:
            {
                // A null list fails here, before the toast is shown.
                NullCheckUtils.checkNotNull(list);
                String msg = this.activity.getString(R.string.delete_complete);
                // The toast appears even if no key matches an item.
                Toast.makeText(this.activity, msg, Toast.LENGTH_SHORT).show();
                Iterator<String> iter = list.iterator();

                // drop every deleted entry from the shown items
                while (true)
                {
                    if (iter.hasNext())
                    {
                        String key = iter.next();
                        Iterator<SortableItem> iter2 = this.activity.items.iterator();
                        while (true)
                        {
                            if (iter2.hasNext())
                            {
                                SortableItem item = iter2.next();
                                // Each key removes at most the first item whose sortKey equals it.
                                // With keys [a, a] and items keyed a, a, b, both a items go, but a
                                // single key a would remove only one of them.
                                if (NullCheckUtils.areEqual(item.sortKey, key))
                                {
                                    this.activity.items.remove(item);
                                    // Leaving the inner loop right after remove means iter2 is
                                    // never advanced over the changed list.
                                    break;
                                }
                            } else
                            {
                                break;
                            }
                        }
                    } else
                    {
                        break;
                    }
                }
                this.activity.deleteSelectedPictures();
                // The reload happens only when the removals emptied the list.
                if (this.activity.items.isEmpty())
                {
                    GalleryViewModel vm = this.activity.mViewModel;
                    if (vm == null)
                    {
                        NullCheckUtils.throwUninitialized("mViewModel");
                        throw null;
                    }
                    vm.reload();
                }
                break;
            }
        }
    }
}
