package app.util

import android.content.Context
import app.resources.ResourceIds3
import java.time.LocalDateTime
import java.time.Year
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit

/**
 * Utility to format a LocalDateTime into a relative time string, according to
 * the following rules:
 * - No time or less than 1 minute: just_now
 * - 1 minute:                      minute_ago
 * - 2..59 minutes:                 minutes_ago with the count
 * - 1 hour:                        hour_ago
 * - 2..23 hours:                   hours_ago with the count
 * - 1 day:                         day_ago
 * - 2..7 days:                     days_ago with the count
 * - Older than 7 days, same year:  "dd. MMM"
 * - Earlier calendar year:         "dd. MMM yyyy"
 */
object RelativeTimeFormatter {

    fun formatRelative(context: Context, time: LocalDateTime?): String {
        if (time == null) return context.getString(ResourceIds3.just_now)

        // Each difference counts whole elapsed units, truncated: 119 minutes gives hoursDiff 1 and
        // shows hour_ago.
        val minutesDiff = LocalDateTime.now().minutesBetween(time)
        val hoursDiff = LocalDateTime.now().hoursBetween(time)
        // Days are full 24-hour periods, not calendar days: 23:00 yesterday to 08:00 today is 0
        // days, so hours_ago 9 is shown.
        val daysDiff = LocalDateTime.now().daysBetween(time)
        val yearsDiff = LocalDateTime.now().yearsBetween(time)

        // Checks run from largest unit down. A time in the future gives negative differences and
        // falls through to just_now.
        return when {
            // earlier calendar year => show full date with year
            yearsDiff > 0 -> time.formatDate("dd. MMM yyyy")

            // older than 7 days but within the same year
            daysDiff > 7 -> time.formatDate("dd. MMM")

            // days ago (2..7)
            daysDiff >= 2 -> context.getString(ResourceIds3.days_ago, daysDiff)

            // one day ago
            daysDiff == 1L -> context.getString(ResourceIds3.day_ago)

            // hours ago (2..23)
            hoursDiff >= 2 -> context.getString(ResourceIds3.hours_ago, hoursDiff)

            // an hour ago
            hoursDiff == 1L -> context.getString(ResourceIds3.hour_ago)

            // minutes ago (2..59)
            minutesDiff >= 2 -> context.getString(ResourceIds3.minutes_ago, minutesDiff)

            // a minute ago
            minutesDiff == 1L -> context.getString(ResourceIds3.minute_ago)

            // just now (less than 1 minute)
            else -> context.getString(ResourceIds3.just_now)
        }
    }

    private fun LocalDateTime.minutesBetween(other: LocalDateTime): Long =
        ChronoUnit.MINUTES.between(other, this)

    private fun LocalDateTime.hoursBetween(other: LocalDateTime): Long =
        ChronoUnit.HOURS.between(other, this)

    private fun LocalDateTime.daysBetween(other: LocalDateTime): Long =
        ChronoUnit.DAYS.between(other, this)

    /**
     * Only calendar years are compared: 31 Dec to 1 Jan is 1, so the full date shows even one day
     * later.
     */
    private fun LocalDateTime.yearsBetween(other: LocalDateTime): Long =
        ChronoUnit.YEARS.between(Year.from(other), Year.from(this))

    private fun LocalDateTime.formatDate(pattern: String): String =
        DateTimeFormatter.ofPattern(pattern).format(this)
}
