/*
 * Koin definition function that hands the scope's Android context to
 * AppModule.provideSupportMailer.
 */
package app.di3

import app.util.SupportMailer
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.android.ext.koin.androidContext

object SupportMailerProvider : Function2<Scope, ParametersHolder, SupportMailer> {
    override fun invoke(scope: Scope, params: ParametersHolder): SupportMailer {
        // androidContext throws if the Koin application was started without an Android context.
        val ctx = scope.androidContext()
        return AppModule.provideSupportMailer(ctx)
    }
}
