/*
 * Shows the about screen: it sets the layout as content, wires the back button to finish, and
 * fills the title and the version line, whose version text is fixed in this code.
 */
package io.obvibex.onlala.presentation.profile.section.about_app

import android.os.Bundle
import io.obvibex.onlala.R
import io.obvibex.onlala.databinding.ActivityAboutAppBinding
import io.obvibex.onlala.presentation.base.BaseActivity

class AboutAppActivity : BaseActivity() {
    private val binding by lazy { ActivityAboutAppBinding.inflate(layoutInflater) }
    override fun safeOnCreate(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        binding.layoutTopBar.btnBack.setOnClickListener {
            finish()
        }
        binding.layoutTopBar.tvTitle.text = getString(R.string.about)
        binding.textAppVersion.text = getString(R.string.text_version_app, "1.4.2")
    }
}
