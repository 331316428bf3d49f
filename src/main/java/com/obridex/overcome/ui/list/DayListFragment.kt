/*
 * Shows the days of a challenge as a list, drawing each row from its progress state, and turns
 * taps into navigation. The view model's days LiveData feeds the inner adapter through setDays
 * while the view is alive. Each bound row stores its DayAndProgress in the view tag, so one shared
 * click listener can recover it. That listener finds the highest non-locked day and passes both to
 * onListFragmentInteraction. It opens the discovery dialog for complete days, a prompt for locked
 * days, and the day detail for every other state.
 */
package com.obridex.overcome.ui.list

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.obridex.overcome.R
import com.obridex.overcome.data.DayAndProgress
import com.obridex.overcome.data.ProgressState
import com.obridex.overcome.databinding.DayListItemBinding
import com.obridex.overcome.databinding.FragmentDayListBinding
import com.obridex.overcome.ui.main.MainFragmentDirections
import com.obridex.overcome.util.DayImage
import com.obridex.overcome.util.navigateSafe
import org.koin.androidx.viewmodel.ext.android.viewModel

class DayListFragment : Fragment() {

    private var _binding: FragmentDayListBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    private val viewModel: DayListViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentDayListBinding.inflate(inflater, container, false)
        
        val adapter = DayListRecyclerViewAdapter()
        binding.dayList.adapter = adapter

        // Observing with viewLifecycleOwner ties the observer to the view, so it stops before
        // onDestroyView clears the binding, and a recreated view registers afresh.
        viewModel.days.observe(viewLifecycleOwner, {
            adapter.setDays(it)
        })

