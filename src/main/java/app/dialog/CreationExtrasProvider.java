package app.dialog;

import androidx.lifecycle.j1_2;

import extras.EmptyViewModelExtras;
import extras.ViewModelExtras;
import functions.ArityLambda;
import lazy.LazyValue;
import producers.Producer;
import support.DisplayUtils;

/**
 * Producer of creation extras. It uses the owner's default extras when the owner is an l_2
 * instance, and empty extras otherwise. Both kinds behave the same.
 */
public final class CreationExtrasProvider extends ArityLambda implements Producer {
	public final int kind;

	public final LazyValue ownerLazy;

	public CreationExtrasProvider(LazyValue ownerLazy, int kind) {
		super(0);
		this.kind = kind;
		this.ownerLazy = ownerLazy;
	}

	public final ViewModelExtras getExtras() {
		int kind = this.kind;
		androidx.lifecycle.l_2 owner = null;
		LazyValue ownerLazy = this.ownerLazy;
		switch (kind) {
				case 0: {
					j1_2 storeOwner = DisplayUtils.ownerOf(ownerLazy);
					if (storeOwner instanceof androidx.lifecycle.l_2) {
						owner = (androidx.lifecycle.l_2)storeOwner;
					}
					// Owners that do not provide default extras get EmptyViewModelExtras, never
					// null.
					return owner != null ? owner.getDefaultViewModelCreationExtras() : EmptyViewModelExtras.INSTANCE;
				}
				default:
					break;
		}
		j1_2 storeOwner = DisplayUtils.ownerOf(ownerLazy);
		if (storeOwner instanceof androidx.lifecycle.l_2) {
			owner = (androidx.lifecycle.l_2)storeOwner;
		}
		return owner != null ? owner.getDefaultViewModelCreationExtras() : EmptyViewModelExtras.INSTANCE;
	}

	@Override
	public final Object invoke() {
		if (this.kind == 0) {
			return getExtras();
		}
		return getExtras();
	}
}
