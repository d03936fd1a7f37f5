package app.support;

import androidx.emoji2.text.EmojiCompat;

/** Loads EmojiCompat's metadata, when EmojiCompat has been set up. */
public final class DeferredTask implements Runnable {
    public DeferredTask(int kind) {
    }

    @Override
    public void run() {
        // EmojiCompat.get() throws when it is not configured, so the check comes first.
        if (EmojiCompat.isConfigured()) {
            EmojiCompat.get().load();
        }
    }
}
