package app.di3

import org.koin.dsl.module

/**
 * The Koin module that registers the definitions of this package.
 */
object Definitions {

    val module = module {
    }
}
