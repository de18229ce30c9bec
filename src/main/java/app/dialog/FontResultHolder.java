/*
 * Holds one final reference to a TextDialogFragment, nothing more.
 */
package app.dialog;

public final class FontResultHolder {
    public final TextDialogFragment fragment;

    public FontResultHolder(TextDialogFragment fragment) {
        this.fragment = fragment;
    }
}
