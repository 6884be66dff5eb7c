package app.di;

import android.content.Context;

import app.network.BaseService;

import javax.inject.Provider;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

@SuppressWarnings("unchecked")
public final class ReceiptServiceFactory implements Factory<BaseService> {
	private final Provider<Context> contextProvider;

	public ReceiptServiceFactory(Provider<Context> contextProvider) {

		this.contextProvider = contextProvider;
	}

	@Override
	public BaseService get() {

		// A fresh provider lookup for the Context on every get().
		return provideReceiptService(contextProvider.get());
	}

	public static ReceiptServiceFactory create(Provider<Context> contextProvider) {

		return new ReceiptServiceFactory(contextProvider);
	}

	/**
	 * Returns the BaseService from getBaseApi. checkNotNull sees the result before it is handed to
	 * any caller.
	 */
	public static BaseService provideReceiptService(Context context) {

		return Preconditions.checkNotNull(NetworkServiceFactory.getBaseApi(context),
				"Cannot return null from a non-@Nullable @Provides method");
	}
}
