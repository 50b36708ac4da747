package de.elridor.residentprofile.kitchen

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import app.databinding.ToolbarFragmentBinding
import app.util.setSafeClickListener
import dagger.hilt.android.AndroidEntryPoint
import de.elridor.R
import de.elridor.kitchen.residentorder.notes.KitchenEditResidentNoteFragment
import de.elridor.networking.models.kitchen.model.KitchenResident
import de.elridor.networking.models.kitchen.model.KitchenServiceProviderIntegration

/**
 * Opens one kitchen screen of the kitchen navigation graph for a resident, from the resident's
 * profile: the screen given as page mode becomes the start destination, and the integration,
 * resident and week order id become its arguments.
 */
@AndroidEntryPoint
class KitchenResidentActivity : Hilt_KitchenResidentActivity() {
    private lateinit var binding: ToolbarFragmentBinding

    companion object {
        private const val KEY_PAGE_MODE = "page_mode"

        fun createIntent(
            context: Context,
            pageMode: Int,
            providerIntegration: KitchenServiceProviderIntegration,
            resident: KitchenResident,
            weekOrderId: Long? = null,
        ): Intent = Intent(context, KitchenResidentActivity::class.java).apply {
            putExtra(KEY_PAGE_MODE, pageMode)
            putExtra("kitchen_service_provider_integration", providerIntegration)
            putExtra("resident", resident)
            if (weekOrderId != null) {
                putExtra("week_order_id", weekOrderId)
            }
        }
    }

    /**
     * Dims the action button and drops its listener when disabled; when enabled, a tap saves the
     * note of the shown edit screen.
     */
    fun setActionEnabled(enabled: Boolean) {
        if (enabled) {
            binding.action.alpha = 1f
            binding.action.setSafeClickListener {
                val fragment = (
                    supportFragmentManager.findFragmentById(binding.fragmentContainer.id) as NavHostFragment
                    ).childFragmentManager.fragments.first()
                if (fragment is KitchenEditResidentNoteFragment) {
                    fragment.saveNote()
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

        val pageMode = intent.getIntExtra(KEY_PAGE_MODE, R.id.kitchenResidentNoteFragment)
        val resident = if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableExtra("resident", KitchenResident::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra("resident")
        }

        val navHostFragment =
            supportFragmentManager.findFragmentById(binding.fragmentContainer.id) as NavHostFragment
        val navController = navHostFragment.navController
        val graph = navController.navInflater.inflate(R.xml.kitchen_nav_graph)
        // The profile asks for the resident's week order as kitchenOrderFragment; in the graph that
        // screen is kitchenResidentOrderFragment.
        graph.setStartDestination(
            if (pageMode == R.id.kitchenOrderFragment) R.id.kitchenResidentOrderFragment else pageMode,
        )
        navController.setGraph(graph, intent.extras ?: bundleOf())

        // The back button is labelled with the resident's first name, as on the kitchen screens.
        binding.backButton.text = resident?.fullName?.trim()?.split(" ")?.first()
        binding.actionText.text = ""
        binding.action.text = getString(R.string.send)
        binding.action.visibility =
            if (pageMode == R.id.kitchenEditResidentNoteFragment) android.view.View.VISIBLE else android.view.View.GONE

        binding.backButton.setSafeClickListener {
            when (navController.previousBackStackEntry) {
                null -> finish()
                else -> navController.popBackStack()
            }
        }
    }
}
