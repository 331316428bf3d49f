/*
 * Shows a feed of day items in a RecyclerView and turns taps into navigation. The view model's
 * feed list is observed for the view's lifetime and handed to the inner adapter, which uses a
 * separate row layout for each item type. A tap reads the item stored in the row's tag and builds
 * transition extras. onListFragmentInteraction then opens day detail with a shared image for
 * upcoming days, or the discovery dialog for completed ones.
 */
package com.obridex.overcome.ui.feed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obridex.overcome.R
import com.obridex.overcome.data.FeedItem
import com.obridex.overcome.data.FeedItemType
import com.obridex.overcome.databinding.FeedItemCompleteBinding
import com.obridex.overcome.databinding.FeedItemNextUpBinding
import com.obridex.overcome.databinding.FragmentFeedListBinding
import com.obridex.overcome.ui.main.MainFragmentDirections
import com.obridex.overcome.util.DayImage
import com.obridex.overcome.util.navigateSafe
import org.koin.androidx.viewmodel.ext.android.viewModel

class FeedListFragment : Fragment() {

    /**
     * Holds the view binding only between onCreateView and onDestroyView, so reading binding
     * outside that window throws.
     */
    private var _binding: FragmentFeedListBinding? = null
    private val binding get() = _binding!!

    val viewModel by viewModel<FeedListViewModel>()

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentFeedListBinding.inflate(inflater, container, false)

        val adapter = FeedItemRecyclerViewAdapter()
        with(binding.feedList) {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
        // Observing with viewLifecycleOwner ties updates to the view, so no list is pushed into
        // the adapter of a destroyed view.
        viewModel.feedList.observe(viewLifecycleOwner) { adapter.setFeedItems(it) }
        return binding.root
    }

    private fun onListFragmentInteraction(item: FeedItem, navExtras: FragmentNavigator.Extras) {
        // The controller comes from the activity's main_nav_host rather than from this fragment,
        // so the actions used are MainFragment's.
        val controller = Navigation.findNavController(requireActivity(), R.id.main_nav_host)
        when (item.type) {
            FeedItemType.NEXT_UP -> {
                val navDirections =
                    MainFragmentDirections.actionMainToDayDetail(
                        item.dayId
                    )
                controller.navigateSafe(navDirections, navExtras)
            }
            FeedItemType.COMPLETED -> {
                val navDirections =
                    MainFragmentDirections.actionMainToDiscoveryDialog(
                        item.dayId,
                        false
                    )
                controller.navigateSafe(navDirections)
            }
        }
    }

    inner class FeedItemRecyclerViewAdapter : RecyclerView.Adapter<FeedItemRecyclerViewAdapter.ViewHolder>() {

        /**
         * Stable ids come from getItemId, which returns dayId, so each day should appear at most
         * once in the list.
         */
        init { setHasStableIds(true) }

        /**
         * These hold the binding most recently inflated for each row type. ViewHolder reads them
         * while it is being constructed, so each holder captures the views of the binding created
         * just before it.
         */
        private var _completeBinding: FeedItemCompleteBinding? = null
        private var _nextUpBinding: FeedItemNextUpBinding? = null
        private val nextUpBinding get() = _nextUpBinding!!
        val completeBinding get() = _completeBinding!!

        private var feedItems = emptyList<FeedItem>()

        override fun onCreateViewHolder(container: ViewGroup, viewType: Int): ViewHolder {
            val type = FeedItemType.values()[viewType]
            return when (type) {
                FeedItemType.NEXT_UP -> {
                    // The field must be assigned before ViewHolder is built, because the holder's
                    // initializers read nextUpBinding.
                    _nextUpBinding = FeedItemNextUpBinding.inflate(
                            LayoutInflater.from(container.context), container, false)
                    ViewHolder(nextUpBinding.root, type)
                }
                FeedItemType.COMPLETED -> {
                    _completeBinding = FeedItemCompleteBinding.inflate(
                            LayoutInflater.from(container.context), container, false)
                    ViewHolder(completeBinding.root, type)
                }
            }
        }

        inner class ViewHolder(val view: View, type: FeedItemType) : RecyclerView.ViewHolder(view) {
            /**
             * These initializers run in the constructor and copy references out of the shared
             * bindings. Later inflations that overwrite those fields therefore leave this holder
             * unchanged.
             */
            val imageView = when (type) {
                FeedItemType.NEXT_UP -> nextUpBinding.image
                FeedItemType.COMPLETED -> completeBinding.image
            }
            val titleView = when (type) {
                FeedItemType.NEXT_UP -> nextUpBinding.title
                FeedItemType.COMPLETED -> completeBinding.title
            }
            val contentView = when (type) {
                FeedItemType.NEXT_UP -> nextUpBinding.content
                FeedItemType.COMPLETED -> completeBinding.content
            }
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = feedItems[position]
            // Completed items index icons by day - 1, so days count from 1: day 1 uses icons[0],
            // and day 0 would be out of range.
            holder.imageView.setImageResource(
                    if (item.type == FeedItemType.NEXT_UP)
                        DayImage.background(item.day)
                    else DayImage.icons[item.day - 1])
            holder.titleView.text = item.title
            holder.contentView.text = item.content
            with(holder.itemView) {
                // The tag carries the bound item to the shared click listener, which has no
                // position of its own.
                tag = item
                setOnClickListener(onClickListener)
            }
        }

        internal fun setFeedItems(feedItems: List<FeedItem>) {
            this.feedItems = feedItems
            notifyDataSetChanged()
        }

        override fun getItemViewType(position: Int): Int {
            return feedItems[position].type.ordinal
        }

        override fun getItemCount() = feedItems.size

        override fun getItemId(position: Int) = feedItems[position].dayId

        override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
            super.onDetachedFromRecyclerView(recyclerView)
            // Clearing the cached bindings when the adapter is detached drops its references to
            // inflated rows.
            _nextUpBinding = null
            _completeBinding = null
        }

        private val onClickListener = View.OnClickListener { view ->
            val item = view.tag as FeedItem
            val transitionName = requireContext().getString(R.string.transition_feed_to_detail_image)
            val extras = when (item.type) {
                FeedItemType.NEXT_UP -> {
                    FragmentNavigatorExtras(
                            FeedItemNextUpBinding.bind(view).image to transitionName)
                }
                FeedItemType.COMPLETED -> {
                    FragmentNavigatorExtras()
                }
            }
            onListFragmentInteraction(item, extras)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
