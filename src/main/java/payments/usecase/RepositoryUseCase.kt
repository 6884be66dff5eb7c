package payments.usecase

import app.provider.SessionProvider
import app.usecase.BaseUseCase
import zendetro.repository.ZendetroRepository

/**
 * Repository UseCase
 *
 * Use case holding the payments repository
 *
 * @property repository - for invocation of the repository APIs
 */
class RepositoryUseCase(
        private val repository: ZendetroRepository,
        postExecutionThread: SessionProvider
) : BaseUseCase<Any>(postExecutionThread)
