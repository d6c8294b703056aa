/*
 * Adapts the injected AuthRepository into the core library's CoreModuleProvider by casting it to
 * CoreAuthRepository each time authRepository() is called.
 */
package io.obvibex.onlala.di

import io.obvibex.core.di.CoreModuleProvider
import io.obvibex.core.domain.repositories.CoreAuthRepository
import io.obvibex.onlala.domain.repositories.AuthRepository
import javax.inject.Inject

class CoreModule @Inject constructor(private val authRepository: AuthRepository) : CoreModuleProvider {
    override fun authRepository(): CoreAuthRepository {
        return authRepository as CoreAuthRepository
    }
}
