/*
 * Unwraps a KotlinType and reads it as flexible or simple; the bound accessors give the lower or
 * upper bound of a flexible type, or the simple type itself.
 */
package app.types

/**
 * Throws ClassCastException when the unwrapped type is not flexible; check isFlexible first.
 */
val KotlinType.asFlexibleType: FlexibleType
    get() = unwrap() as FlexibleType

val KotlinType.isFlexible: Boolean
    get() = unwrap() is FlexibleType

val KotlinType.lowerIfFlexible: SimpleType
    get() = when (val unwrapped = unwrap()) {
        is FlexibleType -> unwrapped.lowerBound
        is SimpleType -> unwrapped
    }

val KotlinType.upperIfFlexible: SimpleType
    get() = when (val unwrapped = unwrap()) {
        is FlexibleType -> unwrapped.upperBound
        is SimpleType -> unwrapped
    }
