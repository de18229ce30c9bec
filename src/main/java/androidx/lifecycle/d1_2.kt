/*
 * Lazily gets a view model of class c from a ViewModelProvider built from the store, factory and
 * creation extras that d, f and g supply, and keeps it in i so that later reads return the same
 * instance.
 */
package androidx.lifecycle

import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

class d1_2<VM : ViewModel>(
    val c: KClass<VM>,
    val d: () -> ViewModelStore,
    val f: () -> ViewModelProvider.Factory,
    val g: () -> CreationExtras,
) : Lazy<VM> {

    /**
     * Stays null until the first read of value, and isInitialized reports exactly that.
     */
    var i: VM? = null

    // The view model is created on first access and cached afterwards
    override val value: VM
        get() {
            val cached = i
            return if (cached == null) {
                val factory = f()
                val store = d()
                ViewModelProvider(
                    store,
                    factory,
                    g()
                ).get(c.java).also {
                    i = it
                }
            } else {
                cached
            }
        }

    override fun isInitialized(): Boolean = i != null
}
