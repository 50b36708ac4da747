/*
 * Hosts the push notification settings fragment below a toolbar header. The header's back button
 * calls onBackPressed. newIntent builds the Intent that starts this screen.
 */
package de.elridor.pushnotifications

import android.content.Context
import android.content.Intent
import android.os.Bundle
import de.elridor.base.view.BaseActivity
import app.databinding.ToolbarHeaderBinding
import app.util.setSafeClickListener

class PushNotificationsActivity: BaseActivity() {

    private lateinit var binding: ToolbarHeaderBinding

    //region Lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ToolbarHeaderBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.backButton.setSafeClickListener { onBackPressed() }

        // The fragment is added only on first creation. After recreation the fragment manager
        // restores the existing one, and replacing it again would discard that restored instance.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(binding.frame.id, PushNotificationsFragment.newInstance(), "PushNotificationsFragment")
                .commit()
        }
    }
    //endregion

    companion object IntentFactory {
        /**
         * Any extras the screen needs are set by the caller; this adds none.
         */
        fun newIntent(context: Context?): Intent {
            return Intent(context, PushNotificationsActivity::class.java)
        }
    }
}
