/*
 * Dialog for choosing paint color, pen mode and filter effect. onCreateView fills one drop-down
 * with pen modes, brush images and patterns built from a string array, and a second with filter
 * effects. Each is preselected from the arguments, and then a color picker is wired with
 * saturation/value and opacity bars. A row click travels from the view holder to the adapter and
 * back to handleItemSelected. That method updates the drop-down text and forwards the pen or
 * effect to the listener. The OK button can also request a default shader, and the advanced button
 * hands the listener to another dialog.
 */
package com.galleto.thien.paint.activity;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.larswerkman.holocolorpicker.ColorPicker;
import com.larswerkman.holocolorpicker.OpacityBar;
import com.larswerkman.holocolorpicker.SVBar;
import com.squareup.picasso.Picasso;
import com.galleto.thien.paint.R;
import com.galleto.thien.paint.custom.view.EffectBrushViewDemo;
import com.galleto.thien.paint.custom.view.EffectBrushViewDemo2;
import com.galleto.thien.paint.custom.view.NewSpinner;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ColorDialog extends OptionDialog {

    /**
     * Pen mode codes for the first MODE.length entries of the mode name array, in the same order.
     */
    private static final int[] MODE = new int[]{
            0, 3, 10,
            16, 17, 14,
            18, 19, 20,
            21, 22
    };
    /**
     * Effect codes for the filter names, by position; the saved FILTER_EFFECT argument is looked
     * up here to find the name to show.
     */
    private static final int[] FILTERS = new int[]{
            0,
            4,
            3,
            2,
            1,
            6,
            5
    };

    public static ColorDialog newInstance() {
        return new ColorDialog();
    }

    /**
     * SpinnerAdapter2 must be tested first because it is a subclass of SpinnerAdapter. A position
     * of -1 (no adapter position) is ignored. A filter pick reports FILTERS[position]; a pen pick
     * records mCurrMode and reports the model's type with its asset path.
     */
    public void handleItemSelected(SpinnerAdapter adapter, int position) {
        if (adapter instanceof SpinnerAdapter2) {
            if (mEffectSpinner != null && position != -1) {
                mEffectSpinner.setText(FILTER_NAMES[position]);
                mEffectSpinner.dismiss();
                if (getListener() != null) {
                    getListener().onEffectChange(FILTERS[position]);
                }
            }
        } else if (mNewSpinner != null && position != -1) {
            mNewSpinner.setText(NAMES[position]);
            mNewSpinner.dismiss();
            if (getListener() != null) {
                Model model = adapter.getItem(position);
                if (model != null) {
                    mCurrMode = model.mType;
                    if (getListener() != null) {
                        if (model.mPath != null) {
                            int l = "file:///android_asset/".length();
                            getListener().onPenChanged(model.mType, model.mPath.substring(l));
                        } else {
                            getListener().onPenChanged(model.mType, null);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getDialog().setTitle("Select the color");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Initial picker color; black if the argument is missing.
            mColor = bundle.getInt(OpConst.COLOR, Color.BLACK);
        }
    }

    private NewSpinner mNewSpinner;
    private NewSpinner mEffectSpinner;

    private String[] NAMES;
    private String[] FILTER_NAMES;

    private int mColor = Color.BLACK;
    /**
     * Colors passed to onCreateShader when OK is pressed in pen mode 10.
     */
    public static final int[] DEFAULT_SHADER = new int[]{
            Color.parseColor("#B2660E"), Color.parseColor("#E89338"),
            Color.parseColor("#FF4081")
    };
    /**
     * Pen mode of the current selection, read by the OK button.
     */
    private int mCurrMode;

    @Override
    protected View onCreateView() {
        final View view = LayoutInflater.from(getActivity()).inflate(R.layout.color_dialog, null);
        final Resources resources = getResources();
        NAMES = resources.getStringArray(R.array.paint_mode_array);

        final List<Model> list = new ArrayList<>(NAMES.length);

        // Pen modes come first, then 38 brush images, then the patterns
        int pattern_Count = MODE.length + 38;

        // The index decides the row kind. With MODE holding 11 codes, indexes 0–10 are modes.
        // Index 11 becomes brush_1 and 48 becomes brush_38 (type 24), and from 49 onward come
        // pattern_1, pattern_2 and so on (type 25).
        int index = 0;
        for (String name : NAMES) {
            if (index < MODE.length) {
                list.add(new Model(name, MODE[index], 0));
            } else if (index < pattern_Count) {
                String path = "file:///android_asset/brushs/brush_" + (index - MODE.length + 1) + ".png";
                list.add(new Model(name, path, 24, 0));
            } else {
                String path = "file:///android_asset/pattern/pattern_" + (index - pattern_Count + 1) + ".png";
                list.add(new Model(name, path, 25, 0));
            }
            index++;
        }

        NewSpinner newSpinner = view.findViewById(R.id.newSpinner);
        newSpinner.setAdapter(new SpinnerAdapter(this, list));
        mNewSpinner = newSpinner;

        int savePen = 0;
        Bundle bundle = getArguments();
        if (bundle != null) {
            savePen = bundle.getInt(OpConst.PEN_KEY, 0);
        }

        index = 0;
        // Finds the saved pen in MODE: 16 gives index 3. A value not in MODE, such as 24 or 25,
        // leaves index at MODE.length, which falls back to the first entry.
        for (int pen : MODE) {
            if (savePen == pen) {
                break;
            }
            index++;
        }
        index = index >= MODE.length ? 0 : index;
        newSpinner.setText(NAMES[index]);
        mCurrMode = MODE[index];

        FILTER_NAMES = resources.getStringArray(R.array.paint_filter_array);
        final List<Model> list2 = new ArrayList<>();
        index = 0;
        // FILTER_NAMES must have no more entries than FILTERS, or index runs past the end of
        // FILTERS.
        for (String name : FILTER_NAMES) {
            list2.add(new Model(name, 0, FILTERS[index++]));
        }
        newSpinner = view.findViewById(R.id.newFilterSpinner);
        mEffectSpinner = newSpinner;
        // Caps the filter drop-down at 280 dp, converted to pixels by screen density.
        newSpinner.setMaxHeight((int) (280 * getResources().getDisplayMetrics().density));
        newSpinner.setAdapter(new SpinnerAdapter2(this, list2));

        int fEffect = 0;
        if (bundle != null) {
            fEffect = bundle.getInt(OpConst.FILTER_EFFECT, 0);
        }
        index = 0;
        // Same lookup as for pens: fEffect 3 gives index 2, and an unknown code shows the first
        // filter.
        for (int pen : FILTERS) {
            if (fEffect == pen) {
                break;
            }
            index++;
        }
        index = index >= FILTERS.length ? 0 : index;
        newSpinner.setText(FILTER_NAMES[index]);

        final ColorPicker picker = view.findViewById(R.id.picker);
        // The listener interface extends the picker's color callback, so it receives color changes
        // directly; if no listener exists at this point, none is set.
        if (getListener() != null) {
            picker.setOnColorChangedListener(getListener());
        }
        // The bars are attached before setColor so they start from the saved color.
        picker.addSVBar((SVBar) view.findViewById(R.id.svbar));
        OpacityBar opacityBar = view.findViewById(R.id.opacitybar);
        picker.addOpacityBar(opacityBar);

        picker.setColor(mColor);
        opacityBar.setOnOpacityChangedListener(new OpacityBar.OnOpacityChangedListener() {
            @Override
            public void onOpacityChanged(int alpha) {
                if (getListener() != null) {
                    getListener().onOpacityChanged(alpha);
                }
            }
        });

        view.findViewById(R.id.id_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getListener() != null) {
                    if (mCurrMode == 10) {
                        getListener().onCreateShader(DEFAULT_SHADER);
                    }
                }
                dismiss();
            }
        });

        view.findViewById(R.id.id_advance).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // show needs a fragment manager, so without one the button does nothing.
                if (getFragmentManager() == null) {
                    return;
                }
                // The listener is passed to the advanced dialog and removed from this one before
                // dismiss, so only the new dialog reports to it.
                OnOptionValueChangedListener listener = getListener();
                AdvanceColorDialog.newInstance()
                        .setListener(listener)
                        .show(getFragmentManager(), null);
                setListener(null);
                dismiss();
            }
        });
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    /**
     * One drop-down row. mType is a pen mode, 24 for a brush image or 25 for a pattern, and mPath
     * is an asset URL only for those last two. mFilterEffect is set only for filter rows.
     */
    private static class Model {
        final String mName;
        final String mPath;
        final int mType;
        final int mFilterEffect;

        Model(String name, int type, int filterEffect) {
            this(name, null, type, filterEffect);
        }

        Model(String name, String path, int type, int filterEffect) {
            mName = name;
            mPath = path;
            mType = type;
            mFilterEffect = filterEffect;
        }
    }

    interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Takes its role from the runtime type of the layout's R.id.view and leaves the other two
     * fields null. Any view that is neither an EffectBrushViewDemo nor an ImageView is cast to
     * EffectBrushViewDemo2. Clicks report getAdapterPosition, which can be -1.
     */
    private static class ViewHolder2 extends RecyclerView.ViewHolder {
        final EffectBrushViewDemo viewDemo;
        final EffectBrushViewDemo2 viewDemo2;
        private final ImageView imageView;
        private OnItemClickListener mListener;

        ViewHolder2(View itemView, OnItemClickListener listener) {
            super(itemView);
            View view = itemView.findViewById(R.id.view);
            if (view instanceof EffectBrushViewDemo) {
                viewDemo = (EffectBrushViewDemo) view;
                viewDemo2 = null;
                imageView = null;
            } else if (view instanceof ImageView) {
                imageView = (ImageView) view;
                viewDemo = null;
                viewDemo2 = null;
            } else {
                viewDemo = null;
                imageView = null;
                viewDemo2 = (EffectBrushViewDemo2) view;
            }
            mListener = listener;
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onItemClick(v, getAdapterPosition());
                    }
                }
            });
        }
    }

    /**
     * Filter adapter: every row uses view type 0, the item_spinner layout, and its class routes
     * clicks to the filter branch of handleItemSelected.
     */
    private static class SpinnerAdapter2 extends SpinnerAdapter {

        SpinnerAdapter2(ColorDialog colorDialog, List<Model> list) {
            super(colorDialog, list);
        }

        @Override
        public int getItemViewType(int position) {
            return 0;
        }
    }

    private static class SpinnerAdapter
            extends RecyclerView.Adapter<ViewHolder2> implements OnItemClickListener {

        private List<Model> mModelList;
        /**
         * Weak, so the adapter does not keep the dialog alive; it is null when no dialog is given,
         * and clicks are then dropped.
         */
        private WeakReference<ColorDialog> mReference;

        SpinnerAdapter(ColorDialog layer, List<Model> list) {
            mModelList = list;
            if (layer != null) {
                mReference = new WeakReference<>(layer);
            }
        }

        /**
         * Returns null for a missing list or an out-of-range position, including -1.
         */
        Model getItem(int position) {
            return mModelList != null && position >= 0 && position < mModelList.size() ?
                    mModelList.get(position) : null;
        }

        @Override
        public int getItemCount() {
            return mModelList == null ? 0 : mModelList.size();
        }

        /**
         * Modes 18 to 22 use item_spiner2 (type 1), brush images and patterns use item_pattern
         * (type -1), and everything else uses item_spinner (type 0).
         */
        @Override
        public int getItemViewType(int position) {
            Model model = mModelList.get(position);
            switch (model.mType) {
                case 18:
                case 19:
                case 20:
                case 21:
                case 22:
                    return 1;
                case 24:
                case 25:
                    return -1;
            }
            return 0;
        }

        /**
         * Binds according to the view the holder found. The effect demo gets mode and filter
         * effect, and the second demo gets pen type, with rotation turned on for type 15. An image
         * view loads mPath with Picasso.
         */
        @Override
        public void onBindViewHolder(ViewHolder2 holder, int position) {
            Model model = mModelList.get(position);
            if (holder.viewDemo != null) {
                holder.viewDemo.setMode(model.mType);
                holder.viewDemo.setFilterEffect(model.mFilterEffect);
            } else if (holder.viewDemo2 != null) {
                if (model.mType == 15) {
                    holder.viewDemo2.setEnableRotate(true);
                }
                holder.viewDemo2.setPenType(model.mType);
            } else if (holder.imageView != null) {
                Picasso.with(holder.imageView.getContext())
                        .load(model.mPath)
                        .into(holder.imageView);
            }
        }

        @Override
        public ViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            if (viewType == 0) {
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_spinner, parent, false);
            } else if (viewType == 1) {
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_spiner2, parent, false);
            } else {
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_pattern, parent, false);
            }
            return new ViewHolder2(view, this);
        }

        /**
         * Forwards the click to the dialog if it still exists.
         */
        @Override
        public void onItemClick(View view, int position) {
            if (mReference != null && mReference.get() != null) {
                mReference.get().handleItemSelected(this, position);
            }
        }
    }
}
