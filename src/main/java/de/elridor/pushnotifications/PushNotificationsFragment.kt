/*
 * Lists push notification settings with Groupie and keeps them in sync with an Orbit view model.
 * initViews puts one Section into a GroupieAdapter and subscribes render to state changes.
 * onResume asks the view model to reload the items. render either shows the list or shows a prompt
 * to enable notifications in system settings, then rebuilds the rows. Each toggle shows progress
 * and calls the view model, and the next rendered state hides the progress again.
 */
package de.elridor.pushnotifications

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.xwray.groupie.GroupieAdapter
import com.xwray.groupie.Section
import de.elridor.BaseMVIFragment
import de.elridor.databinding.FragmentPushNotificationsBinding
import de.elridor.events.model.EventStatus
import app.ui.toggle.FeedbackToggleItem
import app.ui.toggle.IntegrationToggleItem
import app.ui.toggle.SwitchItem
import de.elridor.pushnotifications.model.IntegrationSetting
import de.elridor.pushnotifications.model.FeedbackSetting as PushNotification
import de.elridor.pushnotifications.model.ToggleSetting
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.orbitmvi.orbit.viewmodel.observe
import app.util.setSafeClickListener
import app.planner.PushNotificationsState
import app.planner.PushNotificationsViewModel

class PushNotificationsFragment : BaseMVIFragment<FragmentPushNotificationsBinding, PushNotificationsViewModel>() {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentPushNotificationsBinding = FragmentPushNotificationsBinding::inflate

    protected val notificationsViewModel: PushNotificationsViewModel by viewModel()

    override val viewModel: PushNotificationsViewModel get() = notificationsViewModel

    /**
     * This single Section holds every row; render replaces its contents on each state.
     */
    private val adapter = Section()

    override fun initViews() {
        val groupAdapter = GroupieAdapter()
        groupAdapter.add(adapter)
        binding.list.adapter = groupAdapter
        // Disables item animations, so rows rebuilt on every state change do not animate.
        binding.list.itemAnimator = null
        // The subscription is tied to the view lifecycle, so render stops when the view is
        // destroyed.
        notificationsViewModel.observe(viewLifecycleOwner, state = ::render)
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, including the return from the system settings screen opened by
        // launchSettingsIntent.
        notificationsViewModel.loadNotificationItems()
    }

    private fun launchSettingsIntent() {
        val intent = Intent()
        // These strings are the values of Settings.ACTION_APP_NOTIFICATION_SETTINGS and
        // Settings.EXTRA_APP_PACKAGE.
        intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
        intent.putExtra("android.provider.extra.APP_PACKAGE", requireContext().packageName)
        requireContext().startActivity(intent)
    }

    private fun render(state: PushNotificationsState) {
        // Runs before any branch, so a progress indicator started by a toggle is cleared once the
        // resulting state arrives.
        hideProgress()

        // The else branch handles a null value: render returns without touching visibility or
        // rows.
        when (state.systemNotificationEnabled) {
            true -> {
                binding.list.visibility = View.VISIBLE
                binding.group.visibility = View.GONE
            }
            false -> {
                binding.list.visibility = View.GONE
                binding.group.visibility = View.VISIBLE
                // The listener is set again on each render in which notifications are disabled.
                binding.allowNotifications.setSafeClickListener { launchSettingsIntent() }
            }
            else -> return
        }

        // ToggleSetting becomes a switch and IntegrationSetting becomes an integration toggle.
        // Every other setting is cast to FeedbackSetting, and that cast throws ClassCastException
        // for any other type.
        adapter.update(state.items.map { setting ->
            when (setting) {
                is ToggleSetting -> SwitchItem(setting) { isChecked ->
                    showProgress()
                    // Records the new switch position as status "on" or "off" before asking the
                    // view model to apply it.
                    eventTracker.trackEntityEvent("notifications.changed", null, null, EventStatus(if (isChecked) "on" else "off"))
                    notificationsViewModel.updateSystemNotifications(isChecked)
                }
                is IntegrationSetting -> IntegrationToggleItem(setting) { type, isChecked ->
                    showProgress()
                    // type is asserted non-null and throws NullPointerException when the item
                    // passes null.
                    notificationsViewModel.updateConfiguration(type!!, isChecked)
                }
                else -> FeedbackToggleItem(setting as PushNotification) { type, isChecked ->
                    showProgress()
                    notificationsViewModel.updateConfiguration(type, isChecked)
                }
            }
        })
    }

    companion object FragmentFactory {
        fun newInstance(): PushNotificationsFragment {
            return PushNotificationsFragment().apply {
                // Sets an empty bundle, so the fragment has non-null arguments even though it
                // reads none.
                arguments = Bundle()
            }
        }
    }
}
