package app.config.dsl

import app.feedback.status.FeedbackRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/** Koin definition that creates a new [FeedbackRepository]. */
object WidePresetMapper : (Scope, DefinitionParameters) -> FeedbackRepository {
    override fun invoke(
        receiver: Scope,
        it: DefinitionParameters,
    ): FeedbackRepository {
        return FeedbackRepository()
    }
}
