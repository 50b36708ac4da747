package app.utils

import java.time.LocalDate

/**
 * Walks one day at a time; a start after endInclusive yields no dates.
 */
class DateRangeIterator(start: LocalDate,
                        private val endInclusive: LocalDate) : Iterator<LocalDate> {
    private var current: LocalDate = start

    // Returns the current date and moves on to the following day
    override fun next() = current.also { current = current.plusDays(1) }
    /**
     * Inclusive, so endInclusive itself is returned.
     */
    override fun hasNext() = current <= endInclusive
}
