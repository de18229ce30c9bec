/*
 * Pairs a class with its common.TypeInfo in final fields.
 */
package app.registry;

public final class TypeBinding {
    public final Class type;
    public final common.TypeInfo info;

    public TypeBinding(Class cls, common.TypeInfo info) {
        this.type = cls;
        this.info = info;
    }
}
