/*
 * Holds one shared IndexedHandler, built with the argument 18, that NamedThreadFactory uses as its
 * defaults.
 */
package app.executor;

import app.common.IndexedHandler;

public interface ThreadDefaults
{
    IndexedHandler factoryDefaults = new IndexedHandler(18);
}
