package de.elridor.networking.models.kitchen

import android.os.Parcelable
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.OffsetTime
import java.time.ZoneId
import java.time.temporal.TemporalAdjusters
import kotlinx.parcelize.Parcelize

@Parcelize
data class KitchenOrderDeadline(
    val dayOfWeek: DayOfWeek,
    val time: OffsetTime
) : Parcelable {
    /**
     * E.g. FRIDAY: any date from Monday to Sunday gives the Friday 3 to 9 days earlier, before
     * zone conversion.
     */
    fun getDeadlineForWeek(date: LocalDate): LocalDateTime {
        val startOfWeek = date
            .with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY))
            // Go back one week so the deadline falls in the week before the given date's week
            .minusWeeks(1)

        return OffsetDateTime
            .of(startOfWeek, time.toLocalTime(), time.offset)
            // Make sure this falls on set day of the week
            .with(TemporalAdjusters.nextOrSame(dayOfWeek))
            // Convert to local timezone to ease correct comparison with now
            .atZoneSameInstant(ZoneId.systemDefault())
            .toLocalDateTime()
            // A midnight deadline is moved to 23:59 of the previous day
            .let {
                // Checked after zone conversion, so midnight means device-local midnight.
                if (it.hour == 0 && it.minute == 0) it.minusMinutes(1) else it
            }
    }

    fun isOverdue(date: LocalDate): Boolean {
        val deadline = getDeadlineForWeek(date)
        // Both sides are in the system zone, so they compare directly.
        return LocalDateTime.now().isAfter(deadline)
    }
}
