package app.support;

import androidx.profileinstaller.ProfileInstaller;

/** The profile installer's result callback under the app's name. */
public interface DiagnosticsCallback extends ProfileInstaller.DiagnosticsCallback {
    void setResult(int code, Object data);

    @Override
    default void onResultReceived(int code, Object data) {
        setResult(code, data);
    }

    /**
     * Diagnostic codes go nowhere. Only result codes reach setResult.
     */
    @Override
    default void onDiagnosticReceived(int code, Object data) {
    }
}
