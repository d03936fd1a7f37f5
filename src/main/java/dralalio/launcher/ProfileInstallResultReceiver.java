package dralalio.launcher;

import android.content.Context;
import android.content.Intent;

import androidx.profileinstaller.ProfileInstallReceiver;
import androidx.profileinstaller.ProfileInstaller;

import app.support.TypedHandler;

/** Installs the app's ART profile on request and answers with the installer's result code. */
public class ProfileInstallResultReceiver extends ProfileInstallReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (ACTION_INSTALL_PROFILE.equals(intent.getAction())) {
            // Runnable::run runs the callbacks on this thread. All other actions keep the base
            // receiver's handling.
            ProfileInstaller.writeProfile(context, Runnable::run, new TypedHandler(20, this));
        } else {
            super.onReceive(context, intent);
        }
    }
}
