/*
 * A clickable text span that, on tap, opens a mail app addressed to the span's mailto address and
 * then dismisses a dialog. The f_2 holder supplies both targets: its d field is cast to the
 * MenuFragment that launches the intent, and its f field is cast to the Dialog.
 */
package app.misc;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;

import androidx.fragment.app.f_2;

import app.paint.ui.MenuFragment;

public final class MailtoSpan extends ClickableSpan
{
    public final f_2 fragment;
    public final URLSpan urlSpan;

    public MailtoSpan(f_2 holder, URLSpan span) {
        super();
        this.fragment = holder;
        this.urlSpan = span;
    }

    @Override
    public final void onClick(View view) {
        // With a null holder the click does nothing, and the dialog stays open.
        f_2 holder = this.fragment;
        if (holder != null) {
            String url = this.urlSpan.getURL();
            MenuFragment menuFragment = (MenuFragment) holder.d;
            Dialog dialog = (Dialog) holder.f;
            // Opens a mail composer for the address that follows "mailto:"
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", url.split(":")[1], null));
            // Nothing is launched when no app can handle SENDTO, but the dialog is still dismissed
            // afterwards.
            if (intent.resolveActivity(menuFragment.requireActivity().getPackageManager()) != null) {
                Intent chooser = Intent.createChooser(intent, "Send to");
                // The chooser is used when it resolves; otherwise the plain intent is started
                // directly.
                if (chooser.resolveActivity(menuFragment.requireActivity().getPackageManager()) != null) {
                    menuFragment.startActivity(chooser);
                } else {
                    menuFragment.startActivity(intent);
                }
            }
            dialog.dismiss();
        }

    }
}
