package app.support;

/** Runs slash commands picked from its list. */
public interface CommandHost {
    void runCommand(SlashCommand command);
}
