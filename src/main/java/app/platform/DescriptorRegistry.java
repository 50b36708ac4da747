/*
 * Type lookup contract that checks subtyping, lists supertypes by qualified name, and gives a
 * class's default type.
 */
package app.platform;

import names.ClassKey;
import names.QualifiedName;
import names.TypeRef;

import types.DefaultType;

import java.util.Collection;

public interface DescriptorRegistry {
    boolean isSubtypeOf(QualifiedName supertypeFqName, TypeRef typeRef);

    Collection getSupertypes(QualifiedName fqName);

    DefaultType getDefaultType(ClassKey classKey);
}
