package app.support;

import java.util.List;

// Loads icons by resource id, and what items show: one LoadRequest per item, in order.
public interface IconLoader {
    Object load(int res);

    /**
     * Result i belongs to item i, so an empty list gives an empty result.
     */
    List<LoadRequest> load(List items, boolean sorted);
}
