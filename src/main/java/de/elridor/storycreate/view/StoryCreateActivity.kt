/*
 * Hosts the story editor. newIntent adds optional post and resident ids to the launch intent. On
 * first creation, onCreate places a PostCreateFragment and labels the publish button for editing
 * or creating. The fragment calls updatePublishButton to set the button's look and tap handler and
 * to record whether there is work to save. onBackPressed reads that flag to show a save dialog
 * instead of leaving, and touch dispatch takes focus from a text field when a tap lands outside
 * it.
 */
package de.elridor.storycreate.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import de.elridor.databinding.ActivityStoryCreateBinding
import de.elridor.R
import app.util.KeyboardUtils
import app.util.setSafeClickListener
import dagger.hilt.android.AndroidEntryPoint
import de.elridor.postcreate.PostCreateFragment
import de.elridor.storycreate.savestorydialog.view.SaveStoryDialogFragment

@AndroidEntryPoint
class StoryCreateActivity : Hilt_StoryCreateActivity() {

  companion object {
    fun newIntent(context: Context, postId: Long? = null, residentId: Long? = null): Intent {
      val intent = Intent(context, StoryCreateActivity::class.java)

      // Extras are added only for non-null ids, so an absent id reaches onCreate as the -1
      // default.
      postId?.let {
        intent.putExtra("POST_ID", it)
      }

      residentId?.let {
        intent.putExtra("RESIDENT_ID", it)
      }

      return intent

    }
  }

  private lateinit var binding: ActivityStoryCreateBinding
  private var canSave: Boolean = false

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    binding = ActivityStoryCreateBinding.inflate(layoutInflater)
    setContentView(binding.root)
    setSupportActionBar(binding.toolbar)
    supportActionBar?.setDisplayShowTitleEnabled(false)

    // Skipped on recreation because the fragment manager restores the fragment; replacing it again
    // would discard its state.
    if (savedInstanceState == null) {
      val postId = intent.getLongExtra("POST_ID", -1L)
      val residentId = intent.getLongExtra("RESIDENT_ID", -1L)

      // The -1 default is turned back into null; an intent with only RESIDENT_ID 7 gives (null,
      // 7).
      val postCreateFragment = PostCreateFragment.newInstance(
        if (postId > -1L) postId else null,
        if (residentId > -1L) residentId else null,
      )

      // The tag lets the publish button's click handler find this fragment later.
      supportFragmentManager.beginTransaction()
        .replace(R.id.base_fragment, postCreateFragment, PostCreateFragment.tag)
        .commit()
    }

    // Runs on every creation, including recreation, so the label is set even when fragment setup
    // is skipped.
    if (intent.getLongExtra("POST_ID", -1L) > 0L)
      binding.btnPublishPost.text = getString(R.string.edit_story)
    else
      binding.btnPublishPost.text = getString(R.string.new_story)

    binding.subtitleText.setOnClickListener(::onBackClick)
  }

  private fun onBackClick(view: View) {
    onBackPressed()
  }

  /**
   * canSave is stored even when the button is disabled, so back navigation can still prompt to
   * save. An enabled tap asks the tagged PostCreateFragment to refresh and does nothing if that
   * fragment is not found.
   */
  fun updatePublishButton(enabled: Boolean, canSave: Boolean) {
    this.canSave = canSave
    if (enabled) {
      binding.btnPublishPost.alpha = 1f
      binding.btnPublishPost.setSafeClickListener {
        (supportFragmentManager.findFragmentByTag(PostCreateFragment.tag) as? PostCreateFragment)?.refresh()
      }
    } else {
      binding.btnPublishPost.alpha = 0.4f
      // Removing the listener, not just dimming the button, makes the disabled button ignore taps.
      binding.btnPublishPost.setOnClickListener(null)
    }
  }

  // Hides the keyboard and clears focus when a tap ends outside the focused EditText
  override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
    // The event is dispatched first so the views handle the tap before focus is cleared.
    val dispatchTouch = super.dispatchTouchEvent(ev)
    if (ev?.action == MotionEvent.ACTION_UP) {
      currentFocus?.let {
        if (it is EditText) {
          val outRect = IntArray(2)
          it.getLocationOnScreen(outRect)
          // Use getRawX/Y to get correct location of clicked X/Y
          val x = ev.rawX + it.left - outRect[0]
          val y = ev.rawY + it.top - outRect[1]
          if (x < it.left || x >= it.right || y < it.top || y > it.bottom) {
            KeyboardUtils.hide(it)
            it.clearFocus()
          }
        }
      }
    }
    return dispatchTouch
  }

  override fun onBackPressed() {
    // When there is something to save, the dialog takes over and the activity stays open.
    if (canSave) {
      SaveStoryDialogFragment.create().show(supportFragmentManager)
    } else {
      super.onBackPressed()
      // Closes with a fade-out and no enter animation.
      overridePendingTransition(0, R.anim.fade_out)
    }
  }

}
