/*
 * Shows the intro screen, reports a first-launch analytics event through the shared registration
 * view model, and moves to account setup when the start button is tapped. The view binding exists
 * only between onCreateView and onDestroyView, while the fragment itself can outlive it.
 */
package com.obridex.overcome.ui.registration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.obridex.overcome.databinding.FragmentIntroBinding
import com.obridex.overcome.util.navigateSafe
import org.koin.androidx.viewmodel.ext.android.viewModel

class IntroFragment : Fragment() {

    private var _binding: FragmentIntroBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null then.
     */
    private val binding get() = _binding!!

    /**
     * Koin's viewModel() scopes this instance to the fragment, so it survives rotation.
     */
    private val viewModel: RegistrationViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentIntroBinding.inflate(inflater, container, false)

        binding.getStartedButton.setOnClickListener {
            findNavController().navigateSafe(
                IntroFragmentDirections.actionIntroToSetupAccount()
            )
        }

        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs once per fragment, not again for a new view or after a rotation.
        if (savedInstanceState == null) viewModel.firstLaunch()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view hierarchy reference while the fragment may still be alive, for example on
        // the back stack.
        _binding = null
    }
}
