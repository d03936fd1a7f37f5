package app.support

/** What the notifications-broken dialog offers: IconPackDialogAction's hint variants. */
typealias AutostartSuggestion = DialogVariant
