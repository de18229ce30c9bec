/*
 * A dialog fragment for composing text with a chosen font, size and either a solid color or a
 * three-stop gradient, shown live in the tvResult preview. onAttach starts a "fonts" HandlerThread
 * whose handler is used by the font list, the async font loads and the download fallback, so it
 * must run before onCreateView. onCreateView binds the views, reads the launch arguments (font id,
 * color, size, text, sticker id) and wires the font list, size spinner, color buttons and gradient
 * switch. Picked colors come back through onPreviewSizeChanged, which uses colorMode and
 * gradientType (set by openColorPicker) to choose between the solid color and one gradient slot.
 * colorMode, gradientType and gradientColors survive recreation through the saved-instance Bundle.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.emoji.widget.EmojiAppCompatTextView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galleto.thien.paint.R;
import com.galleto.thien.paint.custom.view.DancingScriptTextView;
import com.galleto.thien.paint.custom.view.NewSpinner;
import com.galleto.thien.paint.custom.view.SquareImageButton;

import java.util.ArrayList;
import java.util.Objects;

import androidx.core.content.res.ResourcesCompat;
import app.ads.RemoteConfigService;
import app.compat.CallbackDispatcher;
import app.filter.SpacingItemDecoration;
import app.filter.TextSizeAdapter;
import app.misc.FontCatalog;
import app.picker.FontListAdapter;
import app.picker.SelectionListener;
import balloon.FontBundleAction;
import app.fonts.FontRepository;
import kotlin.collections.ArraysKt;
import kotlin.text.StringsKt;
import views.ViewFinder;
import app.databinding.TextDialogBinding;
import runtime.NullCheckUtils;
import kotlin.collections.CollectionsKt;

public final class TextDialogFragment extends BaseDialogFragment implements SelectionListener, OnBrushChangeListener {
    public static final int DEFAULT_COLOR = Color.parseColor("#333333");
    /**
     * Sizes 12 to 50 in steps of one, then 60 to 100 in steps of ten. Index 4 is "16", the
     * fallback size when no size argument is given.
     */
    public static final ArrayList<String> TEXT_SIZES;

    static {
        TEXT_SIZES = CollectionsKt.arrayListOf(new String[]{"12", "13", "14", "15", "16", "17", "18", "19", "20", "21",
                "22", "23", "24", "25", "26", "27", "28", "29", "30", "31", "32", "33", "34", "35", "36", "37", "38", "39", "40", "41", "42", "43", "44", "45", "46", "47",
                "48", "49", "50", "60", "70", "80", "90", "100"});
    }

    public AppCompatTextView resultView;
    public View colorView;
    public EmojiAppCompatTextView warningView;
    public HandlerThread fontThread;
    public Handler handler;
    public DrawingHost listener;
    /**
     * Zero means a pick goes to the solid color. Any other value means it goes into gradientColors
     * at gradientType.
     */
    public int colorMode;
    /**
     * Position in FontCatalog.fontResIds of the font chosen at launch. It stays -1 when the launch
     * font id is absent or not in the catalog.
     */
    public int fontIndex = -1;
    public int color = DEFAULT_COLOR;
    /**
     * Read from the "extra_sticker_id" argument. It is -1 when the argument is absent.
     */
    public int stickerId = -1;
    /**
     * A value of 0 means no size was given. onCreateView replaces any value of 0 or less with
     * TEXT_SIZES entry 4.
     */
    public float textSize;
    /**
     * When this is null the preview is drawn in the solid color. Otherwise it holds the three
     * gradient stops, drawn left to right onto the start, mid and end color bars.
     */
    public int[] gradientColors;
    /**
     * Which gradient slot the next picked color replaces. It must be below gradientColors' length.
     */
    public int gradientType;

    public TextDialogBinding uiBinding;

    @Override
    public void onPreviewSizeChanged(int id, int pickedColor) {
        if (colorMode == 0) {
            color = pickedColor;
            View view = colorView;
            if (view == null) {
                NullCheckUtils.throwUninitializedProperty("colorView");
                throw null;
            }
            view.setBackgroundColor(pickedColor);
            AppCompatTextView result = resultView;
            if (result == null) {
                NullCheckUtils.throwUninitializedProperty("tvResult");
                throw null;
            }
            result.setTextColor(color);
            return;
        }
        // The first gradient pick fills in a three-color default, so the write below has slots 0
        // to 2 to land in. For example, gradientType 2 replaces the last stop.
        if (gradientColors == null) {
            gradientColors = new int[]{-13730510, -6382300, -2604267};
        }
        int[] arr = gradientColors;
        NullCheckUtils.checkNotNull(arr);
        arr[gradientType] = pickedColor;
        // Redraws the preview shader and the three color bars from the updated array.
        updateGradientPreview();
    }

    @Override
    public void onPresetSelected(int brushType, int brushPreset, String param) {
    }

    @Override
    public void onColorsChanged(int[] colors) {
    }

    @Override
    public void onItemChanged(int position, int fontResId) {
        // Returns early when the fragment is detached, because requireContext below would throw.
        if (getContext() == null) {
            return;
        }
        try {
            Context ctx = requireContext();
            FontRetrievalCallback callback = new FontRetrievalCallback(this, fontResId);
            Handler api = handler;
            if (api == null) {
                NullCheckUtils.throwUninitializedProperty("handler");
                throw null;
            }
            // With a callback and handler, the font is fetched asynchronously and the callback
            // runs on the "fonts" thread. The tag below is set right away, without waiting for the
            // load.
            ResourcesCompat.getFont(ctx, fontResId, callback, api);

            View resultView = this.resultView;
            if (resultView != null) {
                resultView.setTag(fontResId);
            } else {
                NullCheckUtils.throwUninitializedProperty("tvResult");
                throw null;
            }
        } catch (Exception e) {
            // Any failure to start the load falls back to downloading the font by its catalog
            // name.
            downloadFont(fontResId);
        }
    }

    @Override
    public void onWidthChanged(float width) {
    }

    @Override
    public void onOpacityChanged(int opacity) {
    }

    @Override
    public void onReset() {
    }

    @Override
    public void onTypeChanged(int effectType) {
    }

    /**
     * Text size chosen in the size list (androidx.fragment.app.f_2 kind 8), in dp.
     */
    @Override
    public void onSizeChanged(int size) {
        // resultView is dereferenced without a check, so this only works after onCreateView has
        // stored it.
        textSize = size;
        resultView.setTextSize(size);
        // The gradient runs to the text's measured width and its text size, so it is rebuilt
        // whenever the size changes.
        updateGradientPreview();
    }

    @Override
    public void onAttach(@NonNull final Context context) {
        NullCheckUtils.checkNotNullParameter(context, "context");
        super.onAttach(context);

        // Hosts that do not implement DrawingHost leave listener null.
        this.listener = context instanceof DrawingHost ? (DrawingHost) context : null;

        // Quits any thread left from an earlier attach before a new one replaces it, so threads
        // are not leaked across re-attachment.
        stopFontThread();

        HandlerThread thread = new HandlerThread("fonts");
        thread.start();

        // HandlerThread.getLooper waits until the started thread has prepared its looper, so the
        // handler is bound to the new thread.
        handler = new Handler(thread.getLooper());
        fontThread = thread;
    }

    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);

        FontBundleAction fontBundleAction = new FontBundleAction(this);
        FragmentManager fragmentManager = getParentFragmentManager();
        CallbackDispatcher resultListener = new CallbackDispatcher(fontBundleAction, 2);
        // A lifecycle-bound result listener for "fontSelectionData", replacing any previous one
        fragmentManager.setFragmentResultListener("fontSelectionData", this, resultListener);

        // Only the color-picker state is restored here. The font, size and text come from the
        // arguments again in onCreateView.
        if (bundle != null) {
            colorMode = bundle.getInt("color_mode", 0);
            gradientType = bundle.getInt("gradient_type", 0);
            // May be null, either because nothing was saved or because the saved array was null;
            // in both cases the preview stays solid.
            gradientColors = bundle.getIntArray("gradient");
        }
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The dialog can be dismissed with back or by touching outside it.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        NullCheckUtils.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(R.layout.fragment_text_dialog, container, false);

        // Look up every required child view; the first one missing is reported by its id
        int missingId = R.id.adContainer;
        // Each lookup sets missingId before it searches, so breaking out of this block reports the
        // id of the first view that was not found.
        bind:
        {
            FrameLayout adContainer = (FrameLayout) ViewFinder.findChildViewById(R.id.adContainer, view);
            if (adContainer == null) {
                break bind;
            }
            missingId = R.id.changeColorBtn;
            SquareImageButton changeColorBtn = (SquareImageButton) ViewFinder.findChildViewById(R.id.changeColorBtn, view);
            if (changeColorBtn == null) {
                break bind;
            }
            missingId = R.id.changeEndColorBtn;
            SquareImageButton changeEndColorBtn = (SquareImageButton) ViewFinder.findChildViewById(R.id.changeEndColorBtn, view);
            if (changeEndColorBtn == null) {
                break bind;
            }
            missingId = R.id.changeMidColorBtn;
            SquareImageButton changeMidColorBtn = (SquareImageButton) ViewFinder.findChildViewById(R.id.changeMidColorBtn, view);
            if (changeMidColorBtn == null) {
                break bind;
            }
            missingId = R.id.changeStartColorBtn;
            SquareImageButton changeStartColorBtn = (SquareImageButton) ViewFinder.findChildViewById(R.id.changeStartColorBtn, view);
            if (changeStartColorBtn == null) {
                break bind;
            }
            missingId = R.id.colorBar;
            View colorBarView = ViewFinder.findChildViewById(R.id.colorBar, view);
            if (colorBarView == null) {
                break bind;
            }
            missingId = R.id.contentViewId;
            // contentViewId, labelPreview and textId are only checked to exist. They are not
            // passed into the binding.
            if ((LinearLayout) ViewFinder.findChildViewById(R.id.contentViewId, view) == null) {
                break bind;
            }
            missingId = R.id.divider;
            View divider = ViewFinder.findChildViewById(R.id.divider, view);
            if (divider == null) {
                break bind;
            }
            missingId = R.id.endColorBar;
            View endColorBar = ViewFinder.findChildViewById(R.id.endColorBar, view);
            if (endColorBar == null) {
                break bind;
            }
            missingId = R.id.gradientSwitchId;
            SwitchCompat gradientSwitch = (SwitchCompat) ViewFinder.findChildViewById(R.id.gradientSwitchId, view);
            if (gradientSwitch == null) {
                break bind;
            }
            missingId = R.id.idAddBtn;
            AppCompatButton addButton = (AppCompatButton) ViewFinder.findChildViewById(R.id.idAddBtn, view);
            if (addButton == null) {
                break bind;
            }
            missingId = R.id.inputView;
            AppCompatEditText inputText = (AppCompatEditText) ViewFinder.findChildViewById(R.id.inputView, view);
            if (inputText == null) {
                break bind;
            }
            missingId = R.id.labelPreview;
            if ((AppCompatTextView) ViewFinder.findChildViewById(R.id.labelPreview, view) == null) {
                break bind;
            }
            missingId = R.id.midColorBar;
            View midColorBar = ViewFinder.findChildViewById(R.id.midColorBar, view);
            if (midColorBar == null) {
                break bind;
            }
            missingId = R.id.optionGradientColor;
            HorizontalScrollView optionGradientColor = (HorizontalScrollView) ViewFinder.findChildViewById(R.id.optionGradientColor, view);
            if (optionGradientColor == null) {
                break bind;
            }
            missingId = R.id.recycleView;
            RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(R.id.recycleView, view);
            if (recyclerView == null) {
                break bind;
            }
            missingId = R.id.startColorBar;
            View startColorBar = ViewFinder.findChildViewById(R.id.startColorBar, view);
            if (startColorBar == null) {
                break bind;
            }
            missingId = R.id.textId;
            if ((DancingScriptTextView) ViewFinder.findChildViewById(R.id.textId, view) == null) {
                break bind;
            }
            missingId = R.id.textSizeView;
            NewSpinner textSizeView = (NewSpinner) ViewFinder.findChildViewById(R.id.textSizeView, view);
            if (textSizeView == null) {
                break bind;
            }
            missingId = R.id.tvResult;
            AppCompatTextView tvResult = (AppCompatTextView) ViewFinder.findChildViewById(R.id.tvResult, view);
            if (tvResult == null) {
                break bind;
            }
            missingId = R.id.tvWarningInternet;
            EmojiAppCompatTextView tvWarningInternet = (EmojiAppCompatTextView) ViewFinder.findChildViewById(R.id.tvWarningInternet, view);
            if (tvWarningInternet == null) {
                break bind;
            }

            RelativeLayout rootLayout = (RelativeLayout) view;
            TextDialogBinding binding = new TextDialogBinding(rootLayout, adContainer, changeColorBtn,
                    changeEndColorBtn, changeMidColorBtn, changeStartColorBtn, colorBarView, divider,
                    endColorBar, gradientSwitch, addButton, inputText, midColorBar,
                    optionGradientColor, recyclerView, startColorBar, textSizeView, tvResult,
                    tvWarningInternet);
            rootLayout.setOnClickListener(new com.google.android.material.datepicker.d_2(binding, 12));

            RecyclerView.LayoutManager layout = recyclerView.getLayoutManager();
            LinearLayoutManager linearLayoutManager = layout instanceof LinearLayoutManager ? (LinearLayoutManager) layout : null;
            if (linearLayoutManager != null) {
                // Orientation 0 is LinearLayoutManager.HORIZONTAL, so fonts scroll sideways. This
                // is skipped when the layout manager is absent or of another kind.
                linearLayoutManager.setOrientation(0);
            }

            ArrayList<String> fontNames = new ArrayList<>();
            CollectionsKt.addAll(fontNames, FontCatalog.fontNames);

            String textStr = null;
            Bundle args = getArguments();
            if (args != null) {
                int fontId = args.getInt("extra_font_id", -1);
                // indexOf returns -1 when the id is missing, and the range check then leaves
                // fontIndex at -1.
                int fontIndex = ArraysKt.indexOf(FontCatalog.fontResIds, fontId);
                if (fontIndex >= 0 && fontIndex < 105) {
                    this.fontIndex = fontIndex;
                }
                color = args.getInt("extra_color", DEFAULT_COLOR);
                // Defaults to 0, which means unset. A value of 0 leaves the preview at its layout
                // size until the fallback further down applies.
                textSize = args.getFloat("extra_size", 0.0f);
                textStr = args.getString("extra_text", null);
                stickerId = args.getInt("extra_sticker_id", -1);
            }

            Handler api = handler;
            if (api == null) {
                NullCheckUtils.throwUninitializedProperty("handler");
                throw null;
            }
            // The adapter shares the fragment's handler for font loading. It reports picks back
            // through this fragment as its SelectionListener.
            FontListAdapter adapter = new FontListAdapter(fontNames, api, fontIndex, this, new FontResultHolder(this));
            recyclerView.setAdapter(adapter);

            if (fontIndex >= 0) {
                // Brings the launch font into view in the horizontal list.
                recyclerView.scrollToPosition(fontIndex);
            }

            recyclerView.addItemDecoration(new SpacingItemDecoration(getResources().getDimensionPixelSize(R.dimen.divider), 1));

            tvResult.setText(textStr);
            float textSize1 = textSize;
            if (textSize1 > 0.0f) {
                tvResult.setTextSize(textSize1);
            }
            tvResult.setTextColor(color);

            Integer[] fontArray = FontCatalog.fontResIds;
            if (fontIndex >= 0 && fontIndex < 105) {
                try {
                    Context ctx = tvResult.getContext();
                    int resId = fontArray[fontIndex];
                    // A restricted context skips loading, and setTypeface(null) then applies the
                    // default typeface. This load is synchronous, unlike the one in onItemChanged.
                    Typeface font = ctx.isRestricted() ? null : ResourcesCompat.getFont(ctx, resId);
                    tvResult.setTypeface(font);
                    // Tags the preview with the font resource id, matching what onItemChanged
                    // sets.
                    tvResult.setTag(fontArray[fontIndex]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Assigned only now, so callbacks that use resultView need onCreateView to have
            // reached this point.
            this.resultView = tvResult;
            tvResult.setOnClickListener(new HideKeyboardListener());

            EmojiAppCompatTextView warningView = binding.tvWarningInternet;
            NullCheckUtils.checkNotNullExpressionValue(warningView, "tvWarningInternet");
            this.warningView = warningView;

            TextView inputView = binding.inputView;
            inputView.setText(textStr);
            // Typed text drives the preview through ResultTextWatcher.
            inputView.addTextChangedListener(new ResultTextWatcher(this));

            View.OnClickListener btnListener = new DialogClickListener(this, 0);
            // Each button gets its own DialogClickListener kind: the add button 0, the solid color
            // button 1, and the gradient start, mid and end buttons 2, 3 and 4.
            binding.idAddBtn.setOnClickListener(btnListener);

            btnListener = new DialogClickListener(this, 1);
            binding.changeColorBtn.setOnClickListener(btnListener);

            float textSize = this.textSize;
            // Example: no "extra_size" argument leaves textSize at 0, so TEXT_SIZES entry 4, "16",
            // is parsed and 16.0 is stored and applied below.
            if (textSize <= 0.0f) {
                String size = TEXT_SIZES.get(4);
                NullCheckUtils.checkNotNullExpressionValue(size, "get(...)");
                try {
                    textSize = Float.parseFloat(size);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    textSize = 0.0f;
                }
                this.textSize = textSize;
            }

            AppCompatTextView tvResult1 = resultView;
            if (tvResult1 != null) {
                tvResult1.setTextSize(this.textSize);
            } else {
                NullCheckUtils.throwUninitializedProperty("tvResult");
                throw null;
            }

            View colorBar = binding.colorBar;
            NullCheckUtils.checkNotNullExpressionValue(colorBar, "colorBar");
            int color = this.color;
            // The bar is only repainted for a non-default color. Otherwise it keeps its layout
            // background.
            if (color != DEFAULT_COLOR) {
                colorBar.setBackgroundColor(color);
            }
            colorView = colorBar;

            NewSpinner spinner = binding.textSizeView;
            android.util.DisplayMetrics metrics = spinner.getResources().getDisplayMetrics();
            // Caps the dropdown at 280 dp in pixels. At a density of 2.0 that is 560 px.
            spinner.setMaxHeight((int) (280.0f * metrics.density));

            androidx.fragment.app.f_2 selectCallback = new androidx.fragment.app.f_2(8, this, spinner);
            spinner.setAdapter(new TextSizeAdapter(TEXT_SIZES, selectCallback));
            // The spinner shows the integer part, so a size of 16.0 reads "16".
            spinner.setText(String.valueOf((int) this.textSize));
            spinner.setOffsetCallback(new SpinnerListener(this, binding, spinner));
            binding.gradientSwitchId.setOnCheckedChangeListener(new GradientCheckListener(binding, this));

            View.OnClickListener colorBtnListener = new DialogClickListener(this, 2);
            binding.changeStartColorBtn.setOnClickListener(colorBtnListener);

            colorBtnListener = new DialogClickListener(this, 3);
            binding.changeMidColorBtn.setOnClickListener(colorBtnListener);

            colorBtnListener = new DialogClickListener(this, 4);
            binding.changeEndColorBtn.setOnClickListener(colorBtnListener);

            // uiBinding is set last. updateGradientPreview and getBannerContainer need it and
            // throw if it is still unset.
            this.uiBinding = binding;
            RelativeLayout root = binding.root;
            NullCheckUtils.checkNotNullExpressionValue(root, "getRoot(...)");
            return root;
        }
        // getResourceName gives the full package-qualified name of the first missing view.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public void onDestroy() {
        // All three teardown callbacks call stopFontThread. Repeat calls are harmless, because it
        // nulls fontThread after quitting it.
        stopFontThread();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        stopFontThread();
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        stopFontThread();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The warning view is stored in onCreateView, so this relies on onResume coming after view
        // creation.
        EmojiAppCompatTextView view = warningView;
        if (view == null) {
            NullCheckUtils.throwUninitializedProperty("tvWarningInternet");
            throw null;
        }
        Context ctx = requireContext();
        NullCheckUtils.checkNotNullExpressionValue(ctx, "requireContext(...)");
        Object service = ctx.getSystemService("connectivity");
        ConnectivityManager cm = service instanceof ConnectivityManager ? (ConnectivityManager) service : null;
        // Visibility 8 is GONE and 0 is VISIBLE. The warning hides when an active network exists
        // and shows when there is none or no ConnectivityManager was returned.
        view.setVisibility((cm != null ? cm.getActiveNetwork() : null) != null ? 8 : 0);

        EmojiAppCompatTextView warning = warningView;
        if (warning == null) {
            NullCheckUtils.throwUninitializedProperty("tvWarningInternet");
            throw null;
        }
        warning.setSelected(true);
    }

    @Override
    public void onSaveInstanceState(@NonNull final Bundle outState) {
        NullCheckUtils.checkNotNullParameter(outState, "outState");
        super.onSaveInstanceState(outState);
        outState.putInt("color_mode", colorMode);
        outState.putInt("gradient_type", gradientType);
        // A null array is stored as null, so onCreate restores the solid-color state.
        outState.putIntArray("gradient", gradientColors);
    }

    @Override
    public FrameLayout getBannerContainer() {
        // The banner container comes from the binding, so this is only valid once onCreateView has
        // finished.
        TextDialogBinding binding = uiBinding;
        if (binding == null) {
            NullCheckUtils.throwUninitializedProperty("uiBinding");
            throw null;
        }
        FrameLayout adContainer = binding.adContainer;
        NullCheckUtils.checkNotNullExpressionValue(adContainer, "adContainer");
        return adContainer;
    }

    @Override
    public boolean shouldShowAd() {
        RemoteConfigService service = RemoteConfigService.instance;
        NullCheckUtils.checkNotNull(service);
        Boolean enabled = service.config.optionDialogBannerAd;
        // Shows the banner unless the remote config explicitly sets optionDialogBannerAd to false.
        // A missing value counts as enabled.
        return enabled != null ? enabled : true;
    }

    public final void updateGradientPreview() {
        int[] currentColors = gradientColors;
        // With no gradient, clearing the shader makes the text draw in its plain text color again.
        if (currentColors == null) {
            TextDialogBinding binding = uiBinding;
            if (binding == null) {
                NullCheckUtils.throwUninitializedProperty("uiBinding");
                throw null;
            }
            binding.tvResult.getPaint().setShader(null);
            binding = uiBinding;
            if (binding == null) {
                NullCheckUtils.throwUninitializedProperty("uiBinding");
                throw null;
            }
            binding.tvResult.invalidate();
            return;
        }

        TextDialogBinding binding = uiBinding;
        if (binding == null) {
            NullCheckUtils.throwUninitializedProperty("uiBinding");
            throw null;
        }
        String str = binding.tvResult.getText().toString();
        binding = uiBinding;
        if (binding == null) {
            NullCheckUtils.throwUninitializedProperty("uiBinding");
            throw null;
        }
        // The text is measured with the preview's current paint, so its typeface and size are
        // included.
        float width = binding.tvResult.getPaint().measureText(str);
        binding = uiBinding;
        if (binding == null) {
            NullCheckUtils.throwUninitializedProperty("uiBinding");
            throw null;
        }
        float textSize = binding.tvResult.getTextSize();
        int[] arr = gradientColors;
        NullCheckUtils.checkNotNull(arr);
        // The gradient runs from the origin to (width, textSize), with colors spread evenly
        // because positions are null. CLAMP repeats the end colors beyond that range. For example,
        // text measured at 120 px with size 48 px gives a diagonal from (0,0) to (120,48).
        LinearGradient gradient = new LinearGradient(0.0f, 0.0f, width, textSize, arr, null, Shader.TileMode.CLAMP);

        binding = uiBinding;
        if (binding == null) {
            NullCheckUtils.throwUninitializedProperty("uiBinding");
            throw null;
        }
        binding.tvResult.getPaint().setShader(gradient);
        binding = uiBinding;
        if (binding == null) {
            NullCheckUtils.throwUninitializedProperty("uiBinding");
            throw null;
        }
        binding.tvResult.invalidate();

        View[] views = new View[3];
        TextDialogBinding binding1 = uiBinding;
        if (binding1 == null) {
            NullCheckUtils.throwUninitializedProperty("uiBinding");
            throw null;
        }
        views[0] = binding1.startColorBar;

        binding1 = uiBinding;
        if (binding1 == null) {
            NullCheckUtils.throwUninitializedProperty("uiBinding");
            throw null;
        }
        views[1] = binding1.midColorBar;

        binding1 = uiBinding;
        if (binding1 == null) {
            NullCheckUtils.throwUninitializedProperty("uiBinding");
            throw null;
        }
        views[2] = binding1.endColorBar;

        int idx = 0;
        // Paints the start, mid and end bars from slots 0, 1 and 2. gradientColors therefore needs
        // at least three entries, or this throws.
        for (int i = 0; i < 3; i++) {
            View view = views[i];
            int[] arr1 = gradientColors;
            NullCheckUtils.checkNotNull(arr1);
            view.setBackgroundColor(arr1[idx]);
            idx++;
        }
    }

    public final void downloadFont(int fontResId) {
        // The toast appears before the lookup, so it still shows if the lookup below fails.
        Toast.makeText(getActivity(), "Font is downloading, please wait...", Toast.LENGTH_SHORT).show();

        // fontResId must be in FontCatalog.fontResIds. Its index picks the matching name.
        int idx = ArraysKt.indexOf(FontCatalog.fontResIds, fontResId);
        String fontName = FontCatalog.fontNames[idx];
        // The "&amp;" entity is replaced by "&" for the name stored on the view and the query.
        String trimmed = StringsKt.replace(fontName, "&amp;", "&", true);
        View resultView = this.resultView;
        if (resultView != null) {
            // The cleaned-up name is stored under font_name_tag, separate from the resource-id tag
            // that onItemChanged sets.
            resultView.setTag(R.id.font_name_tag, trimmed);
        } else {
            NullCheckUtils.throwUninitializedProperty("tvResult");
            throw null;
        }

        FontLoadCallback2 cb = new FontLoadCallback2(trimmed, this, fontResId);
        Context ctx = requireContext();
        NullCheckUtils.checkNotNullExpressionValue(ctx, "requireContext(...)");
        Handler api = handler;
        if (api == null) {
            NullCheckUtils.throwUninitializedProperty("handler");
            throw null;
        }
        // The download runs with the fragment's font handler. FontLoadCallback2 receives the name,
        // this fragment and the resource id to apply the result.
        FontRepository.download(ctx, trimmed, api, cb);
    }

    public final void openColorPicker(int mode, int index) {
        // Both values are stored before the picker opens, because onPreviewSizeChanged reads them
        // when a color comes back.
        colorMode = mode;
        gradientType = index;

        MaterialColorToolDialog dialog = new MaterialColorToolDialog();
        dialog.listener = new ColorChangeListener(this, 5);
        // Shown through the child fragment manager, so the picker belongs to this dialog's
        // fragment hierarchy.
        dialog.show(getChildFragmentManager(), null);
    }

    public final void stopFontThread() {
        try {
            HandlerThread thread = fontThread;
            if (thread != null) {
                // quit stops the looper without running the messages still queued. The handler
                // field keeps its reference to the stopped looper.
                thread.quit();
            }
            fontThread = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
