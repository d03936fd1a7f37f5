package app.support;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.security.Key;
import java.security.SecureRandom;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.spec.SecretKeySpec;

import dralalio.launcher.savesystem.Database;

/** Writes the app's data (database, preferences, fonts) as an encrypted backup (CoroutineBlock 27). */
public final class BackupWriter {
    public final Context context;
    public final Database database;
    public final TextFormat json;
    public final SharedPreferences preferences;
    public final Object fontStore;
    private final String preferencesName;
    /**
     * Static so the static createKey can find the folder; each new writer sets it, and the last
     * one made wins.
     */
    private static volatile File keyDir;

    public BackupWriter(Context context, Database database, TextFormat json, String preferencesName, Object fontStore) {
        this.context = context;
        this.database = database;
        this.json = json;
        this.preferencesName = preferencesName;
        this.preferences = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
        this.fontStore = fontStore;
        // Files in the no-backup folder are left out of Android's automatic backups, so the key
        // does not travel with the data it encrypts.
        keyDir = context.getNoBackupFilesDir();
    }

    public void write(OutputStream out) {
        new CoroutineBlock(this, out, null, 27).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    private static File backupDir(BackupWriter writer) {
        return new File(writer.context.getCacheDir(), "backup");
    }

    /** An empty backup folder in the cache directory. */
    public static File prepareBackupDir(BackupWriter writer) {
        File dir = backupDir(writer);
        // Emptied first so that files left from an earlier run never end up in the new backup.
        kotlin.io.FilesKt.deleteRecursively(dir);
        dir.mkdirs();
        return dir;
    }

    public static void copyFile(File from, File to, boolean overwrite) {
        kotlin.io.FilesKt.copyTo(from, to, overwrite, 8192);
    }

    /** The database's -wal and -shm files beside the copied database, where they exist. */
    public static void copyDatabaseExtras(BackupWriter writer, File databaseFile) {
        for (String suffix : new String[]{"-wal", "-shm"}) {
            File extra = new File(databaseFile.getPath() + suffix);
            if (extra.exists()) {
                // Named after launcher.db whatever the source is called, so the extras match the
                // copied database; with overwrite off, an existing target makes copyTo throw.
                copyFile(extra, new File(backupDir(writer), "launcher.db" + suffix), false);
            }
        }
    }

    public static File getPreferencesFile(BackupWriter writer) {
        return new File(new File(writer.context.getDataDir(), "shared_prefs"), writer.preferencesName + ".xml");
    }

    /** Adds the folder's files to the zip, under their paths below it (prefix null = top). */
    public static void zipDirectory(File dir, ZipOutputStream zip, String prefix) throws IOException {
        File[] files = dir.listFiles();
        // listFiles gives null when dir is not a folder or cannot be read; then nothing is added.
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Zip entry names use '/' on every platform: prefix "fonts" and file "a.ttf" give
            // "fonts/a.ttf".
            String name = prefix == null ? file.getName() : prefix + "/" + file.getName();
            if (file.isDirectory()) {
                zipDirectory(file, zip, name);
            } else {
                zip.putNextEntry(new ZipEntry(name));
                try (FileInputStream in = new FileInputStream(file)) {
                    StreamUtils.copy(in, zip);
                }
                zip.closeEntry();
            }
        }
    }

    /** The install's backup key of that version: made once (random AES-256), kept in the no-backup folder. */
    public static synchronized Key createKey(BackupKeyParams params) throws IOException {
        // Synchronized so that two callers cannot each create a different key for the same
        // version. With renew set, a fresh key overwrites the stored one.
        File file = new File(keyDir, "backup_key_" + params.version);
        byte[] key;
        if (file.exists() && !params.renew) {
            key = Base64.decode(kotlin.io.FilesKt.readText(file, kotlin.text.Charsets.UTF_8), Base64.NO_WRAP);
        } else {
            // 32 random bytes make an AES-256 key.
            key = new byte[32];
            new SecureRandom().nextBytes(key);
            kotlin.io.FilesKt.writeText(file, Base64.encodeToString(key, Base64.NO_WRAP), kotlin.text.Charsets.UTF_8);
        }
        return new SecretKeySpec(key, "AES");
    }
}
