/*
 * Adds a single boolean enabled query to the interface it extends.
 */
package app.view;

public interface AnnotatedFlag extends kotlin.reflect.jvm.internal.impl.descriptors.annotations.c_2 {
    boolean isEnabled();
}
