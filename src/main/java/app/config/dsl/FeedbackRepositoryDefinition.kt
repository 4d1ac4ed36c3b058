/*
 * Koin definition function. Each call resolves a RemoteDataSource from the given scope and wraps
 * it in a new FeedbackRepository. The parameters are not read.
 */
package app.config.dsl

import app.data.repository.FeedbackRepository
import app.feedback.status.RemoteDataSource
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/** Koin definition that builds a [FeedbackRepository] from the scope's [RemoteDataSource]. */
object FeedbackRepositoryDefinition : (Scope, DefinitionParameters) -> FeedbackRepository {
    override fun invoke(
        receiver: Scope,
        it: DefinitionParameters,
    ): FeedbackRepository {
        // With no qualifier and no parameters, the unqualified RemoteDataSource definition is
        // used. Whether instances are shared depends on how that definition is registered.
        val repository: RemoteDataSource = receiver.get(RemoteDataSource::class, null, null)
        return FeedbackRepository(repository)
    }
}
