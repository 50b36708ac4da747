package de.elridor.imageedit

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.util.setSafeClickListener
import de.elridor.R
import de.elridor.base.view.BaseActivity
import de.elridor.databinding.ToolbarLayoutBinding

/**
 * Hosts ImageBlurFragment; the toolbar action saves the blurred image, which the fragment returns
 * as this activity's result.
 */
class ImageBlurActivity : BaseActivity() {

    private lateinit var binding: ToolbarLayoutBinding

    companion object ImageBlurActivityFactory {

        @JvmStatic
        fun createIntent(context: Context, imageUrl: String) = Intent(context, ImageBlurActivity::class.java).apply {
            putExtra("EXTRA_IMAGE", imageUrl)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ToolbarLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        binding.backButton.setSafeClickListener { finish() }

        if (savedInstanceState == null) {
            val imageUrl = intent.getStringExtra("EXTRA_IMAGE")!!
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, ImageBlurFragment.newInstance(imageUrl))
                .commit()
        }
        // Looked up on each click, so a fragment restored after recreation is found too.
        binding.action.setSafeClickListener {
            (supportFragmentManager.findFragmentById(R.id.container) as? ImageBlurFragment)?.saveBlurredImage()
        }
    }
}
