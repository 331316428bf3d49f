/*
 * Hosts the main screen: a collapsing toolbar, a nested navigation host and a bottom navigation
 * bar bound to that host. The view binding lives only between onCreateView and onDestroyView, so
 * it must not be read outside that window. Menu taps, toolbar scroll offsets and destination
 * changes each update the toolbar from listeners registered in onViewCreated.
 */
package com.obridex.overcome.ui.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import com.obridex.overcome.R
import com.obridex.overcome.databinding.FragmentMainBinding
import com.obridex.overcome.util.navigateSafe
import com.google.android.material.appbar.AppBarLayout

class MainFragment : Fragment() {
  companion object {
    val TAG: String = MainFragment::class.java.simpleName
  }

  private var _binding: FragmentMainBinding? = null
  /**
   * Throws if read before onCreateView or after onDestroyView.
   */
  private val binding get() = _binding!!

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    _binding = FragmentMainBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    binding.toolbar.setOnMenuItemClickListener {
      when (it.itemId) {
        R.id.navigation_preferences -> {
          findNavController().navigateSafe(MainFragmentDirections.actionMainToPreferences())
          true
        }
        else -> super.onOptionsItemSelected(it)
      }
    }
    setHasOptionsMenu(true)

    var isToolbarShown = false
    var scrollRange = -1
    binding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
      // The total scroll range is read once, on the first offset change
      if (scrollRange == -1) {
        scrollRange = appBarLayout.totalScrollRange
      }
      // Example: a range of 200 and an offset of -200 sum to zero, meaning fully collapsed, so the
      // title shows; any other offset hides it only if it was shown.
      if (scrollRange + verticalOffset == 0) {
        binding.toolbarLayout.isTitleEnabled = true
        isToolbarShown = true
      } else if (isToolbarShown) {
        binding.toolbarLayout.isTitleEnabled = false
        isToolbarShown = false
      }
    })

    val navHostFragment = childFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
    val navController = navHostFragment.navController
    navController.addOnDestinationChangedListener { _, destination, _ ->
      binding.toolbarLayout.title = if (destination.label == "Home") {
        getString(R.string.app_name)
      } else {
        destination.label
      }
    }
    binding.bottomNavView.setupWithNavController(navController)
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Drops the binding so the fragment does not keep the destroyed view.
    _binding = null
  }
}
