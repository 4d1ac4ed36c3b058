package app.config.dsl

import app.data.repository.UpdateRepository as FeedbackPresenter
import app.feedback.status.FeedbackRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/** Koin definition that builds a [FeedbackPresenter] from the scope's [FeedbackRepository]. */
object CompactPresetMapper : (Scope, DefinitionParameters) -> FeedbackPresenter {
    override fun invoke(
        receiver: Scope,
        it: DefinitionParameters,
    ): FeedbackPresenter {
        val repository: FeedbackRepository = receiver.get(FeedbackRepository::class, null, null)
        return FeedbackPresenter(repository)
    }
}
