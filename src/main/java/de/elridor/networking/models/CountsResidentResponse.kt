/*
 * Holds two nullable counts that start null and can be assigned only internally.
 */
package de.elridor.networking.models

class CountsResidentResponse {
    var relative: ResidentRelativeCount? = null
        private set
    var story: ResidentStoryCount? = null
        private set
}
