package app.support

/** The screen that hosts a survey; surveyData is the survey's id. */
class SurveyHostImpl(val surveyData: String)
