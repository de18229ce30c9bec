/*
 * Declares a single operation that turns one sized resource into another, guided by convert
 * options.
 */
package app.convert;

import options.ConvertOptions;

import resource.SizedResource;

public interface Converter {
    SizedResource apply(SizedResource resource, ConvertOptions options);
}
