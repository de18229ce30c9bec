/*
 * A dialog fragment showing a title, message and optional icon, with an OK button and by default a
 * Cancel button, that reports the choice to a registered Action. The newInstance factories put the
 * texts and flags into the argument bundle and register the Action directly on the instance.
 * onCreate copies the bundle back into fields, and onCreateDialog builds the AlertDialog from
 * them. Back, outside touches and other keys do not close the dialog, so only the buttons do.
 */
package com.galleto.thien.paint.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.galleto.thien.paint.R;

public final class MessageUtils extends DialogFragment {
    private String title;
    private String message;
    private int resId = -1;
    /**
     * Held only in memory, not in the arguments, so a fragment the system recreates through the
     * no-argument constructor has no Action and its buttons just dismiss.
     */
    private Action mAction;
    private boolean mIsVisibleKeyboard;
    private boolean mActionCancel = true;

    public MessageUtils() {
        super();
    }

    /**
     * A resId of -1 or 0 shows no icon, since onCreateDialog sets an icon only above zero; this
     * overload always shows the Cancel button.
     */
    public static MessageUtils newInstance(String title, String message, @DrawableRes int resId,
                                           boolean isVisibleKeyboard, Action action) {
        MessageUtils fragment = new MessageUtils();
        Bundle bundle = new Bundle();
        if (title != null) {
            bundle.putString("title", title);
        }

        if (message != null) {
            bundle.putString("message", message);
        }

        bundle.putInt("id", resId);
        bundle.putBoolean("keyboard", isVisibleKeyboard);
        bundle.putBoolean("cancel", true);
        fragment.registerAction(action);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static MessageUtils newInstance(boolean isActionCancel, String title, String message,
                                           Action action) {
        MessageUtils fragment = new MessageUtils();
        Bundle bundle = new Bundle();
        if (title != null) {
            bundle.putString("title", title);
        }

        if (message != null) {
            bundle.putString("message", message);
        }

        // This overload never shows an icon or forces the keyboard; isActionCancel alone decides
        // whether Cancel appears.
        bundle.putInt("id", -1);
        bundle.putBoolean("keyboard", false);
        bundle.putBoolean("cancel", isActionCancel);
        fragment.registerAction(action);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        // Defaults match the field initialisers, so a fragment created without arguments shows an
        // empty dialog with both OK and Cancel.
        if (bundle != null) {
            message = bundle.getString("message");
            title = bundle.getString("title");
            resId = bundle.getInt("id", -1);
            mIsVisibleKeyboard = bundle.getBoolean("keyboard", false);
            mActionCancel = bundle.getBoolean("cancel", true);
        }
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the Builder class for convenient dialog construction

        AlertDialog.Builder builder =
                new AlertDialog.Builder(getActivity());

        if (title != null) {
            builder.setTitle(title);
        }

        if (message != null) {
            builder.setMessage(message);
        }

        if (resId > 0) {
            builder.setIcon(resId);
        }

        if (mActionCancel) {
            builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    if (mAction != null) {
                        mAction.cancel();
                    }
                    dialog.dismiss();
                }
            });
        }

        builder.setNeutralButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (mAction != null) {
                    mAction.ok();
                }
                dialog.dismiss();
            }
        });

        // Create the AlertDialog object and return it
        AlertDialog dialog = builder.create();

        // Asks the window to show the soft keyboard when the dialog opens.
        if (mIsVisibleKeyboard) {
            if (dialog.getWindow() != null) {
                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            }
        }

        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // Returning true consumes every key event, including Back, so together with
        // setCancelable(false) the dialog stays until a button is pressed.
        dialog.setOnKeyListener(new Dialog.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface arg0, int keyCode,
                                 KeyEvent event) {
                return true; // xử lý nút home hay nút back, app sẽ ko bị ẩn đi
            }
        });
        return dialog;
    }

    public void registerAction(Action action) {
        this.mAction = action;
    }

    public interface Action {
        void ok();

        void cancel();
    }

    /**
     * No-op Action for callers that override only one of the two callbacks.
     */
    public static class SimpleAction implements Action {

        @Override
        public void ok() {

        }

        @Override
        public void cancel() {

        }
    }

}
