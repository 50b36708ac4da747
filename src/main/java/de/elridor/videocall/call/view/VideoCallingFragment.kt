/*
 * Runs a video call screen for the VideoRoom passed in its arguments. It requests camera and
 * microphone permission, joins the room through CallViewModel, then turns each CallUiState into
 * view visibility, button styling and video sinks. When the host places the call, a looping
 * ringtone plays and a CallCountDown-style timer finishes the activity after CALL_PERIOD ms. Both
 * stop once the remote video is first attached, and an elapsed-time label then starts counting.
 * Shared fields (mainHandler, elapsedSeconds, callTimer, ringtonePlayer, savedVolumeStream) are
 * cleared in onDestroyView before the call is ended.
 */
package de.elridor.videocall.call.view

import android.Manifest
import android.content.pm.PackageManager
import android.content.res.Resources
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import app.di2.ImageLoader
import app.resources.ColorRes
import app.resources.DrawableResources
import app.resources.ResourceIds
import videoroom.VideoRoom
import app.util.PermissionGroup
import app.util.PermissionRequester
import app.util.setSafeClickListener
import app.utils.InsetsUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import de.elridor.BaseMVIFragment
import app.databinding.VideoCallBinding as FragmentVideoCallBinding
import callparticipant.AudioStatus
import callstate.CallUiState as VideoCallState
import kotlin.math.roundToInt
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.orbitmvi.orbit.viewmodel.observe

class VideoCallingFragment : BaseMVIFragment<FragmentVideoCallBinding, CallViewModel>() {
    /**
     * Created lazily by Koin with the VideoRoom read back from the arguments, so it is only valid
     * after newInstance has set them.
     */
    override val viewModel: CallViewModel by viewModel {
        parametersOf(
            requireArguments().getParcelable<VideoRoom>(
                BUNDLE_VIDEO_ROOM
            )
        )
    }

    companion object {
        private const val BUNDLE_VIDEO_ROOM = "bundle-video-room"
        const val CALL_PERIOD = 30000L

        /**
         * Stores the room under BUNDLE_VIDEO_ROOM; initViews reads it with !!, so a fragment built
         * without this factory throws on its first view setup.
         */
        fun newInstance(videoRoom: VideoRoom) = VideoCallingFragment().apply {
            val bundle = Bundle().apply {
                putParcelable(BUNDLE_VIDEO_ROOM, videoRoom)
            }
            arguments = bundle
        }
    }

    override val bindingInflater: (
        LayoutInflater,
        ViewGroup?,
        Boolean
    ) -> FragmentVideoCallBinding = FragmentVideoCallBinding::inflate

    override fun initViews() {
        // 20dp converted to pixels
        val displayMetrics: DisplayMetrics = Resources.getSystem().displayMetrics
        val dpi: Int = displayMetrics.densityDpi
        // Converts 20dp to pixels from the system density: at densityDpi 480 the factor is 480 /
        // 160 = 3.0, giving 60px added below the status bar.
        val floatDpi = 20 * (dpi / DisplayMetrics.DENSITY_DEFAULT.toFloat())
        InsetsUtils.setTopMargin(
            requireActivity(),
            binding.topContainer,
            InsetsUtils.getStatusBarHeight(requireActivity()) + floatDpi.roundToInt()
        )

        // Captured before any render call can switch the stream, so setVolumeControlStream2(false)
        // later restores the activity's original value.
        savedVolumeStream = requireActivity().volumeControlStream
        val videoRoom = requireArguments().getParcelable<VideoRoom>(
            BUNDLE_VIDEO_ROOM
        )!!
        with(binding) {
            microphoneButton.setSafeClickListener {
                viewModel.toggleMute()
            }
            cancelCallButton.setSafeClickListener {
                viewModel.leaveRoom()
            }
            speakerButton.setSafeClickListener {
                viewModel.stopRoom()
            }
            flipCameraButton.setSafeClickListener {
                viewModel.resumeRoomAudio()
            }
            // Mirrored at first; render later sets mirroring from isFrontCamera whenever a video
            // track is present.
            topContainer.setMirror(true)

            ImageLoader.loadImageOrInitials(
                requireContext(),
                videoRoom.name,
                videoRoom.avatarUrl,
                profileImage
            )
            nameLabel.text = videoRoom.profileName
        }

        // State and side effects are collected only while the view lifecycle is active, so render
        // and handleSideEffect never run against a destroyed binding.
        viewModel.observe(viewLifecycleOwner, state = ::render, sideEffect = ::handleSideEffect)

        permissionRequester
            .permissions(PermissionGroup.CameraMicrophoneGroup)
            .rationale(getString(ResourceIds.videoPermissionRationaleSubtitle))
            .request {
                // Granted: join the room, and only the host starts the ringtone and its timeout.
                // Denied: leave the room and show the rationale text as a toast.
                if (it) {
                    viewModel.joinRoom()
                    if (videoRoom.isHost) {
                        startRingtoneIfNeeded()
                    }
                } else {
                    viewModel.leaveRoom()
                    Toast.makeText(requireContext().applicationContext, getString(ResourceIds.videoPermissionRationaleSubtitle), Toast.LENGTH_SHORT).show()
                }
            }
    }

