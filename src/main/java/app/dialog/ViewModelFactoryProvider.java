package app.dialog;

import androidx.lifecycle.f1_2;
import androidx.lifecycle.j1_2;

import functions.ArityLambda;
import lazy.LazyValue;
import producers.Producer;
import runtime.NullCheckUtils;
import support.DisplayUtils;

/**
 * Producer of the view model factory. It uses the owner's default factory when the owner is an l_2
 * instance and returns a non-null factory. Both kinds behave the same.
 */
public final class ViewModelFactoryProvider extends ArityLambda implements Producer {
	public final int kind;

	public final androidx.fragment.app.f0_2 fragment;
	public final LazyValue ownerLazy;

	public ViewModelFactoryProvider(androidx.fragment.app.f0_2 fragment, LazyValue ownerLazy, int kind) {
		super(0);
		this.kind = kind;
		this.fragment = fragment;
		this.ownerLazy = ownerLazy;
	}

	public final f1_2 getFactory() {
		int kind = this.kind;
		androidx.fragment.app.f0_2 fragment = this.fragment;
		androidx.lifecycle.l_2 owner = null;
		LazyValue ownerLazy = this.ownerLazy;
		switch (kind) {
				case 0: {
					j1_2 storeOwner = DisplayUtils.ownerOf(ownerLazy);
					if (storeOwner instanceof androidx.lifecycle.l_2) {
						owner = (androidx.lifecycle.l_2)storeOwner;
					}
					f1_2 factory;
					if (owner != null) {
						factory = owner.getDefaultViewModelProviderFactory();
						if (factory != null) {
							return factory;
						}
					}
					// Falls back to the fragment's own default factory, which must be non-null or
					// the check throws.
					factory = fragment.getDefaultViewModelProviderFactory();
					NullCheckUtils.checkValue(factory, "defaultViewModelProviderFactory");
					return factory;
				}
				default:
					break;
		}
		j1_2 storeOwner = DisplayUtils.ownerOf(ownerLazy);
		if (storeOwner instanceof androidx.lifecycle.l_2) {
			owner = (androidx.lifecycle.l_2)storeOwner;
		}
		f1_2 factory2;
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
		if (this.kind == 0) {
			return this.getFactory();
		}
		return this.getFactory();
	}
}
