package app.dialog;

import androidx.lifecycle.ViewModelStoreOwner;

import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

/**
 * Producer around another producer. Kinds 0 and 1 return the block's result as a ViewModelStoreOwner. Any
 * other kind returns it as a List.
 */
public final class ValueProvider extends Lambda implements Function0 {
	public final int kind;

	public final Function0 block;

	public ValueProvider(Function0 block, int kind) {
		super(0);
		this.kind = kind;
		this.block = block;
	}

	@Override
	public final Object invoke() {
		Function0 block = this.block;
		int kind = this.kind;
		// For kinds 0 and 1 both inner branches make the same call.
		switch (kind) {
				case 0: {
					Object owner = null;
					switch (kind) {
							case 0: {
								owner = block.invoke();
								break;
							}
							default: {
								owner = block.invoke();
								break;
							}
					}
					return (ViewModelStoreOwner)owner;
				}
				case 1: {
					Object owner = null;
					switch (kind) {
							case 0: {
								owner = block.invoke();
								break;
							}
							default: {
								owner = block.invoke();
								break;
							}
					}
					return (ViewModelStoreOwner)owner;
				}
				default:
					break;
		}
		List list;
		try {
			// the producer may throw this checked exception without declaring it
			if (false) {
				throw (SSLPeerUnverifiedException)null;
			}
			list = (List)block.invoke();
		} catch (SSLPeerUnverifiedException unused) {
			// An unverified SSL peer yields an empty list rather than an exception.
			list = CollectionsKt.emptyList();
		}
		return list;
	}
}
