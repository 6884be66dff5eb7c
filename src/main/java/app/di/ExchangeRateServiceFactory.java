package app.di;

import android.content.Context;

import app.network.DocumentUploadService;

import javax.inject.Provider;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

@SuppressWarnings("unchecked")
public final class ExchangeRateServiceFactory implements Factory<DocumentUploadService> {
	private final Provider<Context> contextProvider;

	public ExchangeRateServiceFactory(Provider<Context> contextProvider) {

		this.contextProvider = contextProvider;
	}

	@Override
	public DocumentUploadService get() {

		// The Context is pulled from the provider on each get(), not stored.
		return provideExchangeRateService(contextProvider.get());
	}

	public static ExchangeRateServiceFactory create(Provider<Context> contextProvider) {

		return new ExchangeRateServiceFactory(contextProvider);
	}

	/**
	 * Returns the DocumentUploadService from getUploadApi. The value goes through checkNotNull
	 * before reaching the caller.
	 */
	public static DocumentUploadService provideExchangeRateService(Context context) {

		return Preconditions.checkNotNull(NetworkServiceFactory.getUploadApi(context),
				"Cannot return null from a non-@Nullable @Provides method");
	}
}
