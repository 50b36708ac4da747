/*
 * Hosts the kitchen screens in a navigation host under a custom toolbar whose back and action
 * buttons change with each destination. onCreate reads the integration extra, logs an event,
 * starts the nav graph with the intent extras as arguments and registers a destination listener.
 * handleDestinationChanged relabels the toolbar from the back stack, while fragments call
 * setActionEnabled to route the action button to their own submit or save method. binding is only
 * assigned in onCreate, so both paths rely on it having run.
 */
package de.elridor.kitchen

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.ToolbarFragmentBinding
import app.kitchen.request.KitchenSpecialRequestMessageFragmentArgs
import app.util.setSafeClickListener
import de.elridor.kitchen.residentorder.notes.KitchenEditResidentNoteFragment
import de.elridor.kitchen.specialrequestmessage.KitchenSpecialRequestMessageFragment
import de.elridor.networking.models.kitchen.model.KitchenResident
import de.elridor.networking.models.services.ServiceProviderIntegration
import java.time.format.DateTimeFormatter
import java.util.Locale
import de.elridor.R
import androidx.navigation.FloatingWindow

@AndroidEntryPoint
class KitchenActivity : Hilt_KitchenActivity() {
    /**
     * Assigned in onCreate; any access earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ToolbarFragmentBinding

    companion object {
        /**
         * The extra keys written here are the ones read back in onCreate and in
         * handleDestinationChanged; a null actionButtonText leaves getIntExtra to fall back to
         * R.string.back.
         */
        fun createIntent(
            context: Context,
            serviceProviderIntegration: ServiceProviderIntegration,
            @StringRes actionButtonText: Int? = null,
        ): Intent = Intent(
            context,
            KitchenActivity::class.java,
        ).apply {
            putExtra("service_provider_integration", serviceProviderIntegration)
            putExtra("back_button_text", actionButtonText)
        }

        /**
         * Each formatter is a getter, so every access builds a fresh formatter using the default
         * locale at that moment; with an English locale this one gives "5 Mar".
         */
        val ShortDateFormatter: DateTimeFormatter
            get() = DateTimeFormatter.ofPattern("d MMM", Locale.getDefault())

        val LongDateFormatter: DateTimeFormatter
            get() = DateTimeFormatter.ofPattern("d MMMM", Locale.getDefault())

        val DotDateFormatter: DateTimeFormatter
            get() = DateTimeFormatter.ofPattern("dd.MM", Locale.getDefault())

        /**
         * The quoted 's' is a literal letter, so Monday at 9:05 prints as "Mondays 9:05".
         */
        val WeekdayTimeFormatter: DateTimeFormatter
            get() = DateTimeFormatter.ofPattern("EEEE's' H:mm", Locale.getDefault())

        val TimeFormatter: DateTimeFormatter
            get() = DateTimeFormatter.ofPattern("H:mm", Locale.getDefault())

        val MonthNameFormatter: DateTimeFormatter
            get() = DateTimeFormatter.ofPattern("d MMMM", Locale.getDefault())

