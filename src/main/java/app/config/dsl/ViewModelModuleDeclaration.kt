package app.config.dsl

import app.config.routes.FeedbackViewModelDefinition
import app.config.routes.UpdateCheckerDefinition
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

// Module declaration that registers the feedback and update view models.
object ViewModelModuleDeclaration : (Module) -> Unit {

    override fun invoke(module: Module) {
        module.viewModel(definition = FeedbackViewModelDefinition)

        module.viewModel(definition = UpdateCheckerDefinition)
    }
}
