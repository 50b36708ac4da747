/*
 * Helpers for module trees: flattening nested modules into one ordered set, and raising a
 * duplicate-definition error.
 */
package app.modules

import factory.BeanFactory
import org.koin.core.error.DefinitionOverrideException

object ModuleUtils {
    fun flatten(modules: List<Module>): Set<Module> {
        // The linked set keeps depth-first order with each parent before its children, and drops
        // repeats by Module id.
        val set = linkedSetOf<Module>()
        collectModules(modules, set)
        return set
    }

    private fun collectModules(list: List<Module>, set: MutableSet<Module>) {
        for (module in list) {
            set.add(module)
            collectModules(module.modules, set)
        }
    }

    /**
     * The Nothing return type lets callers use this in expression position.
     */
    fun throwDuplicate(factory: BeanFactory, mapping: String): Nothing {
        throw DefinitionOverrideException("Already existing definition for ${factory.mappingParts} at $mapping")
    }
}