        private fun handleDestinationChanged(
            activity: KitchenActivity,
            controller: NavController,
            destination: NavDestination,
            bundle: Bundle?,
        ) {
            // Floating destinations such as dialogs keep the labels of the screen beneath them.
            if (destination is FloatingWindow) return

            // The back button is labelled after the destination it returns to
            val previousDestinationId = controller.previousBackStackEntry?.destination?.id
            val titleText = when (previousDestinationId) {
                R.id.kitchenMainFragment -> activity.getString(R.string.app_name)
                R.id.kitchenOverviewList -> activity.getString(R.string.kitchen_order)
                R.id.kitchenOverviewTabs -> activity.getString(R.string.kitchen_overview)
                // The resident comes from the new destination's arguments, not the previous
                // entry's; without it the label becomes null and shows empty.
                R.id.kitchenResidentOrderFragment -> bundle?.getParcelable<KitchenResident>("resident")?.fullName?.trim()
                // Only the first word of the trimmed name is kept, so " Sam Doe " becomes "Sam".
                R.id.kitchenEditResidentNoteFragment,
                -> bundle?.getParcelable<KitchenResident>("resident")?.fullName?.trim()
                    ?.split(" ")
                    ?.first()?.trim()
                R.id.kitchenGroceryOverviewList -> activity.getString(R.string.material_overview)
                else -> activity.getString(
                    activity.intent.getIntExtra("back_button_text", R.string.back),
                )
            }

            // Destinations not listed get an empty action label.
            val actionText = when (destination.id) {
                R.id.kitchenOverviewList -> activity.getString(R.string.kitchen_order)
                R.id.kitchenResidentOrderFragment -> activity.getString(R.string.notes)
                else -> ""
            }

            activity.binding.backButton.text = titleText
            activity.binding.actionText.text = actionText

            activity.binding.action.isVisible =
                when {
                    // fromBundle(bundle!!) throws if this destination is reached without
                    // arguments.
                    destination.id == R.id.kitchenSpecialRequestMessageFragment &&
                        KitchenSpecialRequestMessageFragmentArgs.fromBundle(bundle!!).isEditable -> true
                    destination.id == R.id.kitchenResidentNoteFragment -> true
                    // The note editor enables this action (setActionEnabled) to save the note.
                    destination.id == R.id.kitchenEditResidentNoteFragment -> true
                    else -> false
                }

            // The resident note screen reads "Edit"; every other destination, including the note
            // editor, reads "Send".
            activity.binding.action.text = activity.getString(
                when (destination.id) {
                    R.id.kitchenResidentNoteFragment -> R.string.edit
                    else -> R.string.send
                },
            )
        }
    }

    /**
     * Disabling dims the button to 0.4 alpha and removes its click listener, so dimmed and inert
     * always go together.
     */
    fun setActionEnabled(enabled: Boolean) {
        if (enabled) {
            binding.action.alpha = 1f
            binding.action.setSafeClickListener {
                // The first child of the nav host's fragment manager is taken as the visible
                // screen; any fragment type not matched below makes the click do nothing.
                val fragment = (
                    this.supportFragmentManager.findFragmentById(binding.fragmentContainer.id) as NavHostFragment
                    ).childFragmentManager.fragments.first()

                when (fragment) {
                    is KitchenSpecialRequestMessageFragment -> {
                        fragment.submitMessage()
                    }
                    is KitchenEditResidentNoteFragment -> {
                        fragment.saveNote()
                    }
                }
            }
        } else {
            binding.action.alpha = 0.4f
            binding.action.setOnClickListener(null)
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ToolbarFragmentBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)

        // On API 33 and later the typed overload is used; older versions use the deprecated call
        // with a safe cast, which yields null for a missing or wrongly typed extra.
        val integration = if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableExtra("service_provider_integration", ServiceProviderIntegration::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<Parcelable>("service_provider_integration") as? ServiceProviderIntegration
        }

        // The event is logged even when the extra is missing, with a null id.
        events.trackEntityEvent(
            "services.integrations.shown",
            "service-integration",
            integration?.id,
        )

        val navHostFragment = this.supportFragmentManager.findFragmentById(binding.fragmentContainer.id) as NavHostFragment
        // The intent extras become the start destination's arguments, so the start fragment sees
        // the same keys as createIntent wrote.
        navHostFragment.navController.setGraph(R.xml.kitchen_nav_graph, intent.extras)

        // On the start destination there is no previous entry, so back closes the activity instead
        // of popping.
        binding.backButton.setSafeClickListener {
            when (navHostFragment.navController.previousBackStackEntry) {
                null -> finish()
                else -> navHostFragment.navController.popBackStack()
            }
        }

        // NavController calls a newly added listener at once for the current destination, so the
        // toolbar is labelled right after setGraph.
        navHostFragment.navController.addOnDestinationChangedListener {
                controller,
                destination,
                bundle,
            ->
            handleDestinationChanged(this, controller, destination, bundle)
        }
    }
}
