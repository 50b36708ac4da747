/*
 * Marks annotated types, inheriting the name-based annotation lookup of AnnotatedDescriptor.
 */
package app.descriptors

interface AnnotatedType : AnnotatedDescriptor
