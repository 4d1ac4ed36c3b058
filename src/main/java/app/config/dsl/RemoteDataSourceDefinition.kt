/*
 * Koin definition function that returns a new RemoteDataSource on each call without reading the
 * scope or parameters. Sharing depends on the kind of definition it is registered under.
 */
package app.config.dsl

import app.feedback.status.RemoteDataSource
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/** Koin definition that creates a new [RemoteDataSource]. */
object RemoteDataSourceDefinition : (Scope, DefinitionParameters) -> RemoteDataSource {
    override fun invoke(
        receiver: Scope,
        it: DefinitionParameters,
    ): RemoteDataSource {
        return RemoteDataSource()
    }
}
