package factory

/**
 * Inputs for one creation; a null parameters is replaced by jr.b_2.a() when the bean is built.
 */
class InstanceContext(
    val logger: hr.c_2,
    val scope: mr.a_2,
    val parameters: jr.a_2? = null
)
