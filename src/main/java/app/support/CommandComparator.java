package app.support;

import java.util.Comparator;

// Shared comparator; the case selects the order.
public final class CommandComparator implements Comparator<Object> {
    public final int caseIndex;

    public CommandComparator(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    public int compare(Object first, Object second) {
        // Any other case throws, so a comparator built with a wrong index fails at its first
        // comparison.
        switch (caseIndex) {
            // String.compareTo is case-sensitive: "Zoom" sorts before "alarm".
            case 7:
                // Commands of a group by name.
                return ((SlashCommand) first).name.compareTo(((SlashCommand) second).name);
            default:
                throw new IllegalStateException("Unknown comparator " + caseIndex);
        }
    }
}
