package app.config.dsl

import app.config.routes.ResponseMapper
import app.config.routes.ResultMapper
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

// Module declaration that registers the feedback and update view models.
object ListSetupLambda : (Module) -> Unit {

    override fun invoke(module: Module) {
        module.viewModel(definition = ResponseMapper)

        module.viewModel(definition = ResultMapper)
    }
}
