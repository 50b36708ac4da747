/*
 * Hosts the reaction list for one post. createIntent packs the post id, and onCreate hands that id
 * to a new PostReactionsFragment. The fragment then reports the loaded count back through
 * showReactionCount, which fills the subtitle.
 */
package de.elridor.likedby

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.databinding.AppBarScreenBinding
import app.resources.QuantityStrings
import app.resources.ResourceIds2
import dagger.hilt.android.AndroidEntryPoint
import de.elridor.likedby.fragment.PostReactionsFragment

@AndroidEntryPoint
class PostReactionsActivity : Hilt_PostReactionsActivity() {

    private lateinit var binding: AppBarScreenBinding

    companion object {
        private const val EXTRA_POST_ID = "POST_ID"

        fun createIntent(context: Context, postId: Long): Intent {
            val intent = Intent(context, PostReactionsActivity::class.java)
            intent.putExtra(EXTRA_POST_ID, postId)
            return intent
        }
    }

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        binding = AppBarScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Runs only on first creation; after recreation the fragment manager restores the existing
        // fragment by itself.
        if (savedState == null) {
            supportActionBar?.setDisplayShowTitleEnabled(false)
            // A missing extra yields -1, which is passed on to the fragment unchanged.
            val postId = intent.getLongExtra(EXTRA_POST_ID, -1)
            val fragment = PostReactionsFragment.newInstance(postId)
            supportFragmentManager.beginTransaction().replace(ResourceIds2.fragmentContainer, fragment).commit()
        }
        binding.titleText.setOnClickListener { this.onCloseClicked(it) }
    }

    private fun onCloseClicked(v: View) {
        finish()
    }

    fun showReactionCount(count: Int) {
        // count is passed twice: once to choose the plural form and once as the format argument
        // that fills the number into that text.
        binding.subtitleText.text = resources.getQuantityString(QuantityStrings.reactionCount, count, count)
    }
}
