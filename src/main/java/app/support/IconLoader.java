package app.support;

import java.util.List;

// Loads what items show: one LoadRequest per item, in order.
public interface IconLoader {
    List<LoadRequest> load(List items, boolean sorted);
}
