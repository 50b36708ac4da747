package de.elridor.kitchen

import android.os.Looper
import android.view.View
import android.widget.TextView
import de.elridor.R
import de.elridor.testing.AppRun
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration
import java.time.LocalDateTime

/** The kitchen jobs from the app's start: Services tab, the kitchen, its screens. */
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
    }

    /** Taps what shows [text] once it shows. */
    private fun press(text: String) {
        if (!showsSoon(kitchen, text)) throw AssertionError("$text not in ${textsOf(root)}")
        tap(root, text)
    }

    /** Orders [count] of [item] on the create-order screen: its add button, then its plus button. */
    private fun order(item: String, count: Int = 1) = (1..count).forEach { n ->
        assertTrue(item, showsSoon(kitchen, item))
        val row = { viewWith(root, item)!!.parent as View }
        row().findViewById<View>(if (n == 1) R.id.action_button else R.id.nextButton).performClick()
        assertTrue(idleUntil { row().findViewById<TextView>(R.id.pageText).text.toString() == "$n" })
    }

    /** The toolbar's back button; it takes one tap in half a second. */
    private fun back() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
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
}
