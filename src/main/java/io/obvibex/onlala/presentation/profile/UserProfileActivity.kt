/*
 * Shows the personal profile screen: on creation it inflates the view binding, sets it as content,
 * and gives the top bar the profile title and a handler that finishes the activity.
 */
package io.obvibex.onlala.presentation.profile

import android.os.Bundle
import dagger.hilt.android.AndroidEntryPoint
import io.obvibex.onlala.R
import io.obvibex.onlala.databinding.ActivityUserProfileBinding
import io.obvibex.onlala.extensions.setupView
import io.obvibex.onlala.presentation.base.BaseActivity

@AndroidEntryPoint
class UserProfileActivity : Hilt_UserProfileActivity() {
    private val binding by lazy { ActivityUserProfileBinding.inflate(layoutInflater) }

    override fun safeOnCreate(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        binding.layoutTopBar.setupView(getString(R.string.personal_profile)) {
            finish()
        }
    }
}
