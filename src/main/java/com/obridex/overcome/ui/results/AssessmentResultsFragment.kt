/*
 * Shows assessment results as a list of questions, each with its own nested list of per-day answer
 * bars. The fragment observes the view model's results and passes every emitted list to
 * QuestionsRecyclerViewAdapter. That adapter's bind step builds a fresh ResultsRecyclerViewAdapter
 * for the question's answers. Each answer row tints its bar by score band and sets the bar's
 * height to the score as a fraction of ten. Both adapters keep the most recently inflated binding
 * in a field, and their ViewHolder reads its views from that field while being constructed.
 */
package com.obridex.overcome.ui.results

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.obridex.overcome.R
import com.obridex.overcome.data.AssessmentAnswer
import com.obridex.overcome.data.AssessmentResults
import com.obridex.overcome.databinding.AssessmentResultQuestionBinding
import com.obridex.overcome.databinding.AsssessmentResultItemBinding
import com.obridex.overcome.databinding.FragmentAssessmentResultsBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class AssessmentResultsFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView, which sets it back to null.
     */
    private var _binding: FragmentAssessmentResultsBinding? = null
    /**
     * Throws NullPointerException if read outside that window.
     */
    private val binding get() = _binding!!
    private val viewModel: AssessmentResultsViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        _binding = FragmentAssessmentResultsBinding.inflate(inflater, container, false)

        // Made once per view; it starts empty and gets data only through the observer below.
        val adapter = QuestionsRecyclerViewAdapter(requireContext())
        binding.questionList.adapter = adapter

        // Tied to the view's lifecycle owner, so updates stop once the view is destroyed; each
        // emission replaces the whole question list.
        viewModel.assessmentResults.observe(viewLifecycleOwner) {
            adapter.setQuestions(it)
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the destroyed view hierarchy be collected while the fragment
        // instance lives on.
        _binding = null
    }

    class QuestionsRecyclerViewAdapter(val context: Context) :
        RecyclerView.Adapter<QuestionsRecyclerViewAdapter.ViewHolder>() {

        private var _binding: AssessmentResultQuestionBinding? = null
        private val binding get() = _binding!!
        private var questions: List<AssessmentResults> = listOf()

        override fun onCreateViewHolder(container: ViewGroup, viewType: Int): ViewHolder {
            // The ViewHolder built on the next line reads its views from this shared field, so no
            // other inflation may happen in between.
            _binding = AssessmentResultQuestionBinding.inflate(LayoutInflater.from(container.context),
                container,
                false)
            return ViewHolder(binding.root)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val question = questions[position]
            holder.questionText.text = question.question.question

            // A new inner adapter is made on every bind, so a recycled holder never keeps the
            // answers of the question it showed before.
            val resultsAdapter = ResultsRecyclerViewAdapter(context)
            holder.resultsList.adapter = resultsAdapter
            resultsAdapter.setResults(question.answers)
        }

        override fun getItemCount(): Int {
            return questions.size
        }

        override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
            super.onDetachedFromRecyclerView(recyclerView)
            _binding = null
        }

        /**
         * Replaces the whole list and redraws every row rather than diffing.
         */
        fun setQuestions(questions: List<AssessmentResults>) {
            this.questions = questions
            notifyDataSetChanged()
        }

        /**
         * Its fields are taken from the adapter's current binding at construction, so each holder
         * keeps the views inflated just before it.
         */
        inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val questionText: TextView = binding.questionText
            val resultsList: RecyclerView = binding.resultsList
        }

    }

    class ResultsRecyclerViewAdapter(val context: Context) :
        RecyclerView.Adapter<ResultsRecyclerViewAdapter.ViewHolder>() {

        private var _binding: AsssessmentResultItemBinding? = null
        private val binding get() = _binding!!
        private var results: List<AssessmentAnswer> = listOf()

        override fun onCreateViewHolder(container: ViewGroup, viewType: Int): ViewHolder {
            _binding =
                AsssessmentResultItemBinding.inflate(LayoutInflater.from(container.context),
                    container,
                    false)
            return ViewHolder(binding.root)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val answer = results[position]
            // Fills the day_title string resource with the answer's day id.
            holder.dayLabel.text = context.getString(R.string.day_title, answer.dayId)

            // Bar colour goes from red for low answers to dark green for high ones
            when (answer.answer) {
                in 1..3 -> {
                    holder.barValue.backgroundTintList =
                        context.resources.getColorStateList(android.R.color.holo_red_dark, context.theme)
                }
                in 4..5 -> {
                    holder.barValue.backgroundTintList =
                        context.resources.getColorStateList(android.R.color.holo_orange_dark, context.theme)
                }
                in 6..7 -> {
                    holder.barValue.backgroundTintList =
                        context.resources.getColorStateList(android.R.color.holo_green_light, context.theme)
                }
                else -> {
                    // Any answer outside 1..7, such as 9 or 0, lands here.
                    holder.barValue.backgroundTintList =
                        context.resources.getColorStateList(android.R.color.holo_green_dark, context.theme)
                }
            }

            // Cloning from the holder's own bar keeps the other constraints as laid out and
            // replaces the height left over from a previous bind.
            val constraintSet = ConstraintSet()
            constraintSet.clone(holder.bar)
            // The fill takes answer/10 of the bar's height: an answer of 7 gives 0.7, with the
            // light green tint from above.
            constraintSet.constrainPercentHeight(holder.barValue.id, answer.answer.toFloat() / 10f)
            constraintSet.applyTo(holder.bar)

            holder.result.text = answer.answer.toString()
        }

        override fun getItemCount(): Int {
            return results.size
        }

        override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
            super.onDetachedFromRecyclerView(recyclerView)
            _binding = null
        }

        fun setResults(results: List<AssessmentAnswer>) {
            this.results = results
            notifyDataSetChanged()
        }

        inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val dayLabel: TextView = binding.dayLabel
            val bar: ConstraintLayout = binding.bar
            val barValue: View = binding.barValue
            val result: TextView = binding.result
        }

    }

}
