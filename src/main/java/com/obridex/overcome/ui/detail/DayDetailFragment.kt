/*
 * Shows one day's detail screen, with the day and its action ids observed from the view model by
 * the day id passed in the navigation arguments. On first view it marks the day opened and fills
 * in the header. The Next button opens a dialog whose buttons depend on how many action ids have
 * arrived, and each button leads to the tabs screen with the chosen action id. The binding exists
 * only between onCreateView and onDestroyView, so every use of `binding` must fall inside that
 * window.
 */
package com.obridex.overcome.ui.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.transition.TransitionInflater
import com.obridex.overcome.R
import com.obridex.overcome.data.DayAndProgress
import com.obridex.overcome.data.ProgressState
import com.obridex.overcome.databinding.FragmentDayDetailBinding
import com.obridex.overcome.util.DayImage
import com.obridex.overcome.util.navigateSafe
import org.koin.androidx.viewmodel.ext.android.viewModel

class DayDetailFragment : Fragment() {

    private val args: DayDetailFragmentArgs by navArgs()

    private val viewModel: DayDetailViewModel by viewModel()

    private var _binding: FragmentDayDetailBinding? = null
    /**
     * Throws if read before inflation or after onDestroyView has cleared _binding.
     */
    private val binding get() = _binding!!

    /**
     * Stays null until the first emission, and until then the Next button does nothing.
     */
    private var day: DayAndProgress? = null
    /**
     * Empty until the actions LiveData emits, and ordered as emitted, so index 0 and 1 map to the
     * two dialog options.
     */
    private var actionIds = longArrayOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val transition = TransitionInflater.from(context)
            .inflateTransition(android.R.transition.move)

        // The same move transition serves both directions, so the shared element animates when
        // entering and when returning.
        sharedElementEnterTransition = transition
        sharedElementReturnTransition = transition
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentDayDetailBinding.inflate(inflater, container, false)

        val dayId = args.dayId
        // Tied to viewLifecycleOwner so updates stop once the view, and with it the binding, is
        // destroyed.
        viewModel.day(dayId).observe(viewLifecycleOwner) { dayAndProgress ->
            day = dayAndProgress

            // Mark the day as opened the first time it is viewed.
            if (dayAndProgress.progress.state < ProgressState.OPENED) {
                dayAndProgress.progress.state = ProgressState.OPENED
                // Mutates the emitted object, then persists it; a later emission already at OPENED
                // fails the check, so the update is not repeated.
                viewModel.updateProgress(dayAndProgress.progress)
            }

            binding.toolbarLayout.title = dayAndProgress.day.name
            binding.title.text = dayAndProgress.day.name
            binding.intro.text = dayAndProgress.day.intro
            binding.navImage.setImageResource(DayImage.background(dayAndProgress.day.day))
        }

        viewModel.actions(dayId).observe(viewLifecycleOwner) { actions ->
            actionIds = actions.map { it.id }.toLongArray()
        }

        binding.nextButton.setOnClickListener {
            if (day != null) {
                val dialog = AlertDialog.Builder(requireContext())
                    .setTitle(getString(R.string.title_action_dialog))
                    .setMessage(day!!.day.actionStep)

                // One id gives a single OK button, two or more give buttons for only the first two
                // ids, and zero ids leave a dialog that just shows the action step.
                if (actionIds.size == 1) {
                    dialog.setPositiveButton(android.R.string.ok) { _, _ ->
                        navigateToTabs(actionIds[0])
                    }
                } else if (actionIds.size > 1) {
                    dialog.setNegativeButton(R.string.option_1) { _, _ ->
                        navigateToTabs(actionIds[0])
                    }
                        .setPositiveButton(R.string.option_2) { _, _ ->
                            navigateToTabs(actionIds[1])
                        }
                }

                dialog.show()
            }
        }

        // Show the collapsed toolbar title once the content scrolls past the toolbar.
        var shown = false
        binding.scrollView.setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { _, _, scrollY: Int, _, _ ->
                val nowShown = scrollY > binding.detailToolbar.height
                // Acts only when the threshold is crossed: with a toolbar 56 high, scrolling from
                // 40 to 60 turns the title on once, and scrolling on to 200 changes nothing.
                if (shown != nowShown) {
                    shown = nowShown
                    // Sets the activated state, which the app bar's state-dependent drawables can
                    // react to.
                    binding.appBar.isActivated = nowShown
                    binding.toolbarLayout.isTitleEnabled = nowShown
                }
            }
        )

        binding.detailToolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }

        return binding.root
    }

    private fun navigateToTabs(actionId: Long) {
        // Reuses args.dayId, so the tabs screen opens on the same day as this one.
        findNavController().navigateSafe(
            DayDetailFragmentDirections.actionDayDetailToDayTabs(
                dayId = args.dayId,
                actionId = actionId
            )
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference so the destroyed view hierarchy can be freed while the fragment
        // itself lives on.
        _binding = null
    }
}
