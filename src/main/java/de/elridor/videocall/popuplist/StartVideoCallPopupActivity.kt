/*
 * Shows a popup screen listing relatives for a given user and opens the video call screen once a
 * video room is chosen. createIntent stores the user id as an extra. onCreate reads it back and
 * hands it to StartVideoCallPopupFragment, and the fragment later calls openVideoCall on this
 * activity with the chosen room.
 */
package de.elridor.videocall.popuplist

import android.content.Context
import android.content.Intent
import android.os.Bundle
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.ToolbarFrameBinding2 as ToolbarFrameBinding
import de.elridor.videocall.call.view.VideoCallActivity
import de.elridor.videocall.popuplist.fragment.view.StartVideoCallPopupFragment
import de.elridor.R
import videoroom.VideoRoom

@AndroidEntryPoint
class StartVideoCallPopupActivity : Hilt_StartVideoCallPopupActivity() {
    private lateinit var binding: ToolbarFrameBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ToolbarFrameBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        binding.title.setOnClickListener { onBackPressed() }

        // This runs only on first creation. After recreation the fragment manager restores the
        // existing fragment, so adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            // An absent extra yields -1L, which is passed on to the fragment unchanged.
            val userId = intent.getLongExtra(USER_ID, -1L)
            supportFragmentManager.beginTransaction()
                .replace(binding.container.id, StartVideoCallPopupFragment.newInstance(userId), "StartVideoCallPopupFragment")
                .commit()
        }
    }

    fun openVideoCall(videoRoom: VideoRoom) {
        startActivity(VideoCallActivity.createIntent(this, videoRoom))
    }

    /**
     * The title click also ends up here, so both ways of leaving use the same transition.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        // 0 means no animation for the screen coming back to the front, while this screen leaves
        // with popup_exit.
        overridePendingTransition(0, R.anim.popup_exit)
    }

    companion object {
        private const val USER_ID = "USER_ID"
        fun createIntent(context: Context?, userId: Long?): Intent {
            val intent = Intent(context, StartVideoCallPopupActivity::class.java)
            intent.putExtra(USER_ID, userId)
            return intent
        }
    }
}
