// Stand-in for Orbit MVI's SimpleContext API, written for this project.
package org.orbitmvi.orbit.syntax.simple

/** What a reducer sees: the state at the moment of the reduction. */
class SimpleContext<STATE : Any> internal constructor(val state: STATE)
