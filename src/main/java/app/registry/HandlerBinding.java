/*
 * Pairs a class with its TypeHandler in final fields.
 */
package app.registry;

import common.TypeHandler;

public final class HandlerBinding {
    public final Class type;
    public final TypeHandler handler;

    public HandlerBinding(Class cls, TypeHandler handler) {
        this.type = cls;
        this.handler = handler;
    }
}
