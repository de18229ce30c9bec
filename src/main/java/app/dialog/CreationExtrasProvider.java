package app.dialog;

import androidx.lifecycle.ViewModelStoreOwner;

import androidx.lifecycle.viewmodel.CreationExtras.Empty;
import androidx.lifecycle.viewmodel.CreationExtras;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;

/**
 * Producer of creation extras. It uses the owner's default extras when the owner is a
 * HasDefaultViewModelProviderFactory, and empty extras otherwise. Both kinds behave the same.
 */
public final class CreationExtrasProvider extends Lambda implements Function0 {
	public final int kind;

	public final Lazy ownerLazy;

	public CreationExtrasProvider(Lazy ownerLazy, int kind) {
		super(0);
		this.kind = kind;
		this.ownerLazy = ownerLazy;
	}

	public final CreationExtras getExtras() {
		int kind = this.kind;
		HasDefaultViewModelProviderFactory owner = null;
		Lazy ownerLazy = this.ownerLazy;
		switch (kind) {
				case 0: {
					ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) ownerLazy.getValue();
					if (storeOwner instanceof HasDefaultViewModelProviderFactory) {
						owner = (HasDefaultViewModelProviderFactory)storeOwner;
					}
					// Owners that do not provide default extras get CreationExtras.Empty, never
					// null.
					return owner != null ? owner.getDefaultViewModelCreationExtras() : Empty.INSTANCE;
				}
				default:
					break;
		}
		ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) ownerLazy.getValue();
		if (storeOwner instanceof HasDefaultViewModelProviderFactory) {
			owner = (HasDefaultViewModelProviderFactory)storeOwner;
		}
		return owner != null ? owner.getDefaultViewModelCreationExtras() : Empty.INSTANCE;
	}

	@Override
	public final Object invoke() {
		if (this.kind == 0) {
			return getExtras();
		}
		return getExtras();
	}
}
