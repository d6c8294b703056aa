/*
 * Dagger module. It supplies the AAService and ProfileService held by OnAppData, and a
 * CoreAuthRepository taken from the application's CoreModuleProvider. None of these methods
 * declares a scope, so Dagger calls them again on every injection.
 */
package io.obvibex.core.di

import android.content.Context
import com.obvibex.io.onappdata.OnAppData
import com.obvibex.io.onappdata.services.AAService
import com.obvibex.io.onappdata.services.ProfileService
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import io.obvibex.core.domain.repositories.CoreAuthRepository
import io.obvibex.core.extensions.provide

@Module
class ApiModule {

    @Provides
    fun provideAAService(): AAService {
        return OnAppData.aaService
    }

    @Provides
    fun provideProfileService(): ProfileService {
        return OnAppData.profileService
    }

    @Provides
    fun provideCoreAuthRepository(@ApplicationContext context: Context): CoreAuthRepository{
        // The lambda takes the provider found through context and returns its authRepository.
        return context.provide<CoreAuthRepository, CoreModuleProvider> { it.authRepository() }
    }
}
