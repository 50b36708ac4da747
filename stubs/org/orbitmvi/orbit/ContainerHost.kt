// Stand-in for Orbit MVI's ContainerHost API, written for this project.
package org.orbitmvi.orbit

/**
 * Something that owns a [Container], usually a ViewModel. The intent, reduce and observe
 * extensions work on a host.
 */
interface ContainerHost<STATE : Any, SIDE_EFFECT : Any> {
    val container: Container<STATE, SIDE_EFFECT>
}
