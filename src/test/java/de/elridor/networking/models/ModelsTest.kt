/*
 * Checks two model rules without starting the app: media with no parts maps to an incomplete,
 * empty full version, and an editable profile with a place of birth survives Java serialization.
 */
package de.elridor.networking.models

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.ByteArrayOutputStream
import java.io.ObjectOutputStream

@RunWith(RobolectricTestRunner::class)
// A unit test of one layer: the plain Application, not the app's start.
@Config(application = Application::class)
class ModelsTest {

    @Test
    fun mediaStillUploadingHasNoFullVersionYet() {
        val media = StoryMediaJson(emptyList(), null).toPostContentMedia()
        assertFalse(media.full.isComplete)
        assertEquals("", media.full.url)
    }

    @Test
    fun aProfileWithItsPlaceOfBirthCanBeSerialized() {
        val profile = VoEditableUserProfile().apply { placeOfBirth = VoPlaceOfBirth().apply { city = "Bremen" } }
        // writeObject throws NotSerializableException if any object in the graph, place of birth
        // included, is not Serializable, so reaching the end of the test is the pass.
        ObjectOutputStream(ByteArrayOutputStream()).writeObject(profile)
    }
}
