/*
 * Both functions report an unwrapped EnhancementMarker only when its isNullabilityEnhanced flag is
 * true, otherwise null or false.
 */
package app.types

fun KotlinType.getEnhancement(): EnhancementMarker? = (unwrap() as? EnhancementMarker)?.takeIf { it.isNullabilityEnhanced }

fun KotlinType.hasEnhancement(): Boolean {
    return (unwrap() as? EnhancementMarker)?.isNullabilityEnhanced == true
}
