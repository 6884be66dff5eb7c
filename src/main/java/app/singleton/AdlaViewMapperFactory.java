/*
 * Same shape for AdlaViewMapper: one shared factory INSTANCE, and a new AdlaViewMapper from each
 * get call.
 */
package app.singleton;

import dagger.internal.Factory;

public final class AdlaViewMapperFactory implements Factory<AdlaViewMapper> {
    private static final AdlaViewMapperFactory INSTANCE = new AdlaViewMapperFactory();
    public static AdlaViewMapperFactory getInstance() {
        return INSTANCE;
    }
    @Override
    public AdlaViewMapper get() {
        return new AdlaViewMapper();
    }
}
