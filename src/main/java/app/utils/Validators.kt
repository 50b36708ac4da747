/*
 * String helpers that turn a two-letter code into a flag emoji, check email, password, phone and
 * alphanumeric formats against regexes compiled once, and parse HTML into a Spanned.
 */
package app.utils

import android.text.Html
import android.text.Spanned

import java.util.regex.Pattern

fun String.toFlagEmoji(): String {
    // Shifts 'A'..'Z' onto regional indicator symbols, e.g. 'D' gives 0x44 - 0x41 + 0x1F1E6 =
    // 0x1F1E9. Needs at least two uppercase letters; a shorter string throws.
    val firstChar = Character.codePointAt(this, 0) - 0x41 + 0x1F1E6
    val secondChar = Character.codePointAt(this, 1) - 0x41 + 0x1F1E6
    return String(Character.toChars(firstChar)) + String(Character.toChars(secondChar))
}

/**
 * Matching is case-sensitive and allows only lowercase letters, so an uppercase address fails.
 */
private val EMAIL_PATTERN = Pattern.compile(
    "^([a-z0-9_\\.-]+)\\+?(([a-z0-9_\\.-]+))?@([\\da-z\\.-]+)\\.([a-z\\.]{2,30})$"
)

fun String.isNotValidEmail(): Boolean {
    return ! EMAIL_PATTERN.matcher(this).matches()
}

fun String.isValidEmail(): Boolean {
    return EMAIL_PATTERN.matcher(this).matches()
}



/**
 * At least eight characters, with a digit, a lowercase letter, an uppercase letter and one of the
 * listed symbols.
 */
private val PASSWORD_PATTERN = Pattern.compile(
    "^(?=.*[0-9])(?=.*[a-z])(?=.*[A-Z])(?=.*[._´`%\"°§\\-!@#&()–\\[{}\\]:;',?\\/\\\\*~\$^\\+=<>]).{8,}$"
)

fun String.isValidPassword(): Boolean {
    return PASSWORD_PATTERN.matcher(this).matches()
}


/**
 * A plus sign followed by 6 to 15 digits and nothing else, e.g. +123456.
 */
private val PHONE_PATTERN = Pattern.compile(
    "^\\+(?:[0-9]){6,15}$"
)

fun String.isValidPhone(): Boolean {
    return PHONE_PATTERN.matcher(this).matches()
}

/**
 * Five or more ASCII letters or digits.
 */
private val ALPHANUMERIC_PATTERN =
    "^[a-zA-Z0-9]{5,}$".toPattern()

fun String.isAlphanumeric(): Boolean {
    return ALPHANUMERIC_PATTERN.matcher(this).matches()
}

fun String.toSpanned(): Spanned {
    return Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY)
}
