/*
 * Dialog where the user picks a canvas background: a preset radio button, a custom color, a
 * gallery or camera photo, or the photo library. onCreate reads the target size and index from the
 * arguments, then restores the custom color, photo path and the photo helper's pending action from
 * saved state. onCreateView checks the radio button that matches backgroundIndex and attaches
 * BackgroundCheckListener and ButtonClickListener. Pressing OK reports backgroundIndex and
 * customColor to the host. onSaveInstanceState writes the same keys that onCreate reads back.
 */
package app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import app.ads.RemoteConfigService;
import app.paint.ui.DelegatingCallback;
import app.paint.ui.ImageResultHandler;
import app.paint.ui.PhotoActivityBase;
import com.galleto.thien.paint.R;

public class BackgroundSelectorDialog extends BaseDialogFragment {

    /**
     * Uses BackgroundCheckListener's mapping. It is 3 after a saved photo path is restored, and -1
     * when the arguments lack "background_index".
     */
    public int backgroundIndex;
    /**
     * -16777216 is 0xFF000000, an opaque black ARGB int. ColorChangeListener action 0 or saved
     * state replaces it.
     */
    public int customColor = -16777216;
    public ImageResultHandler photoHelper;
    public String photoPath;
    /**
     * A value of 0 means unset; onCreate turns a non-positive width into a 960 x 960 target.
     */
    public int targetHeight = 0;
    public int targetWidth = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the index stays 0, so onCreateView checks bgWhite.
        backgroundIndex = 0;
        if (getArguments() != null) {
            Bundle arguments = getArguments();
            targetWidth = arguments.getInt("width_target", 0);
            targetHeight = arguments.getInt("height_target", 0);
            backgroundIndex = arguments.getInt("background_index", -1);
        }

        if (savedInstanceState != null) {
            photoPath = savedInstanceState.getString("extra_photo_path", null);
            if (photoPath != null) {
                // A restored photo path overrides any index that came from the arguments.
                backgroundIndex = 3;
            }
            customColor = savedInstanceState.getInt("extra_custom_background_color", -1);
        }

        // Used when onAttach left callback null and the activity implements the listener.
        if (callback == null && (getActivity() instanceof OnBrushChangeListener)) {
            callback = (OnBrushChangeListener) getActivity();
        }

        // Only the width is tested. Width 0 with height 500 gives 960 x 960, but width 800 with
        // height 0 keeps the height at 0.
        if (targetWidth <= 0) {
            targetHeight = 960;
            targetWidth = 960;
        }

        // Built after the size fallback, so the helper always gets a positive width.
        photoHelper = new ImageResultHandler(this, targetWidth, targetHeight, new DelegatingCallback(this, 1));
        if (savedInstanceState != null) {
            // The request code has to be restored before selectHandler, which picks pendingAction
            // from it. Only then can that action read its own saved state.
            photoHelper.requestCode = savedInstanceState.getInt("extra_action_request_type", -1);
            photoHelper.selectHandler();
            PhotoActivityBase imageResultHandler = photoHelper.pendingAction;
            if (imageResultHandler != null) {
                imageResultHandler.onRestoreState(savedInstanceState);
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        boolean check = false;
        View view = inflater.inflate(R.layout.background_selector_dialog, container, false);
        RadioGroup radioGroup = view.findViewById(R.id.radio_background);
        // Indexes 3, 5 and -1 check no button, so a custom color is not shown as checked when the
        // view is rebuilt.
        if (backgroundIndex == 0) {
            radioGroup.check(R.id.bgWhite);
        } else if (backgroundIndex == 1) {
            radioGroup.check(R.id.bgBlack);
        } else if (backgroundIndex == 2) {
            radioGroup.check(R.id.bgMemo);
        } else if (backgroundIndex == 4) {
            radioGroup.check(R.id.bgMemo2);
        } else if (backgroundIndex == 6) {
            radioGroup.check(R.id.transparentColor);
        }
        // The listener is attached after the initial check, so restoring the selection does not go
        // through it.
        radioGroup.setOnCheckedChangeListener(new BackgroundCheckListener(this));
        RadioButton customRadio = view.findViewById(R.id.customColor);
        customRadio.setOnClickListener(new com.google.android.material.snackbar.a(4, this, customRadio));
        // Action 0 starts the gallery picker, 1 the camera and 2 confirms; the photo library uses
        // 3 further down.
        view.findViewById(R.id.id_gallery).setOnClickListener(new ButtonClickListener(this,0));
        view.findViewById(R.id.id_camera).setOnClickListener(new ButtonClickListener(this,1));
        view.findViewById(R.id.id_ok).setOnClickListener(new ButtonClickListener(this,2));

        // A switch on a null String throws NullPointerException, so backgroundOption must be set.
        // Any unlisted value hides the photo library button.
        String str = RemoteConfigService.instance.config.backgroundOption;
        switch (str) {
            case "all":
                check = true;
                break;
            case "mobile":
                check = true ^ requireContext().getResources().getBoolean(R.bool.isTable10inch);
                break;
            case "tablet":
                check = requireContext().getResources().getBoolean(R.bool.isTable10inch);
                break;
        }

        if (check) {
            view.findViewById(R.id.id_photo_library).setOnClickListener(new ButtonClickListener(this,3));
        } else {
            view.findViewById(R.id.id_photo_library).setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saved only when set, because onCreate treats the key's presence as the signal to force
        // index 3.
        String p = photoPath;
        if (p != null) {
            outState.putString("extra_photo_path", p);
        }
        outState.putInt("extra_custom_background_color", customColor);
        ImageResultHandler imageResultHandler = photoHelper;
        // Lets onCreate rebuild the same pending action after the dialog is re-created.
        outState.putInt("extra_action_request_type", imageResultHandler.requestCode);
        PhotoActivityBase imageResultHandler2 = imageResultHandler.pendingAction;
        if (imageResultHandler2 != null) {
            imageResultHandler2.onSaveState(outState);
        }
    }

    @Override
    public final String getTitle() {
        return "Select background";
    }
}
