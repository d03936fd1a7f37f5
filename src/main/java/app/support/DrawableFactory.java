package app.support;

import java.util.Random;

/** Gives the background drawable of a list item. */
public interface DrawableFactory {
    Object getDrawable(int viewType, ItemHolder holder, int position, Random random, ItemParent parent);
}
