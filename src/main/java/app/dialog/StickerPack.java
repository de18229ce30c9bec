/*
 * Pairs a list of stickers with a CategoryFragment callback; both are fixed at construction.
 */
package app.dialog;

import java.util.ArrayList;
import java.util.List;

public final class StickerPack {
	public final List stickers;
	public final CategoryFragment callback;

	public StickerPack(ArrayList stickers, CategoryFragment callback) {
		this.stickers = stickers;
		this.callback = callback;
	}
}
