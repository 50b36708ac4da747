/*
 * Hosts a user profile screen. It reads the user id, role and optional back label from the
 * launching intent and shows a UserProfileFragment, tagged "UserProfileFragment", in
 * content_frame. The fragment reports edits through onProfileChanged. A RESULT_OK for request 4302
 * refreshes the fragment and sets sendBackResult. That flag survives recreation in the saved-state
 * bundle and, when set, is handed back to the caller as RESULT_OK on back navigation.
 */
package de.elridor.userprofile.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.contract2.ContractMarker
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.CoordinatorToolbarBinding2
import de.elridor.userprofile.fragment.view.UserProfileFragment
import javax.inject.Inject
import de.elridor.R
import app.util.setSafeClickListener

@AndroidEntryPoint(AppCompatActivity::class)
class UserProfileActivity : de.elridor.userprofile.view.Hilt_UserProfileActivity(), de.elridor.userprofile.fragment.view.UserProfileFragment.ProfileChangeListener {
  /**
   * Set only by a RESULT_OK result for request 4302 and read on back; it is saved under
   * "SIS_SEND_BACK_RESULT" so a rotation keeps it.
   */
  private var sendBackResult: Boolean = false

  @Inject
  public lateinit var presenter: ContractMarker

  private var userId: Long = -1L

  private lateinit var userRole: String

  private lateinit var backButtonText: String

  private lateinit var binding: CoordinatorToolbarBinding2

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    this.binding = CoordinatorToolbarBinding2.inflate(layoutInflater)
    setContentView(binding.root)
    presenter.attachView(this)
    setSupportActionBar(binding.toolbar)
    supportActionBar?.setDisplayShowTitleEnabled(false)
    val text: String? = intent.getStringExtra("back_arrow_text")
    // Only a supplied label is written to summaryText; without one the field falls back to the
    // people string and the view keeps its layout text.
    if (text != null) {
      backButtonText = text
      binding.summaryText.text = backButtonText
    } else {
      backButtonText = getString(R.string.people)
    }

    userId = intent.getLongExtra("user_id", -1L)
    // The intent must carry "user_role", as createIntent puts it; without it this line throws.
    userRole = intent.getStringExtra("user_role")!!
    // On recreation the fragment manager restores the existing fragment, so a new one is added
    // only on first creation; otherwise only the flag is restored.
    if (savedInstanceState == null) {
      loadProfileFragment(userId, userRole)
    } else {
      sendBackResult = savedInstanceState.getBoolean("SIS_SEND_BACK_RESULT")
    }

    binding.summaryText.setOnClickListener(::onBackButtonClick)
  }

  private fun onBackButtonClick(view: View) {
    this.onBackPressed()
  }

  private fun loadProfileFragment(userId: Long, userRole: String) {
    val profileFragment: Fragment
    // Both branches hide the edit button and add the fragment with the id and role; the tag must
    // match the lookups in onProfileChanged and onActivityResult.
    if (userRole == "SENIOR") {
      binding.userProfileEdit.visibility = View.GONE
      profileFragment = UserProfileFragment.newInstance(
          userId = userId,
          userRole = userRole,
      )
      supportFragmentManager.beginTransaction().replace(R.id.content_frame, profileFragment, "UserProfileFragment").commit()
    } else {
      binding.userProfileEdit.visibility = View.GONE
      profileFragment = UserProfileFragment.newInstance(
          userId = userId,
          userRole = userRole,
      )
      supportFragmentManager.beginTransaction().replace(R.id.content_frame, profileFragment, "UserProfileFragment").commit()
    }
  }

  override fun onSaveInstanceState(outState: Bundle) {
    outState.putBoolean("SIS_SEND_BACK_RESULT", sendBackResult)
    super.onSaveInstanceState(outState)
  }

  /**
   * Each call shows the edit button and replaces its click handler, which finds the fragment by
   * tag and asks it to reload; if no fragment is found, a click does nothing.
   */
  override fun onProfileChanged() {
    binding.userProfileEdit.visibility = View.VISIBLE
    binding.userProfileEdit.setSafeClickListener {
      val fragment = supportFragmentManager.findFragmentByTag("UserProfileFragment")
      if (fragment != null) {
        (fragment as UserProfileFragment).loadProfile()
      }
    }
  }

  companion object {
    /**
     * Builds the intent that onCreate reads; the label extra is left out when null, so onCreate
     * uses the default label.
     */
    fun createIntent(
      context: Context?,
      userId: Long?,
      userRole: String?,
      backButtonText: String?,
    ): Intent {
      val intent: Intent = Intent(context, UserProfileActivity::class.java)
      intent.putExtra("user_id", userId)
      intent.putExtra("user_role", userRole)
      if (backButtonText != null) {
        intent.putExtra("back_arrow_text", backButtonText)
      }

      return intent
    }
  }

  override fun onActivityResult(
    requestCode: Int,
    resultCode: Int,
    data: Intent?,
  ) {
    super.onActivityResult(requestCode, resultCode, data)
    // Other request codes and non-OK results are ignored; a missing extra leaves the flag false.
    if (resultCode == RESULT_OK && requestCode == 4302) {
      sendBackResult = data?.getBooleanExtra("EXTRA_SEND_BACK_RESULT", false) ?: false
      val fragment = supportFragmentManager.findFragmentByTag("UserProfileFragment")
      if (fragment != null) {
        (fragment as UserProfileFragment).refreshProfile()
      }
    }
  }

  public override fun onBackPressed() {
    // Without the flag no result is set, so the caller gets the default RESULT_CANCELED.
    if (sendBackResult) {
      val resultIntent = Intent()
      resultIntent.putExtra("EXTRA_SEND_BACK_RESULT", sendBackResult)
      setResult(RESULT_OK, resultIntent)
    }

    super.onBackPressed()
  }
}
