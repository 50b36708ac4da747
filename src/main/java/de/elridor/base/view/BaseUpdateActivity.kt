/*
 * Activity base that forwards lifecycle callbacks to an injected in-app update handler: activity
 * results are passed on, pending updates are checked on each resume, and the handler is
 * unregistered on destroy.
 */
package de.elridor.base.view

import android.content.Intent
import app.util.InAppUpdateManager
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

abstract class BaseUpdateActivity : BaseActivity() {

    /**
     * Koin resolves this lazily on first use, passing this activity as its parameter.
     */
    private val updateHandler: InAppUpdateManager by inject { parametersOf(this) }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        updateHandler.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        updateHandler.unregister()
    }

    override fun onResume() {
        super.onResume()
        updateHandler.checkPendingUpdate()
    }
}
