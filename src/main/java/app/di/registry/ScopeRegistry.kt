/*
 * Keeps a Koin reference together with a string-keyed map of instances.
 */
package app.di.registry

import org.koin.core.Koin

class ScopeRegistry(private val _koin: Koin) {
  private val instances: MutableMap<String, Any> = HashMap<String, Any>()
}
