/*
 * Three scope kinds, with an entries list built once from values() and returned by getEntries().
 */
package app.scope;

import enums.EnumEntries;
import enums.EnumEntriesSupport;

public enum Scope {
    Singleton,
    Factory,
    Scoped;

    private static final EnumEntries ENTRIES = EnumEntriesSupport.of(values());

    public static EnumEntries getEntries() {
        return ENTRIES;
    }
}
