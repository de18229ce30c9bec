/*
 * Holds a cache map, an atomic reference slot and a shared default PatternAdapter, which is built
 * once in the static initializer.
 */
package app.registry;

import androidx.lifecycle.u0_2;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import pipeline.PatternAdapter;
import pipeline.PipelineStep;

public final class ConfigHolder {

    public static final PatternAdapter DEFAULT_ADAPTER;
    public final collection.LookupMap cache = new collection.LookupMap();
    public final AtomicReference reference = new AtomicReference();

    static {
        // The default adapter wraps exactly one PipelineStep. Both use Object for all three class
        // slots, the step also gets an empty list and a new u0_2, and both pass null as their last
        // argument.
        Class cls = Object.class;
        Class cls2 = Object.class;
        Class cls3 = Object.class;
        Object obj = Collections.EMPTY_LIST;
        u0_2 transform = new u0_2();
        PipelineStep step = new PipelineStep(cls, cls2, cls3, (List) obj, transform, null);
        Class cls4 = Object.class;
        Class cls5 = Object.class;
        Class cls6 = Object.class;
        List singletonList = Collections.singletonList(step);
        DEFAULT_ADAPTER = new PatternAdapter(cls4,cls5,cls6,singletonList, null);
    }
}
