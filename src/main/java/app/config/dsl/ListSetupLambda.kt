package app.config.dsl

import com.dramenia.FeedbackViewModel
import com.dramenia.UpdateChecker
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

// Module declaration that registers the feedback and update view models.
object ListSetupLambda : (Module) -> Unit {

    override fun invoke(module: Module) {
        module.viewModel { FeedbackViewModel() }

        module.viewModel { UpdateChecker() }
    }
}
