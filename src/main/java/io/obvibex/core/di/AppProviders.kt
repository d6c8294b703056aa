/*
 * Lets an implementing object hand out a provider that is stored in one of its own fields.
 */
package io.obvibex.core.di

interface AppProviders {
    fun <T: AbstractionProvider> provider(): T {
        // Scans only fields declared on the concrete class and returns the first one holding an
        // AbstractionProvider. The cast to T is unchecked, and field read errors are skipped.
        val provider = this::class.java.declaredFields.firstNotNullOfOrNull {
            try{
                it.isAccessible = true
                it.get(this@AppProviders) as? AbstractionProvider as T?
            }catch (e: Throwable) {
                null
            }
        }

        return provider ?: throw IllegalStateException("The app not support provide from Application")
    }
}
