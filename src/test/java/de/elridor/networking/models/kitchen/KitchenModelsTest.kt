/*
 * Checks how a kitchen category response becomes the app's category: null items give an empty
 * list, and each item keeps only its id, name and count.
 */
package de.elridor.networking.models.kitchen

import android.app.Application
import org.robolectric.annotation.Config
import de.elridor.networking.models.kitchen.model.KitchenMealItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
// A unit test of one layer: the plain Application, not the app's start.
@Config(application = Application::class)
class KitchenModelsTest {

    @Test
    fun categoryWithoutItemsMapsToEmptyListAndItemsKeepNameAndCount() {
        val empty = KitchenMealCategoryResponse(1, "Soup", null, null, false, null).toKitchenCategory()
        assertTrue(empty.items.isEmpty())

        // The item is marked deleted, yet the assertion below expects it in the list, so the
        // mapping keeps deleted items and drops the flag.
        val full = KitchenMealCategoryResponse(
            2, "Main", true, 1, false,
            listOf(KitchenMealItemResponse(7, "Goulash", isDeleted = true, count = 3))
        ).toKitchenCategory()
        assertEquals(listOf(KitchenMealItem(7, "Goulash", 3)), full.items)
    }
}
