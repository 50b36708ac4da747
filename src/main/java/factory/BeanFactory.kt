/*
 * Base for bean factories that run a Koin definition. createInstance logs at debug level, then
 * calls the definition lambda with the context's scope and parameters. Any Exception is logged
 * with its stack trace and rethrown, wrapped in InstanceCreationException. Subclasses use create
 * to choose between building a new instance and reusing one. Equality and hashing use only the
 * bean definition.
 */
package factory

import org.koin.core.error.InstanceCreationException

abstract class BeanFactory(val beanDefinition: org.koin.core.definition.BeanDefinition<Any>) {

    open fun createInstance(context: InstanceContext): Any {
        context.logger.debug("| (+) '$beanDefinition'")
        return try {
            val parameters = context.parameters ?: org.koin.core.parameter.emptyParametersHolder()
            beanDefinition.definition.invoke(context.scope, parameters)
        } catch (e: Exception) {
            val message = "* Instance creation error : could not create instance for '$beanDefinition': ${org.koin.mp.KoinPlatformTools.getStackTrace(e)}"
            context.logger.error(message)
            throw InstanceCreationException("Could not create instance for '$beanDefinition'", e)
        }
    }

    abstract fun create(context: InstanceContext): Any

    override fun equals(other: Any?): Boolean {
        val c = other as? BeanFactory
        return beanDefinition == c?.beanDefinition
    }

    override fun hashCode(): Int {
        return beanDefinition.hashCode()
    }

    companion object {
    }
}
