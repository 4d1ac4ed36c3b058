package app.config.routes

import app.data.repository.UpdateRepository as FeedbackRepository
import com.dramenia.UpdateChecker
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ResultMapper : (Scope, DefinitionParameters) -> UpdateChecker {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): UpdateChecker =
        UpdateChecker(
            scope.get<FeedbackRepository>(FeedbackRepository::class, null, null)
        )
}
