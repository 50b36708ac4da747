/*
 * Hosts EmployeeProfileFragment for one user, whose id and back-arrow text arrive as intent extras
 * set by createIntent. On first creation, onCreate reads the extras, puts the fragment in the
 * container under the tag "ResidentProfileFragment" and records a profile event. onPostDeleted
 * finds the fragment by the same tag and has its presenter remove the deleted story. Back
 * navigation sets RESULT_OK only while shouldSetResult is true.
 */
package de.elridor.employeeprofile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import dagger.hilt.android.AndroidEntryPoint
import de.elridor.employeeprofile.fragment.view.EmployeeProfileFragment
import de.elridor.post.fragment.postactiondialog.view.PostActionDialogFragment
import app.resources.IdResources
import app.resources.LayoutIds
import app.resources.StringResources

@AndroidEntryPoint
class EmployeeProfileActivity : Hilt_EmployeeProfileActivity(), PostActionDialogFragment.PostDeletionListener {

    private var userId: Long = -1L
    private var backArrowText: String? = null
    private var shouldSetResult: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.employeeProfileActivity)
        // After recreation the fragment manager restores the fragment itself, so the replace is
        // skipped. userId and backArrowText then keep their defaults of -1 and null.
        if (savedInstanceState == null) {
            supportActionBar?.setDisplayShowTitleEnabled(false)
            userId = intent.getLongExtra("user_id", -1L)
            backArrowText =
                intent.getStringExtra("back_arrow_text") ?: getString(StringResources.backArrow)
            showProfileFragment()
            events.trackEntityEvent("profile.shown", "user.employee", userId)
        }
    }

    private fun showProfileFragment() {
        val fragment = EmployeeProfileFragment.newInstance(userId, backArrowText)
        supportFragmentManager
                .beginTransaction()
                .replace(IdResources.fragmentContainer, fragment, "ResidentProfileFragment")
                .commit()
    }

    override fun onBackPressed() {
        if (shouldSetResult) {
            setResult(RESULT_OK)
        }
        super.onBackPressed()
    }

    override fun onPostDeleted(postId: Long) {
        // If no fragment has the tag, nothing happens. A fragment of another type under the tag
        // makes the cast throw.
        val fragment = supportFragmentManager.findFragmentByTag("ResidentProfileFragment")
        fragment?.let {
            (it as EmployeeProfileFragment).presenter.removeStory(postId)
        }
    }

    companion object {
        fun createIntent(context: Context, userId: Long?, backArrowText: String?): Intent {
            return Intent(context, EmployeeProfileActivity::class.java).apply {
                // A null userId is stored as a null extra and reads back as -1 in onCreate.
                putExtra("user_id", userId)
                backArrowText?.let { putExtra("back_arrow_text", it) }
            }
        }
    }
}
