package app.support;

import java.util.ArrayList;
import java.util.List;

/** The backup list's entries; an entry is replaced by the one with its id. */
public final class BackupEntries {
    private final List<ListItem> items = new ArrayList<>();
    public int size;

    public BackupEntries(List<? extends ListItem> initial) {
        items.addAll(initial);
        size = items.size();
    }

    public Object get(int index) {
        return items.get(index);
    }

    public void replace(ListItem item) {
        for (int i = 0; i < items.size(); i++) {
            // Every entry sharing the id is replaced; an unknown id changes nothing, so size stays
            // right.
            if (items.get(i).id == item.id) {
                items.set(i, item);
            }
        }
    }
}
