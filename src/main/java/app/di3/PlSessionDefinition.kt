package app.di3

import app.util.ContextUtil

internal object PlSessionDefinition : on.p_2<mr.a_2, jr.a_2, ContextUtil> {
    /**
     * ContextUtil needs only the context source.
     */
    override fun invoke(scope: mr.a_2, parametersHolder: jr.a_2): ContextUtil =
        ContextUtil(xq.b_2.a(scope))
}
