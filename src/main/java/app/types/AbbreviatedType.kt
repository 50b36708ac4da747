/*
 * Pairs an expanded type, used as the delegate, with its abbreviation carried alongside. Every
 * transforming method builds a new AbbreviatedType, so the abbreviation survives nullability
 * changes, attribute replacement, refinement and delegate replacement; refine and
 * makeNullableSimple route to the more specific refineType and makeNullableAsSpecified.
 */
package app.types

import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner

class AbbreviatedType(override val delegate: SimpleType, val abbreviation: SimpleType) : DelegatingSimpleType() {
    val expandedType: SimpleType get() = delegate
    
    override fun refine(kotlinTypeRefiner: KotlinTypeRefiner): UnwrappedType = refineType(kotlinTypeRefiner)
    
    override fun replaceAttributes(newAttributes: TypeAttributes): UnwrappedType = replaceAttributesSimple(newAttributes)
    
    override fun makeNullableSimple(nullable: Boolean): SimpleType = makeNullableAsSpecified(nullable)
    
    /**
     * Only the delegate receives the new attributes; the abbreviation is kept unchanged.
     */
    override fun replaceAttributesSimple(newAttributes: TypeAttributes): SimpleType =
        AbbreviatedType(delegate.replaceAttributesSimple(newAttributes), abbreviation)
    
    /**
     * Unlike attribute replacement, nullability goes to both the delegate and the abbreviation, so
     * both report the same nullable flag.
     */
    override fun makeNullableAsSpecified(nullable: Boolean): AbbreviatedType =
        AbbreviatedType(delegate.makeNullableSimple(nullable), abbreviation.makeNullableSimple(nullable))
    
    override fun refineType(kotlinTypeRefiner: KotlinTypeRefiner): AbbreviatedType {
        // Precondition: the refiner must return a SimpleType for each SimpleType input, or these
        // casts throw ClassCastException.
        val refinedDelegate = kotlinTypeRefiner.refineType(delegate) as SimpleType
        val abbreviationAsRefinedType = kotlinTypeRefiner.refineType(abbreviation) as SimpleType
        return AbbreviatedType(refinedDelegate, abbreviationAsRefinedType)
    }
    
    override fun replaceDelegate(delegate: SimpleType): AbbreviatedType = AbbreviatedType(delegate, abbreviation)
}
