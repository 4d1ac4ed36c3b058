/*
 * Registers RemoteDataSource, FeedbackRepository and UpdateRepository in a module as Kind.Single
 * beans, each built by its matching definition object. As singles, each is created once per Koin
 * container and then reused. Both repositories therefore receive the same RemoteDataSource when
 * resolved through this module.
 */
package app.config.routes

import app.config.dsl.UpdateRepositoryDefinition
import app.config.dsl.FeedbackRepositoryDefinition
import app.config.dsl.RemoteDataSourceDefinition
import app.data.repository.UpdateRepository
import app.data.repository.FeedbackRepository
import app.feedback.status.RemoteDataSource
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.Options
import org.koin.core.module.Module

// Module body: declares three single definitions, each built by its own definition object.
object RepositoryModuleDeclaration : (Module) -> Unit {
    override fun invoke(module: Module) {
        // The bean is declared with no qualifier, so a lookup by the bare class finds it.
        module.declareDefinition(
            BeanDefinition<RemoteDataSource>(null, null, RemoteDataSource::class).apply {
                definition = RemoteDataSourceDefinition
                kind = Kind.Single
            },
            Options(false, false)
        )

        module.declareDefinition(
            BeanDefinition<FeedbackRepository>(null, null, FeedbackRepository::class).apply {
                definition = FeedbackRepositoryDefinition
                kind = Kind.Single
            },
            Options(false, false)
        )

        module.declareDefinition(
            BeanDefinition<UpdateRepository>(null, null, UpdateRepository::class).apply {
                definition = UpdateRepositoryDefinition
                kind = Kind.Single
            },
            Options(false, false)
        )
    }
}
