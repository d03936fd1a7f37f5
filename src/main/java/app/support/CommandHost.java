package app.support;

/** Runs slash commands picked from its list: runCommand starts one, perform does its work. */
public interface CommandHost {
    /**
     * A tap on a command row in the host's list reaches this with that row's command.
     */
    void runCommand(SlashCommand command);

    void perform(SlashCommand command, ActionScope scope);
}
