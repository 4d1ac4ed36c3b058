/*
 * Koin definition function for view models. It resolves the unqualified FeedbackRepository from
 * the scope and passes it to a new FeedbackViewModel on each call.
 */
package app.config.routes

import app.data.repository.FeedbackRepository
import com.dramenia.FeedbackViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object FeedbackViewModelDefinition : (Scope, DefinitionParameters) -> FeedbackViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): FeedbackViewModel =
        FeedbackViewModel(
            scope.get<FeedbackRepository>(FeedbackRepository::class, null, null)
        )
}
