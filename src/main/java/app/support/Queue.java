package app.support;

/** Handles a switch being turned on or off; returns whether the change is taken. */
public interface Queue {
    /**
     * checked is the state the switch is turning to.
     */
    boolean dispatch(EventArgs eventArgs, boolean checked);
}
