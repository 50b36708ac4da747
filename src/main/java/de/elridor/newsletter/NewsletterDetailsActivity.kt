/*
 * Opens the newsletter details screen. newIntent puts a newsletter id and an optional back-button
 * label into the intent. onCreate inflates a toolbar layout, shows the label, and wires the back
 * button to normal back navigation. On first creation it places a NewsletterDetailsFragment built
 * from that id in the fragment container.
 */
package de.elridor.newsletter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.util.setSafeClickListener
import dagger.hilt.android.AndroidEntryPoint
import de.elridor.R
import de.elridor.databinding.ToolbarScreenBinding

@AndroidEntryPoint
class NewsletterDetailsActivity : Hilt_NewsletterDetailsActivity() {


    private lateinit var binding : ToolbarScreenBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ToolbarScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)

        val backTitle = intent.getStringExtra(EXTRA_NEWSLETTER_BACK_TITLE)
        backTitle?.let {
            binding.backButton.text = it
        }
        binding.backButton.setSafeClickListener {
            onBackPressed()
        }

        // After recreation the fragment manager restores the existing fragment itself, so adding
        // it again here would stack a duplicate.
        if (savedInstanceState == null) {
            // Throws if the activity was started without extras; a missing id reads back as 0.
            val args = intent.extras!!
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.fragmentContainer,
                    NewsletterDetailsFragment.newInstance(
                        args.getLong(EXTRA_NEWSLETTER_ID)
                    ),
                    "NewsletterDetailsFragment"
                )
                .commit()
        }
    }

    companion object IntentFactory {

        private const val EXTRA_NEWSLETTER_ID = "EXTRA_NEWSLETTER_ID"
        private const val EXTRA_NEWSLETTER_BACK_TITLE = "EXTRA_NEWSLETTER_BACK_TITLE"

        fun newIntent(context: Context, id: Long, backTitle: String? = null): Intent =
            Intent(context, NewsletterDetailsActivity::class.java).apply {
                putExtra(EXTRA_NEWSLETTER_ID, id)
                // A null label is still stored, so getStringExtra returns null and the button
                // keeps its layout text.
                putExtra(EXTRA_NEWSLETTER_BACK_TITLE, backTitle)
            }

    }
}
