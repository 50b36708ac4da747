/*
 * Hosts NotificationFragment under a toolbar and acts as its Listener. A dataChanged flag, set by
 * the fragment and kept across recreation in saved state, decides whether going back returns
 * RESULT_OK. The title works as a back button. The subtitle works as a refresh button that the
 * fragment enables or disables. The fragment is found by the tag it was committed with, both when
 * refreshing and when showing the updated message after a result.
 */
package de.elridor.notifications.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import app.databinding.FragmentContainerBinding
import app.resources.ColorRes
import app.resources.IdResources
import app.resources.StringResources
import app.util.NetworkInfo
import de.elridor.notifications.fragment.NotificationFragment
import impression.ImpressionViewModelHolder

class NotificationActivity : Hilt_NotificationActivity(), NotificationFragment.Listener {

  private var dataChanged = false
  private lateinit var binding: FragmentContainerBinding

  companion object {}

  // Listener Methode
  override fun markDataChanged() {
    // This is read only in onBackPressed and saved in onSaveInstanceState.
    dataChanged = true
  }

  override fun setActionEnabled(value: Boolean) {

    // The click state and the colour change together, so the subtitle looks disabled whenever it
    // ignores taps.
    binding.subtitleText.isClickable = value
    if (value) {
      binding.subtitleText.setTextColor(ContextCompat.getColor(this, ColorRes.colorEnabled))
    } else {
      binding.subtitleText.setTextColor(ContextCompat.getColor(this, ColorRes.colorDisabled))
    }
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)

    // Only this result code triggers the message. The tag must match the one used in onCreate, or
    // the lookup returns null.
    if (resultCode == 5939) {

      val fragment = supportFragmentManager.findFragmentByTag("NotificationFragment")
      if (fragment is NotificationFragment) {

        fragment.showUpdatedMessage()
      }
    }
  }

  override fun onBackPressed() {

    ImpressionViewModelHolder.viewModel.postValue(true)

    // Otherwise no result is set, so the caller receives the default RESULT_CANCELED.
    if (dataChanged) {
      setResult(Activity.RESULT_OK)
    }
    // finish is called directly instead of super.onBackPressed.
    finish()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    binding = FragmentContainerBinding.inflate(layoutInflater)
    setContentView(binding.root)
    setSupportActionBar(binding.toolbar)
    supportActionBar?.setDisplayShowTitleEnabled(false)

    supportFragmentManager.let { fragManager ->
      if (savedInstanceState == null) {
        fragManager.beginTransaction().replace(IdResources.fragmentContainer, NotificationFragment.newInstance(),
                "NotificationFragment").commit()
      } else {

        dataChanged = savedInstanceState.getBoolean(SIS_DATA_CHANGED)
      }
    }

    binding.titleText.setOnClickListener { onBackPressed() }

    binding.subtitleText.setOnClickListener {

      val fragment = supportFragmentManager.findFragmentByTag("NotificationFragment")
      if (fragment is NotificationFragment) {

        if (NetworkInfo.hasActiveTransport(this)) {
          fragment.refreshFeed()
        } else {
          showError(StringResources.noNetworkError)
        }
      }
    }
  }

  override fun onSaveInstanceState(outState: Bundle) {

    outState.putBoolean(SIS_DATA_CHANGED, dataChanged)
    super.onSaveInstanceState(outState)
  }
}

/**
 * This is the saved-state key for dataChanged.
 */
private const val SIS_DATA_CHANGED = "SIS_DATA_CHANGED"
