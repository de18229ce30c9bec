/*
 * Dialog that shows a three-row, horizontally scrolling grid of shape icons from GeometryAdapter.
 * onAttach keeps the host. onCreateView inflates the layout and builds the binding. onViewCreated
 * creates the adapter, the grid spacing and the listeners for the OK and color buttons. onDismiss
 * reads the adapter's selectedPosition, and when an icon is selected it loads that drawable, tints
 * it with color and adds it to the host's motion view as an ImageEntity. onDismiss needs the
 * adapter, so onViewCreated must have run before the dialog is dismissed.
 */
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.galleto.thien.paint.R;
import com.galleto.thien.paint.activity.HomeActivity;
import com.galleto.thien.paint.custom.view.SquareImageButton;

import app.picker.GeometryAdapter;
import app.layer.Layer;
import request.ImageEntity;
import runtime.NullCheckUtils;
import views.ViewFinder;

/**
 * Lets the user pick a shape icon from a grid. On dismiss, the picked icon is tinted with color
 * and handed to the host activity as a picture entity.
 */
public final class GeometryDialog extends BaseDialogFragment {
    /**
     * Assigned once in onCreateView. It is read through getBinding, which throws while this is
     * still null.
     */
    public androidx.appcompat.widget.x_2 binding;
    /**
     * Tint for the chosen shape; stays black unless something changes it.
     */
    public int color = Color.BLACK;

    /**
     * Created in onViewCreated; onDismiss throws if it is still null.
     */
    public GeometryAdapter adapter;
    public static final int DEFAULT_POSITION = 0;
    public DrawingHost host;
    @Override
    public void onAttach(Context context) {
        NullCheckUtils.requireNotNullParam(context, "context");

        super.onAttach(context);
        // host stays null when the context does not implement DrawingHost, and onDismiss then
        // only closes the dialog.
        if (context instanceof DrawingHost) {
            host = (DrawingHost) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NullCheckUtils.requireNotNullParam(inflater, "inflater");

        View view = inflater.inflate(R.layout.geometry_fragment, container, false);
        // Each required view is looked up only after the previous one was found, and id keeps the
        // last id tried for the error message below.
        int id = R.id.changeColorBtn;
        SquareImageButton changeColorButton = (SquareImageButton) ViewFinder.findChildViewById(id, view);
        if (changeColorButton != null) {
            id = R.id.colorBar;
            View colorBar = ViewFinder.findChildViewById(id, view);
            if (colorBar != null) {
                id = R.id.colorToolsId;
                LinearLayout colorTools = (LinearLayout) ViewFinder.findChildViewById(id, view);
                if (colorTools != null) {
                    id = R.id.id_ok;
                    Button okButton = (Button) ViewFinder.findChildViewById(id, view);
                    if (okButton != null) {
                        id = R.id.recycleViewId;
                        RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(id, view);
                        if (recyclerView != null) {
                            // The last argument, 2, is the variant value that the switch below
                            // reads back from a_2.
                            this.binding = new androidx.appcompat.widget.x_2((RelativeLayout) view, changeColorButton, colorBar, colorTools, okButton, recyclerView, 2);
                            androidx.appcompat.widget.x_2 currentBinding = this.getBinding();
                            // every layout variant of the binding keeps its root view in b
                            RelativeLayout root;
                            switch (currentBinding.a_2) {
                                case 2:
                                    root = (RelativeLayout) currentBinding.b;
                                    break;
                                default:
                                    root = (RelativeLayout) currentBinding.b;
                                    break;
                            }
                            NullCheckUtils.requireNotNullValue(root, "getRoot(...)");
                            return root;
                        }
                    }
                }
            }
        }

        // Reached when any lookup returned null; the message names the first missing view.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    @Override
    public void onDismiss(DialogInterface dialog) {
        NullCheckUtils.requireNotNullParam(dialog, "dialog");

        // If the adapter was never created, throwNotInitialized is called, and the throw null
        // after it makes sure the method stops even if that call returns.
        if (this.adapter == null) {
            NullCheckUtils.throwNotInitialized("adapter");
            throw null;
        }

        // -1 means no icon is selected; in that case the dialog just closes.
        boolean selected = (adapter.selectedPosition != -1);
        if (selected) {
            int iconRes = -1;
            if (adapter.selectedPosition != -1) {
                // selectedPosition indexes geometryIcons directly, so it must lie within that
                // array.
                iconRes = adapter.geometryIcons[adapter.selectedPosition];
            }
            Drawable drawable;
            // vectorIcons picks the loader: VectorDrawableCompat for vector resources,
            // ResourcesCompat.getDrawable for all others.
            if (adapter.vectorIcons) {
                // vector drawable
                drawable = VectorDrawableCompat.create(getResources(), iconRes, null);
            } else {
                // normal drawable
                Resources resources = getResources();
                drawable = ResourcesCompat.getDrawable(resources, iconRes, null);
            }
            NullCheckUtils.requireNotNull(drawable);
            // The shape takes the dialog's current color, which is black unless changed.
            drawable.setTint(color);
            if (host != null) {
                // The host must be a HomeActivity; any other DrawingHost fails this cast.
                HomeActivity activity = (HomeActivity) host;
                // The paint view is reset and the view mode switched before the entity is added.
                if (activity.paintView != null) activity.paintView.resetView();
                activity.setViewMode(1);
                // Every dismiss with a selection adds a new entity on a new Layer.
                Layer layer = new Layer();
                // The entity is sized to the paint view's current width and height.
                ImageEntity entity = new ImageEntity(layer, drawable, activity.paintView.getWidth(), activity.paintView.getHeight());
                activity.motionView.add(entity);
            }
        }
        // Runs on every path that gets past the adapter check, after any entity has been added.
        super.onDismiss(dialog);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        NullCheckUtils.requireNotNullParam(view, "view");

        super.onViewCreated(view, savedInstanceState);
        // The adapter must exist before it is attached below and before onDismiss reads it.
        this.adapter = new GeometryAdapter();

        RecyclerView recyclerView = (RecyclerView) this.getBinding().g;
        // A span count of 3 with HORIZONTAL orientation gives three rows. Items fill each column
        // top to bottom before moving right, which matches how GridSpacingDecoration derives the
        // column (position / 3) and the row (position % 3).
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3, GridLayoutManager.HORIZONTAL, false));

        // --- Apply padding decoration ---
        int paddingPx = (int) (8 * getResources().getDisplayMetrics().density);
        ((RecyclerView) getBinding().g).addItemDecoration(new GridSpacingDecoration(paddingPx));

        RecyclerView adapterTarget = (RecyclerView) this.getBinding().g;
        GeometryAdapter currentAdapter = this.adapter;
        if (currentAdapter != null) {
            adapterTarget.setAdapter(currentAdapter);

            ((Button) this.getBinding().f).setOnClickListener(new GeometryClickListener(this, 0));
            ((SquareImageButton) this.getBinding().c).setOnClickListener(new GeometryClickListener(this, 1));
        } else {
            NullCheckUtils.throwNotInitialized("adapter");
            throw null;
        }
    }

    /**
     * Valid only after onCreateView has built the binding; called earlier, it throws.
     */
    public final androidx.appcompat.widget.x_2 getBinding() {
        androidx.appcompat.widget.x_2 currentBinding = this.binding;
        if (currentBinding != null) {
            return currentBinding;
        } else {
            NullCheckUtils.throwNotInitialized("binding");
            throw null;
        }
    }
}
