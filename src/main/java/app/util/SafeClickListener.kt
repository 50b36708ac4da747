/*
 * Wraps a click callback so that clicks arriving within debounceMillis of the last accepted click
 * are dropped. Dropped clicks don't restart the timer.
 */
package app.util

import android.os.SystemClock
import android.view.View

class SafeClickListener(
    private var debounceMillis: Int = 500,
    private val onSafeCLick: (View) -> Unit
) : View.OnClickListener {

    private var lastClickTime: Long = 0

    override fun onClick(v: View) {
        if (SystemClock.elapsedRealtime() - lastClickTime < debounceMillis) return
        lastClickTime = SystemClock.elapsedRealtime()
        onSafeCLick(v)
    }
}
