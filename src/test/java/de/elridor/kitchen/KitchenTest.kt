package de.elridor.kitchen

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.resources.ResourceIds3
import de.elridor.networking.models.services.ServiceProviderIntegration
import de.elridor.serviceproviderintegrationpicker.ServiceIntegrationPickerActivity
import de.elridor.R
import de.elridor.dashboard.fragment.people.view.PeopleFragment
import de.elridor.kitchen.overvieworder.KitchenOverviewOrderFragment
import de.elridor.residentprofile.kitchen.KitchenResidentActivity
import de.elridor.residentprofile.view.ResidentProfileActivity
import de.elridor.testing.AppRun
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.time.LocalDateTime

/** The kitchen and service-choice jobs from the app's start: Services tab, the kitchen, its screens. */
// A tall screen shows a whole day's meals without scrolling.
@Config(qualifiers = "h2000dp")
@RunWith(RobolectricTestRunner::class)
class KitchenTest : AppRun() {
    // A Monday morning: next week (8 to 14 March) can be ordered until Thursday noon.
    private val monday = LocalDateTime.of(2027, 3, 1, 10, 0)
    private lateinit var kitchen: KitchenActivity
    private val root get() = kitchen.window.decorView

    private fun openKitchen(user: String, password: String) {
        setClock(monday)
        val home = logIn(user, password)
        openTab(home, R.id.services)
        assertTrue(showsSoon(home, "Fresh Kitchen"))
        tap(home.window.decorView, "Fresh Kitchen")
        kitchen = follow(home, KitchenActivity::class.java)
        // Safe-click views drop taps in the first half second of the device's uptime.
        pause()
    }

    /** Taps what shows [text] once it shows. */
    private fun press(text: String) {
        if (!showsSoon(kitchen, text)) throw AssertionError("$text not in ${textsOf(root)}")
        tap(root, text)
    }

    /** Types [text] into the field [id] once its screen shows it. */
    private fun write(id: Int, text: String) {
        assertTrue(idleUntil { kitchen.findViewById<EditText>(id) != null })
        kitchen.findViewById<EditText>(id).setText(text)
    }

    /** Orders [count] of [item] on the create-order screen: its add button, then its plus button. */
    private fun order(item: String, count: Int = 1) = (1..count).forEach { n ->
        assertTrue(item, showsSoon(kitchen, item))
        val row = { viewWith(root, item)!!.parent as View }
        row().findViewById<View>(if (n == 1) R.id.action_button else R.id.nextButton).performClick()
        assertTrue(idleUntil { row().findViewById<TextView>(R.id.pageText).text.toString() == "$n" })
    }

    /** The toolbar's back button. */
    private fun back() {
        pause()
        kitchen.findViewById<View>(R.id.title_text).performClick()
        idle()
    }

    /** From the week: next week, the employee's pick of [resident], and Goulash with bread on its Monday. */
    private fun orderMonday(resident: String? = null) {
        press("08.03 - 14.03  Pending")
        resident?.let { press(it) }
        press("Order all")
        press("Lunch")
        order("Goulash")
        press("Dinner")
        order("Bread and cheese")
        press("Next: Tuesday")
        assertTrue(showsSoon(kitchen, "Next: Wednesday"))
    }

    @Test
    fun relativeOrdersMealsForTwoDaysOfNextWeek() {
        openKitchen(RELATIVE, RELATIVE_PASSWORD)
        press("08.03 - 14.03  Pending")
        // The relative reads the resident's kitchen note.
        assertTrue(showsSoon(kitchen, "No pork, soft food."))
        press("Order all")
        // Nothing picked keeps Next hidden.
        assertTrue(showsSoon(kitchen, "Lunch"))
        assertTrue(kitchen.findViewById<View>(R.id.next).visibility == View.GONE)
        press("Lunch")
        order("Goulash", 2)
        press("Dinner")
        order("Bread and cheese")
        press("Next: Tuesday")
        assertTrue(showsSoon(kitchen, "Next: Wednesday"))
        press("Lunch")
        order("Baked fish")
        press("Dinner")
        order("Potato soup")
        press("Next: Wednesday")
        assertTrue(showsSoon(kitchen, "Next: Thursday"))

        // Back on the week, Monday's order comes back from the stand-in.
        repeat(3) { back() }
        press("Update order")
        assertTrue(showsSoon(kitchen, "Next: Thursday"))
        back()
        press("Monday")
        assertTrue(showsSoon(kitchen, "Goulash x2"))
    }

