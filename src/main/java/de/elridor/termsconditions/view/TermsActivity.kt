/*
 * Shows the terms screen in a plain frame container and can pass along a DeepLink from the launch
 * intent. newIntent stores the link as a parcelable extra. onCreate reads it back and gives it to
 * a TermsFragment placed in the container.
 */
package de.elridor.termsconditions.view

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import app.databinding.FrameContainerBinding
import deeplink.DeepLink
import de.elridor.base.view.BaseActivity

class TermsActivity : BaseActivity() {

  companion object {
    fun newIntent(context: Context, deepLink: DeepLink? = null): Intent {
      val intent = Intent(context, TermsActivity::class.java)

      // With no link, no extra is written, so reading it later returns null.
      deepLink?.let {
        intent.putExtra("DEEP_LINK", deepLink)
      }

      return intent
    }
  }

  private lateinit var binding: FrameContainerBinding

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    binding = FrameContainerBinding.inflate(layoutInflater)
    setContentView(binding.root)

    // On recreation the fragment manager restores the existing TermsFragment, so it is not added
    // again.
    if (savedInstanceState == null) {
      // From API 33 the typed getter is used. Older versions use the deprecated untyped getter
      // with a safe cast, which gives null if the extra is missing or is not a DeepLink.
      val deepLink: DeepLink? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        intent.getParcelableExtra("DEEP_LINK", DeepLink::class.java)
      } else {
        @Suppress("DEPRECATION")
        intent.getParcelableExtra<Parcelable>("DEEP_LINK") as? DeepLink
      }

      supportFragmentManager.beginTransaction()
        .replace(binding.container.id, TermsFragment.newInstance(deepLink))
        .commit()
    }
  }

}
