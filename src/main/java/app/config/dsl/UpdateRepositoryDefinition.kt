/*
 * Koin definition function. Each call resolves a RemoteDataSource from the given scope and wraps
 * it in a new UpdateRepository. The parameters are not read.
 */
package app.config.dsl

import app.data.repository.UpdateRepository
import app.feedback.status.RemoteDataSource
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/** Koin definition that builds an [UpdateRepository] from the scope's [RemoteDataSource]. */
object UpdateRepositoryDefinition : (Scope, DefinitionParameters) -> UpdateRepository {
    override fun invoke(
        receiver: Scope,
        it: DefinitionParameters,
    ): UpdateRepository {
        // With no qualifier and no parameters, the unqualified RemoteDataSource definition is
        // used, and it must be registered in the resolving scope.
        val repository: RemoteDataSource = receiver.get(RemoteDataSource::class, null, null)
        return UpdateRepository(repository)
    }
}
