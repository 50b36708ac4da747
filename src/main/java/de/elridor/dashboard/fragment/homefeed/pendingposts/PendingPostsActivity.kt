/*
 * Shows the pending-posts list by hosting a PostFeedListFragment in PENDING mode, driven by a
 * PostFeedViewModel resolved with the same list type. Each emitted PostFeedState is rendered by
 * switching between an empty-content view and the fragment container and by hiding the accept-all
 * text when there are no items. Every exit path goes through onBackPressed, which reports
 * RESULT_OK. A result for request code 191 carrying a post id refreshes that post's upload state
 * immediately, and again once WorkManager reports the work tagged with that id as succeeded.
 */
package de.elridor.dashboard.fragment.homefeed.pendingposts

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.databinding.ToolbarLayoutBinding4
import app.resources.ResourceIds2
import app.util.setSafeClickListener
import de.elridor.base.view.BaseActivity
import de.elridor.dashboard.fragment.homefeed.mvi.PostFeedListFragment
import app.domain.PostFeedState
import de.elridor.dashboard.fragment.homefeed.mvi.PostFeedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.orbitmvi.orbit.viewmodel.observe

class PendingPostsActivity : BaseActivity() {

  companion object {
    fun createIntent(context: Context): Intent {
      return Intent(context, PendingPostsActivity::class.java)
    }
  }

  private lateinit var binding: ToolbarLayoutBinding4

  /**
   * Resolved through Koin with the PENDING list type and 0 as constructor parameters.
   */
  private val viewModel: PostFeedViewModel by viewModel(
    parameters = {
      parametersOf(PostFeedViewModel.ListType.PENDING, 0)
    }
  )

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = ToolbarLayoutBinding4.inflate(layoutInflater)
    setContentView(binding.root)
    supportActionBar?.setDisplayHomeAsUpEnabled(false)

    // On recreation the fragment manager restores the existing fragment, so replacing it again
    // would create a second, fresh instance.
    if (savedInstanceState == null) {
      val fragment = PostFeedListFragment.newInstance(PostFeedViewModel.ListType.PENDING)
      supportFragmentManager.beginTransaction()
        .replace(ResourceIds2.fragmentContainer, fragment, "PostFeedListFragment")
        .commit()
    }

    // Both this text and mStatusText leave the screen the same way, so the result is always
    // RESULT_OK.
    binding.mDetailText.setOnClickListener {
      onBackPressed()
    }

    binding.mTitleText.setOnClickListener {
      viewModel.acceptAll()
    }

    binding.mStatusText.setSafeClickListener {
      onBackPressed()
    }

    // Observation is bound to this activity's lifecycle, and render runs for each state the view
    // model emits.
    viewModel.observe(
      lifecycleOwner = this,
      state = ::render
    )
  }

  /**
   * The super call is skipped, so every exit sets RESULT_OK, whether or not anything was accepted.
   */
  override fun onBackPressed() {
    setResult(Activity.RESULT_OK)
    finish()
  }

  private fun loadPendingPost(postId: Long) {
    // A value of -1 is the default when the extra is missing, so no refresh or work observation
    // happens.
    if (postId > -1) {
      viewModel.updateUploadState(postId)
      val uuid = postId.toString()
      // Refresh the post again once its upload work has finished
      WorkManager.getInstance(this)
        .getWorkInfosByTagLiveData(uuid)
        .observe(this) { workInfos ->
          if (workInfos.isNotEmpty()) {
            // Only the first WorkInfo for the tag is inspected, even if several jobs share it.
            val workInfo = workInfos[0]
            if (workInfo.state == WorkInfo.State.SUCCEEDED) {
              viewModel.updateUploadState(postId)
            }
          }
        }
    }
  }

  private fun render(state: PostFeedState) {
    // When items is null, both containers keep their previous visibility; only a non-null list
    // switches them.
    state.items?.let {
      if (it.isEmpty()) {
        binding.mContentContainer.visibility = View.VISIBLE
        binding.mFragmentContainer.visibility = View.GONE
      } else {
        binding.mContentContainer.visibility = View.GONE
        binding.mFragmentContainer.visibility = View.VISIBLE
      }
    }
    // Null and empty are treated alike here, so a null list hides the accept-all text while the
    // containers stay unchanged.
    binding.mTitleText.visibility = if (state.items.isNullOrEmpty()) {
      View.GONE
    } else {
      View.VISIBLE
    }
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // data is ignored unless both the OK result and this exact request code match.
    if (resultCode == Activity.RESULT_OK && requestCode == 191) {
      data?.let {
        val response = data.getLongExtra("RESPONSE_STORY_ID", -1)
        loadPendingPost(response)
      }
    }
  }
}
