package app.support;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/** Shows plain information dialogs. */
public final class InfoDialogs {
    public AlertDialog show(Context context, String title, String body, DialogInterface.OnDismissListener onDismiss) {
        // The OK button has no listener: it only closes the dialog, and closing still runs
        // onDismiss. Showing needs an activity context.
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(body)
                .setPositiveButton(android.R.string.ok, null)
                .setOnDismissListener(onDismiss)
                .show();
    }
}