    @Test
    fun employeeOrdersForAResidentFromTheWeekOverview() {
        openKitchen(EMPLOYEE, EMPLOYEE_PASSWORD)
        orderMonday("Karl Weber")
        repeat(2) { back() }
        assertTrue(showsSoon(kitchen, "Update order"))
        // One day ordered: Karl's week is not complete yet.
        back()
        assertTrue(showsSoon(kitchen, "0 of 2 orders"))
    }

    @Test
    fun relativeFindsTheOrderInTheWeeksSummaryAndLaterInPastOrders() {
        openKitchen(RELATIVE, RELATIVE_PASSWORD)
        orderMonday()
        // A week later the ordered week is this week: its days open their summary.
        setClock(monday.plusWeeks(1))
        repeat(3) { back() }
        press("08.03")
        assertTrue(showsSoon(kitchen, "Check the order summary for 8 Mar"))
        assertTrue(showsSoon(kitchen, "Goulash"))
        // Two weeks later it is among the past orders.
        setClock(monday.plusWeeks(2))
        back()
        press("Past orders")
        assertTrue(showsSoon(kitchen, "8 March - 14 March"))
        press("8 March")
        assertTrue(showsSoon(kitchen, "Goulash"))
        // The summary lists only what was ordered, not the day's other meals.
        assertFalse(shows(root, "Vegetable curry") || shows(root, "Pudding"))
    }

    @Test
    fun employeeFindsWhoOrderedInTheWeeksSummaryAndLaterInPastOrders() {
        openKitchen(EMPLOYEE, EMPLOYEE_PASSWORD)
        orderMonday("Karl Weber")
        setClock(monday.plusWeeks(1))
        repeat(4) { back() }
        press("08.03")
        press("Karl Weber")
        assertTrue(showsSoon(kitchen, "Goulash"))
        setClock(monday.plusWeeks(2))
        repeat(2) { back() }
        press("Past orders")
        press("8 March")
        press("Karl Weber")
        assertTrue(showsSoon(kitchen, "Goulash"))
    }

    @Test
    fun employeeChangesAResidentsMealPreferencesFromHisProfile() {
        val home = logIn(EMPLOYEE, EMPLOYEE_PASSWORD)
        openTab(home, R.id.people)
        val people = { home.supportFragmentManager.fragments.first { it is PeopleFragment }.requireView() }
        assertTrue(idleUntil { shows(people(), "Karl Weber") })
        tap(people(), "Karl Weber")
        val profile = follow(home, ResidentProfileActivity::class.java)
        val entry = { profile.findViewById<View>(R.id.profileInfoTwo) }
        assertTrue(idleUntil { entry().hasOnClickListeners() })
        pause()
        entry().performClick()
        var prefs: Activity = follow(profile, KitchenResidentActivity::class.java)
        assertTrue(showsSoon(prefs, "Pudding"))
        tap(prefs.window.decorView, "Lunch")
        tap(prefs.window.decorView, "Update preferences")
        val save = { prefs.findViewById<View>(R.id.savePreferencesButton) }
        assertTrue(idleUntil { save().isShown })
        prefs.findViewById<View>(R.id.order_plus_minus).findViewById<View>(R.id.nextButton).performClick()
        assertTrue(idleUntil { save().isEnabled })
        save().performClick()
        assertTrue(idleUntil { prefs.findViewById<View>(R.id.editPreferencesButton)?.isShown == true })
        // The next read brings the saved count back.
        prefs.finish()
        returnResult(prefs, profile)
        pause()
        entry().performClick()
        prefs = follow(profile, KitchenResidentActivity::class.java)
        assertTrue(showsSoon(prefs, "Pudding x2"))
    }

