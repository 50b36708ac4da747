// Stand-in for Zendesk's help centre screen (a hosted service that can't be had here): a plain
// screen that says so, opened the way the project opens the real one.
package zendesk.support.guide

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.widget.TextView

class HelpCenterActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val padding = (24 * resources.displayMetrics.density).toInt()
        setContentView(TextView(this).apply {
            gravity = Gravity.CENTER
            setPadding(padding, padding, padding, padding)
            text = "Help centre (stand-in: the hosted help centre is not available in this build)"
        })
    }

    class Builder {
        fun show(context: Context) {
            context.startActivity(Intent(context, HelpCenterActivity::class.java))
        }
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
