/*
 * Holds a converter together with two classes in public final fields, set once in the constructor
 * and never changed afterwards.
 */
package app.convert;

public final class TypeConverterPair {
    public final Class firstType;
    public final Class secondType;
    public final Converter converter;

    public TypeConverterPair(Class firstType, Class secondType, Converter converter) {
        this.firstType = firstType;
        this.secondType = secondType;
        this.converter = converter;
    }
}
