@file:JvmName("FeelDialog")

package app.config.dsl

import org.koin.core.module.Module
import org.koin.dsl.module

@JvmField
val compactPreset: Module = module {
    factory(definition = CompactPresetMapper)
}

@JvmField
val widePreset: Module = module {
    factory(definition = WidePresetMapper)
}

/** Both modules declared in this file. */
val pages: List<Module> =
    listOf(compactPreset, widePreset)
