package app.support;

import java.util.Arrays;
import java.util.List;

/** A command typed in the search as /name. */
public final class SlashCommand {
    public static final List<SlashCommand> ALL = Arrays.asList(
            new SlashCommand("screenshot", "Show the screenshot button on the home screen", CommandCategory.HOME),
            new SlashCommand("icons", "Choose the icon pack", CommandCategory.HOME),
            new SlashCommand("style", "Change the clock style", CommandCategory.CLOCK),
            new SlashCommand("usage", "Show app usage debug information", CommandCategory.DEBUG_VERSION_ONLY));

    public final String name;
    public final String description;
    public final CommandCategory category;

    public SlashCommand(String name, String description, CommandCategory category) {
        this.name = name;
        this.description = description;
        this.category = category;
    }
}
