package dralalio.launcher.usage.survey

import android.app.Activity
import android.app.AlertDialog
import android.content.SharedPreferences
import app.support.suspendCall
import dralalio.launcher.R
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/** Asks the user a survey question once and keeps the answer in the preferences. */
class SurveyController(private val activity: Activity, private val preferences: SharedPreferences) {
    /**
     * Any stored answer counts, yes or no; only the key's presence is checked.
     */
    fun isAnswered(surveyId: String) = preferences.contains(KEY + surveyId)

    suspend fun show(surveyId: String): Boolean {
        // The dialog cannot be cancelled, so only a button resumes it. If the coroutine is
        // cancelled, the dialog is dismissed and nothing is stored, so the question is asked
        // again.
        val answer = suspendCancellableCoroutine { cont ->
            val dialog = AlertDialog.Builder(activity)
                .setTitle(R.string.survey_title)
                .setMessage(R.string.survey_question)
                .setPositiveButton(android.R.string.yes) { _, _ -> cont.resume(true) }
                .setNegativeButton(android.R.string.no) { _, _ -> cont.resume(false) }
                .setCancelable(false)
                .show()
            cont.invokeOnCancellation { dialog.dismiss() }
        }
        // After apply, contains() sees the answer at once, even before it reaches disk.
        preferences.edit().putBoolean(KEY + surveyId, answer).apply()
        return answer
    }

    companion object {
        const val KEY = "survey_answer_"

        /**
         * A bridge for callers that pass a continuation; surveyData is the survey id.
         */
        fun show(controller: SurveyController, surveyData: String, cont: Any?): Any? =
            suspendCall(cont) { controller.show(surveyData) }
    }
}
