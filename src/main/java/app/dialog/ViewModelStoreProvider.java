/*
 * Supplies the ViewModelStore of the owner held in a Lazy, serving as the store producer of a
 * ViewModelLazy such as the one in StickerDialogFragment. Both kinds read the same store. The
 * Lazy's value must be a ViewModelStoreOwner, or the cast fails.
 */
package app.dialog;

import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

public final class ViewModelStoreProvider extends Lambda implements Function0 {
	public final int kind;

	public final Lazy ownerLazy;

	public ViewModelStoreProvider(Lazy ownerLazy, int kind) {
		super(0);
		this.kind = kind;
		this.ownerLazy = ownerLazy;
	}

	public final ViewModelStore getStore() {
		int kind = this.kind;
		Lazy ownerLazy = this.ownerLazy;
		switch (kind) {
				case 0: {
					return ((ViewModelStoreOwner) ownerLazy.getValue()).getViewModelStore();
				}
				default:
					break;
		}
		return ((ViewModelStoreOwner) ownerLazy.getValue()).getViewModelStore();
	}

	@Override
	public final Object invoke() {
		if (this.kind == 0) {
			return this.getStore();
		}
		return this.getStore();
	}
}
