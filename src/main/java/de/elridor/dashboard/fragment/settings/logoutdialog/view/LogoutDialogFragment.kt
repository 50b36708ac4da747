/*
 * Shows a two-button logout dialog. When the injected presenter calls back into logout, it clears
 * notifications and restarts at the login screen. The view binds in onCreateView, registers with
 * the presenter in onViewCreated and unregisters in onDestroyView, so presenter callbacks reach
 * this fragment only while its view exists. Logout taps go through the presenter rather than
 * straight to logout.
 */
package de.elridor.dashboard.fragment.settings.logoutdialog.view

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import analytics.AnalyticsEventSender
import app.databinding.LinearTextBinding2
import app.logout.PresenterContract
import app.logout.view.LogoutView
import dagger.hilt.android.AndroidEntryPoint
import de.elridor.login.view.LoginActivity
import javax.inject.Inject

@AndroidEntryPoint
class LogoutDialogFragment : Hilt_LogoutDialogFragment(), LogoutView {

	private var _binding: LinearTextBinding2? = null
	/**
	 * Non-null accessor that works only after onCreateView has set the backing field; reading it
	 * earlier throws.
	 */
	private val binding get() = _binding!!
	@Inject
	lateinit var presenter: PresenterContract

	fun show(fragmentManager: FragmentManager){
		super.show(fragmentManager, "LogoutDialogFragment")
	}

	/**
	 * Called by the presenter. It clears this app's notifications and opens the login activity
	 * with FLAG_ACTIVITY_CLEAR_TOP, so an existing login instance in the task comes forward with
	 * the activities above it removed. It then finishes the hosting activity.
	 */
	override fun logout() {
		val notificationManager = activity?.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
		notificationManager.cancelAll()
		val intent = LoginActivity.createIntent(requireActivity())
		intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
		startActivity(intent)
		activity?.finish()
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		_binding = LinearTextBinding2.inflate(inflater, container, false)
		return binding.root
	}

	override fun onDestroyView() {
		// Detaching before super stops the presenter from calling into a view that is being torn
		// down.
		this.presenter.detachView()
		super.onDestroyView()
    }

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		this.presenter.attachView(this)

		binding.cancelButton.setOnClickListener {
            onCancelClicked(it)
        }
        
        binding.logoutButton.setOnClickListener {
            onLogoutClicked(it)
        }
	}
    
    private fun onCancelClicked(view: View) {
		this.dismiss()
	}

	private fun onLogoutClicked(view: View) {
		// The event is recorded before the presenter starts logging out.
		events.trackEvent("logout.pushed")
		this.presenter.logout()
	}


	companion object {

		/**
		 * The argument bundle is empty; apply only attaches it.
		 */
		fun newInstance() =
			LogoutDialogFragment().apply {
				arguments = Bundle().apply {

				}
			}
	}

}
