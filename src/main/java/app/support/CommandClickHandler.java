package app.support;

// Shared click body for a command row; the case selects what a tap does.
public final class CommandClickHandler implements Runnable {
    public final Object provider;
    public final SlashCommand command;
    public final int caseIndex;

    public CommandClickHandler(Object provider, SlashCommand command, int caseIndex) {
        this.provider = provider;
        this.command = command;
        this.caseIndex = caseIndex;
    }

    @Override
    public void run() {
        // Only case 1 is handled; any other index throws with its number.
        switch (caseIndex) {
            case 1: {
                // A command row of the search opens that command; in a host's list, the host runs it.
                GroupedFileList list = (GroupedFileList) provider;
                // Mode 1 is the search list; in any other mode the owner must be a CommandHost, or
                // the cast throws.
                if (list.mode == 1) {
                    list.openChildPath(command.name);
                } else {
                    ((CommandHost) list.owner).runCommand(command);
                }
                return;
            }
            default:
                throw new IllegalStateException("Unknown click handler " + caseIndex);
        }
    }
}
