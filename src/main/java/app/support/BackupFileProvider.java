package app.support;

import java.io.File;
import java.io.OutputStream;

/** Gives backup files; one instance lives in the app's container. */
public class BackupFileProvider {
    /** Copies the file into the stream, which stays open (CoroutineBlock 23). */
    public void send(File file, OutputStream out) {
        CoroutineBlock copy = new CoroutineBlock(file, null, 23);
        copy.receiver = out;
        copy.invokeSuspend(kotlin.Unit.INSTANCE);
    }
}
