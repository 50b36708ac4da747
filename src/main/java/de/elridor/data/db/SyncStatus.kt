package de.elridor.data.db

/**
 * Where a locally stored post stands against the server: LOCAL (never sent), UNSYNCED (changed
 * since the last upload) or SYNCED.
 */
enum class SyncStatus {
    LOCAL,
    UNSYNCED,
    SYNCED
}
