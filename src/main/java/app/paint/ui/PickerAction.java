package app.paint.ui;

import android.content.Context;
import android.content.Intent;

import com.galleto.thien.paint.R;

import guide.PopupDialogFactory;
import androidx.activity.result.ActivityResultLauncher;

public final class PickerAction extends PhotoActivityBase {
    public final int kind;

    public PickerAction(ImageResultHandler photoHelper, final int kind) {
        super(photoHelper);
        this.kind = kind;
        t2.g_2.m(photoHelper, "photoHelper");
    }

    @Override
    public void launch() {
        int kind = this.kind;
        ImageResultHandler helper = photoHelper;
        switch(kind) {
            case 0 -> {
                Context context = helper.fragment.getActivity();
                // When the fragment is detached there is no context, and the call does nothing.
                if (context != null) {
                    Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.setAction("android.intent.action.GET_CONTENT");
                    Intent wrapper = Intent.createChooser(intent, "Pick image");
                    t2.g_2.l(wrapper, "createChooser(...)");

                    // If no installed app can handle the chooser, a confirm dialog with the
                    // localized OK label is shown in the parent fragment manager instead of
                    // launching.
                    if (wrapper.resolveActivity(context.getPackageManager()) != null) {
                        helper.galleryLauncher.launch(wrapper);
                    } else {
                        String okLabel = context.getString(R.string.ok);
                        t2.g_2.l(okLabel, "getString(...)");

                        PopupDialogFactory.createConfirmDialog(null, "Can not open, please install gallery app before using this feature", -1, okLabel, null)
                                .show(helper.fragment.getParentFragmentManager(), null);
                    }
                }
            }
            default -> {
                // The photo picker contract yields a Uri for the chosen image, or null when the
                // user chooses nothing; only still images are offered because the media type is
                // ImageOnly.
                ActivityResultLauncher cameraLauncher = helper.cameraLauncher;
                PickVisualMedia.ImageOnly contract = PickVisualMedia.ImageOnly.INSTANCE;
                PickVisualMediaRequest input = new PickVisualMediaRequest();

                input.mediaType = contract;
                cameraLauncher.launch(input);
            }
        }

    }
}
