/*
 * Hosts the image editor fragment inside a toolbar layout. createIntent packs the image list,
 * onCreate adds the fragment once, and the toolbar action forwards to the fragment's
 * onDoneClicked.
 */
package de.elridor.imageedit

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.util.setSafeClickListener
import de.elridor.R
import de.elridor.base.view.BaseActivity
import de.elridor.databinding.ToolbarLayoutBinding

class ImageEditorActivity : BaseActivity() {

    private lateinit var binding: ToolbarLayoutBinding

    companion object ImageEditorActivityFactory {

        @JvmStatic
        fun createIntent(context: Context, images: List<String>) = Intent(context, ImageEditorActivity::class.java).apply {
            // The list is copied into an ArrayList, which the intent can hold and
            // getStringArrayListExtra reads back.
            putExtra("EXTRA_IMAGES", ArrayList(images))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ToolbarLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        binding.backButton.setSafeClickListener { finish() }

        // After recreation the fragment manager restores the fragment, so adding it again would
        // create a second copy.
        if (savedInstanceState == null) {
            // This throws if the intent lacks the extra, so the activity must be started through
            // createIntent.
            val images = intent.getStringArrayListExtra("EXTRA_IMAGES")!!
            val fragment = ImageEditorFragment.newInstance(images)
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, fragment)
                .commit()
        }

        binding.action.setSafeClickListener {
            (supportFragmentManager.findFragmentById(R.id.container) as? ImageEditorFragment)?.onDoneClicked()
        }
    }
}
