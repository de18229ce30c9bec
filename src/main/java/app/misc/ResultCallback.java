/*
 * A callback with one untyped result, so each receiver must cast the result to the type it
 * expects.
 */
package app.misc;

public interface ResultCallback {
	void onResult(Object result);
}
