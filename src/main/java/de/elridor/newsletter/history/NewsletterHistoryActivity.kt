/*
 * Hosts the newsletter history list under a toolbar layout: onCreate inflates the binding,
 * installs the toolbar and back button, then places the fragment in fragment_container; callers
 * start it through createIntent.
 */
package de.elridor.newsletter.history

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.util.setSafeClickListener
import de.elridor.R
import de.elridor.base.view.BaseActivity
import de.elridor.databinding.ToolbarLayoutBinding

class NewsletterHistoryActivity : BaseActivity() {
    private lateinit var binding: ToolbarLayoutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        binding = ToolbarLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        
        setSupportActionBar(binding.toolbar)
        binding.backButton.setSafeClickListener { onBackPressed() }
        
        // Only on first creation; after recreation the fragment manager restores the existing
        // fragment, and replacing it again would discard that restored instance.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, NewsletterHistoryFragment.newInstance(), "NewsletterHistoryFragment")
                .commit()
        }
    }
    
    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, NewsletterHistoryActivity::class.java)
        }
    }
}