        return binding.root
    }

    private fun onListFragmentInteraction(day: DayAndProgress, latestUnlocked: DayAndProgress?) {
        // The controller is looked up from the activity's main_nav_host view, which is why the
        // actions come from MainFragmentDirections.
        val navController = Navigation.findNavController(requireActivity(), R.id.main_nav_host)
        when (day.progress.state) {
            ProgressState.COMPLETE -> navController.navigateSafe(
                MainFragmentDirections.actionMainToDiscoveryDialog(day.day.id)
            )
            ProgressState.LOCKED -> {
                val builder = AlertDialog.Builder(requireContext())
                builder.setTitle(getString(R.string.locked_dialog_title))
                builder.setMessage(getString(R.string.locked_dialog_message))
                builder.setIcon(R.drawable.ic_progress_locked)
                builder.setCancelable(true)
                // The label embeds latestUnlocked's day number; when no day is unlocked, tapping
                // the button only dismisses the dialog.
                builder.setPositiveButton(
                    getString(R.string.locked_dialog_read_day, latestUnlocked?.day?.day)
                ) { _, _ -> 
                    if (latestUnlocked != null) {
                        navController.navigateSafe(
                            MainFragmentDirections.actionMainToDayDetail(latestUnlocked.day.id)
                        )
                    }
                }
                builder.setNegativeButton(getString(android.R.string.cancel), null)
                builder.show()
            }
            else -> navController.navigateSafe(
                MainFragmentDirections.actionMainToDayDetail(day.day.id)
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the view hierarchy be released while the fragment instance
        // lives on.
        _binding = null
    }

    inner class DayListRecyclerViewAdapter : RecyclerView.Adapter<DayListRecyclerViewAdapter.ViewHolder>() {

        /**
         * Holds only the most recently inflated row; ViewHolder copies its views at construction,
         * so each holder keeps its own row after this is overwritten.
         */
        private var _binding: DayListItemBinding? = null
        private val binding get() = _binding!!

        private var days = emptyList<DayAndProgress>()
        private val onClickListener: View.OnClickListener

        init {
            // Stable ids come from getItemId, so day ids must be unique within the list.
            setHasStableIds(true)
            // One listener serves every row. It reads the clicked item from the tag set in
            // onBindViewHolder and searches the days list as it stands at click time. The
            // comparison state <= LOCKED uses enum declaration order, so it excludes LOCKED and
            // any state declared before it.
            onClickListener = View.OnClickListener { v ->
                val item = v.tag as DayAndProgress
                // The highest day that is no longer locked, if any.
                val latestUnlocked = days
                    .filterNot { day -> day.progress.state <= ProgressState.LOCKED }
                    .maxByOrNull { day -> day.day.day }
                onListFragmentInteraction(item, latestUnlocked)
            }
        }

        override fun onCreateViewHolder(container: ViewGroup, viewType: Int): ViewHolder {
            val inflater = LayoutInflater.from(container.context)
            // The ViewHolder must be built straight after this inflate, because its fields read
            // binding, which now points at this new row.
            _binding = DayListItemBinding.inflate(inflater, container, false)
            return ViewHolder(binding.root)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val day = days[position]
            val context = requireContext()
            val gray = ColorStateList.valueOf(ContextCompat.getColor(
                context, R.color.material_on_surface_disabled
            ))
            val blue = ColorStateList.valueOf(ContextCompat.getColor(
                context, R.color.colorPrimary
            ))
            // Each branch sets icon, bar, number and label together, because a recycled holder
            // keeps whatever its previous row left. From LOCKED to COMPLETE the bar steps 0, 0,
            // 25, 50, 75, 100, 100, and text switches from gray to blue at ACTION.
            when (day.progress.state) {
                ProgressState.LOCKED -> {
                    holder.icon.setImageResource(R.drawable.ic_progress_locked)
                    holder.icon.imageTintList = gray
                    holder.icon.visibility = View.VISIBLE
                    holder.progressBar.progress = 0
                    holder.dayOnProgress.visibility = View.GONE
                    holder.label.setTextColor(gray)
                }
                ProgressState.UNLOCKED -> {
                    holder.icon.visibility = View.GONE
                    holder.progressBar.progress = 0
                    holder.dayOnProgress.visibility = View.VISIBLE
                    holder.dayOnProgress.setTextColor(gray)
                    holder.label.setTextColor(gray)
                }
                ProgressState.OPENED -> {
                    holder.icon.visibility = View.GONE
                    holder.progressBar.progress = 25
                    holder.dayOnProgress.visibility = View.VISIBLE
                    holder.dayOnProgress.setTextColor(gray)
                    holder.label.setTextColor(gray)
                }
                ProgressState.ACTION -> {
                    holder.icon.visibility = View.GONE
                    holder.progressBar.progress = 50
                    holder.dayOnProgress.visibility = View.VISIBLE
                    holder.dayOnProgress.setTextColor(blue)
                    holder.label.setTextColor(blue)
                }
                ProgressState.REFLECTION -> {
                    holder.icon.visibility = View.GONE
                    holder.progressBar.progress = 75
                    holder.dayOnProgress.visibility = View.VISIBLE
                    holder.dayOnProgress.setTextColor(blue)
                    holder.label.setTextColor(blue)
                }
                ProgressState.ASSESSMENT -> {
                    holder.icon.visibility = View.GONE
                    holder.progressBar.progress = 100
                    holder.dayOnProgress.visibility = View.VISIBLE
                    holder.dayOnProgress.setTextColor(blue)
                    holder.label.setTextColor(blue)
                }
                ProgressState.COMPLETE -> {
                    // Day numbers start at 1, so day 3 takes icons[2].
                    holder.icon.setImageResource(DayImage.icons[day.day.day - 1])
                    holder.icon.imageTintList = blue
                    holder.icon.visibility = View.VISIBLE
                    holder.progressBar.progress = 100
                    holder.dayOnProgress.visibility = View.GONE
                    holder.label.setTextColor(blue)
                }
            }
            holder.dayOnProgress.text = day.day.day.toString()
            holder.label.text = holder.itemView.context.getString(
                R.string.day_title, day.day.day
            )

            // The tag is how the shared listener knows which item was tapped; it is reset on every
            // bind, so a recycled row never reports its old day.
            with(holder.itemView) {
                tag = day
                setOnClickListener(onClickListener)
            }
        }

        internal fun setDays(days: List<DayAndProgress>) {
            this.days = days
            // The whole list is replaced and redrawn, and stable ids let RecyclerView match rows
            // by day id across the change.
            notifyDataSetChanged()
        }

        override fun getItemCount() = days.size

        override fun getItemId(position: Int) = days[position].day.id

        override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
            super.onDetachedFromRecyclerView(recyclerView)
            // Clears the last inflated row so the adapter holds no views once detached.
            _binding = null
        }

        inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val icon: ImageView = binding.dayIcon
            val progressBar: ProgressBar = binding.dayProgress
            val dayOnProgress: TextView = binding.dayOnProgress
            val label: TextView = binding.dayText
        }
    }
}
