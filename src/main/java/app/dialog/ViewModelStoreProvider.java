package app.dialog;

import androidx.lifecycle.i1_2;

import functions.ArityLambda;
import lazy.LazyValue;
import producers.Producer;
import support.DisplayUtils;

/**
 * Producer of the ViewModelStore of the owner held in ownerLazy. Both kinds return the same store.
 */
public final class ViewModelStoreProvider extends ArityLambda implements Producer {
	public final int kind;

	public final LazyValue ownerLazy;

	public ViewModelStoreProvider(LazyValue ownerLazy, int kind) {
		super(0);
		this.kind = kind;
		this.ownerLazy = ownerLazy;
	}

	public final i1_2 getStore() {
		int kind = this.kind;
		LazyValue ownerLazy = this.ownerLazy;
		switch (kind) {
				case 0: {
					return DisplayUtils.ownerOf(ownerLazy).getViewModelStore();
				}
				default:
					break;
		}
		return DisplayUtils.ownerOf(ownerLazy).getViewModelStore();
	}

	@Override
	public final Object invoke() {
		if (this.kind == 0) {
			return this.getStore();
		}
		return this.getStore();
	}
}
