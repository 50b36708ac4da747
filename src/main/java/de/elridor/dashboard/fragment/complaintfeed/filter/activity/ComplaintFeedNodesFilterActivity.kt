/*
 * Shows the nodes filter fragment under a toolbar layout for a list of child nodes passed in the
 * intent. On first creation it reads the required CHILDREN list and an optional preselected
 * FilterNodeItem, splitting the reads by Android version, and places the fragment built by
 * ComplaintFeedNodesFilterFragment.create in the content frame. On recreation that block is
 * skipped, and only the subtitle and the title's close listener are set again. createIntent always
 * writes the children list and writes the preselection only when it is non-null.
 */
package de.elridor.dashboard.fragment.complaintfeed.filter.activity

import android.content.Context
import android.content.Intent
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.TIRAMISU
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.ToolbarLayoutBinding
import de.elridor.dashboard.fragment.complaintfeed.filter.fragment.ComplaintFeedNodesFilterFragment
import de.elridor.networking.models.NodeHierarchyJson
import app.filter2.FilterNodeItem
import app.resources.ResourceIds2
import app.resources.ResourceIds3

@AndroidEntryPoint
class ComplaintFeedNodesFilterActivity() : Hilt_ComplaintFeedFilterActivity() {

    private lateinit var binding: ToolbarLayoutBinding

    override fun onCreate(state: Bundle?) {
        super.onCreate(state)
        binding = ToolbarLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Skipped when state is non-null, because the fragment manager has already restored the
        // fragment; another replace would swap in a fresh one.
        state ?: run {
            supportActionBar?.setDisplayShowTitleEnabled(false)
            val children = if(SDK_INT >= TIRAMISU) {
                intent.getParcelableArrayListExtra(CHILDREN, NodeHierarchyJson::class.java)
            } else {
                intent.getParcelableArrayListExtra<NodeHierarchyJson>(CHILDREN)
            }!!
            val preselectedChild = if (SDK_INT >= TIRAMISU) {
                intent.getParcelableExtra(PRESELECTED_NODE, FilterNodeItem::class.java)
            } else {
                // A missing extra, or one that is not a FilterNodeItem, yields null here.
                intent.getParcelableExtra<Parcelable>(PRESELECTED_NODE) as? FilterNodeItem
            }
            val fragment = ComplaintFeedNodesFilterFragment.create(children, preselectedChild)
            // Show the filter fragment in the container
            supportFragmentManager.beginTransaction()
                .replace(binding.contentFrame.id, fragment)
                .commit()
        }
        binding.subtitleView.text = getString(ResourceIds3.nodesFilterTitle)
        binding.titleView.setOnClickListener(::closeOnClick)
    }

    companion object {

        private const val CHILDREN = "CHILDREN"
        private const val PRESELECTED_NODE = "PRESELECTED_NODE"
        fun createIntent(
            context: Context,
            children: List<NodeHierarchyJson>,
            preselectedChild: FilterNodeItem?,
        ) = Intent(context, ComplaintFeedNodesFilterActivity::class.java).apply {
            // The cast succeeds only if the passed list is an ArrayList at runtime. Any other List
            // implementation throws ClassCastException when the intent is built.
            putExtra(CHILDREN, children as ArrayList<NodeHierarchyJson>)
            if (null != preselectedChild) {
                putExtra(PRESELECTED_NODE, preselectedChild)
            }
        }
    }

    /**
     * Finishes without setting a result, so the caller sees a canceled result.
     */
    private fun closeOnClick(view: View) {
        finish()
    }
}
