package app.support;

import com.google.android.gms.tasks.OnCompleteListener;

/** Play services' OnCompleteListener, as ResultDispatcher's mode 1 target. */
public interface ResultSource extends OnCompleteListener<Object> {
}
