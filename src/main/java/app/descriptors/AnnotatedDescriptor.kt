/*
 * Finds an annotation whose class id, as a single fully qualified name, matches fqName.
 */
package app.descriptors

import app.names.FqName

interface AnnotatedDescriptor : Annotated {
    override fun findAnnotation(fqName: FqName): AnnotationDescriptor? {
        return annotations.firstOrNull { it.classId?.asSingleFqName() == fqName }
    }
}
