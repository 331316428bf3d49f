/*
 * Shows one day as three swipeable tabs for action, reflection and assessment. Each page is
 * created with the day id and action id from the navigation arguments. The ViewPager2 adapter and
 * the TabLayoutMediator both index by position, so TAB_TITLES decides the page count as well as
 * each tab's label.
 */
package com.obridex.overcome.ui.tabs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.obridex.overcome.R
import com.obridex.overcome.databinding.FragmentDayTabsBinding
import com.google.android.material.tabs.TabLayoutMediator

class DayTabsFragment : Fragment() {

    private val args: DayTabsFragmentArgs by navArgs()

    private var _binding: FragmentDayTabsBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentDayTabsBinding.inflate(inflater, container, false)

        // FragmentStateAdapter(this) keeps the pages in this fragment's child fragment manager,
        // tied to its lifecycle.
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = TAB_TITLES.size

            override fun createFragment(position: Int): Fragment = when (position) {
                0 -> TabActionFragment.newInstance(args.dayId, args.actionId)
                1 -> TabReflectionFragment.newInstance(args.dayId, args.actionId)
                else -> TabAssessmentFragment.newInstance(args.dayId, args.actionId)
            }
        }
        // attach() must come after the adapter is set, because TabLayoutMediator throws if the
        // ViewPager2 has no adapter yet.
        TabLayoutMediator(binding.tabs, binding.viewPager) { tab, position ->
            tab.text = getString(TAB_TITLES[position])
        }.attach()

        binding.tabsToolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
        /**
         * The order must match createFragment's positions: index 0 labels the action page, 1 the
         * reflection page and 2 the assessment page.
         */
        private val TAB_TITLES = arrayOf(R.string.tab_action, R.string.tab_reflection, R.string.tab_assessment)
    }
}
