/*
 * Writes posts as the employee: a new one to a resident, checked while text or recipient is
 * missing, shown on home before going online and then found stored with its tag; and an edit of
 * the tulip post that must keep its single photo.
 */
package de.elridor.post

import android.view.View
import android.widget.EditText
import de.elridor.R
import de.elridor.storycreate.view.StoryCreateActivity
import de.elridor.testing.AppRun
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A post written, checked, saved on the device and uploaded, then edited. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class CreatePostTest : AppRun() {

    @Test
    fun employeeWritesAPostToAResidentWhichIsUploaded() {
        val home = logIn(EMPLOYEE, EMPLOYEE_PASSWORD)
        val create = openPostEditor(home)
        val publish = create.findViewById<View>(R.id.btnPublishPost)
        val text = create.findViewById<EditText>(R.id.complaintFormInputText)
        // Blank text and no recipient: nothing to publish.
        text.setText("   ")
        // The publish state is read from its click listener, not from isEnabled.
        assertFalse(publish.hasOnClickListeners())
        text.setText(WALK)
        idle()
        assertFalse(publish.hasOnClickListeners())
        publishTo(create, home, "Erna Schmidt")
        // The post shows on home before goOnline, so it is kept on the device first and uploaded
        // only after.
        assertTrue(showsSoon(home, WALK))
        goOnline()
        // The stored post must tag exactly one resident, id 21, the one picked as Erna Schmidt.
        assertTrue(idleUntil { storedPost(WALK)?.taggedResidents?.map { it.id } == listOf(21L) })
    }

    @Test
    fun authorEditsAPhotoPostWhichKeepsItsPhoto() {
        val home = logIn(EMPLOYEE, EMPLOYEE_PASSWORD)
        assertTrue(scrollTo(home, PostTest.TULIPS))
        tap(viewWith(home.window.decorView, PostTest.TULIPS)!!)
        val post = follow(home, PostActivity::class.java)
        assertTrue(idleUntil { post.findViewById<View>(R.id.moreButton).isShown })
        tap(post.findViewById(R.id.moreButton))
        tap(dialogOf(post.supportFragmentManager.fragments.first(), "PostActionDialogFragment").requireView().findViewById(R.id.third_value))
        val edit = follow(post, StoryCreateActivity::class.java)
        val text = edit.findViewById<EditText>(R.id.complaintFormInputText)
        // Waits until the editor is filled with the post's current text before replacing it.
        assertTrue(idleUntil { text.text.toString() == PostTest.TULIPS })
        text.setText("Tulips and daffodils in the garden.")
        val publish = edit.findViewById<View>(R.id.btnPublishPost)
        assertTrue(idleUntil { publish.hasOnClickListeners() })
        pause()
        tap(publish)
        assertTrue(idleUntil { edit.isFinishing })
        goOnline()
        // Exactly one media item must remain on the stored post after the text edit.
        assertTrue(idleUntil { storedPost("Tulips and daffodils in the garden.")?.content?.media?.size == 1 })
    }

    companion object {
        const val WALK = "A sunny walk with Erna."
    }
}
