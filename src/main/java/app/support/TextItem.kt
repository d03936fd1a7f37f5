package app.support

import android.widget.TextView

class TextItem(val textView: TextView)
