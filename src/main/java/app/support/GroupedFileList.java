/*
 * Supplies slash-command search results in one of two modes chosen by the constructor: mode 0
 * builds its data source from a query task, and mode 1 builds it from a filter task over commands
 * grouped by category. The same untyped fields hold different objects in each mode, so each method
 * casts them to what its mode stored. Rows are built through the shared RowFactory, and
 * openChildPath pushes a "/"-prefixed query back into the owning SearchController.
 */
package app.support;

import android.content.Context;

import dralalio.launcher.R;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.TreeMap;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class GroupedFileList extends SearchProvider {

    /**
     * Set to 0 by the five-argument constructor and to 1 by the controller constructor; every
     * switch in the class branches on it.
     */
    public final int mode;
    public final Object owner;
    /**
     * Holds the Context in mode 0 and a placeholder "Loading..." row in mode 1.
     */
    public final Object loadingItem;
    public final Object items;
    /**
     * Holds the CommandSettings in mode 0 and the category-to-sorted-commands TreeMap in mode 1.
     */
    public final Object sortedGroups;
    public final RowFactory resources;
    public final Object lazyValue;

    public GroupedFileList(CommandHost host, Context context, CommandStore store, CommandSettings settings, RowFactory rowFactory) {
        this.mode = 0;
        this.owner = host;
        this.loadingItem = context;
        this.items = store;
        this.sortedGroups = settings;
        this.resources = rowFactory;
        this.lazyValue = LazyFactory.create(3, new PaintInitializer(16, this));
    }

    public ListRow createActionRow(SlashCommand command, boolean withDescription) {
        String title = command.name;
        String subtitle = withDescription ? command.description : null;
        CommandClickHandler onSelect = new CommandClickHandler(this, command, 1);
        return RowFactory.createRow(this.resources, 0, title, 0, 0, subtitle, 10, R.drawable.ic_ip_act_slash, null, null, false, RowKind.SEARCH, 0L, onSelect, 2445);
    }

    @Override
    public final boolean isSearchable(String query) {
        // Both branches return false, so neither mode reports a query as searchable.
        switch (this.mode) {
            case 0:
                return false;
            default:
                return false;
        }
    }

    @Override
    public final ResultSource createDataSource(String query, String extra) {
        // Each call wraps a fresh task in a SuspendResultSource: mode 0 queries with this provider
        // and the query, and mode 1 filters with the query.
        switch (this.mode) {
            case 0:
                return new SuspendResultSource(new QueryTask(this, query, null, 13));
            default:
                return new SuspendResultSource(new FilterTask(query, this, null, 20));
        }
    }

    public void openChildPath(String name) {
        // For example, "docs" becomes "/docs".
        String path = StringHelpers.concat("/", name);
        SearchController controller = (SearchController) this.owner;
        // Returning early keeps setQuery from being called with the text the controller already
        // holds.
        if (Intrinsics.areEqual(controller.query, path)) {
            return;
        }
        controller.setQuery(path, true);
    }

    public GroupedFileList(SearchController controller, RowFactory rowFactory) {
        this.mode = 1;
        this.owner = controller;
        this.resources = rowFactory;
        this.lazyValue = LazyFactory.create(3, new ValueInitializer(28));
        this.loadingItem = RowFactory.createRow(rowFactory, 0, "Loading...", 0, 0, null, 0, R.drawable.ic_ip_act_slash, null, null, true, RowKind.SEARCH, 0L, null, 6589);
        this.items = new LinkedHashMap();
        // Group the commands by category, leaving out debug-only ones
        LinkedHashMap groups = new LinkedHashMap();
        for (SlashCommand command : SlashCommand.ALL) {
            CommandCategory category = command.category;
            // Debug-only commands never get a group, so they are absent from sortedGroups.
            if (category != CommandCategory.DEBUG_VERSION_ONLY) {
                List list = (List) groups.get(category);
                if (list == null) {
                    // The first command of a category opens a new mutable list and later ones
                    // append to it, so until sorting each list keeps the order of
                    // SlashCommand.ALL.
                    groups.put(command.category, CollectionsKt.mutableListOf(new SlashCommand[]{command}));
                } else {
                    list.add(command);
                }
            }
        }
        Iterator it = groups.values().iterator();
        while (it.hasNext()) {
            List group = (List) it.next();
            // A list of one command is already ordered, so only larger groups are sorted with the
            // comparator.
            if (group.size() > 1) {
                CollectionsKt.sortWith(group, new CommandComparator(7));
            }
        }
        // The TreeMap reorders categories by their natural ordering instead of by first
        // appearance, and each value keeps its sorted list.
        this.sortedGroups = new TreeMap(groups);
    }
}
