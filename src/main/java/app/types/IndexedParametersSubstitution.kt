/*
 * Looks up a substitution by using the type parameter's index into parallel parameter and argument
 * arrays, and accepts it only if the parameter stored at that index has the same type constructor.
 */
package app.types

import app.descriptors.TypeParameterDescriptor

/**
 * Substitutes each type parameter with the argument at the parameter's index.
 */
class IndexedParametersSubstitution(
        val parameters: Array<TypeParameterDescriptor>,
        val arguments: Array<TypeProjection>,
        private val allowsAllParameters: Boolean = false
) : TypeSubstitution() {

    /**
     * List form; allowsAllParameters falls back to false.
     */
    constructor(parameters: List<TypeParameterDescriptor>, argumentsList: List<TypeProjection>)
            : this(parameters.toTypedArray(), argumentsList.toTypedArray())

    override fun approximateCapturedTypes(): Boolean = allowsAllParameters

    override fun get(key: KotlinType): TypeProjection? {
        val descriptor = key.constructor.declarationDescriptor
        // Types not declared by a type parameter, such as class types, get no substitution.
        if (descriptor !is TypeParameterDescriptor) {
            return null
        }

        val index = descriptor.index
        return when {
            // Example: with parameters [A, B], a key for B at index 1 yields arguments[1]; a
            // parameter at index 3 gives null, as does one at index 0 whose constructor differs
            // from A's.
            index >= parameters.size || parameters[index].typeConstructor != descriptor.typeConstructor -> null
            else -> arguments[index]
        }
    }

    /**
     * Emptiness is judged by arguments alone.
     */
    override fun isEmpty(): Boolean = arguments.isEmpty()
}
