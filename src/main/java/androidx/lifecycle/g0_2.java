package androidx.lifecycle;

/** MutableLiveData under the name the callers use: d = observe, f = removeObservers, g = setValue, h = postValue. */
public class g0_2 extends MutableLiveData<Object> {
    public g0_2() {
        super();
    }

    public g0_2(Object value) {
        super(value);
    }

    public final void d(LifecycleOwner owner, Observer observer) {
        observe(owner, observer);
    }

    public final void f(LifecycleOwner owner) {
        removeObservers(owner);
    }

    public final void g(Object value) {
        setValue(value);
    }

    public final void h(Object value) {
        postValue(value);
    }
}
