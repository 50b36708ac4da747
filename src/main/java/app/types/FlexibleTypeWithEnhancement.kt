/*
 * Wraps a flexible type together with an enhanced type while keeping the origin's lower and upper
 * bounds. Nullability changes and attribute replacement act on the origin and re-wrap the result
 * with the enhancement through wrapEnhancement, and refinement refines both parts. Rendering picks
 * the enhancement or the origin depending on the options.
 */
package app.types

import kotlin.reflect.jvm.internal.impl.renderer.DescriptorRenderer
import kotlin.reflect.jvm.internal.impl.renderer.DescriptorRendererOptions
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner

class FlexibleTypeWithEnhancement(override val origin: FlexibleType, override val enhancement: KotlinType) :
    FlexibleType(origin.lowerBound, origin.upperBound), TypeWithEnhancement {
    
    /**
     * The same nullable flag is applied to the origin and to the unwrapped enhancement.
     */
    override fun makeNullableAsSpecified(nullable: Boolean): UnwrappedType =
        origin.makeNullableAsSpecified(nullable)
            .wrapEnhancement(enhancement.unwrap().makeNullableAsSpecified(nullable))
    
    override fun refine(kotlinTypeRefiner: KotlinTypeRefiner): UnwrappedType = refineType(kotlinTypeRefiner)
    
    override fun replaceAttributes(newAttributes: TypeAttributes): UnwrappedType =
        origin.replaceAttributes(newAttributes).wrapEnhancement(enhancement)
    
    override val delegate: SimpleType
        get() = origin.delegate
    
    override fun render(renderer: DescriptorRenderer, options: DescriptorRendererOptions): String =
        if (options.f()) renderer.w(enhancement)
        else origin.render(renderer, options)
    
    override fun refineType(kotlinTypeRefiner: KotlinTypeRefiner): FlexibleTypeWithEnhancement {
        // Precondition: refining a FlexibleType must give a FlexibleType, or the cast throws.
        val refinedOrigin = kotlinTypeRefiner.refineType(origin) as FlexibleType
        return FlexibleTypeWithEnhancement(refinedOrigin, kotlinTypeRefiner.refineType(enhancement))
    }
    
    /**
     * toString always shows both parts, the enhancement first inside the EnhancedForWarnings
     * marker.
     */
    override fun toString(): String = "[@EnhancedForWarnings($enhancement)] $origin"
}
