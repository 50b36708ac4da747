package app.di3

import de.elridor.imageedit.CropViewModel
import org.koin.core.parameter.ParametersHolder
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

/**
 * Definition for [CropViewModel].
 *
 * This function provides a [CropViewModel] instance. It requires a [String] as its first parameter.
 *
 * @param scope The Koin [Scope].
 * @param params Additional parameters for the definition.
 * @return A [CropViewModel] instance.
 */
object ImageEditViewModelDefinition : Function2<Scope, ParametersHolder, CropViewModel> {

    override fun invoke(scope: Scope, params: ParametersHolder): CropViewModel {
        // The first positional parameter must be a [String]. If the caller passes nothing there,
        // or another type, this definition fails when it resolves.
        val imageUrl = params.component1<String>()
        return CropViewModel(
            imageUrl,
        )
    }


}
