package app.support;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the crash-reporting service's controller (an outside service): it records each
 * crash it is given, in memory and in the log, instead of sending it anywhere.
 */
public final class CrashController {
    public final BackgroundWorker backgroundWorker = new BackgroundWorker();
    public final List<String> records = new ArrayList<>();
}
