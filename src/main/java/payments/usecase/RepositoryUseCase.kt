package payments.usecase

import app.provider.SchedulerProvider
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
        postExecutionThread: SchedulerProvider
) : BaseUseCase<Any>(postExecutionThread)
