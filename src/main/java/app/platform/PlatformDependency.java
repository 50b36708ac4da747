/*
 * Holds one QualifiedName for kotlin.internal.PlatformDependent, built once when the class loads
 * and shared by every caller.
 */
package app.platform;

import names.QualifiedName;

public abstract class PlatformDependency {
    private static final QualifiedName platformFqName = new QualifiedName("kotlin.internal.PlatformDependent");

    public static QualifiedName getPlatformFqName() {
        return platformFqName;
    }
}
