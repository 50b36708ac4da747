/*
 * Shows an incoming video call with the caller's photo or initials and name, and lets the user
 * decline or answer it. The arguments carry the VideoRoom set by newInstance. setupViews hands the
 * room to the presenter, and the answer handler reads it again when it opens the call. Answering
 * first asks the system to dismiss the keyguard, then launches VideoCallActivity and backs out
 * through baseActivity. A 30-second timer, started in onCreate and cancelled in onDestroyView,
 * closes the screen if nothing is chosen.
 */
package de.elridor.videocall.answer.fragment.view

import android.app.KeyguardManager
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.core.os.bundleOf
import answerpresenter.VideoCallAnswerPresenter
import answerview.CallAnswerView
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.ActionItemBinding
import de.elridor.networking.models.videocall.RegisterVideoCallAction
import de.elridor.videocall.call.view.VideoCallActivity
import app.di2.ImageLoader
import javax.inject.Inject
import app.resources.AttrResourceIds
import videoroom.VideoRoom
import app.util.setSafeClickListener

@AndroidEntryPoint
internal class VideoCallAnswerFragment : Hilt_VideoCallAnswerFragment(), CallAnswerView {

    /**
     * Holds the view binding from onCreateView until the view is torn down; binding throws if it
     * is read while this is null.
     */
    private var _binding: ActionItemBinding? = null
    private val binding: ActionItemBinding
        get() = _binding!!

    @Inject
    lateinit var presenter: VideoCallAnswerPresenter

    // Leaves the answer screen if the call is not handled within 30 seconds
    private val timeoutHandler = Handler()
    private val timeoutRunnable = Runnable {
        baseActivity?.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The delay is in milliseconds, so 30000L gives 30 seconds, and the timer starts before
        // the view exists.
        timeoutHandler.postDelayed(timeoutRunnable, 30000L)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ActionItemBinding
            .inflate(inflater, container, false)
            .also { _binding = it }
            .root
    }

    override fun onDestroyView() {
        // Cancels the pending timeout so it cannot fire after the view is gone.
        timeoutHandler.removeCallbacks(timeoutRunnable)
        super.onDestroyView()
    }

    override fun setupViews() {
        // Throws if the fragment was not created through newInstance with a room.
        val videoRoom = requireArguments().getParcelable<VideoRoom>(KEY_VIDEO_ROOM)!!
        presenter.attachView(this, videoRoom)
        ImageLoader.loadImageOrInitials(requireContext(), videoRoom.displayName(), videoRoom.photoUrl(), binding.profilePhoto)
        binding.callerName.setText(videoRoom.displayName())
        binding.declineCall.setSafeClickListener {
            // The rejection is registered with the presenter before the screen closes.
            presenter.registerCallAction(RegisterVideoCallAction.REJECTED)
            baseActivity?.onBackPressed()
        }
        binding.answerCall.startAnimation(AnimationUtils.loadAnimation(requireContext(), AttrResourceIds.answerCallAnimation))
        binding.answerCall.setSafeClickListener {
            val keyguardManager = baseActivity?.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
            keyguardManager.requestDismissKeyguard(baseActivity!!, object : KeyguardManager.KeyguardDismissCallback() {
                override fun onDismissError() {
                    super.onDismissError()
                    // If the keyguard is still locked after an error, the user stays on the answer
                    // screen. If it is already unlocked, the call goes ahead as on success.
                    if (keyguardManager.isKeyguardLocked) {
                        return
                    }
                    startActivity(VideoCallActivity.createIntent(requireContext(), arguments!!.getParcelable<VideoRoom>(KEY_VIDEO_ROOM)!!))
                    baseActivity?.onBackPressed()
                }
                override fun onDismissSucceeded() {
                    super.onDismissSucceeded()
                    startActivity(VideoCallActivity.createIntent(requireContext(), arguments!!.getParcelable<VideoRoom>(KEY_VIDEO_ROOM)!!))
                    baseActivity?.onBackPressed()
                }
            })
        }
    }

    companion object {

        private const val KEY_VIDEO_ROOM = "KEY_VIDEO_ROOM"

        fun newInstance(videoRoom: VideoRoom): VideoCallAnswerFragment {
            return VideoCallAnswerFragment().also {
                it.arguments = bundleOf(KEY_VIDEO_ROOM to videoRoom)
            }
        }
    }
}