    @Test
    fun aMealsFirstSavedPreferenceReadsAsSaved() {
        openKitchen(EMPLOYEE, EMPLOYEE_PASSWORD)
        press("08.03 - 14.03  Pending")
        press("Karl Weber")
        press("Order all")
        press("Dinner")
        order("Bread and cheese")
        // Karl had no dinner preference; the one saved now can be updated.
        press("Save preferences")
        assertTrue(showsSoon(kitchen, "Meal preferences: saved"))
    }

    @Test
    fun employeeWritesTheWeeksSpecialRequest() {
        openKitchen(EMPLOYEE, EMPLOYEE_PASSWORD)
        press("08.03 - 14.03  Pending")
        press("No special request")
        write(R.id.message, "Two soft meals on Friday")
        press("Send")
        assertTrue(showsSoon(kitchen, "Special request set"))
        press("Two soft meals on Friday")
        assertTrue(idleUntil { kitchen.findViewById<EditText>(R.id.message)?.text.toString() == "Two soft meals on Friday" })
    }

    @Test
    fun aSpecialRequestThatCannotBeSavedShowsItsToast() {
        openKitchen(EMPLOYEE, EMPLOYEE_PASSWORD)
        press("08.03 - 14.03  Pending")
        press("No special request")
        write(R.id.message, "Two soft meals on Friday")
        backend.stop()
        press("Send")
        assertTrue(idleUntil { ShadowToast.getTextOfLatestToast() == kitchen.getString(ResourceIds3.specialRequestSaveError) })
    }

    @Test
    fun employeeWritesAResidentsKitchenNote() {
        openKitchen(EMPLOYEE, EMPLOYEE_PASSWORD)
        press("08.03 - 14.03  Pending")
        press("Karl Weber")
        press("Add note")
        write(R.id.note, "Diabetic")
        press("Send")
        // Saved, the editor closes and the resident's screen shows the note.
        assertTrue(idleUntil { kitchen.findViewById<View>(R.id.note) == null })
        assertTrue(showsSoon(kitchen, "Diabetic"))
        // The stand-in keeps it: the overview reads it back with the residents.
        back()
        // The overview reloads its residents as it shows again; its rows open them once they hold the note.
        val overview = kitchen.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<KitchenOverviewOrderFragment>().single()
        assertTrue(idleUntil { overview.viewModel.container.stateFlow.value.residents.values.flatten().any { it.note == "Diabetic" } })
        pause()
        press("Karl Weber")
        assertTrue(showsSoon(kitchen, "Diabetic"))
    }

    @Test
    fun aProviderWithSeveralKitchensIsPickedFromItsLocations() {
        val home = logIn(EMPLOYEE, EMPLOYEE_PASSWORD)
        openTab(home, R.id.services)
        assertTrue(showsSoon(home, "Garden Bistro"))
        tap(home.window.decorView, "Garden Bistro")
        val picker = follow(home, ServiceIntegrationPickerActivity::class.java)
        pause()
        assertTrue(showsSoon(picker, "Floor 2"))
        tap(picker.window.decorView, "Garden club")
        val intent = startedBy(picker)
        assertEquals(KitchenActivity::class.java.name, intent.component?.className)
        assertEquals(305L, intent.getParcelableExtra("service_provider_integration", ServiceProviderIntegration::class.java)?.id)

        // Turned, its title still leads back.
        val turned = turn(picker)
        turned.findViewById<View>(R.id.frame_text_first).performClick()
        assertTrue(turned.isFinishing)
    }
}
