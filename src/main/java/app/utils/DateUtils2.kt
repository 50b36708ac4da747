/*
 * Extension properties that compare dates with the current system date, plus a rangeTo operator so
 * that a..b builds an inclusive DateRange.
 */
package app.utils

import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.temporal.TemporalAdjusters

val LocalDate.isInNextWeek: Boolean
    get() { val currentDate = LocalDate.now()
             // Both dates are snapped to the Monday of their week and compared. Example: on a
             // Wednesday, the receiver counts if it falls in the Monday-to-Sunday week starting
             // five days later.
             return currentDate.plusWeeks(1)
                        .with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)) == this.with(
        TemporalAdjusters
            .previousOrSame(DayOfWeek.MONDAY)
    ) }
val LocalDateTime.isToday: Boolean
    get() { val currentDateTime = LocalDateTime.now()
             // Only the calendar date is compared; the time of day is ignored.
             return currentDateTime.toLocalDate().isEqual(toLocalDate()) }

val LocalDate.isInTwoWeeks: Boolean
    get() { val currentDate = LocalDate.now()
             // Same Monday snapping as isInNextWeek, but two weeks ahead of today.
             return currentDate.plusWeeks(2)
                        .with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)) == this.with(
        TemporalAdjusters
            .previousOrSame(DayOfWeek.MONDAY)
    ) }

operator fun LocalDate.rangeTo(other: LocalDate) = DateRange(this, other)