    private fun handleSideEffect(action: VideoCallSideEffect) {
        when (action) {
            // Finishes the whole host activity, not just this fragment.
            VideoCallSideEffect.Finish -> requireActivity().finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // Tracking is started on each resume only when camera and microphone are both already
        // granted; a resume that happens before the permission result skips it.
        if (hasCallPermissions()){
            viewModel.startParticipantTracking()
        }
    }

    private fun hasCallPermissions() =
        ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED

    override fun onPause() {
        super.onPause()
        viewModel.startRoom()
    }

    override fun onDestroyView() {
        setVolumeControlStream2(false)
        viewModel.setAudioEnabled(false)
        // Passing null removes every pending runnable, which ends the self-reposting elapsed timer
        // before it can touch the released binding.
        mainHandler.removeCallbacksAndMessages(null)
        callTimer?.cancel()
        stopRingtone()
        viewModel.endCall()
        super.onDestroyView()
    }

    private fun render(room: VideoCallState) {
        // Volume keys are routed to the voice-call stream and audio is enabled only while the
        // participant's audio status is On; any other status restores the saved stream and
        // disables audio.
        if (room.participant.audioStatus == AudioStatus.On) {
            setVolumeControlStream2(true)
            viewModel.setAudioEnabled(true)
            if (room.hasAudioTrack) {
                binding.microphoneButton.visibility = View.VISIBLE
                // The microphone button gets active styling and the bottom container becomes
                // visible when the value passed in is true, which here means the room is not
                // muted.
                updateMuteButton(!room.isMuted)
            } else {
                binding.microphoneButton.visibility = View.INVISIBLE
                // Without an audio track the bottom container is hidden here; with one,
                // updateMuteButton decides its visibility.
                binding.bottomContainer.visibility = View.GONE
            }

            if (room.hasVideoTrack) {
                binding.speakerButton.visibility = View.VISIBLE
                updateVideoButton(!room.videoMissing)

                // A missing video hides the local preview and the flip button while the video
                // toggle stays visible in its inactive style.
                if (room.videoMissing) {
                    binding.topContainer.visibility = View.GONE
                    binding.flipCameraButton.visibility = View.GONE
                } else {
                    binding.topContainer.visibility = View.VISIBLE
                    binding.flipCameraButton.visibility = View.VISIBLE
                }
                binding.topContainer.setMirror(room.isFrontCamera)
            } else {
                binding.speakerButton.visibility = View.GONE
                binding.topContainer.visibility = View.GONE
                binding.flipCameraButton.visibility = View.GONE
            }

            room.secondaryParticipant?.let { participant ->
                val track = participant.videoTrack?.videoTrack
                if (track != null && track.isEnabled) {
                    // The sink check makes this block run once per remote track: the first render
                    // that sees an enabled track starts the timer, stops the ringtone and timeout,
                    // and attaches the texture, and later renders only refresh visibility.
                    if (!track.sinks.contains(binding.remoteTexture)) {
                        // elapsedSeconds stays 0 until the first posted run increments it, so the
                        // timer is started only if no tick has happened yet.
                        if (elapsedSeconds < 1) {
                            startElapsedTimer()
                        }
                        // Cancelling here stops the CALL_PERIOD timeout from finishing the
                        // activity once the remote side shows video.
                        callTimer?.cancel()
                        stopRingtone()
                        track.addSink(binding.remoteTexture)
                    }

                    showRemoteVideo()
                } else {
                    showCallControls()
                }
            }
        } else {
            setVolumeControlStream2(false)
            viewModel.setAudioEnabled(false)
        }
        // The primary participant's video is attached to the top preview whatever the audio status
        // is, and only once per track because of the sink check.
        room.primaryParticipant.videoTrack?.videoTrack?.let {
            if (it.isEnabled) {
                if (!it.sinks.contains(binding.topContainer)) {
                    it.addSink(binding.topContainer)
                }
            }
        }
    }

    /**
     * Hides the avatar, name and status placeholder and shows the remote video surface;
     * showCallControls does the exact inverse.
     */
    private fun showRemoteVideo() {
        with(binding) {
            imageView.visibility = View.INVISIBLE
            profileImage.visibility = View.INVISIBLE
            nameLabel.visibility = View.INVISIBLE
            status.visibility = View.INVISIBLE
            remoteTexture.visibility = View.VISIBLE
        }
    }

    private fun showCallControls() {
        with(binding) {
            imageView.visibility = View.VISIBLE
            profileImage.visibility = View.VISIBLE
            nameLabel.visibility = View.VISIBLE
            status.visibility = View.VISIBLE
            remoteTexture.visibility = View.INVISIBLE
        }
    }

    /**
     * Styles speakerButton as active (white tint) or inactive (inactive tint and background).
     */
    private fun updateVideoButton(isVideoEnabled: Boolean) {
        if (isVideoEnabled) {
            binding.speakerButton.background = ContextCompat.getDrawable(
                requireContext(),
                DrawableResources.activeBackground
            )
            binding.speakerButton.imageTintList = ContextCompat.getColorStateList(
                requireContext(),
                android.R.color.white
            )
        } else {
            binding.speakerButton.background = ContextCompat.getDrawable(
                requireContext(),
                DrawableResources.inactiveBackground
            )
            binding.speakerButton.imageTintList = ContextCompat.getColorStateList(
                requireContext(),
                ColorRes.inactiveTint
            )
        }
    }

    private fun updateMuteButton(isMute: Boolean) {
        if (isMute) {
            binding.microphoneButton.background = ContextCompat.getDrawable(
                requireContext(),
                DrawableResources.activeBackground
            )
            binding.microphoneButton.imageTintList = ContextCompat.getColorStateList(
                requireContext(),
                android.R.color.white
            )

            binding.bottomContainer.visibility = View.GONE
        } else {
            binding.microphoneButton.background = ContextCompat.getDrawable(
                requireContext(),
                DrawableResources.inactiveBackground
            )
            binding.microphoneButton.imageTintList = ContextCompat.getColorStateList(
                requireContext(),
                ColorRes.inactiveTint
            )
            binding.bottomContainer.visibility = View.VISIBLE
        }
    }

    private val mainHandler = Handler(Looper.getMainLooper())
    private val permissionRequester = PermissionRequester.create(this)
    /**
     * Incremented only by the timer runnable, after the label is drawn, so the first tick shows
     * 00:00.
     */
    private var elapsedSeconds = 0
    private fun startElapsedTimer() {
        // Reposts itself every 1000 ms on the main looper until onDestroyView clears the handler.
        val startTimer = object : Runnable {
            override fun run() {
                updateTimerLabel()
                elapsedSeconds++
                mainHandler.postDelayed(this, 1000) // Execute every 1 second
            }
        }
        mainHandler.post(startTimer)
    }

    private fun updateTimerLabel() {
        // For example, 125 seconds gives 2 minutes and 5 seconds, formatted as "02:05".
        val minutes = elapsedSeconds / 60
        val seconds = elapsedSeconds % 60

        val timerText = String.format("%02d:%02d", minutes, seconds)
        binding.status.text = timerText
    }

    /**
     * Holds 0 until initViews stores the activity's stream.
     */
    private var savedVolumeStream = 0
    private fun setVolumeControlStream2(enableVolume: Boolean) {
        if (enableVolume) {
            requireActivity().volumeControlStream = AudioManager.STREAM_VOICE_CALL
        } else {
            requireActivity().volumeControlStream = savedVolumeStream
        }
    }

    /**
     * Cancelled by stopRingtone, by the first remote video attach and by onDestroyView.
     */
    private var callTimer: CountDownTimer? = null

    private fun startRingtoneIfNeeded() {
        try {
            // Clears any earlier timer and player first, so a repeated call does not leave two
            // timers or two players running.
            stopRingtone()

            // The tick interval equals the full period, so onTick does nothing useful; only
            // onFinish matters, stopping the ringtone and closing the activity after 30000 ms.
            callTimer = object : CountDownTimer(CALL_PERIOD, CALL_PERIOD) {
                override fun onTick(millisUntilFinished: Long) {
                }

                override fun onFinish() {
                    stopRingtone()
                    requireActivity().finish()
                }
            }.start()

            // Voice-communication usage makes the ringtone play on the call audio path rather than
            // on the media stream.
            val audioAttributes = AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION)
                .build()
            val resourceId =
                resources.getIdentifier("ringtone", "raw", requireActivity().packageName)
            ringtonePlayer = MediaPlayer.create(
                requireContext(),
                resourceId,
                audioAttributes,
                1
            )
            ringtonePlayer?.setVolume(1.0f, 1.0f)
            ringtonePlayer?.isLooping = true
            ringtonePlayer?.start()
        } catch (exception: Exception) {
            exception.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(exception)
        }
    }

    private var ringtonePlayer: MediaPlayer? = null
    private fun stopRingtone() {
        callTimer?.cancel()

        // Stop, release and clearing of the reference happen only while the player reports it is
        // playing; in every case the timeout timer is cancelled first.
        if (ringtonePlayer?.isPlaying == true) {
            ringtonePlayer?.run {
                stop()
                release()
                ringtonePlayer = null
            }
        }
    }
}
