package factory

/**
 * Inputs for one creation; a null parameters is replaced by emptyParametersHolder() when the bean is built.
 */
class InstanceContext(
    val logger: org.koin.core.logger.Logger,
    val scope: org.koin.core.scope.Scope,
    val parameters: org.koin.core.parameter.ParametersHolder? = null
)
