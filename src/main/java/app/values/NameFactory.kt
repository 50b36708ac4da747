package app.values

/**
 * Gives the same result as ofValue. Both wrap name unchanged.
 */
public fun ofName(name: String): NameValue = NameValue(name)

/**
 * Get value representing the [name] qualifier.
 */
public fun ofValue(name: String): NameValue = NameValue(name)
