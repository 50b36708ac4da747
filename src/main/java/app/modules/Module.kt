/*
 * Holds one module's bean factories keyed by mapping string, along with factory refs, instance
 * factories and child modules. Equality and hashing use only an id taken from IdSource at
 * construction, so two modules with the same contents are still different.
 */
package app.modules

import factory.BeanFactory
import factory.FactoryRef
import app.platform.IdSource
import app.scope.MappingKeys

class Module(
    val enabled: Boolean
) {
    private val id = IdSource.instance.next()
    val factoryRefs = hashSetOf<FactoryRef>()
    val factories = hashMapOf<String, BeanFactory>()
    val instanceFactories = hashSetOf<BeanFactory>()

    /**
     * The key combines qualifier, name and clazz. putFactory silently replaces any factory already
     * stored under that key.
     */
    fun register(instanceFactory: BeanFactory) = with(instanceFactory.mappingParts) {
        val key = MappingKeys.key(qualifier, name, clazz)
        putFactory(key, instanceFactory)
    }

    fun addFactoryRef(instanceFactory: FactoryRef) {
        factoryRefs.add(instanceFactory)
    }

    fun putFactory(mapping: String, factory: BeanFactory) {
        factories[mapping] = factory
    }

    /**
     * Child modules, which ModuleUtils.flatten walks recursively.
     */
    val modules: MutableList<Module> = ArrayList()

    override fun hashCode() = id.hashCode()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        other as Module
        if (id != other.id) return false
        return true
    }
}
