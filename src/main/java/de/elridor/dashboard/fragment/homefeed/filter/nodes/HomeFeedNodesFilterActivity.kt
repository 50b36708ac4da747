/*
 * Hosts the node filter screen, where the toolbar's subtitleText cancels and its titleText
 * confirms. On first creation it reads an optional preselected FilterNodeItem from the launching
 * intent and puts a HomeFeedNodesFilterFragment carrying it into the container. On confirm it
 * reads selectedNode from that fragment's view model and returns it as the SELECTED_NODE extra
 * with RESULT_OK. Callers build the launch intent with createIntent so the PRESELECTED_NODE key
 * matches.
 */
package de.elridor.dashboard.fragment.homefeed.filter.nodes

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import de.elridor.R
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.ToolbarScreenBinding2
import de.elridor.dashboard.fragment.homefeed.filter.nodes.fragment.HomeFeedNodesFilterFragment
import app.filter2.FilterNodeItem

@AndroidEntryPoint
class HomeFeedNodesFilterActivity : Hilt_HomeFeedNodesFilterActivity() {

    private lateinit var binding: ToolbarScreenBinding2

    /**
     * Called by the fragment after each selection change; the disabled state also dims the confirm
     * text to 40% opacity.
     */
    fun updateConfirmButton(enabled: Boolean) {
        if (enabled) {
            binding.titleText.isEnabled = true
            binding.titleText.alpha = 1f
        } else {
            binding.titleText.isEnabled = false
            binding.titleText.alpha = 0.4f
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ToolbarScreenBinding2.inflate(layoutInflater)
        setContentView(binding.root)
        
        // After recreation the fragment manager restores the existing fragment with its arguments,
        // so it is only built on first creation.
        if (savedInstanceState == null) {
            supportActionBar?.setDisplayShowTitleEnabled(false)
            // The typed getParcelableExtra exists from API 33; older releases use the untyped call
            // and a safe cast, so a missing or mistyped extra gives null.
            val preselectedNode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra("PRESELECTED_NODE", FilterNodeItem::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getParcelableExtra<Parcelable>("PRESELECTED_NODE") as? FilterNodeItem
            }
            val fragment = HomeFeedNodesFilterFragment.newInstance(preselectedNode)

            supportFragmentManager
                .beginTransaction()
                .replace(R.id.fragmentContainer, fragment)
                .commit()
        }

        binding.subtitleText.setOnClickListener {
            finish()
        }

        binding.titleText.setOnClickListener {
            // The cast assumes the container holds this fragment; createViewModel hands back the
            // fragment's own view model, and a null selection is put as a null extra.
            val fragment = supportFragmentManager.findFragmentById(R.id.fragmentContainer) as HomeFeedNodesFilterFragment
            val viewModel = fragment.createViewModel()
            val resultIntent = Intent()
            resultIntent.putExtra("SELECTED_NODE", viewModel.selectedNode.value)
            setResult(Activity.RESULT_OK, resultIntent)
            finish()
        }
    }

    companion object {
        fun createIntent(context: Context, preselectedNode: FilterNodeItem?): Intent {
            return Intent(context, HomeFeedNodesFilterActivity::class.java).apply {
                // A null node leaves the extra absent, which the reader above turns into null.
                if (preselectedNode != null) {
                    putExtra("PRESELECTED_NODE", preselectedNode)
                }
            }
        }
    }
}
