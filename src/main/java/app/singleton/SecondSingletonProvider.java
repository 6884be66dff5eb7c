package app.singleton;

import dagger.internal.Factory;

/**
 * Only this provider is shared; every get() returns a new AdlaViewMapper.
 */
public final class SecondSingletonProvider implements Factory<AdlaViewMapper> {
    private static final SecondSingletonProvider INSTANCE = new SecondSingletonProvider();
    public static SecondSingletonProvider getInstance() {
        return INSTANCE;
    }
    @Override
    public AdlaViewMapper get() {
        return new AdlaViewMapper();
    }
}
