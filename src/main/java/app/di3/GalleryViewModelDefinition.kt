package app.di3

import app.util.FileStorage
import de.elridor.imageedit.GalleryViewModel
import org.koin.core.parameter.ParametersHolder
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

/**
 * Definition for [GalleryViewModel]: the image list comes as the first parameter, the
 * [FileStorage] from the scope.
 */
object GalleryViewModelDefinition : Function2<Scope, ParametersHolder, GalleryViewModel> {

    override fun invoke(scope: Scope, params: ParametersHolder): GalleryViewModel {
        val imageUrls = params.component1<List<String>>()
        return GalleryViewModel(
            imageUrls,
            scope.get<FileStorage>(null, null),
        )
    }
}
