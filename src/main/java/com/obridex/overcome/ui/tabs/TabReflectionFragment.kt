/*
 * Shows a day's reflection question with an editable answer field, filled from the view model's
 * day once it loads. Next jumps to the third tab of the hosting activity's tab bar. In onPause,
 * leaving the screen records the reflection progress state and then the trimmed text for the
 * loaded day.
 */
package com.obridex.overcome.ui.tabs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.obridex.overcome.R
import com.obridex.overcome.data.DayAndProgress
import com.obridex.overcome.data.ProgressState
import com.obridex.overcome.databinding.FragmentTabReflectionBinding
import com.google.android.material.tabs.TabLayout
import org.koin.androidx.viewmodel.ext.android.viewModel

class TabReflectionFragment: Fragment() {
    companion object {
        private const val ARG_DAY_ID = "day_id"
        private const val ARG_ACTION_ID = "action_id"

        fun newInstance(dayId: Long, actionId: Long): TabReflectionFragment {
            val fragment = TabReflectionFragment()
            val args = Bundle()
            args.putLong(ARG_DAY_ID, dayId)
            args.putLong(ARG_ACTION_ID, actionId)
            fragment.arguments = args
            return fragment
        }
    }

    private var _binding: FragmentTabReflectionBinding? = null
    private val binding get() = _binding!!

    private val viewModel: DayTabsViewModel by viewModel()

    /**
     * Set by the day observer; it stays null until the first emission, and in that case onPause
     * saves nothing.
     */
    private var day: DayAndProgress? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentTabReflectionBinding.inflate(inflater, container, false)

        // A missing key gives 0 from getLong, so only absent arguments throw.
        val dayId = this.arguments?.getLong(ARG_DAY_ID) ?: throw IllegalStateException("No day ID in args")
        val actionId = this.arguments?.getLong(ARG_ACTION_ID) ?: throw IllegalStateException("No action ID in args")

        viewModel.start(dayId, actionId)
        viewModel.day.observe(viewLifecycleOwner, Observer {
            day = it
            binding.reflectionQuestion.text = it.day.reflectionQuestion
            // Each day emission overwrites the field with the stored reflection.
            binding.reflectionInput.setText(it.progress.reflection, TextView.BufferType.EDITABLE)
        })

        binding.nextButton.setOnClickListener {
            nextTab()
        }
        return binding.root
    }

    private fun nextTab() {
        // Index 2 is the third tab; every step is null-safe, so a missing activity, tab bar or tab
        // does nothing.
        activity?.findViewById<TabLayout>(R.id.tabs)?.getTabAt(2)?.select()
    }

    override fun onPause() {
        super.onPause()
        // The text is read now, while the view still exists, so the deferred save below never
        // touches the binding after onDestroyView.
        val reflection = binding.reflectionInput.text.toString().trim()
        day?.let {
            // Each write copies the progress it reads, so the reflection waits for the state's
            // write; run together, one would put back the other's stale field.
            viewModel.incrementProgressState(it.day.id, ProgressState.REFLECTION).invokeOnCompletion { _ ->
                viewModel.updateReflection(it.day.id, reflection)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
