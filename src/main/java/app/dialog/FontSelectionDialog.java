/*
 * Lists every name in FontCatalog.fontNames and hands the chosen position and font id back through
 * the parent fragment manager as the "fontSelectionData" result, then closes. onCreate starts the
 * fonts2 HandlerThread and builds fontHandler on its looper before onCreateView passes that
 * handler to FontTextAdapter. releaseThread is reached from onDestroyView, onDetach and onDestroy,
 * and the released flag lets only the first successful call stop the thread.
 */
package app.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.misc.FontCatalog;
import app.picker.FontTextAdapter;
import app.picker.SelectionListener;

import com.galleto.thien.paint.R;

import bindings.SingleViewBinding;
import views.ViewFinder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

//Font Dialog
public final class FontSelectionDialog extends BaseDialogFragment implements SelectionListener {
    public final HandlerThread fontThread = new HandlerThread("fonts2");
    public Handler fontHandler;
    public boolean released;
    public SingleViewBinding binding;

    @Override //Pass the chosen font to the parent and dismiss the dialog
    public final void onItemChanged(int position, int fontId) {
        final Bundle result = new Bundle();
        result.putInt("position", position);
        result.putInt("fontId", fontId);
        // Only a listener registered on the parent fragment manager under "fontSelectionData"
        // receives this bundle.
        getParentFragmentManager().setFragmentResult("fontSelectionData", result);
        dismiss();
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        released = false;
        View view = inflater.inflate(R.layout.font_selection_fragment_layout, container, false);
        RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(R.id.recycleViewId, view);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.recycleViewId)));
        }
        binding = new SingleViewBinding(9, (RelativeLayout) view, recyclerView);
        ArrayList<String> data = new ArrayList<>();
        // The catalog array is copied into a new list, so the adapter does not hold the array
        // itself.
        Collections.addAll(data, FontCatalog.fontNames);
        FontTextAdapter adapter = new FontTextAdapter(data, fontHandler, this);
        ((RecyclerView) binding.content).setAdapter(adapter);
        return (RelativeLayout) binding.root;
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A HandlerThread can be started only once; a second start throws
        // IllegalThreadStateException.
        fontThread.start();
        // getLooper waits until the thread has prepared its looper, so the handler is ready before
        // onCreateView uses it.
        fontHandler = new Handler(fontThread.getLooper());
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        releaseThread();
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        releaseThread();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        releaseThread();
    }

    public final void releaseThread() {
        if (released) return;
        try {
            // quit drops pending messages, so font work still queued on fontHandler never runs.
            fontThread.quit();
            fontThread.interrupt();
            // Set only when quit succeeds, so a failed attempt is retried at the next lifecycle
            // callback.
            released = true;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public final void configureDialog(@NonNull Dialog dialog) {
    }
}
