package app.config.routes

import app.config.dsl.CompactPresetMapper
import app.config.dsl.ListPresetMapper
import app.config.dsl.WidePresetMapper
import app.data.repository.UpdateRepository as FeedbackRepository
import app.data.repository.FeedbackRepository as FeedbackResponse
import app.feedback.status.FeedbackRepository as RemoteFeedbackRepository
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.Options
import org.koin.core.module.Module

// Module body: declares three single definitions, each built by its own definition object.
object RouteConfigurer : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.declareDefinition(
            BeanDefinition<RemoteFeedbackRepository>(null, null, RemoteFeedbackRepository::class).apply {
                definition = WidePresetMapper
                kind = Kind.Single
            },
            Options(false, false)
        )

        module.declareDefinition(
            BeanDefinition<FeedbackResponse>(null, null, FeedbackResponse::class).apply {
                definition = ListPresetMapper
                kind = Kind.Single
            },
            Options(false, false)
        )

        module.declareDefinition(
            BeanDefinition<FeedbackRepository>(null, null, FeedbackRepository::class).apply {
                definition = CompactPresetMapper
                kind = Kind.Single
            },
            Options(false, false)
        )
    }
}
