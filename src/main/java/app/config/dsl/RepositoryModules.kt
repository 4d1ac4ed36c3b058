/*
 * Declares Koin modules that register UpdateRepository and RemoteDataSource as factories, so every
 * lookup builds a new instance.
 */
@file:JvmName("RepositoryModules")

package app.config.dsl

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * JvmField exposes the module as a static field on RepositoryModules for Java callers.
 */
@JvmField
val updateRepositoryModule: Module = module {
    factory(definition = UpdateRepositoryDefinition)
}

@JvmField
val remoteDataSourceModule: Module = module {
    factory(definition = RemoteDataSourceDefinition)
}

/** Both modules declared in this file. */
val repositoryModules: List<Module> =
    listOf(updateRepositoryModule, remoteDataSourceModule)
