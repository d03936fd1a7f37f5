package app.support;

import android.view.View;

/** Touch handling for an at-a-glance item. */
public interface ItemTouchListener extends View.OnTouchListener {
}
