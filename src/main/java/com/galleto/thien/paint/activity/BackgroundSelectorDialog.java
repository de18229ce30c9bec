/*
 * Lets the user choose a drawing background: a fixed option through radio buttons, a custom color
 * through CustomBackgroundDialog, or a picture from the gallery or camera. Picture results arrive
 * in onActivityResult and go to handleDecodeBitmap. That method either scales a picture to the
 * target size and stores it in Background, or sends it to a crop activity whose result is read
 * back from Background. Remote gallery files are first copied locally on a background task.
 * Choices reach the host through the listener's onBackgroundChanged, and onCreate requires a
 * nonzero width_target argument.
 */
package com.galleto.thien.paint.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.galleto.thien.paint.PaintApplication;
import com.galleto.thien.paint.R;
import com.galleto.thien.paint.utils.Background;
import com.galleto.thien.paint.utils.FileUtils;
import com.galleto.thien.paint.utils.MessageUtils;
import com.galleto.thien.paint.utils.Utils;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;

public class BackgroundSelectorDialog extends OptionDialog {
    /**
     * Request codes for crop, gallery pick and camera capture; onActivityResult tells results
     * apart only by these values, so they must stay distinct.
     */
    public static final int CROP_BITMAP = 10002;

    private static final int PICK_IMAGE_REQUEST = 9999;
    private static final int SELECT_PICTURE_CAMERA = 10001;
    /**
     * Bundle keys written in onSaveInstanceState and read back in onCreate.
     */
    private static final String PHOTO_PATH = "extra_photo_path";
    private static final String EXTRA_BACKGROUND_INDEX = "extra_background_index";
    private static final String CUSTOM_BACKGROUND_COLOR = "extra_custom_background_color";

    /**
     * Absolute path of the file the camera was asked to write; set by createImageFile and read
     * when the camera result arrives.
     */
    private String mCurrentPhotoPath;
    /**
     * Custom color reported with the chosen index on OK; it changes only through the custom color
     * dialog or a restore.
     */
    private int mBackgroundColor = Color.BLACK;
    /**
     * Selected option: 0 white, 1 black, 2 memo, 4 memo2, 5 custom color, matching the radio
     * mapping in onCreateView.
     */
    private int mBackGroundIndex;

    /**
     * Target size from the arguments. A picture larger than this in either dimension goes to the
     * crop screen; a smaller one is passed to Utils.scaleBitmap with this size.
     */
    private int mWidthTarget;
    private int mHeightTarget;

    /**
     * Creates an empty .jpg for the camera to fill in a capture folder under external storage, and
     * records its path in mCurrentPhotoPath as a side effect; createTempFile appends a unique part
     * after the timestamp prefix, so captures within the same second do not clash.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = "JPEG_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + "_";
        String myRootPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + ".PaintPro";
        File myFolder = new File(myRootPath);
        Utils.createFolderIfNeed(myFolder);
        File storageDir = new File(myFolder, "capture");
        Utils.createFolderIfNeed(storageDir);
        File image = File.createTempFile(timeStamp, ".jpg", storageDir);

        // Get the path of the file
        mCurrentPhotoPath = image.getAbsolutePath();
        return image;
    }

    /**
     * Decodes the bitmap at the given sample size, then rotates it by the EXIF angle reduced
     * modulo 360. Only a positive result triggers rotation: 360 becomes 0 and stays as decoded,
     * while 450 becomes 90. A failed decode returns null.
     */
    private Bitmap decodeImage(String bitmapPath, int sampleSize) {
        int angle = Utils.getExifRotation(bitmapPath);
        angle %= 360;
        int rotate = angle;

        Log.d("Background", "rotate = " + rotate);

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;

        Bitmap result = BitmapFactory.decodeFile(bitmapPath, options);
        if (result != null && rotate > 0) {
            result = Utils.rotateBitmap(result, rotate);
        }
        return result;
    }

