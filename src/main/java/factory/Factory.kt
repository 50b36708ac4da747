package factory

/**
 * Builds a new instance on every create call, with no caching.
 */
class Factory(beanDefinition : er.a_2):BeanFactory(beanDefinition) {
    override fun create(context : InstanceContext): Any = createInstance(context)
}
