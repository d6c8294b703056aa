/*
 * Provider type that AppProviders can locate and that exposes the core CoreAuthRepository.
 */
package io.obvibex.core.di

import io.obvibex.core.domain.repositories.CoreAuthRepository

interface  CoreModuleProvider: AbstractionProvider {
    fun authRepository(): CoreAuthRepository
}
