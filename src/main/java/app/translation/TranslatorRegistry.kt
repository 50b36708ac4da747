/*
 * Holds an untyped list of translator objects, exposed as it is.
 */
package app.translation

class TranslatorRegistry(val translators: List<Any>)
