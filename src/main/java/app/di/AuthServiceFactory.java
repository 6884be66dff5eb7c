/*
 * Supplies AuthService to Dagger. get() pulls the current Context from contextProvider and routes
 * it through the static provideAuthService, which is backed by NetworkServiceFactory.getAuthApi.
 */
package app.di;

import android.content.Context;

import app.network.AuthService;

import javax.inject.Provider;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class AuthServiceFactory implements Factory<AuthService> {
  private final Provider<Context> contextProvider;

  public AuthServiceFactory(Provider<Context> contextProvider) {

    this.contextProvider = contextProvider;
  }

  @Override
  public AuthService get() {

    return provideAuthService(contextProvider.get());
  }

  // Static creator that does the same as the constructor. Neither one resolves the provider, so no
  // Context is needed until get() is called.
  public static AuthServiceFactory create(Provider<Context> contextProvider) {

    return new AuthServiceFactory(contextProvider);
  }

  public static AuthService provideAuthService(Context context) {

    return Preconditions.checkNotNull(NetworkServiceFactory.getAuthApi(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
