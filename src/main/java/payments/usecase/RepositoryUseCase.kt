package payments.usecase

import app.provider.SessionProvider
import app.usecase.BaseUseCase
import repository.PaymentsRepository

/**
 * Repository UseCase
 *
 * Use case holding the payments repository
 *
 * @property repository - for invocation of the repository APIs
 */
class RepositoryUseCase(
        private val repository: PaymentsRepository,
        postExecutionThread: SessionProvider
) : BaseUseCase<Any>(postExecutionThread)
