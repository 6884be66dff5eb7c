/*
 * Supplies BaseService to Dagger. Each get() resolves a Context and delegates to the static
 * provideBaseService, which fetches the service from NetworkServiceFactory.getBaseApi.
 */
package app.di;

import android.content.Context;

import app.network.BaseService;

import javax.inject.Provider;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

@SuppressWarnings("unchecked")
public final class BaseServiceFactory implements Factory<BaseService> {
	private final Provider<Context> contextProvider;

	public BaseServiceFactory(Provider<Context> contextProvider) {

		this.contextProvider = contextProvider;
	}

	@Override
	public BaseService get() {

		return provideBaseService(contextProvider.get());
	}

	public static BaseServiceFactory create(Provider<Context> contextProvider) {

		return new BaseServiceFactory(contextProvider);
	}

	/**
	 * It is static, so code that already holds a Context can obtain the service without a factory
	 * instance.
	 */
	public static BaseService provideBaseService(Context context) {

		// Throws NullPointerException if the service is null.
		return Preconditions.checkNotNull(NetworkServiceFactory.getBaseApi(context),
				"Cannot return null from a non-@Nullable @Provides method");
	}
}
