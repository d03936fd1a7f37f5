package app.support;

import java.util.HashMap;
import java.util.Map;

/** The fragments of a host, by their "who" id. */
public final class FragmentStore {
    private final Map<String, Object> fragments = new HashMap<>();

    public void add(String who, Object fragment) {
        // Adding a who that is already present replaces its fragment; findByWho gives null when it
        // is absent.
        fragments.put(who, fragment);
    }

    public Object findByWho(String who) {
        return fragments.get(who);
    }
}
