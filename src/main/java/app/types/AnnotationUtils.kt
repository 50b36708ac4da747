/*
 * Converts annotation sets into type attributes, and swaps the enhancement annotations held in a
 * TypeAttributes for a new set.
 */
package app.types

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations

fun TypeAttributes.replaceAnnotations(newAnnotations: Annotations): TypeAttributes {
    // Identity, not equality: only the very same Annotations instance short-circuits.
    if (newAnnotations === annotations) {
        return this
    }

    var attributes = this
    val enhancementAnnotations = enhancement
    if (enhancementAnnotations != null) {
        // If remove yields null, attributes stays as the receiver.
        remove(enhancementAnnotations)?.let { attributes = it }
    }

    // An empty new set leaves the old enhancement removed and adds nothing.
    if (!newAnnotations.iterator().hasNext() && newAnnotations.isEmpty()) {
        return attributes
    }

    return attributes.add(TypeEnhancementAnnotations(newAnnotations))
}

fun Annotations.annotationsToAttributes(): TypeAttributes {
    return TypeAttributeDefaults.EMPTY.create(this)
}
