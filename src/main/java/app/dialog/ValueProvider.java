package app.dialog;

import androidx.lifecycle.j1_2;

import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

import collections.EmptyItems;
import functions.ArityLambda;
import producers.Producer;

/**
 * Producer around another producer. Kinds 0 and 1 return the block's result cast to j1_2. Any
 * other kind returns it as a List.
 */
public final class ValueProvider extends ArityLambda implements Producer {
	public final int kind;

	public final Producer block;

	public ValueProvider(Producer block, int kind) {
		super(0);
		this.kind = kind;
		this.block = block;
	}

	@Override
	public final Object invoke() {
		Producer block = this.block;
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
					return (j1_2)owner;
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
					return (j1_2)owner;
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
			list = EmptyItems.INSTANCE;
		}
		return list;
	}
}
