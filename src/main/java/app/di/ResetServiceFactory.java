/*
 * Supplies ResetService to Dagger. Each get() resolves a Context and delegates to the static
 * provideResetService, which obtains the service from NetworkServiceFactory.getV3AltApi.
 */
package app.di;

import android.content.Context;

import app.network.ResetService;

import javax.inject.Provider;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

@SuppressWarnings("unchecked")
public final class ResetServiceFactory implements Factory<ResetService> {
	private final Provider<Context> contextProvider;

	public ResetServiceFactory(Provider<Context> contextProvider) {

		this.contextProvider = contextProvider;
	}

	@Override
	public ResetService get() {

		// Nothing is cached, so every get() calls getV3AltApi again.
		return provideResetService(contextProvider.get());
	}

	public static ResetServiceFactory create(Provider<Context> contextProvider) {

		return new ResetServiceFactory(contextProvider);
	}

	public static ResetService provideResetService(Context context) {

		// A null service is rejected with NullPointerException before it can be injected.
		return Preconditions.checkNotNull(NetworkServiceFactory.getV3AltApi(context),
				"Cannot return null from a non-@Nullable @Provides method");
	}
}
