/*
 * Builds a new instance on every create call by passing straight to createInstance.
 */
package factory

class Factory(beanDefinition : org.koin.core.definition.BeanDefinition<Any>):BeanFactory(beanDefinition) {
    override fun create(context : InstanceContext): Any = createInstance(context)
}
