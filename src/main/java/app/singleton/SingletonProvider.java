package app.singleton;

import dagger.internal.Factory;

/**
 * Only this provider is shared; every get() returns a new AdlaPayloadMapper.
 */
public final class SingletonProvider implements Factory<AdlaPayloadMapper> {
    private static final SingletonProvider INSTANCE = new SingletonProvider();
    public static SingletonProvider getInstance() {
        return INSTANCE;
    }
    @Override
    public AdlaPayloadMapper get() {
        return new AdlaPayloadMapper();
    }
}
