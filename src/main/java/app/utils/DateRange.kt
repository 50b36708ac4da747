/*
 * An inclusive range of dates; iterating yields each day from start through endInclusive, and
 * nothing when start is after endInclusive.
 */
package app.utils

import java.time.LocalDate

class DateRange(val start: LocalDate, val endInclusive: LocalDate) : Iterable<LocalDate> {
    override operator fun iterator(): Iterator<LocalDate> = DateRangeIterator(start, endInclusive)
}
