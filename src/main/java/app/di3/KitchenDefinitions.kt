package app.di3

import app.api2.KitchenRepository
import de.elridor.networking.models.kitchen.model.KitchenServiceProviderIntegration
import de.elridor.kitchen.pastorders.PastOrdersViewModel
import de.elridor.kitchen.residentorder.notes.ResidentNoteViewModel
import de.elridor.kitchen.weekorder.WeekOrderViewModel
import kitchen4.KitchenResidentNoteViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import java.time.LocalDate

/**
 * The part of the Koin module for the meal ordering screens that [Definitions] does not register:
 * the kitchen domain repository and the view models the kitchen fragments ask for with
 * `by viewModel { parametersOf(...) }`, each taking its parameters in the order the fragment
 * passes them. The network data source comes from KitchenNetworkDataSourceProvider in [Definitions].
 */
object KitchenDefinitions {

    val module = module {
        single { KitchenRepository(get(), get()) }

        viewModel { WeekOrderViewModel(get(), it.get()) }
        viewModel {
            PastOrdersViewModel(
                get(),
                it.elementAt(0, KitchenServiceProviderIntegration::class),
                it.elementAt(1, LocalDate::class),
                it.elementAt(2, LocalDate::class),
                it.getOrNull(),
            )
        }
        viewModel { ResidentNoteViewModel(get(), it.get()) }
        viewModel { KitchenResidentNoteViewModel(get(), it.get()) }
    }
}
