package app.support;

/** The command an action performs. */
public final class ActionTarget {
    public final SlashCommand command;

    public ActionTarget(SlashCommand command) {
        this.command = command;
    }
}
