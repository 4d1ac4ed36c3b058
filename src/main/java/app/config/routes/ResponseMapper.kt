package app.config.routes

import app.data.repository.FeedbackRepository as FeedbackResponse
import com.dramenia.FeedbackViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ResponseMapper : (Scope, DefinitionParameters) -> FeedbackViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): FeedbackViewModel =
        FeedbackViewModel(
            scope.get<FeedbackResponse>(FeedbackResponse::class, null, null)
        )
}
