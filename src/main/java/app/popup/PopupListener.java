/*
 * Button callbacks for the popup, each given the dialog's fragment tag.
 */
package app.popup;

public interface PopupListener {
	void onPositive(String tag);

	void onNegative(String tag);
}
