package app.config.dsl

import app.data.repository.FeedbackRepository as FeedbackListPresenter
import app.feedback.status.FeedbackRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/** Koin definition that builds a [FeedbackListPresenter] from the scope's [FeedbackRepository]. */
object ListPresetMapper : (Scope, DefinitionParameters) -> FeedbackListPresenter {
    override fun invoke(
        receiver: Scope,
        it: DefinitionParameters,
    ): FeedbackListPresenter {
        val repository: FeedbackRepository = receiver.get(FeedbackRepository::class, null, null)
        return FeedbackListPresenter(repository)
    }
}
