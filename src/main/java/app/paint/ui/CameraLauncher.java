/*
 * Starts an external camera through a chooser, handing it a content Uri for a freshly created
 * image file as the capture output, and keeps that Uri in imageUri. onSaveState and onRestoreState
 * carry imageUri across recreation under the "extra_image_uri" key, so it survives while the
 * camera is open. If anything in launch throws, the user gets a confirm dialog asking them to
 * install a camera app.
 */
package app.paint.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import app.ads.StorageUtils;
import guide.PopupDialogFactory;
import runtime.NullCheckUtils;
import app.popup.PopupDialog;

public final class CameraLauncher extends PhotoActivityBase
{
    public Uri imageUri;

    /**
     * photoHelper supplies the fragment and the launcher that launch uses; it is checked for null
     * only after the superclass has received it.
     */
    public CameraLauncher(ImageResultHandler photoHelper)
    {
        super(photoHelper);
        NullCheckUtils.checkParameter(photoHelper, "photoHelper");
    }

    @Override
    public final void launch()
    {
        ImageResultHandler handler = this.photoHelper;
        try
        {
            FragmentActivity activity = handler.fragment.getActivity();
            // A fragment detached from its activity makes launch return quietly, with no dialog
            // and no change to imageUri.
            if (activity == null)
            {
                return;
            }
            // The file is created before the intent so the camera has somewhere to write; a
            // failure here lands in the catch block and shows the dialog.
            this.imageUri = StorageUtils.getUriForFile2(activity, StorageUtils.createImageFile(activity));

            Uri target = this.imageUri;

            Intent initialIntent = new Intent("android.media.action.IMAGE_CAPTURE");
            initialIntent.putExtra("output", target);
            Intent chooserIntent = Intent.createChooser(initialIntent, "Select camera");
            NullCheckUtils.checkExpression(chooserIntent, "createChooser(...)");

            // These flags let the picked camera app read and write the Uri without holding storage
            // permission itself.
            chooserIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            chooserIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

            // When no app can take the chooser, nothing is launched and no dialog appears, though
            // imageUri has already been replaced.
            if (chooserIntent.resolveActivity(activity.getPackageManager()) != null)
            {
                handler.galleryLauncher.launch(chooserIntent);
            }

        } catch (Exception e)
        {
            PopupDialog dialog = PopupDialogFactory.createConfirmDialog(null, "Can not open camera, please install camera app before using this feature", -1, "OK", null);
            dialog.show(handler.fragment.getParentFragmentManager(), null);
        }

    }

    @Override
    public final void onRestoreState(Bundle savedInstanceState)
    {
        if (savedInstanceState != null)
        {
            // From API 33 the typed getParcelable is used; older releases use the untyped form and
            // a cast.
            if (android.os.Build.VERSION.SDK_INT >= 33)
            {
                this.imageUri = savedInstanceState.getParcelable("extra_image_uri", Uri.class);
            } else
            {
                this.imageUri = (Uri) savedInstanceState.getParcelable("extra_image_uri");
            }
        }
    }

    @Override
    public final void onSaveState(Bundle outState)
    {
        NullCheckUtils.checkParameter(outState, "outState");
        // A null imageUri is stored as is, and a later restore reads it back as null.
        outState.putParcelable("extra_image_uri", this.imageUri);
    }
}
