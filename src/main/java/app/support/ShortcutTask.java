/*
 * Packs many unrelated one-argument callbacks into one class: the taskId given at construction
 * picks a single branch of invoke, and the argument must be the type that branch casts it to. The
 * database branches run SQL on the Shortcut or Purchase tables through a Database2. Each maps its
 * rows into full records, summaries, stamps, ids or purchases, or simply deletes, and closes its
 * cursor in a finally block. The other branches fill dialogs and preference items from string and
 * drawable resources, configure an AnimationSpec, or compute a small value. Branches that act only
 * by side effect return Unit.INSTANCE, and every Throwable leaves invoke unchanged through
 * rethrow.
 */
package app.support;

import android.content.Context;

import dralalio.launcher.R;

import java.util.ArrayList;

import kotlin.Unit;

/**
 * One instance serves one task. When the argument is not the type its taskId branch expects, a
 * ClassCastException arises inside invoke and is rethrown as is.
 */
public final class ShortcutTask
implements Callback {
    /**
     * Chooses the invoke branch and is fixed at construction. Each value from 0 through 28 has a
     * case; any other value, negative or above 28, falls to default, which deletes every Shortcut
     * row.
     */
    public final int taskId;

    /**
     * Stores only the id; no database or context is held, so each call takes what it needs from
     * its argument.
     */
    public ShortcutTask(int taskId) {
        this.taskId = taskId;
    }

    /**
     * Returns every Shortcut row whose flags have the bit of value 2 set, as full ShortcutRecords,
     * in the order the database yields them, since the query has no ORDER BY. Case 27 of invoke
     * passes its argument straight through, so the argument must be a Database2. The checked
     * Exception declared here reaches invoke's catch and leaves unchanged.
     */
    private final Object loadShortcuts(Object input) throws Exception {
        // SQLite treats a nonzero result as true, so a row with flags 3 (3 & 2 = 2) is kept and
        // one with flags 5 (5 & 2 = 0) is left out.
        QueryCursor cursor = ((Database2) input).query("\n        SELECT * FROM Shortcut\n        WHERE flags & 2\n        ");
        ArrayList<ShortcutRecord> list;
        try {
            // Column positions are looked up by name once, before the loop, so the reads below do
            // not depend on the column order that SELECT * returns.
            int idColumn = CursorColumns.getColumnIndex(cursor, "id");
            int packageNameColumn = CursorColumns.getColumnIndex(cursor, "package_name");
            int classNameColumn = CursorColumns.getColumnIndex(cursor, "class_name");
            int userColumn = CursorColumns.getColumnIndex(cursor, "user");
            int shortcutIdColumn = CursorColumns.getColumnIndex(cursor, "shortcut_id");
            int launchIntentsColumn = CursorColumns.getColumnIndex(cursor, "launch_intents");
            int categoriesColumn = CursorColumns.getColumnIndex(cursor, "categories");
            int labelColumn = CursorColumns.getColumnIndex(cursor, "label");
            int originalLabelColumn = CursorColumns.getColumnIndex(cursor, "original_label");
            int normalizedLabelColumn = CursorColumns.getColumnIndex(cursor, "normalized_label");
            int sectionLabelColumn = CursorColumns.getColumnIndex(cursor, "section_label");
            int flagsColumn = CursorColumns.getColumnIndex(cursor, "flags");
            int originalIconColumn = CursorColumns.getColumnIndex(cursor, "original_icon");
            int timeStampColumn = CursorColumns.getColumnIndex(cursor, "time_stamp");
            int typeColumn = CursorColumns.getColumnIndex(cursor, "type");
            int fallbackAppIdColumn = CursorColumns.getColumnIndex(cursor, "fallback_app_id");
            int appIdColumn = CursorColumns.getColumnIndex(cursor, "app_id");
            int usageColumn = CursorColumns.getColumnIndex(cursor, "usage");
            int iconResColumn = CursorColumns.getColumnIndex(cursor, "icon_res");
            int longLabelColumn = CursorColumns.getColumnIndex(cursor, "long_label");
            int rankColumn = CursorColumns.getColumnIndex(cursor, "rank");
            int customIconIdColumn = CursorColumns.getColumnIndex(cursor, "custom_icon_id");
            int iconColumn = CursorColumns.getColumnIndex(cursor, "icon");
            int iconNotBadgedColumn = CursorColumns.getColumnIndex(cursor, "icon_not_badged");
            int originalIconColorColumn = CursorColumns.getColumnIndex(cursor, "original_icon_color");
            int iconColorColumn = CursorColumns.getColumnIndex(cursor, "icon_color");
            // Created inside the try, so if no rows match, an empty list is returned rather than
            // null.
            list = new ArrayList<ShortcutRecord>();
            while (cursor.moveToNext()) {
                // id, flags, type, fallback_app_id, app_id, usage, rank and both colours are read
                // as long and narrowed to int, which keeps only the low 32 bits.
                int id = (int) cursor.getLong(idColumn);
                String packageName = cursor.getString(packageNameColumn);
                // Only class_name, original_label, original_icon, icon_res, long_label,
                // custom_icon_id, icon and icon_not_badged are checked with isNull first and
                // become null for a NULL column; the rest are read directly.
                String className = cursor.isNull(classNameColumn) ? null : cursor.getString(classNameColumn);
                long user = cursor.getLong(userColumn);
                String shortcutId = cursor.getString(shortcutIdColumn);
                String launchIntents = cursor.getString(launchIntentsColumn);
                String categories = cursor.getString(categoriesColumn);
                String label = cursor.getString(labelColumn);
                String originalLabel = cursor.isNull(originalLabelColumn) ? null : cursor.getString(originalLabelColumn);
                String normalizedLabelText = cursor.getString(normalizedLabelColumn);
                // The normalized label is stored as text and parsed per row, so a parse failure
                // ends the whole load and propagates out of invoke.
                NormalizedLabel normalizedLabel = NormalizedLabelParser.parse(normalizedLabelText);
                String sectionLabel = cursor.getString(sectionLabelColumn);
                int flags = (int) cursor.getLong(flagsColumn);
                byte[] originalIcon = cursor.isNull(originalIconColumn) ? null : cursor.getBlob(originalIconColumn);
                long timeStamp = cursor.getLong(timeStampColumn);
                int type = (int) cursor.getLong(typeColumn);
                int fallbackAppId = (int) cursor.getLong(fallbackAppIdColumn);
                int appId = (int) cursor.getLong(appIdColumn);
                int usage = (int) cursor.getLong(usageColumn);
                String iconRes = cursor.isNull(iconResColumn) ? null : cursor.getString(iconResColumn);
                String longLabel = cursor.isNull(longLabelColumn) ? null : cursor.getString(longLabelColumn);
                int rank = (int) cursor.getLong(rankColumn);
                // Boxed as Long so a NULL custom_icon_id stays distinct from any stored number, 0
                // included.
                Long customIconId = cursor.isNull(customIconIdColumn) ? null : Long.valueOf(cursor.getLong(customIconIdColumn));
                // The constructor takes 22 of the columns; the two icon blobs and the two colours
                // are not among them and are set as fields right after.
                ShortcutRecord shortcutRecord = new ShortcutRecord(id, packageName, className, user, shortcutId, launchIntents, categories, label, originalLabel, normalizedLabel, sectionLabel, flags, originalIcon, timeStamp, type, fallbackAppId, appId, usage, iconRes, longLabel, rank, customIconId);
                // Both branches assign, so the field always reflects this row's column and not
                // whatever the constructor left there.
                if (cursor.isNull(iconColumn)) {
                    shortcutRecord.icon = null;
                } else {
                    shortcutRecord.icon = cursor.getBlob(iconColumn);
                }
                if (cursor.isNull(iconNotBadgedColumn)) {
                    shortcutRecord.iconNotBadged = null;
                } else {
                    shortcutRecord.iconNotBadged = cursor.getBlob(iconNotBadgedColumn);
                }
                shortcutRecord.originalIconColor = (int) cursor.getLong(originalIconColorColumn);
                shortcutRecord.iconColor = (int) cursor.getLong(iconColorColumn);
                list.add(shortcutRecord);
            }
        }
        finally {
            // Runs whether the loop ends normally or a read or parse throws, so the cursor is not
            // left open; the list is returned only after closing.
            cursor.close();
        }
        return list;
    }

    /**
     * Runs the branch picked by taskId on the one argument. The result type depends on the branch:
     * a list of rows, a Boolean, an Integer, a Double, whatever IntFlowHolder.wrap returns, or
     * Unit.INSTANCE for side-effect branches.
     */
    @Override
    public final Object invoke(Object input) {
        // The try covers the whole switch, so a wrong argument type, a database error or a label
        // parse failure all reach the catch below.
        try {
            // Shared return value for the branches that only change their argument or the
            // database.
            Unit noResult = Unit.INSTANCE;
            switch (this.taskId) {
                default: {
                    // Reached for any taskId outside 0 to 28. The DELETE yields no rows;
                    // moveToNext steps the statement once and its result is ignored, and the
                    // finally block closes the cursor even if that step throws.
                    QueryCursor cursor = ((Database2) input).query("DELETE FROM Shortcut");
                    try {
                        cursor.moveToNext();
                    }
                    finally {
                        cursor.close();
                    }
                    return noResult;
                }
                case 28: {
                    // Reads by position, so the order of names in this SELECT must match the
                    // indexes below: id 0, shortcut_id 1, time_stamp 2, package_name 3, user 4,
                    // flags 5.
                    QueryCursor cursor = ((Database2) input).query("\n        SELECT id, shortcut_id, time_stamp, package_name, user, flags FROM Shortcut\n        WHERE type = 0\n        ");
                    ArrayList<ShortcutStamp> list;
                    try {
                        list = new ArrayList<ShortcutStamp>();
                        while (cursor.moveToNext()) {
                            // Position 0, the id, is read and discarded; ShortcutStamp is built
                            // without it.
                            cursor.getLong(0);
                            String shortcutId = cursor.getString(1);
                            long timeStamp = cursor.getLong(2);
                            String packageName = cursor.getString(3);
                            long user = cursor.getLong(4);
                            int flags = (int) cursor.getLong(5);
                            // ShortcutStamp takes its values in a different order from the SELECT:
                            // flags first, then time stamp, user, shortcut id, and package name
                            // last.
                            list.add(new ShortcutStamp(flags, timeStamp, user, shortcutId, packageName));
                        }
                    }
                    finally {
                        cursor.close();
                    }
                    return list;
                }
                case 27: {
                    // The only branch that delegates to a separate method; the flags filter lives
                    // in loadShortcuts.
                    return loadShortcuts(input);
                }
                case 26: {
                    // Only rows with type 0. flags & 4 is 4 for rows with that bit set and 0
                    // otherwise, and DESC puts 4 first; within each group lower rank comes first.
                    // Example: (flags 4, rank 9) precedes (flags 0, rank 1), which precedes (flags
                    // 0, rank 2).
                    QueryCursor cursor = ((Database2) input).query("\n        SELECT * FROM Shortcut\n        WHERE type == 0\n        ORDER BY (flags & 4) DESC, rank ASC\n        ");
                    ArrayList<ShortcutRecord> list;
                    try {
                        // Same name lookup and row mapping as loadShortcuts; only the query's
                        // filter and order differ.
                        int idColumn = CursorColumns.getColumnIndex(cursor, "id");
                        int packageNameColumn = CursorColumns.getColumnIndex(cursor, "package_name");
                        int classNameColumn = CursorColumns.getColumnIndex(cursor, "class_name");
                        int userColumn = CursorColumns.getColumnIndex(cursor, "user");
                        int shortcutIdColumn = CursorColumns.getColumnIndex(cursor, "shortcut_id");
                        int launchIntentsColumn = CursorColumns.getColumnIndex(cursor, "launch_intents");
                        int categoriesColumn = CursorColumns.getColumnIndex(cursor, "categories");
                        int labelColumn = CursorColumns.getColumnIndex(cursor, "label");
                        int originalLabelColumn = CursorColumns.getColumnIndex(cursor, "original_label");
                        int normalizedLabelColumn = CursorColumns.getColumnIndex(cursor, "normalized_label");
                        int sectionLabelColumn = CursorColumns.getColumnIndex(cursor, "section_label");
                        int flagsColumn = CursorColumns.getColumnIndex(cursor, "flags");
                        int originalIconColumn = CursorColumns.getColumnIndex(cursor, "original_icon");
                        int timeStampColumn = CursorColumns.getColumnIndex(cursor, "time_stamp");
                        int typeColumn = CursorColumns.getColumnIndex(cursor, "type");
                        int fallbackAppIdColumn = CursorColumns.getColumnIndex(cursor, "fallback_app_id");
                        int appIdColumn = CursorColumns.getColumnIndex(cursor, "app_id");
                        int usageColumn = CursorColumns.getColumnIndex(cursor, "usage");
                        int iconResColumn = CursorColumns.getColumnIndex(cursor, "icon_res");
                        int longLabelColumn = CursorColumns.getColumnIndex(cursor, "long_label");
                        int rankColumn = CursorColumns.getColumnIndex(cursor, "rank");
                        int customIconIdColumn = CursorColumns.getColumnIndex(cursor, "custom_icon_id");
                        int iconColumn = CursorColumns.getColumnIndex(cursor, "icon");
                        int iconNotBadgedColumn = CursorColumns.getColumnIndex(cursor, "icon_not_badged");
                        int originalIconColorColumn = CursorColumns.getColumnIndex(cursor, "original_icon_color");
                        int iconColorColumn = CursorColumns.getColumnIndex(cursor, "icon_color");
                        list = new ArrayList<ShortcutRecord>();
                        while (cursor.moveToNext()) {
                            int id = (int) cursor.getLong(idColumn);
                            String packageName = cursor.getString(packageNameColumn);
                            String className = cursor.isNull(classNameColumn) ? null : cursor.getString(classNameColumn);
                            long user = cursor.getLong(userColumn);
                            String shortcutId = cursor.getString(shortcutIdColumn);
                            String launchIntents = cursor.getString(launchIntentsColumn);
                            String categories = cursor.getString(categoriesColumn);
                            String label = cursor.getString(labelColumn);
                            String originalLabel = cursor.isNull(originalLabelColumn) ? null : cursor.getString(originalLabelColumn);
                            String normalizedLabelText = cursor.getString(normalizedLabelColumn);
                            NormalizedLabel normalizedLabel = NormalizedLabelParser.parse(normalizedLabelText);
                            String sectionLabel = cursor.getString(sectionLabelColumn);
                            int flags = (int) cursor.getLong(flagsColumn);
                            byte[] originalIcon = cursor.isNull(originalIconColumn) ? null : cursor.getBlob(originalIconColumn);
                            long timeStamp = cursor.getLong(timeStampColumn);
                            int type = (int) cursor.getLong(typeColumn);
                            int fallbackAppId = (int) cursor.getLong(fallbackAppIdColumn);
                            int appId = (int) cursor.getLong(appIdColumn);
                            int usage = (int) cursor.getLong(usageColumn);
                            String iconRes = cursor.isNull(iconResColumn) ? null : cursor.getString(iconResColumn);
                            String longLabel = cursor.isNull(longLabelColumn) ? null : cursor.getString(longLabelColumn);
                            int rank = (int) cursor.getLong(rankColumn);
                            Long customIconId = cursor.isNull(customIconIdColumn) ? null : Long.valueOf(cursor.getLong(customIconIdColumn));
                            ShortcutRecord shortcutRecord = new ShortcutRecord(id, packageName, className, user, shortcutId, launchIntents, categories, label, originalLabel, normalizedLabel, sectionLabel, flags, originalIcon, timeStamp, type, fallbackAppId, appId, usage, iconRes, longLabel, rank, customIconId);
                            if (cursor.isNull(iconColumn)) {
                                shortcutRecord.icon = null;
                            } else {
                                shortcutRecord.icon = cursor.getBlob(iconColumn);
                            }
                            if (cursor.isNull(iconNotBadgedColumn)) {
                                shortcutRecord.iconNotBadged = null;
                            } else {
                                shortcutRecord.iconNotBadged = cursor.getBlob(iconNotBadgedColumn);
                            }
                            shortcutRecord.originalIconColor = (int) cursor.getLong(originalIconColorColumn);
                            shortcutRecord.iconColor = (int) cursor.getLong(iconColorColumn);
                            list.add(shortcutRecord);
                        }
                    }
                    finally {
                        cursor.close();
                    }
                    return list;
                }
                case 25: {
                    // The (?) placeholder is bound to 0 below, so this selects the same rows as
                    // type = 0 in the other queries.
                    QueryCursor cursor = ((Database2) input).query("SELECT id FROM Shortcut WHERE type = (?)");
                    ArrayList<Integer> list;
                    try {
                        // Binding must happen before the first moveToNext; index 1 is the first
                        // placeholder.
                        cursor.bindInt(1, 0);
                        list = new ArrayList<Integer>();
                        while (cursor.moveToNext()) {
                            // Ids are narrowed to int and boxed; the list keeps the database's row
                            // order.
                            list.add(Integer.valueOf((int) cursor.getLong(0)));
                        }
                    }
                    finally {
                        cursor.close();
                    }
                    return list;
                }
                case 24: {
                    // Every Shortcut row, with no filter and no ORDER BY, mapped the same way as
                    // in loadShortcuts.
                    QueryCursor cursor = ((Database2) input).query("SELECT * FROM Shortcut");
                    ArrayList<ShortcutRecord> list;
                    try {
                        int idColumn = CursorColumns.getColumnIndex(cursor, "id");
                        int packageNameColumn = CursorColumns.getColumnIndex(cursor, "package_name");
                        int classNameColumn = CursorColumns.getColumnIndex(cursor, "class_name");
                        int userColumn = CursorColumns.getColumnIndex(cursor, "user");
                        int shortcutIdColumn = CursorColumns.getColumnIndex(cursor, "shortcut_id");
                        int launchIntentsColumn = CursorColumns.getColumnIndex(cursor, "launch_intents");
                        int categoriesColumn = CursorColumns.getColumnIndex(cursor, "categories");
                        int labelColumn = CursorColumns.getColumnIndex(cursor, "label");
                        int originalLabelColumn = CursorColumns.getColumnIndex(cursor, "original_label");
                        int normalizedLabelColumn = CursorColumns.getColumnIndex(cursor, "normalized_label");
                        int sectionLabelColumn = CursorColumns.getColumnIndex(cursor, "section_label");
                        int flagsColumn = CursorColumns.getColumnIndex(cursor, "flags");
                        int originalIconColumn = CursorColumns.getColumnIndex(cursor, "original_icon");
                        int timeStampColumn = CursorColumns.getColumnIndex(cursor, "time_stamp");
                        int typeColumn = CursorColumns.getColumnIndex(cursor, "type");
                        int fallbackAppIdColumn = CursorColumns.getColumnIndex(cursor, "fallback_app_id");
                        int appIdColumn = CursorColumns.getColumnIndex(cursor, "app_id");
                        int usageColumn = CursorColumns.getColumnIndex(cursor, "usage");
                        int iconResColumn = CursorColumns.getColumnIndex(cursor, "icon_res");
                        int longLabelColumn = CursorColumns.getColumnIndex(cursor, "long_label");
                        int rankColumn = CursorColumns.getColumnIndex(cursor, "rank");
                        int customIconIdColumn = CursorColumns.getColumnIndex(cursor, "custom_icon_id");
                        int iconColumn = CursorColumns.getColumnIndex(cursor, "icon");
                        int iconNotBadgedColumn = CursorColumns.getColumnIndex(cursor, "icon_not_badged");
                        int originalIconColorColumn = CursorColumns.getColumnIndex(cursor, "original_icon_color");
                        int iconColorColumn = CursorColumns.getColumnIndex(cursor, "icon_color");
                        list = new ArrayList<ShortcutRecord>();
                        while (cursor.moveToNext()) {
                            int id = (int) cursor.getLong(idColumn);
                            String packageName = cursor.getString(packageNameColumn);
                            String className = cursor.isNull(classNameColumn) ? null : cursor.getString(classNameColumn);
                            long user = cursor.getLong(userColumn);
                            String shortcutId = cursor.getString(shortcutIdColumn);
                            String launchIntents = cursor.getString(launchIntentsColumn);
                            String categories = cursor.getString(categoriesColumn);
                            String label = cursor.getString(labelColumn);
                            String originalLabel = cursor.isNull(originalLabelColumn) ? null : cursor.getString(originalLabelColumn);
                            String normalizedLabelText = cursor.getString(normalizedLabelColumn);
                            NormalizedLabel normalizedLabel = NormalizedLabelParser.parse(normalizedLabelText);
                            String sectionLabel = cursor.getString(sectionLabelColumn);
                            int flags = (int) cursor.getLong(flagsColumn);
                            byte[] originalIcon = cursor.isNull(originalIconColumn) ? null : cursor.getBlob(originalIconColumn);
                            long timeStamp = cursor.getLong(timeStampColumn);
                            int type = (int) cursor.getLong(typeColumn);
                            int fallbackAppId = (int) cursor.getLong(fallbackAppIdColumn);
                            int appId = (int) cursor.getLong(appIdColumn);
                            int usage = (int) cursor.getLong(usageColumn);
                            String iconRes = cursor.isNull(iconResColumn) ? null : cursor.getString(iconResColumn);
                            String longLabel = cursor.isNull(longLabelColumn) ? null : cursor.getString(longLabelColumn);
                            int rank = (int) cursor.getLong(rankColumn);
                            Long customIconId = cursor.isNull(customIconIdColumn) ? null : Long.valueOf(cursor.getLong(customIconIdColumn));
                            ShortcutRecord shortcutRecord = new ShortcutRecord(id, packageName, className, user, shortcutId, launchIntents, categories, label, originalLabel, normalizedLabel, sectionLabel, flags, originalIcon, timeStamp, type, fallbackAppId, appId, usage, iconRes, longLabel, rank, customIconId);
                            if (cursor.isNull(iconColumn)) {
                                shortcutRecord.icon = null;
                            } else {
                                shortcutRecord.icon = cursor.getBlob(iconColumn);
                            }
                            if (cursor.isNull(iconNotBadgedColumn)) {
                                shortcutRecord.iconNotBadged = null;
                            } else {
                                shortcutRecord.iconNotBadged = cursor.getBlob(iconNotBadgedColumn);
                            }
                            shortcutRecord.originalIconColor = (int) cursor.getLong(originalIconColorColumn);
                            shortcutRecord.iconColor = (int) cursor.getLong(iconColorColumn);
                            list.add(shortcutRecord);
                        }
                    }
                    finally {
                        cursor.close();
                    }
                    return list;
                }
                case 23: {
                    // Same flags filter as loadShortcuts, but only 13 columns, ordered by id and
                    // read by position 0 through 12, so the SELECT list and the indexes below must
                    // change together.
                    QueryCursor cursor = ((Database2) input).query("\n        SELECT id, package_name, class_name, user, shortcut_id, launch_intents, label, normalized_label, section_label, flags, type, usage, custom_icon_id FROM Shortcut\n        WHERE flags & 2\n        ORDER BY id ASC\n        ");
                    ArrayList<ShortcutSummary> list;
                    try {
                        list = new ArrayList<ShortcutSummary>();
                        while (cursor.moveToNext()) {
                            int id = (int) cursor.getLong(0);
                            String packageName = cursor.getString(1);
                            String className = cursor.isNull(2) ? null : cursor.getString(2);
                            long user = cursor.getLong(3);
                            String shortcutId = cursor.getString(4);
                            String launchIntents = cursor.getString(5);
                            String label = cursor.getString(6);
                            String normalizedLabelText = cursor.getString(7);
                            NormalizedLabel normalizedLabel = NormalizedLabelParser.parse(normalizedLabelText);
                            String sectionLabel = cursor.getString(8);
                            int flags = (int) cursor.getLong(9);
                            int type = (int) cursor.getLong(10);
                            int usage = (int) cursor.getLong(11);
                            Long customIconId = cursor.isNull(12) ? null : Long.valueOf(cursor.getLong(12));
                            // The summary carries no icon blobs, colours, time stamp, categories,
                            // original label or app ids.
                            list.add(new ShortcutSummary(id, packageName, className, user, shortcutId, launchIntents, label, normalizedLabel, sectionLabel, flags, type, usage, customIconId));
                        }
                    }
                    finally {
                        cursor.close();
                    }
                    return list;
                }
                // Same three arguments as case 9.
                case 22: {
                    ((AnimationSpec) input).configure(0.1f, 3, 0);
                    return noResult;
                }
                case 21: {
                    // Everything is built from the dialog's own context. Each addOption call gets
                    // its own new Object() as its second argument, so no two options share one.
                    SetDefaultDialog dialog = (SetDefaultDialog) input;
                    Context context = dialog.context;
                    dialog.setTitle(context.getText(R.string.set_default_launcher_unsure_dialog_title), null);
                    PreferenceItemFactory.setDescription(dialog, context.getText(R.string.set_default_launcher_unsure_dialog_message), false, 14);
                    PreferenceItemFactory.addOption(dialog, new Object(), context.getText(R.string.get_a_reminder), context.getText(R.string.set_default_launcher_unsure_dialog_reminder_description), dialog.getDrawable(R.drawable.ic_ip_act_bell), null, false, 880);
                    PreferenceItemFactory.addOption(dialog, new Object(), context.getText(R.string.set_default_launcher_dialog_revert_back_title), context.getText(R.string.set_default_launcher_dialog_revert_back_description), dialog.getDrawable(R.drawable.ic_ip_act_replay), null, false, 880);
                    PreferenceItemFactory.setPrimaryButton(dialog, context.getText(R.string.button_set_as_default), null, 6);
                    dialog.setNegativeButton(context.getText(R.string.button_not_now), null);
                    return noResult;
                }
                case 20: {
                    // Same layout as case 21 but with three options. The last option reuses case
                    // 21's revert-back texts and replay drawable, and the negative button reads
                    // button_i_am_unsure instead of button_not_now.
                    SetDefaultDialog dialog = (SetDefaultDialog) input;
                    Context context = dialog.context;
                    dialog.setTitle(context.getText(R.string.almost_done), null);
                    PreferenceItemFactory.setDescription(dialog, context.getText(R.string.set_default_launcher_dialog_description), false, 14);
                    PreferenceItemFactory.addOption(dialog, new Object(), context.getText(R.string.set_default_launcher_dialog_new_home_title), context.getText(R.string.set_default_launcher_dialog_new_home_description), dialog.getDrawable(R.drawable.ic_ip_act_home), null, false, 880);
                    PreferenceItemFactory.addOption(dialog, new Object(), context.getText(R.string.set_default_launcher_dialog_launch_apps_title), context.getText(R.string.set_default_launcher_dialog_launch_apps_description), dialog.getDrawable(R.drawable.ic_ip_act_launch), null, false, 880);
                    PreferenceItemFactory.addOption(dialog, new Object(), context.getText(R.string.set_default_launcher_dialog_revert_back_title), context.getText(R.string.set_default_launcher_dialog_revert_back_description), dialog.getDrawable(R.drawable.ic_ip_act_replay), null, false, 880);
                    PreferenceItemFactory.setPrimaryButton(dialog, context.getText(R.string.button_set_as_default), null, 6);
                    dialog.setNegativeButton(context.getText(R.string.button_i_am_unsure), null);
                    return noResult;
                }
                case 19: {
                    // True only for a null argument; its type is never checked.
                    return input == null;
                }
                // Ignores its argument and returns a boxed Integer.
                case 18: {
                    // Adds 65536 to the clamped value; clamp keeps it at most 2147418111, so the
                    // sum is at most Integer.MAX_VALUE, 2147483647, and never overflows.
                    return Limits.INSTANCE.clamp(2147418112) + 65536;
                }
                // Sets the flag and returns Unit; calling it again leaves the flag true.
                case 17: {
                    ((Flagged) input).flagged = true;
                    return noResult;
                }
                case 16: {
                    // The button text comes from TextFactory.getLinkText over
                    // restricted_settings_message and read_article, and a secondary button
                    // follows; the item's own context supplies every string.
                    WeatherPreferenceItem item = (WeatherPreferenceItem) input;
                    Context context = item.context;
                    item.setTitle(context.getText(R.string.restricted_settings_title));
                    PreferenceItemFactory.setIcon(item, R.drawable.ic_ip_act_lock, 6);
                    PreferenceItemFactory.setButton(item, TextFactory.getLinkText(context, R.string.restricted_settings_message, item, 6, R.string.read_article), null, false, false, new ClickAction(3, 6, null), 30);
                    PreferenceItemFactory.setSecondaryButton(item, context.getText(R.string.i_read_the_article), null, 6);
                    return noResult;
                }
                case 15: {
                    // Only source.value is used; the result is whatever IntFlowHolder.wrap builds
                    // from it.
                    FlowSource source = (FlowSource) input;
                    IconSource iconSource = IconDefaults.defaultIconSource;
                    return IntFlowHolder.wrap(source.value);
                }
                case 14: {
                    ItemLocation location = (ItemLocation) input;
                    // True only when the location is valid and not hidden; isHidden is not called
                    // when isValid returns false.
                    return location.isValid() && !location.isHidden();
                }
                // Delegates to the observer and returns Unit.
                case 13: {
                    ((SettingsObserver) input).onSettingsChanged();
                    return noResult;
                }
                case 12: {
                    // Computes 0.34·x^7 + 0.00128. Example: 1.0 gives 0.34128; 0.5 gives 0.0078125
                    // × 0.34 + 0.00128 = 0.00393625; 0.0 gives 0.00128. A null argument fails on
                    // unboxing, and that exception is rethrown.
                    return Math.pow((Double) input, 7) * 0.34 + 0.00128;
                }
                case 11: {
                    // Accepts any Number held in value: 1 or 1.5 gives true, 0.99 gives false.
                    return ((Number) ((ValueHolder) input).value).doubleValue() >= 1.0;
                }
                case 10: {
                    WeatherPreferenceItem item = (WeatherPreferenceItem) input;
                    // Sets only the message, built by TextFactory.getText from a title resource
                    // and a message resource.
                    PreferenceItemFactory.setMessage(item, TextFactory.getText(item.context, R.string.invite_gift_redeeming_success_pro_dialog_title, item, R.string.invite_gift_redeeming_success_pro_dialog_message), 6);
                    return noResult;
                }
                // Same three arguments as case 22.
                case 9: {
                    ((AnimationSpec) input).configure(0.1f, 3, 0);
                    return noResult;
                }
                case 8: {
                    // Empties Purchase the same way default empties Shortcut.
                    QueryCursor cursor = ((Database2) input).query("DELETE FROM Purchase");
                    try {
                        cursor.moveToNext();
                    }
                    finally {
                        cursor.close();
                    }
                    return noResult;
                }
                case 7: {
                    // Column positions are found by name, so column order in Purchase does not
                    // matter; jwt is the only column checked for NULL.
                    QueryCursor cursor = ((Database2) input).query("SELECT * FROM Purchase");
                    ArrayList<Purchase> list;
                    try {
                        int purchaseTokenColumn = CursorColumns.getColumnIndex(cursor, "purchase_token");
                        int skuColumn = CursorColumns.getColumnIndex(cursor, "sku");
                        int purchaseTimeColumn = CursorColumns.getColumnIndex(cursor, "purchase_time");
                        int orderIdColumn = CursorColumns.getColumnIndex(cursor, "order_id");
                        int jwtColumn = CursorColumns.getColumnIndex(cursor, "jwt");
                        int flagsColumn = CursorColumns.getColumnIndex(cursor, "flags");
                        list = new ArrayList<Purchase>();
                        while (cursor.moveToNext()) {
                            String purchaseToken = cursor.getString(purchaseTokenColumn);
                            String sku = cursor.getString(skuColumn);
                            long purchaseTime = cursor.getLong(purchaseTimeColumn);
                            String orderId = cursor.getString(orderIdColumn);
                            String jwt = cursor.isNull(jwtColumn) ? null : cursor.getString(jwtColumn);
                            int flags = (int) cursor.getLong(flagsColumn);
                            list.add(new Purchase(purchaseToken, sku, purchaseTime, orderId, jwt, flags));
                        }
                    }
                    finally {
                        cursor.close();
                    }
                    return list;
                }
                case 6: {
                    // Same query and mapping as case 7.
                    QueryCursor cursor = ((Database2) input).query("SELECT * FROM Purchase");
                    ArrayList<Purchase> list;
                    try {
                        int purchaseTokenColumn = CursorColumns.getColumnIndex(cursor, "purchase_token");
                        int skuColumn = CursorColumns.getColumnIndex(cursor, "sku");
                        int purchaseTimeColumn = CursorColumns.getColumnIndex(cursor, "purchase_time");
                        int orderIdColumn = CursorColumns.getColumnIndex(cursor, "order_id");
                        int jwtColumn = CursorColumns.getColumnIndex(cursor, "jwt");
                        int flagsColumn = CursorColumns.getColumnIndex(cursor, "flags");
                        list = new ArrayList<Purchase>();
                        while (cursor.moveToNext()) {
                            String purchaseToken = cursor.getString(purchaseTokenColumn);
                            String sku = cursor.getString(skuColumn);
                            long purchaseTime = cursor.getLong(purchaseTimeColumn);
                            String orderId = cursor.getString(orderIdColumn);
                            String jwt = cursor.isNull(jwtColumn) ? null : cursor.getString(jwtColumn);
                            int flags = (int) cursor.getLong(flagsColumn);
                            list.add(new Purchase(purchaseToken, sku, purchaseTime, orderId, jwt, flags));
                        }
                    }
                    finally {
                        cursor.close();
                    }
                    return list;
                }
                // Differs from cases 9 and 22 only in the first two arguments.
                case 5: {
                    ((AnimationSpec) input).configure(0.2f, 2, 0);
                    return noResult;
                }
                case 4: {
                    // Puts the item into a loading state: loading title, a loading indicator, and
                    // state.enabled set to false; nothing in this class sets it back to true.
                    WeatherPreferenceItem item = (WeatherPreferenceItem) input;
                    item.setTitle(item.context.getText(R.string.loading));
                    PreferenceItemFactory.showLoading(item);
                    item.state.enabled = false;
                    return noResult;
                }
                case 3: {
                    WeatherPreferenceItem item = (WeatherPreferenceItem) input;
                    Context context = item.context;
                    // The message is built from two string resources, then a continue button is
                    // added with only literal settings.
                    PreferenceItemFactory.setMessage(item, TextFactory.getText(context, R.string.account_please_enter_email, item, R.string.invite_provide_email), 6);
                    PreferenceItemFactory.setButton(item, context.getText(R.string.button_continue), null, false, false, null, 62);
                    return noResult;
                }
                // Differs from case 9 only in the third argument, 100 instead of 0.
                case 2: {
                    ((AnimationSpec) input).configure(0.1f, 3, 100);
                    return noResult;
                }
                // Shares only its first argument, 0.1f, with cases 2, 9 and 22.
                case 1: {
                    ((AnimationSpec) input).configure(0.1f, 1, 10);
                    return noResult;
                }
                // Each of its three arguments is the largest used by any AnimationSpec case here.
                case 0: {
                    ((AnimationSpec) input).configure(0.3f, 7, 180);
                    return noResult;
                }
            }
        }
        catch (Throwable thrown) {
            // rethrow never returns normally, so this throw is never reached; it only lets the
            // catch block end without a return value. Checked exceptions, such as the one
            // loadShortcuts declares, pass through without a throws clause on invoke.
            throw rethrow(thrown);
        }
    }

    /**
     * Gives the same state as the one-argument constructor: only taskId is stored.
     */
    public ShortcutTask(DatabaseAccess owner, int taskId) {
        this.taskId = taskId;
    }

    // Rethrows checked exceptions unchanged without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased, so the cast checks nothing, and the original Throwable is thrown with its
        // own type and stack trace. At the call in invoke, T is inferred as RuntimeException, so
        // invoke needs no throws clause.
        throw (T) thrown;
    }
}
