/*
 * Recognizes interface members that redeclare equals, hashCode or toString with their
 * java.lang.Object signatures.
 */
package app.descriptors

fun CallableMemberDescriptor.isObjectMember(): Boolean {
    val containingDeclaration = containingDeclaration
    return containingDeclaration.isInterface
            && this is SimpleFunctionDescriptor && isObjectMethodSignature(this)
}

// True when the first value parameter is of type java.lang.Object.
private fun returnsObjectType(method: SimpleFunctionDescriptor): Boolean {
    // No value parameter, or a type that is not a SimpleType, yields false.
    val parameterType = method.valueParameters.firstOrNull()?.type as? SimpleType ?: return false

    return (parameterType.classifier as? ClassDescriptor)?.fqNameSafe?.asString() == "java.lang.Object"
}

private fun isObjectMethodSignature(method: SimpleFunctionDescriptor): Boolean {
    // equals must take an Object first, hashCode and toString must take no parameters, and any
    // other name never matches.
    return when (method.name.asString()) {
        "equals" -> returnsObjectType(method)
        "hashCode", "toString" -> method.valueParameters.isEmpty()
        else -> false
    }
}