    /**
     * Starts a camera capture that writes straight into a new file. cameraUnavailable stays true
     * unless a chooser target is found, so a failed file creation also ends in the camera message.
     */
    private void dispatchTakePictureIntent() {
        if (getActivity() == null) {
            return;
        }
        boolean cameraUnavailable = true;

        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Create the File where the photo should go
        File photoFile = null;
        try {
            photoFile = createImageFile();
        } catch (IOException ex) {
            ex.printStackTrace();
        }

        // Continue only if the File was successfully created
        if (photoFile != null) {
            // If the provider rejects the file, photoUri stays null and the early return shows the
            // file error instead of the camera message.
            Uri photoUri = null;
            try {
                photoUri = FileProvider.getUriForFile(getActivity(),
                        "com.example.paint.fileprovider",
                        photoFile);
            } catch (IllegalArgumentException ex) {
                ex.printStackTrace();
            }

            if (photoUri == null) {
                if (getFragmentManager() != null) {
                    MessageUtils.newInstance(false, null, getString(R.string.can_not_create_file_to_save_picture), null).show(getFragmentManager(), null);
                }
                return;
            }

            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            // Wrapping the intent in a chooser and checking resolveActivity keeps it from being
            // started when no app can handle it.
            Intent intent = Intent.createChooser(takePictureIntent, "Select camera");
            if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                startActivityForResult(intent, SELECT_PICTURE_CAMERA);
                cameraUnavailable = false;
            }
        }

