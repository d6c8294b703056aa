/*
 * Sets up the main sign-in screen. It hides the social buttons for providers that aren't
 * supported, animates the logo and content, blurs the backdrop behind the content, shows a reward
 * tooltip and passes button taps to the shared view model. The base class inflates the binding
 * first, then onViewCreated runs initView before setListener.
 */
package io.obvibex.auth.presentation.main_sign_in

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import eightbitlab.com.blurview.RenderScriptBlur
import io.obvibex.auth.OnAuth
import io.obvibex.auth.R
import io.obvibex.auth.databinding.FragmentMainSignInBinding
import io.obvibex.auth.presentation.AuthViewModel
import io.obvibex.auth.presentation.base.BaseAuthFragment
import io.obvibex.auth.service.LoginProvider
import io.obvibex.core.extensions.ShapeToolTipPosition
import io.obvibex.core.extensions.bind

internal class MainSignInFragment : BaseAuthFragment<FragmentMainSignInBinding>() {
    /**
     * activityViewModels scopes this AuthViewModel to the host activity, so other fragments in
     * that activity share one instance.
     */
    val viewModel: AuthViewModel by activityViewModels()

    companion object {
        val TAG = "MainSignInFragment"
    }

    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentMainSignInBinding {
        return FragmentMainSignInBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        setListener()
    }

    private fun initView() {
        // A null supportProviders list shows the button; a non-null list without GOOGLE hides it.
        binding.btnGoogle.isVisible = OnAuth.supportProviders?.contains(LoginProvider.GOOGLE) ?: true
        binding.btnFacebook.isVisible = OnAuth.supportProviders?.contains(LoginProvider.FACEBOOK) ?: true
        val animation = AnimationUtils.loadAnimation(requireContext(), R.anim.slide_in_logo_animation)
        binding.ivLogo.startAnimation(animation)
        val contentAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.content_visible_animation)
        binding.llContent.startAnimation(contentAnimation)
        binding.blurView.startAnimation(contentAnimation)

        // Blur setup is posted to the view's message queue so it runs only after the view is
        // attached to the window.
        binding.rootView.post {
            val rootView = requireActivity().window.decorView
            val targetView = binding.rootView
            val windowBackground = rootView.background

            // The window background is used to clear each blur frame.
            binding.blurView.setupWith(targetView, RenderScriptBlur(requireContext()))
                .setFrameClearDrawable(windowBackground)
                .setBlurRadius(10f)
        }
        
        // Falls back to an empty string when the host isn't HostAuthActivity or it has no value.
        val promoPoint = hostActivity?.firstLoginPoint ?: ""
        val tips = getString(R.string.promote_reward_login_message, promoPoint)
        binding.toolTip.bind(tips, ShapeToolTipPosition.BOTTOM_LEFT)
        // isInvisible keeps the tooltip's space in the layout; it hides whenever supportProviders
        // is null or empty, even though the buttons show for null.
        binding.toolTip.root.isInvisible = OnAuth.supportProviders.isNullOrEmpty()
    }

    private fun setListener() {
        binding.btnFacebook.setOnClickListener {
            // The provider is passed as a plain string, not as LoginProvider.
            viewModel.signInWithSocial("facebook")
        }

        binding.btnGoogle.setOnClickListener {
            viewModel.signInWithSocial("google")
        }
    }
}
