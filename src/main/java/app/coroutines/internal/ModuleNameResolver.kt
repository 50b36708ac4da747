/*
 * Resolves the module name of a continuation's class through reflection, so it returns null on
 * runtimes without the module API. The Method handles are looked up once and cached, and after a
 * failed lookup a shared all-null fallback cache is stored so every later call returns null.
 */
package app.coroutines.internal

import java.lang.reflect.Method

internal object ModuleNameResolver {
    /**
     * Sentinel compared by identity to mark that the module API is unavailable.
     */
    private val fallbackCache = ReflectionCache(null, null, null)

    private class ReflectionCache(
        val getModuleMethod: Method?,
        val getDescriptorMethod: Method?,
        val getNameMethod: Method?
    )

    private var cache: ReflectionCache? = null

    fun getModuleName(continuation: BaseContinuation): String? {
        val cache = cache ?: buildCache(continuation)
        if (cache === fallbackCache) return null
        // class's module
        val module = cache.getModuleMethod?.invoke(continuation::class.java) ?: return null
        // module.descriptor
        val descriptor = cache.getDescriptorMethod?.invoke(module) ?: return null
        // descriptor.name
        val name = cache.getNameMethod?.invoke(descriptor)
        return name as? String
    }

    private fun buildCache(continuation: BaseContinuation): ReflectionCache {
        try {
            // getModule is looked up on Class itself, while Module and ModuleDescriptor are loaded
            // by name through the continuation's class loader.
            val getModuleMethod = Class::class.java.getDeclaredMethod("getModule")
            val moduleClass = continuation::class.java.classLoader.loadClass("java.lang.Module")
            val getDescriptorMethod = moduleClass.getDeclaredMethod("getDescriptor")
            val moduleDescriptorClass =
                continuation::class.java.classLoader.loadClass("java.lang.module.ModuleDescriptor")
            val getNameMethod = moduleDescriptorClass.getDeclaredMethod("name")
            return ReflectionCache(getModuleMethod, getDescriptorMethod, getNameMethod).also {
                cache = it
            }
        } catch (e: Exception) {
            cache = fallbackCache
            return fallbackCache
        }
    }
}
