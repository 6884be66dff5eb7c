package app.usecase

import app.provider.SessionProvider

abstract class BaseUseCase<in Params>(
  private val postExecutionThread: SessionProvider
) {

  /**
   * There is one container per use case instance, created together with the instance.
   */
  private val disposables = x5.a_2()

  fun dispose() {
    disposables.c()
  }

}
