/*
 * Single-method function that maps one Object to another Object.
 */
package app.mapping;

public interface ValueMapper {
    Object apply(Object param);
}
