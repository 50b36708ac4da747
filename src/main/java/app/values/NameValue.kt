/*
 * A Koin Qualifier wrapping one string; equality, hashing and toString depend only on value.
 */
package app.values

import org.koin.core.qualifier.Qualifier

public data class NameValue(override val value: String) : Qualifier {
    override fun toString(): String = value
    override fun equals(other: Any?): Boolean = (other is NameValue) && (value == other.value)
    override fun hashCode(): Int = value.hashCode()
}
