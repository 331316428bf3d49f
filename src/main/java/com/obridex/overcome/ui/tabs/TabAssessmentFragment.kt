/*
 * Steps the user through a day's assessment questions one card at a time, using a progress bar as
 * the answer input. The view model starts with the day and action ids from the arguments, and its
 * assessmentResults feed the local questions list. The first non-null list picks the starting
 * card. Back and next each save the bar through saveState before moving, so every card the user
 * leaves is upserted. isInit and currentQuestionIndex outlive the view, so a recreated view
 * reopens on the same card.
 */
package com.obridex.overcome.ui.tabs

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.obridex.overcome.data.AssessmentAnswer
import com.obridex.overcome.data.DayAndProgress
import com.obridex.overcome.data.ProgressState
import com.obridex.overcome.data.QuestionWithAnswer
import com.obridex.overcome.databinding.FragmentTabAssessmentBinding
import com.obridex.overcome.util.navigateSafe
import org.koin.androidx.viewmodel.ext.android.viewModel

class TabAssessmentFragment: Fragment() {
    companion object {
        private val TAG = TabAssessmentFragment::class.java.simpleName
        private const val ARG_DAY_ID = "day_id"
        private const val ARG_ACTION_ID = "action_id"

        /**
         * Puts both ids into the arguments, where onCreateView reads them back to start the view
         * model.
         */
        fun newInstance(dayId: Long, actionId: Long): TabAssessmentFragment {
            val fragment = TabAssessmentFragment()
            val args = Bundle()
            args.putLong(ARG_DAY_ID, dayId)
            args.putLong(ARG_ACTION_ID, actionId)
            fragment.arguments = args
            return fragment
        }
    }

    private var _binding: FragmentTabAssessmentBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    private val viewModel: DayTabsViewModel by viewModel()

    private var day: DayAndProgress? = null
    private var dayId: Long? = null

    private var questions: List<QuestionWithAnswer> = emptyList()
    private var currentQuestionIndex: Int = 0

    /**
     * Stays true until the first non-null question list arrives, so later emissions replace the
     * list without moving the user's card.
     */
    private var isInit = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.arguments?.let {
            dayId = it.getLong(ARG_DAY_ID)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentTabAssessmentBinding.inflate(inflater, container, false)

        // getLong yields 0 for a missing key, so this throw fires only when the fragment has no
        // arguments at all.
        val dayId = this.arguments?.getLong(ARG_DAY_ID) ?: throw IllegalStateException("No day ID in args")
        val actionId = this.arguments?.getLong(ARG_ACTION_ID) ?: throw IllegalStateException("No action ID in args")

        viewModel.start(dayId, actionId)
        viewModel.assessmentResults.observe(viewLifecycleOwner, Observer(::onQuestionsChange))
        viewModel.day.observe(viewLifecycleOwner, Observer { day = it })

        binding.backButton.setOnClickListener {
            saveState()
            updateCard(currentQuestionIndex - 1)
        }
        binding.nextButton.setOnClickListener {
            saveState()

            // On the last card the answer is already saved, so the day is marked complete and the
            // discovery dialog opens; if day has not arrived yet, nothing happens.
            if (currentQuestionIndex == questions.size - 1) {
                day?.let {
                    viewModel.incrementProgressState(it.day.id, ProgressState.COMPLETE)
                    findNavController().navigateSafe(DayTabsFragmentDirections.actionDayTabsToDiscoveryDialog(it.day.id, true))
                }
            } else {
                updateCard(currentQuestionIndex + 1)
            }
        }
        // A new view for this same fragment shows the card the user was on.
        if (!isInit) updateCard(currentQuestionIndex)
        return binding.root
    }

    private fun onQuestionsChange(questions: List<QuestionWithAnswer>?) {
        if (questions == null) return
        this.questions = questions

        if (isInit) {
            isInit = false
            setupAssessments(questions)
        }
    }

    private fun setupAssessments(questions: List<QuestionWithAnswer>) {
        val unansweredQuestions = questions.filter{ it.answer == null }
        // Example: with five questions and the first two answered, three are unanswered, so the
        // start index is 2.
        val startQuestionIndex = if (unansweredQuestions.isNotEmpty() && unansweredQuestions.size != questions.size) {
            // some but not all questions are unanswered: resume at the first unanswered one
            questions.indexOfFirst { it.answer == null }
        } else {
            // either all questions were answered or none were answered, start at the beginning
            0
        }
        updateCard(startQuestionIndex)
    }

    private fun updateCard(nextIndex: Int) {
        if (questions.isEmpty()) {
            Log.w(TAG, "No questions when attempting to update assessment card")
            return
        }

        currentQuestionIndex = nextIndex

        val item = questions[nextIndex]
        val isFirstQuestion = currentQuestionIndex == 0

        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift on the
        // first card.
        binding.backButton.visibility = if (isFirstQuestion) View.INVISIBLE else View.VISIBLE
        binding.assessmentQuestion.text = item.question.question
        // An unanswered question starts the bar at its midpoint; for example, a max of 10 gives 5.
        binding.assessmentBar.progress = item.answer?.answer ?: binding.assessmentBar.max / 2
    }

    private fun saveState() {
        if (questions.isEmpty()) {
            Log.w(TAG, "No questions when attempting to save assessment state")
            return
        }

        val question = questions[currentQuestionIndex]
        // An existing answer is updated in place; otherwise a new one is built with the dayId that
        // onCreate read from the arguments.
        val answer: AssessmentAnswer =
            question.answer?.apply {
                answer = binding.assessmentBar.progress
            } ?: AssessmentAnswer(
                dayId = dayId ?: throw IllegalStateException("No day found"),
                questionId = question.question.id,
                answer = binding.assessmentBar.progress
            )

        viewModel.upsertAssessmentAnswer(answer)
        // Puts the answer into the local list, so going back shows it before the view model
        // re-emits.
        questions = questions.mapIndexed { index, q ->
            if (index == currentQuestionIndex) {
                question.copy(answer = answer)
            } else {
                q
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
