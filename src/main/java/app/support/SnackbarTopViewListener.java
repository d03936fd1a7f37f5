package app.support;

import androidx.appcompat.widget.Toolbar;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/** A provider of a toolbar's menu, updated when the menu changes. */
public final class SnackbarTopViewListener {
    public interface Target {
        void update();
    }

    public final Target target;

    public SnackbarTopViewListener(Target target) {
        this.target = target;
    }

    private static final Map<Toolbar, CopyOnWriteArrayList<SnackbarTopViewListener>> PROVIDERS = new WeakHashMap<>();

    /** The providers added to the toolbar's menu. */
    public static synchronized CopyOnWriteArrayList<SnackbarTopViewListener> of(Toolbar toolbar) {
        return PROVIDERS.computeIfAbsent(toolbar, t -> new CopyOnWriteArrayList<>());
    }
}
