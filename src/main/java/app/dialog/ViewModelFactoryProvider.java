/*
 * Supplies the ViewModelProvider.Factory to a ViewModelLazy, reading the owner from the shared
 * Lazy. When the owner offers no default factory, or offers null, it falls back to the fragment's
 * own default factory, which must be non-null.
 */
package app.dialog;

import androidx.lifecycle.ViewModelProvider.Factory;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import runtime.NullCheckUtils;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.fragment.app.Fragment;

/**
 * Producer of the view model factory. It uses the owner's default factory when the owner is a
 * HasDefaultViewModelProviderFactory and returns a non-null factory. Both kinds behave the same.
 */
public final class ViewModelFactoryProvider extends Lambda implements Function0 {
	public final int kind;

	public final Fragment fragment;
	public final Lazy ownerLazy;

	public ViewModelFactoryProvider(Fragment fragment, Lazy ownerLazy, int kind) {
		super(0);
		this.kind = kind;
		this.fragment = fragment;
		this.ownerLazy = ownerLazy;
	}

	/**
	 * kind only chooses between two identical branches, so every kind resolves the factory the
	 * same way: the owner's factory first, then the fragment's.
	 */
	public final Factory getFactory() {
		int kind = this.kind;
		Fragment fragment = this.fragment;
		HasDefaultViewModelProviderFactory owner = null;
		Lazy ownerLazy = this.ownerLazy;
		switch (kind) {
				case 0: {
					ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) ownerLazy.getValue();
					if (storeOwner instanceof HasDefaultViewModelProviderFactory) {
						owner = (HasDefaultViewModelProviderFactory)storeOwner;
					}
					Factory factory;
					if (owner != null) {
						factory = owner.getDefaultViewModelProviderFactory();
						if (factory != null) {
							return factory;
						}
					}
					factory = fragment.getDefaultViewModelProviderFactory();
					// A null fragment factory fails here instead of being passed on to the view
					// model machinery.
					NullCheckUtils.checkValue(factory, "defaultViewModelProviderFactory");
					return factory;
				}
				default:
					break;
		}
		ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) ownerLazy.getValue();
		if (storeOwner instanceof HasDefaultViewModelProviderFactory) {
			owner = (HasDefaultViewModelProviderFactory)storeOwner;
		}
		Factory factory2;
		if (owner != null) {
			factory2 = owner.getDefaultViewModelProviderFactory();
			if (factory2 != null) {
				return factory2;
			}
		}
		factory2 = fragment.getDefaultViewModelProviderFactory();
		NullCheckUtils.checkValue(factory2, "defaultViewModelProviderFactory");
		return factory2;
	}

	@Override
	public final Object invoke() {
		// Both branches call getFactory, so invoke returns the same Factory whatever the kind.
		if (this.kind == 0) {
			return this.getFactory();
		}
		return this.getFactory();
	}
}
