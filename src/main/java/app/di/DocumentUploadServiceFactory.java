/*
 * Supplies DocumentUploadService to Dagger. get() resolves a Context from the provider and passes
 * it to the static provideUploadService, which obtains the service from
 * NetworkServiceFactory.getUploadApi.
 */
package app.di;

import android.content.Context;

import app.network.DocumentUploadService;

import javax.inject.Provider;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

@SuppressWarnings("unchecked")
public final class DocumentUploadServiceFactory implements Factory<DocumentUploadService> {
	/**
	 * Read on every get(), so the Context is looked up at that point rather than when the factory
	 * is constructed.
	 */
	private final Provider<Context> contextProvider;

	public DocumentUploadServiceFactory(Provider<Context> contextProvider) {

		this.contextProvider = contextProvider;
	}

	@Override
	public DocumentUploadService get() {

		return provideUploadService(contextProvider.get());
	}

	public static DocumentUploadServiceFactory create(Provider<Context> contextProvider) {

		return new DocumentUploadServiceFactory(contextProvider);
	}

	public static DocumentUploadService provideUploadService(Context context) {

		// A null result becomes a NullPointerException carrying this message.
		return Preconditions.checkNotNull(NetworkServiceFactory.getUploadApi(context),
				"Cannot return null from a non-@Nullable @Provides method");
	}
}
