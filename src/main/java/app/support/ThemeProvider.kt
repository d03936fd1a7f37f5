package app.support

/** Where the app's themes come from. */
interface ThemeProvider
