package app.support;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/** androidx DefaultLifecycleObserver with callbacks that don't take the owner. */
public interface LifecycleListener extends DefaultLifecycleObserver {
    /**
     * onStop has no no-argument form here; it keeps the androidx default, which does nothing.
     */
    void onCreate();

    void onStart();

    void onResume();

    void onPause();

    void onDestroy();

    /**
     * Each bridge drops the owner; the no-argument methods are abstract, so implementers must
     * supply all five.
     */
    @Override
    default void onCreate(LifecycleOwner owner) {
        onCreate();
    }

    @Override
    default void onStart(LifecycleOwner owner) {
        onStart();
    }

    @Override
    default void onResume(LifecycleOwner owner) {
        onResume();
    }

    @Override
    default void onPause(LifecycleOwner owner) {
        onPause();
    }

    @Override
    default void onDestroy(LifecycleOwner owner) {
        onDestroy();
    }
}
