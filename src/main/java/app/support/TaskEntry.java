package app.support;

/** A list item with the command it runs. */
public final class TaskEntry {
    /**
     * Set once, so an entry always runs the same command.
     */
    public final SlashCommand item;

    public TaskEntry(SlashCommand item) {
        this.item = item;
    }
}
