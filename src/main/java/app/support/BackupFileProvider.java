package app.support;

import android.net.Uri;
import android.os.ParcelFileDescriptor;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;

/** Gives backup files to the apps they are shared with (the manifest's file provider); one instance lives in the app's container. */
public class BackupFileProvider extends FileProvider {
    /** Copies the file into the stream, which stays open (CoroutineBlock 23). */
    public void send(File file, OutputStream out) {
        CoroutineBlock copy = new CoroutineBlock(file, null, 23);
        copy.receiver = out;
        copy.invokeSuspend(kotlin.Unit.INSTANCE);
    }

    /** A backup is read through a pipe that send fills; other modes open the file itself. */
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // super.openFile runs first so the provider's path checks still apply before its
        // descriptor is closed.
        ParcelFileDescriptor checked = super.openFile(uri, mode);
        if (!mode.equals("r")) return checked;
        try {
            checked.close();
            File file = new File(getContext().getFilesDir(), uri.getPath());
            ParcelFileDescriptor[] pipe = ParcelFileDescriptor.createPipe();
            // The writer closes the write end when done, which gives the reader end of file.
            new Thread(() -> {
                try (OutputStream out = new ParcelFileDescriptor.AutoCloseOutputStream(pipe[1])) {
                    send(file, out);
                } catch (IOException ignored) {
                    // The reader went away.
                }
            }).start();
            // The caller owns the read end; the writer thread owns and closes the write end.
            return pipe[0];
        } catch (IOException e) {
            throw new FileNotFoundException(e.getMessage());
        }
    }
}