        if (cameraUnavailable && getFragmentManager() != null) {
            MessageUtils.newInstance(false, null, "Can not open camera, please install camera app before using this feature", null).show(getFragmentManager(), null);
        }
    }

    /**
     * Every picked or copied picture enters here. A null path, from a failed path lookup or remote
     * copy, only shows an error, using the remote wording when photoFromDrive is true.
     */
    private void handleDecodeBitmap(String bitmapPath, boolean photoFromDrive) {
        /*
        If the photo fits into the canvas size, it is scaled to the canvas size,
        otherwise the crop screen is opened.
        */
        if (bitmapPath != null) {
            // A bounds-only decode fills outWidth and outHeight without allocating pixels.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(bitmapPath, options);
            // A width of 0 means the file could not be read; the dialog closes and the background
            // stays as it was.
            if (options.outWidth == 0) {
                if (getFragmentManager() != null) {
                    MessageUtils.newInstance(false, "", getString(R.string.error_decode_image), null).show(getFragmentManager(), null);
                }
                dismiss();
                return;
            }

            // check rotate value
            int angle = Utils.getExifRotation(bitmapPath);
            angle %= 360;
            // A quarter turn swaps the displayed sides, so the fit test uses the picture as it
            // will appear; for example, a 3000x4000 file tagged 90 degrees is checked as 4000 wide
            // and 3000 high.
            boolean rotate270or90 = angle == 90 || angle == 270;

            // check bitmap width and height
            int bitmapWidth = options.outWidth;
            int bitmapHeight = options.outHeight;
            if (rotate270or90) {
                bitmapWidth = options.outHeight;
                bitmapHeight = options.outWidth;
            }

            // Either side exceeding the target sends the picture to cropping. With a 1080x1920
            // target, the 4000x3000 example exceeds it and is cropped, while a 800x600 picture
            // would be scaled.
            if ((bitmapWidth > mWidthTarget || bitmapHeight > mHeightTarget)) {
                Class<?> activityClass = PaintApplication.isTabletLarge() ? XLargeCropActivity.class : CropActivity.class;
                Intent intent = new Intent(getActivity(), activityClass);

                intent.putExtra("extra_bitmap_path", bitmapPath);
                // The crop screen receives the raw file dimensions, not the rotation-swapped ones.
                intent.putExtra("extra_bitmap_width", options.outWidth);
                intent.putExtra("extra_bitmap_height", options.outHeight);
                intent.putExtra("width_target", mWidthTarget);
                intent.putExtra("height_target", mHeightTarget);
                // Its result comes back as CROP_BITMAP in onActivityResult.
                startActivityForResult(intent, CROP_BITMAP);
            } else {
                // resize
                Bitmap resized = decodeImage(bitmapPath, 1);
                // reset width, height
                resized = Utils.scaleBitmap(resized, mWidthTarget, mHeightTarget);
                setResult(resized);
            }
        } else {
            if (getFragmentManager() != null) {
                MessageUtils.newInstance(false, "", getString(photoFromDrive ? R.string.error_decode_remote_image : R.string.error_decode_image), null).show(getFragmentManager(), null);
            }
        }
    }

    public static BackgroundSelectorDialog newInstance() {
        return new BackgroundSelectorDialog();
    }

    /**
     * Stores the bitmap in the shared Background holder, then reports index 3 with black to the
     * listener and closes the dialog.
     */
    private void setResult(Bitmap bitmap) {
        Background.setBitmap(bitmap);
        if (getListener() != null) {
            getListener().onBackgroundChanged(3, Color.BLACK);
        }
        dismiss();
    }

    /**
     * Marks the custom option (5) at once, then opens the color picker, keeping only its second
     * color value; with no fragment manager, the index still changes but no picker appears.
     */
    private void showColorDialog() {
        mBackGroundIndex = 5;
        if (getFragmentManager() != null) {
            CustomBackgroundDialog dialog = new CustomBackgroundDialog();
            dialog.setListener(new CustomBackgroundDialog.CustomBackgroundChangedListener() {
                @Override
                public void onBackgroundChanged(int color, int colorAdvance) {
                    mBackgroundColor = colorAdvance;
                }
            });
            dialog.show(getFragmentManager(), null);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // custom title
        getDialog().setTitle("Select background");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == PICK_IMAGE_REQUEST || requestCode == SELECT_PICTURE_CAMERA) {
                String bitmapPath = null;
                // A gallery result without data leaves bitmapPath null, which handleDecodeBitmap
                // reports as a decode error.
                if (requestCode == PICK_IMAGE_REQUEST && data != null) {
                    Uri selectedImage = data.getData();
                    bitmapPath = FileUtils.getPath(getActivity(), selectedImage);
                } else if (requestCode == SELECT_PICTURE_CAMERA) {
                    bitmapPath = mCurrentPhotoPath;
                }

                // FileUtils returns this marker for a file that is not available locally; the file
                // is copied on a background thread and then decoded with the remote error wording.
                if ("remote_file".equals(bitmapPath)) {
                    // copy remote file into local storage
                    new CopyFileAsync(this).execute();
                } else {
                    handleDecodeBitmap(bitmapPath, false);
                }
            } else if (requestCode == CROP_BITMAP) {
                setResult(Background.getBackgroundBitmap());
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBackGroundIndex = 2;
        if (savedInstanceState != null) {
            mCurrentPhotoPath = savedInstanceState.getString(PHOTO_PATH, null);
            if (mCurrentPhotoPath != null) {
                mBackGroundIndex = 3;
            }
            mBackgroundColor = savedInstanceState.getInt(CUSTOM_BACKGROUND_COLOR, 1);
            mBackGroundIndex = savedInstanceState.getInt(EXTRA_BACKGROUND_INDEX, 2);
        }
        if (getListener() == null && getActivity() instanceof OnOptionValueChangedListener) {
            setListener((OnOptionValueChangedListener) getActivity());
        }

        // init target width, target height
        if (getArguments() != null) {
            Bundle arguments = getArguments();
            mWidthTarget = arguments.getInt("width_target", 0);
            mHeightTarget = arguments.getInt("height_target", 0);
        }

        // A missing or zero width_target argument is fatal, so callers must always supply it; the
        // height is not checked.
        if (mWidthTarget == 0) {
            throw new IllegalStateException("mWidthTarget can't = 0");
        }
    }

    @Override
    protected View onCreateView() {
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.background_selector_dialog, null);
        // set default check
        RadioGroup radioGroup = (RadioGroup) rootView.findViewById(R.id.radio_background);
        // Any index other than 0, 1, 2 or 4, including 3 and 5, shows the custom color option as
        // checked.
        if (mBackGroundIndex == 0) {
            radioGroup.check(R.id.bgWhite);
        } else if (mBackGroundIndex == 1) {
            radioGroup.check(R.id.bgBlack);
        } else if (mBackGroundIndex == 2) {
            radioGroup.check(R.id.bgMemo);
        } else if (mBackGroundIndex == 4) {
            radioGroup.check(R.id.bgMemo2);
        } else {
            radioGroup.check(R.id.customColor);
        }

        // add listener
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            // Maps the checked button back to the index; every unlisted button id counts as custom
            // (5).
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.bgWhite) {
                    mBackGroundIndex = 0;
                } else if (checkedId == R.id.bgBlack) {
                    mBackGroundIndex = 1;
                } else if (checkedId == R.id.bgMemo) {
                    mBackGroundIndex = 2;
                } else if (checkedId == R.id.bgMemo2) {
                    mBackGroundIndex = 4;
                } else {
                    mBackGroundIndex = 5;
                }
            }
        });

        final RadioButton customColor = (RadioButton) rootView.findViewById(R.id.customColor);
        // A tapped radio button stays checked, so each tap on the custom option reopens the color
        // picker, even when it was already selected.
        customColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (customColor.isChecked()) {
                    showColorDialog();
                }
            }
        });

        // Opens any app that returns image content; if no app can handle the request, a message is
        // shown instead.
        rootView.findViewById(R.id.id_gallery).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() == null) {
                    return;
                }
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                intent = Intent.createChooser(intent, "Pick image");
                if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                    startActivityForResult(intent, PICK_IMAGE_REQUEST);
                } else if (getFragmentManager() != null) {
                    MessageUtils.newInstance(false, null, "Can not open, please install gallery app before using this feature", null).show(getFragmentManager(), null);
                }
            }
        });

        rootView.findViewById(R.id.id_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dispatchTakePictureIntent();
            }
        });

        // Reports the current index and color to the listener; any exception from dismiss is
        // printed rather than thrown.
        rootView.findViewById(R.id.id_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getListener() != null) {
                    getListener().onBackgroundChanged(mBackGroundIndex, mBackgroundColor);
                }
                try {
                    BackgroundSelectorDialog.this.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        return rootView;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mCurrentPhotoPath != null) {
            outState.putString(PHOTO_PATH, mCurrentPhotoPath);
        }
        outState.putInt(CUSTOM_BACKGROUND_COLOR, mBackgroundColor);
        outState.putInt(EXTRA_BACKGROUND_INDEX, mBackGroundIndex);
    }

    /**
     * Copies the remote file held by FileUtils to local storage off the main thread; the weak
     * reference keeps the task from holding the dialog in memory.
     */
    private static class CopyFileAsync extends AsyncTask<Void, Void, String> {
        private WeakReference<BackgroundSelectorDialog> mRef;

        CopyFileAsync(BackgroundSelectorDialog dialog) {
            mRef = new WeakReference<>(dialog);
        }

        @Override
        protected String doInBackground(Void... params) {
            BackgroundSelectorDialog dialog = mRef.get();
            // Returns null when the dialog is gone, is detached from its activity, or no remote
            // file is set.
            if (dialog == null || dialog.getActivity() == null) {
                return null;
            }
            String result;
            // copy remote file into local storage
            if (FileUtils.getRemoteFile() != null) {
                result = FileUtils.getRemoteFile(dialog.getActivity(), FileUtils.getRemoteFile()).getAbsolutePath();
            } else {
                result = null;
            }
            return result;
        }

        @Override
        protected void onPostExecute(String path) {
            BackgroundSelectorDialog dialog = mRef.get();
            FileUtils.setRemoteFile(null);
            if (dialog == null || dialog.getActivity() == null) {
                return;
            }
            dialog.handleDecodeBitmap(path, true);
        }
    }
}
