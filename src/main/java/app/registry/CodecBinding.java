/*
 * Pairs a key type and a value type with their Converter, held in final fields.
 */
package app.registry;

import common.Converter;

public final class CodecBinding {
    public final Class keyType;
    public final Class valueType;
    public final Converter converter;

    public CodecBinding(Class cls, Class cls2, Converter converter) {
        this.keyType = cls;
        this.valueType = cls2;
        this.converter = converter;
    }
}
