package de.elridor.post

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.databinding.ToolbarScreenBinding6 as ToolbarScreenBinding
import de.elridor.base.view.BaseActivity
import de.elridor.post.fragment.postactiondialog.view.PostActionDialogFragment
import de.elridor.post.fragment.view.PostDetailsFragment
import de.elridor.R

class PostActivity : BaseActivity(), PostActionDialogFragment.PostDeletionListener {
    
    private lateinit var binding: ToolbarScreenBinding
    /**
     * Set by a successful 191 or 1234 result and carried across recreation through the saved
     * state.
     */
    private var postUpdated = false
    private var notificationScreenName: String? = null

    /**
     * Extra keys here must match the ones read in onCreate. Null optionals are left out, so the
     * reads there fall back to their defaults.
     */
    companion object IntentFactory {
        /**
         * Creates an Intent to launch PostActivity
         * @param context The context
         * @param postId The post ID
         * @param commentId Optional comment ID
         * @param notificationScreenName Optional notification screen name
         * @param backArrowText Optional custom back arrow text
         * @param postOrder The post order
         * @return Intent configured for PostActivity
         */
        fun createIntent(
            context: Context,
            postId: Long?,
            commentId: Long? = null,
            notificationScreenName: String? = null,
            backArrowText: String? = null,
            postOrder: Int = -1
        ): Intent {
            return Intent(context, PostActivity::class.java).apply {
                putExtra("post_id", postId)
                commentId?.let { putExtra("comment_id", it) }
                notificationScreenName?.let { putExtra("NOTIFICATION_SCREEN_NAME", it) }
                backArrowText?.let { putExtra("BACK_ARROW_TEXT", it) }
                // Always written; -1 is also the default read in onCreate when the extra is
                // absent.
                putExtra("POST_ORDER", postOrder)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        
        // Handle successful results of requests 191 and 1234
        if (resultCode == RESULT_OK && (requestCode == 191 || requestCode == 1234)) {
            // Mark post as updated
            postUpdated = true
            
            // Forward the result to PostDetailsFragment to update UI
            val fragment = supportFragmentManager.findFragmentByTag("PostDetailsFragment")
            // The tag must equal the one given to replace in onCreate. Without data the fragment
            // is not told, but postUpdated is still set. A missing RESPONSE_STORY_ID arrives as
            // -1.
            if (fragment != null && fragment is PostDetailsFragment && data != null) {
                // Get the response story ID from the result
                val contentUnderPostId = data.getLongExtra("RESPONSE_STORY_ID", -1)
                
                // Update the UI with the received ID
                fragment.loadPostDetails(contentUnderPostId)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        // The binding has to exist before setContentView and setSupportActionBar can use its root
        // and toolbar.
        binding = ToolbarScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        // Disable the home-as-up button in the action bar
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        
        // Extract post_id from intent and pass it to PostDetailsFragment
        val postId = intent.getLongExtra("post_id", 0L)
        // A missing or zero comment_id gives null, so the fragment receives no comment id.
        val commentId = intent.extras?.getLong("comment_id", 0L).takeIf { it != 0L }?.let { intent.extras?.getLong("comment_id") }
        
        // Extract the post order from the intent
        val postOrder = intent.getIntExtra("POST_ORDER", -1)
        
        // Extract and store the notification screen name
        notificationScreenName = intent.getStringExtra("NOTIFICATION_SCREEN_NAME")

        // Check if custom back arrow text is provided
        val customBackArrowText = intent.getStringExtra("BACK_ARROW_TEXT")
        // Custom back text wins over the notification default. With neither, primaryText keeps
        // its layout text. Both are applied on every creation, as the new view has lost them.
        if (customBackArrowText != null) {
            // Set the custom back arrow text
            binding.primaryText.text = customBackArrowText
        } else if (notificationScreenName != null) {
            // Only set back text if there's a notification name passed in
            binding.primaryText.text = resources.getString(R.string.post)
        }

        // Only create fragment if this isn't a restored state
        if (savedInstanceState == null) {
            // Create the fragment with the necessary parameters including post order
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.content_frame,
                    PostDetailsFragment.newInstance(
                        postId = postId,
                        position = postOrder,
                        commentId = commentId
                    ),
                    "PostDetailsFragment"
                )
                .commit()
        } else {
            // Restore state
            postUpdated = savedInstanceState.getBoolean("sis_post_updated")
        }
        
        // Set click listener for primary text (back arrow text) using lambda
        binding.primaryText.setOnClickListener { view ->
            onBackClicked(view)
        }
    }
    
    // Handles clicks on the back arrow text
    private fun onBackClicked(view: View) {
        // Going through the dispatcher lets any registered back callbacks run before the activity
        // finishes.
        onBackPressedDispatcher.onBackPressed()
    }
    
    /**
     * The key must match the one read when onCreate restores state.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean("sis_post_updated", postUpdated)
        super.onSaveInstanceState(outState)
    }

    // Implementation of PostDeletionListener
    override fun onPostDeleted(postId: Long) {
        // Set result with delete flag and updated post ID
        val resultIntent = Intent()
        // The deleted post id travels under response_story_id_update, and finish hands this result
        // back to the caller.
        resultIntent.putExtra("EXTRA_POST_DELETED", true)
        resultIntent.putExtra("response_story_id_update", postId)
        setResult(RESULT_OK, resultIntent)
        finish()
    }
}
