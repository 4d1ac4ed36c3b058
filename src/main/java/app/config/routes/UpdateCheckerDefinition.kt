/*
 * Koin definition function for view models. It resolves the unqualified UpdateRepository from the
 * scope and passes it to a new UpdateChecker on each call.
 */
package app.config.routes

import app.data.repository.UpdateRepository
import com.dramenia.UpdateChecker
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object UpdateCheckerDefinition : (Scope, DefinitionParameters) -> UpdateChecker {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): UpdateChecker =
        UpdateChecker(
            scope.get<UpdateRepository>(UpdateRepository::class, null, null)
        )
}
