/*
 * Dagger factory held as one shared INSTANCE; each get call builds a new AdlaPayloadMapper, so
 * callers never share one.
 */
package app.singleton;

import dagger.internal.Factory;

public final class AdlaPayloadMapperFactory implements Factory<AdlaPayloadMapper> {
    private static final AdlaPayloadMapperFactory INSTANCE = new AdlaPayloadMapperFactory();
    public static AdlaPayloadMapperFactory getInstance() {
        return INSTANCE;
    }
    @Override
    public AdlaPayloadMapper get() {
        return new AdlaPayloadMapper();
    }
}
