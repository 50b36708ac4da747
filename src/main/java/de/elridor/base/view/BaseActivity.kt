/*
 * Base screen for the shared view contract. Progress and errors become dialogs in the activity's
 * fragment manager, and messages become short snackbars on the content view. While resumed, it
 * also watches the default network: it keeps an indefinite snackbar up while the connection is
 * lost and dismisses it when a network returns. StoryCreateActivity never registers for network
 * changes, so it never shows that snackbar.
 */
package de.elridor.base.view

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import analytics.AnalyticsEventSender
import app.resources.ResourceIds3
import app.util.SnackbarStyler
import com.google.android.material.snackbar.Snackbar
import de.elridor.dialog.view.ErrorDialog
import de.elridor.dialog.view.ProgressDialog
import de.elridor.storycreate.view.StoryCreateActivity
import javax.inject.Inject
import ui.base.BaseView

abstract class BaseActivity : Hilt_BaseActivity(), BaseView {

    @Inject
    lateinit var events: AnalyticsEventSender

    // shown while the network connection is lost
    private var snackbar: Snackbar? = null

    /**
     * Registered in onResume. Right after registration, the current default network, if one is up,
     * is reported through onAvailable, which clears a snackbar left over from before a pause.
     */
    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            snackbar?.dismiss()
        }

        override fun onLost(network: Network) {
            // Each loss builds a new styled snackbar and stores it, so the next onAvailable can
            // dismiss it.
            snackbar = SnackbarStyler.style(
                Snackbar.make(findViewById(android.R.id.content), ResourceIds3.noNetworkConnection, Snackbar.LENGTH_INDEFINITE),
                this@BaseActivity
            )
            snackbar?.show()
        }
    }

    override fun hideProgress() {
        // Posted, so this hide runs after any show posted before it.
        window.decorView.rootView.post {
            ProgressDialog.hide(supportFragmentManager)
        }
    }

    override fun showProgress() {
        // Posted to the same view queue as hideProgress, so show and hide calls run on the main
        // thread in the order they were made.
        window.decorView.rootView.post {
            ProgressDialog.show(supportFragmentManager)
        }
    }

    override fun showError(messageResId: Int) {
        val errorDialog = ErrorDialog.newInstance(messageResId)
        errorDialog.showIn(supportFragmentManager)
    }

    override fun showMessage(messageResId: Int) {
        val snackbar = Snackbar.make(findViewById(android.R.id.content), getString(messageResId), Snackbar.LENGTH_SHORT)
        // The no-network message gets the styled look. The styling call can return null, and then
        // nothing is shown.
        if (messageResId == ResourceIds3.noNetworkConnection) {
            SnackbarStyler.style(snackbar, this)?.show()
        } else {
            snackbar.show()
        }
    }

    public override fun onDestroy() {
        super.onDestroy()
        snackbar = null
    }

    override fun onPause() {
        super.onPause()
        if(this !is StoryCreateActivity) {
            val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            connectivityManager?.unregisterNetworkCallback(networkCallback)
        }
    }

    override fun onResume() {
        super.onResume()
        // Uses the same condition as onPause, so every unregister pairs with an earlier register
        // of the same callback.
        if(this !is StoryCreateActivity) {
            val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            connectivityManager?.registerDefaultNetworkCallback(networkCallback)
        }
    }
}
