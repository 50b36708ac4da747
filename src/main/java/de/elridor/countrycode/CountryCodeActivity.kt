/*
 * Hosts the country picker screen. newIntent packs the currently chosen CountryCode into the
 * launch Intent, and onCreate reads it back and hands it to a CountryCodeFragment placed in the
 * layout's container. Tapping the title view acts as back navigation.
 */
package de.elridor.countrycode

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import countrycode2.CountryCode
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.PlaceholderBinding
import de.elridor.countrycode.fragment.CountryCodeFragment

@AndroidEntryPoint
class CountryCodeActivity : Hilt_CountryCodeActivity() {
    companion object {
        const val EXTRA_SELECTED_COUNTRY_CODE = "EXTRA_SELECTED_COUNTRY_CODE"
        /**
         * c may be null, which means nothing is preselected.
         */
        fun newIntent(context: Context, c: CountryCode?): Intent =
            Intent(context, CountryCodeActivity::class.java).putExtra(EXTRA_SELECTED_COUNTRY_CODE, c)
    }

    private lateinit var binding: PlaceholderBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PlaceholderBinding.inflate(layoutInflater)
        setContentView(binding.root)

        supportFragmentManager.run {
            // Runs only on first creation; after recreation the fragment manager restores the
            // existing fragment, so adding again would stack a second copy.
            if (savedInstanceState == null) {
                beginTransaction().add(
                    binding.containerLayout.id,
                    CountryCodeFragment.newInstance(
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                            intent.getParcelableExtra<Parcelable>(EXTRA_SELECTED_COUNTRY_CODE) as? CountryCode
                        } else {
                            intent.getParcelableExtra(EXTRA_SELECTED_COUNTRY_CODE, CountryCode::class.java)
                        },
                    ),
                    "CountryCodeFragment",
                ).commit()
            }
        }

        // Routed through the dispatcher so that any registered back callbacks run before the
        // activity closes.
        binding.titleView.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
    }
}
