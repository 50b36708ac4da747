package app.di3

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * The Koin module that registers the definitions of this package: single for shared objects,
 * factory where each lookup builds a new one, viewModel for ViewModels.
 */
object Definitions {

    val module = module {
        viewModel { ImageEditViewModelDefinition(this, it) }
        viewModel { GalleryViewModelDefinition(this, it) }
        viewModel { PublishPostViewModelDefinition(this, it) }
    }
}
