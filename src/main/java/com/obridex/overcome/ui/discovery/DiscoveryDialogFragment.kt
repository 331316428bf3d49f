/*
 * Shows one day's discovery title, text and image as a full-screen dialog, loading the day through
 * its view model with the day id from the navigation arguments. The view binding exists only from
 * onCreateView to onDestroyView, and all view updates happen inside the day observer. The complete
 * button's label and destination depend on whether the dialog was opened from the assessment tab.
 * The toolbar's navigation icon only dismisses the dialog.
 */
package com.obridex.overcome.ui.discovery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.obridex.overcome.R
import com.obridex.overcome.databinding.FragmentDiscoveryDialogBinding
import com.obridex.overcome.util.DayImage
import com.obridex.overcome.util.navigateSafe
import org.koin.androidx.viewmodel.ext.android.viewModel

class DiscoveryDialogFragment : DialogFragment() {
    private var _binding: FragmentDiscoveryDialogBinding? = null
    /**
     * Throws if read outside the span from onCreateView to onDestroyView, because _binding is null
     * then.
     */
    private val binding get() = _binding!!
    private val args by navArgs<DiscoveryDialogFragmentArgs>()
    private val viewModel by viewModel<DiscoveryDialogViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppTheme_FullScreenDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentDiscoveryDialogBinding.inflate(inflater, container, false)
        // Observing with viewLifecycleOwner stops callbacks once the view is destroyed, so binding
        // is not read after it is cleared.
        viewModel.day(args.dayId).observe(viewLifecycleOwner, Observer {
            // An absent day leaves the dialog empty.
            if (it == null) return@Observer
            val dayNumber = it.day.day
            binding.toolbar.title = getString(R.string.title_discovery_dialog, dayNumber)
            // Day numbers start at 1 and the icon array starts at 0, so day 3 shows icons[2].
            binding.discoveryImage.setImageResource(DayImage.icons[dayNumber - 1])
            binding.title.text = it.day.discoveryTitle
            binding.text.text = it.day.discoveryText
            binding.completeButton.apply {
                // From the assessment tab, the button returns to the main screen. Otherwise it
                // reopens this day's detail screen.
                if (args.fromAssessmentTab) {
                    text = getString(R.string.button_done)
                    setOnClickListener {
                        findNavController().navigateSafe(
                            DiscoveryDialogFragmentDirections.actionDiscoveryDialogToMain()
                        )
                    }
                } else {
                    text = getString(R.string.button_read_again, dayNumber)
                    setOnClickListener {
                        findNavController().navigateSafe(
                            DiscoveryDialogFragmentDirections.actionDiscoveryDialogToDayDetail(
                                args.dayId
                            )
                        )
                    }
                }
            }
            binding.toolbar.setNavigationOnClickListener { dismiss() }
        })
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // The window is sized in onStart because the dialog exists by then. MATCH_PARENT works
        // with the full-screen style to fill the screen.
        dialog?.window?.let {
            it.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            it.setWindowAnimations(R.style.AppTheme_Slide)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
