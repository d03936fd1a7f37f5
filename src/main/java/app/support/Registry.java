package app.support;

import java.util.ArrayList;
import java.util.List;

/** Keeps the registrations it is handed, in order. */
public class Registry {
    private final List<Registration> registrations = new ArrayList<>();

    public synchronized void register(Registration registration) {
        registrations.add(registration);
    }

    public synchronized List<Registration> registrations() {
        // A copy, so callers may iterate while others register.
        return new ArrayList<>(registrations);
    }
}
