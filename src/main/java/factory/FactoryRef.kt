/*
 * Holds one bean per factory. create builds through the base only while the field is null, then
 * returns the field.
 */
package factory

// Creates the instance once under a lock and hands out the same one afterwards
class FactoryRef(beanDefinition: org.koin.core.definition.BeanDefinition<Any>): BeanFactory(beanDefinition) {
    private var instance: Any? = null
    private fun Any?.requireInstance(): Any = this ?: error("Single instance created couldn't return value")
    override fun createInstance(context: InstanceContext): Any {
        // Once an instance is stored, it is returned and the definition is not run again.
        return instance?.requireInstance() ?: super.createInstance(context)
    }
    override fun create(context: InstanceContext): Any {
        org.koin.mp.KoinPlatformTools.synchronized(this) {
            if(!isCreated(context)) {
                instance = createInstance(context)
            }
        }
        return instance.requireInstance()
    }
    /**
     * Ignores context; true as soon as any instance is stored.
     */
    fun isCreated(context: InstanceContext): Boolean {
        return instance != null
    }
}
