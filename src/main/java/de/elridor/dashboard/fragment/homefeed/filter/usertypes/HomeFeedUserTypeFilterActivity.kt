/*
 * Hosts HomeFeedUserTypeFilterFragment below a toolbar and returns the user type chosen in it.
 * createIntent stores an optional preselected type, and onCreate hands it to a new fragment on
 * first creation. The toolbar's subtitleText closes the screen without a result, while titleText
 * confirms and returns the selected type with RESULT_OK. setConfirmEnabled switches titleText
 * between its enabled and disabled states.
 */
package de.elridor.dashboard.fragment.homefeed.filter.usertypes

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.ToolbarScreenBinding2
import de.elridor.dashboard.fragment.homefeed.filter.usertypes.fragment.HomeFeedUserTypeFilterFragment
import app.resources.ResourceIds2

@AndroidEntryPoint
class HomeFeedUserTypeFilterActivity : Hilt_HomeFeedUserTypeFilterActivity() {

    private lateinit var binding: ToolbarScreenBinding2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ToolbarScreenBinding2.inflate(layoutInflater)
        setContentView(binding.getRoot())

        // After recreation the fragment manager restores the fragment itself, so creating it again
        // here would add a second copy.
        if (savedInstanceState == null) {
            val appBar = supportActionBar
            if (appBar != null) {
                appBar.setDisplayShowTitleEnabled(false)
            }

            // Null when createIntent got a null type, because that extra is then never put.
            val preselectedUserType = intent.getStringExtra(EXTRA_PRESELECTED_USER_TYPE)

            val fragment = HomeFeedUserTypeFilterFragment.create(preselectedUserType)
            supportFragmentManager.beginTransaction().replace(ResourceIds2.fragmentContainer, fragment).commit()
        }

        // subtitleText works as the close action and finishes with no result set.
        binding.subtitleText.setOnClickListener(View.OnClickListener { view: View? ->
            this.onCloseClicked(
                view
            )
        })
        // The fragment is looked up at click time, so the instance currently in the container is
        // used.
        binding.titleText.setOnClickListener(View.OnClickListener { view: View? ->
            this.onConfirmClicked(
                supportFragmentManager.findFragmentById(ResourceIds2.fragmentContainer) as HomeFeedUserTypeFilterFragment,
                view
            )
        })
    }

    /**
     * Set whether the confirm button is enabled.
     *
     * @param enabled `true` to enable the button, `false` to disable.
     */
    fun setConfirmEnabled(enabled: Boolean) {
        if (enabled) {
            binding.titleText.isEnabled = true
            binding.titleText.alpha = 1f
        } else {
            binding.titleText.isEnabled = false
            // Disabling both blocks clicks and dims the button to 40 percent opacity.
            binding.titleText.alpha = 0.4f
        }
    }

    private fun onCloseClicked(view: View?) {
        finish()
    }

    private fun onConfirmClicked(fragment: HomeFeedUserTypeFilterFragment, view: View?) {
        val result = Intent()
        // The result carries selectedType from the view model returned by the fragment's
        // createViewModel; a null value is stored as a null extra.
        result.putExtra(EXTRA_SELECTED_USER_TYPE, fragment.createViewModel().selectedType.value)
        setResult(RESULT_OK, result)
        finish()
    }

    companion object {
        const val EXTRA_SELECTED_USER_TYPE: String = "SELECTED_USER_TYPE"
        const val EXTRA_PRESELECTED_USER_TYPE: String = "PRESELECTED_USER_TYPE"

        /**
         * Creates an [Intent] to start this activity.
         *
         * @param context The parent context.
         * @return An intent to launch [HomeFeedUserTypeFilterActivity].
         */
        fun createIntent(context: Context?, preselectedUserType: String?): Intent {
            val intent = Intent(context, HomeFeedUserTypeFilterActivity::class.java)
            // Leaving out the extra for null gives the same null at getStringExtra in onCreate.
            if (preselectedUserType != null) {
                intent.putExtra(EXTRA_PRESELECTED_USER_TYPE, preselectedUserType)
            }
            return intent
        }
    }
}
