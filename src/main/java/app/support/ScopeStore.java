package app.support;

import java.util.ArrayList;
import java.util.List;

/** The stack of screen nodes: node is the one on top; the rows it publishes go to the listener. */
public final class ScopeStore {
    public ScopeNode node;
    public final List<ScopeNode> stack = new ArrayList<>();
    public final MutableValue rows = new MutableValue();

    public void push(ScopeNode next) {
        stack.add(next);
        node = next;
    }

    public void pop() {
        // Popping an empty stack throws IndexOutOfBoundsException.
        stack.remove(stack.size() - 1);
        // After the last pop, node is null.
        node = stack.isEmpty() ? null : stack.get(stack.size() - 1);
    }

    public boolean contains(ScopeNode other) {
        return stack.contains(other);
    }

    public boolean isTopLevel() {
        // An empty stack also counts as top level.
        return stack.size() <= 1;
    }

    /** Hands the top node's rows on to the screen (notify is not used by this store). */
    public void dispatchChanges(List children, boolean notify) {
        rows.setValue(new ArrayList<Object>(children));
    }
}
