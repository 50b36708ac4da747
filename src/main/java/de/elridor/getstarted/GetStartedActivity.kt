/*
 * Hosts the get-started screen. The activity inflates a layout with a toolbar, makes its title act
 * as back navigation, and places GetStartedFragment into the fragment container on first creation.
 */
package de.elridor.getstarted

import android.content.Context
import android.content.Intent
import android.os.Bundle
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.CoordinatorToolbarBinding
import de.elridor.getstarted.fragment.GetStartedFragment
import app.resources.ResourceIds2

@AndroidEntryPoint
class GetStartedActivity : Hilt_GetStartedActivity() {

    private lateinit var binding: CoordinatorToolbarBinding

    companion object {
        /**
         * Callers use this intent to open the screen; it carries no extras.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, GetStartedActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CoordinatorToolbarBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Tapping the title goes through the back dispatcher, so any registered back callbacks
        // still run first.
        binding.titleText.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        // After recreation the fragment manager restores the existing fragment, so adding it again
        // would stack a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager
                .beginTransaction()
                .replace(ResourceIds2.fragmentContainer, GetStartedFragment.createInstance())
                .commit()
        }
    }
}
