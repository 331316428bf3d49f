/*
 * Shows an about screen with the app's version name and a sign-up button. The fragment observes
 * the view model's user LiveData and keeps the latest non-null user in a field. A sign-up tap
 * launches a view intent for SIGNUP_URL and reports the click to the view model only once a user
 * has arrived. The view binding exists only between onCreateView and onDestroyView.
 */
package com.obridex.overcome.ui.preferences

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.obridex.overcome.R
import com.obridex.overcome.SIGNUP_URL
import com.obridex.overcome.data.User
import com.obridex.overcome.databinding.FragmentAboutBinding
import com.obridex.overcome.util.maybeStartActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import androidx.fragment.app.Fragment

class AboutFragment : Fragment() {

    /**
     * Last non-null user from the view model; while it is still null, sign-up taps open the link
     * but nothing is reported.
     */
    private var user: User? = null

    private var _binding: FragmentAboutBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView, because _binding is null outside that
     * window and the !! throws.
     */
    private val binding get() = _binding!!

    private val viewModel: AboutViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAboutBinding.inflate(inflater, container, false)

        // Tied to the view lifecycle so updates stop once the view is destroyed; a null emission
        // keeps the previously cached user.
        viewModel.user.observe(viewLifecycleOwner) { newUser ->
            if (newUser != null) {
                user = newUser
            }
        }

        binding.toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }

        val pm = requireContext().packageManager
        // Flags 0 fetch this app's own package info, and its versionName is formatted into the
        // about_version string.
        val versionName = pm.getPackageInfo(
            requireContext().packageName,
            0
        ).versionName
        binding.version.text = getString(R.string.about_version, versionName)

        binding.signUpButton.setOnClickListener {
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse(SIGNUP_URL)
            ).maybeStartActivity(this)

            user?.let {
                viewModel.signupClicked(it)
            }
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the fragment from holding on to the destroyed view hierarchy.
        _binding = null
    }
}
