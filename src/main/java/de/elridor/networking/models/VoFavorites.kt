/*
 * Holds favorites as nullable strings; outside code can assign only music.
 */
package de.elridor.networking.models

class VoFavorites {
    var music: String? = null

    var books: String? = null
        private set

    var movies: String? = null
        private set

    var hobbies: String? = null
        private set

    var colors: String? = null
        private set
}
