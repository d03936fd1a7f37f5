package app.support;

public final class ActionRunner {
    /** Runs item on its owner; the other arguments (confirm, extras, defaults) are not used. */
    public static void start(CommandHost owner, SlashCommand item, boolean confirm, Object extras, int defaults) {
        owner.runCommand(item);
    }
}
