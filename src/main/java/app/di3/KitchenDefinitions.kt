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
import app.kitchen.repository.KitchenRepository as KitchenDataSource

/**
 * The Koin module of the meal ordering screens: the kitchen repositories and the view models the
 * kitchen fragments ask for with `by viewModel { parametersOf(...) }`, each taking its parameters
 * in the order the fragment passes them.
 */
object KitchenDefinitions {

    val module = module {
        single { KitchenDataSource(get()) }
        single { KitchenRepository(get(), get()) }

        viewModel { WeekOrderViewModel(get(), it.get()) }
        viewModel { ResidentOrderViewModelFactory(this, it) }
        viewModel { KitchenOverviewViewModelFactory(this, it) }
        viewModel { CreateOrderViewModelDefinition(this, it) }
        viewModel { KitchenIntegrationFactory(this, it) }
        viewModel { ResidentMealsViewModelDefinition(this, it) }
        viewModel { KitchenOrderViewModelFactory.create(this, it) }
        viewModel { KitchenPreferencesViewModelDefinition(this, it) }
        viewModel { KitchenMessageViewModelDefinition(this, it) }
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
