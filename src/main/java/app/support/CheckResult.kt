package app.support

/** How an app compares with a category: in it, or not. */
enum class CheckResult { CATEGORY, OTHER }
