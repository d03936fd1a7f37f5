/*
 * Supplies many small callbacks through one Callback class: the switchId fixed at construction
 * selects which body invoke runs on its single argument. The bodies cover several jobs. Some add
 * parts to a FormatBuilder or primitives to a HapticComposer. Some fill in dialog or sheet items
 * with texts, icons and buttons. Others read a nested JSON array, load or delete every row of the
 * Widget table, or turn a WidgetEntity into analytics JSON. Side-effect bodies return
 * Unit.INSTANCE and the rest return the value they build; any throwable leaves invoke unchanged
 * through sneakyThrow.
 */
package app.support;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.View;

import dralalio.launcher.R;
import dralalio.launcher.theming.wallpapers.WallpaperCollectionActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

import kotlinx.serialization.SerializationException;
import kotlin.Unit;

public final class SwitchingAction implements Callback {
    /**
     * Chosen once per instance and never changed, so an instance always runs the same branch of
     * invoke; ids outside 0 to 21 fall to the default branch.
     */
    public final int switchId;

    public SwitchingAction(int switchId) {
        this.switchId = switchId;
    }

    /**
     * The store argument is not read; this constructor only fixes the id to 16, the branch that
     * loads every Widget row from the Database2 passed to invoke.
     */
    public SwitchingAction(WidgetStore store) {
        this.switchId = 16;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable error) throws T {
        // The cast to T is erased at runtime, so it never fails and the original throwable is
        // thrown as is; the RuntimeException return type only lets callers write "throw
        // sneakyThrow(...)" so the compiler sees the branch end.
        throw (T) error;
    }

    /**
     * Each branch casts subject to the type it expects, so a subject of another type throws
     * ClassCastException, which the catch below passes on unchanged.
     */
    @Override
    public final Object invoke(Object subject) {
        try {
            switch (switchId) {
                case 0:
                    FormatBuilder slot = (FormatBuilder) subject;
                    FieldOption instruction = FieldOption.DEFAULT;
                    // getClass() on a null subject throws NullPointerException here, before any
                    // structure is added; the Companion.getClass() calls in later branches follow
                    // the same pattern.
                    slot.getClass();
                    OptionDirective authorInstruction = new OptionDirective(instruction);
                    SingleStructure structure = new SingleStructure(authorInstruction);
                    // The directive structure is added before the alternatives, so it comes first
                    // in the builder's order.
                    slot.add(structure);
                    SwitchingCallback alternativeFormat = new SwitchingCallback(22);
                    SwitchingCallback primaryFormat = new SwitchingCallback(23);
                    Callback[] callbackArr = new Callback[]{alternativeFormat};
                    // alternativeFormat goes in the array and primaryFormat as the separate
                    // argument; these are new callbacks with ids 22 and 23.
                    SharedHelpers.addAlternatives(slot, callbackArr, primaryFormat);
                    return Unit.INSTANCE;
                case 1:
                    SharedHelpers.appendChar((FormatBuilder) subject, '-');
                    return Unit.INSTANCE;
                case 2:
                    SharedHelpers.appendChar((FormatBuilder) subject, ' ');
                    return Unit.INSTANCE;
                case 3:
                    FormatBuilder builder = (FormatBuilder) subject;
                    builder.getClass();
                    // Adds one NumberDirective built with 2 as a single structure.
                    NumberDirective valuesInstruction = new NumberDirective(2);
                    SingleStructure structure2 = new SingleStructure(valuesInstruction);
                    builder.add(structure2);
                    return Unit.INSTANCE;
                case 4:
                    HapticComposer riseAndFall = (HapticComposer) subject;
                    HapticPrimitive.Companion.getClass();
                    // Two primitives of the same 0.1f strength are queued in order, kinds 5 then
                    // 6, both with 0 as the last argument.
                    riseAndFall.addPrimitive(0.1f, 5, 0);
                    riseAndFall.addPrimitive(0.1f, 6, 0);
                    return Unit.INSTANCE;
                case 5:
                    View view = (View) subject;
                    WallpaperCollectionCompanion companion = WallpaperCollectionActivity.Companion;
                    // Opens a fixed web page through the clicked view's own context, so the branch
                    // needs the View subject only for that context.
                    SharedHelpers.openUrl(view.getContext(), "https://docs.homescreen.example/article/59-klwp-integration");
                    return Unit.INSTANCE;
                case 6:
                    WeatherPreferenceItem weatherPreferenceItem = (WeatherPreferenceItem) subject;
                    Context context = weatherPreferenceItem.context;
                    weatherPreferenceItem.setTitle(context.getText(R.string.weather_location));
                    // The key is set after the title so this item can be found under
                    // "WEATHER_LOCATION".
                    weatherPreferenceItem.key = "WEATHER_LOCATION";
                    PreferenceItemFactory.setPositiveButton(weatherPreferenceItem, DialogTexts.messageThenButton(context, R.string.weather_location_notice, weatherPreferenceItem, 6, R.string.button_okay), null, false, false, null, 62);
                    // A null dismiss action is set here, as in branches 7 and 14; branches 11 and
                    // 13 leave it unset.
                    weatherPreferenceItem.setDismissAction(null);
                    return Unit.INSTANCE;
                case 7:
                    WeatherPreferenceItem weatherPreferenceItem2 = (WeatherPreferenceItem) subject;
                    Context context2 = weatherPreferenceItem2.context;
                    PreferenceItemFactory.setMessage(weatherPreferenceItem2, DialogTexts.titleThenMessage(context2, R.string.turn_on_location_title, weatherPreferenceItem2, R.string.turn_on_location_message), 6);
                    // Unlike the other dialogs, the positive button carries a ButtonAction built
                    // with (3, 3, null) instead of a null action.
                    PreferenceItemFactory.setPositiveButton(weatherPreferenceItem2, context2.getText(R.string.button_change_settings), null, false, false, new ButtonAction(3, 3, null), 30);
                    weatherPreferenceItem2.setDismissAction(null);
                    return Unit.INSTANCE;
                case 8:
                    JsonNode element = (JsonNode) subject;
                    NodeDescriptor nodeDescriptor = JsonNodes.DESCRIPTOR;
                    JsonNodeArray array = null;
                    // A non-array element leaves array null and ends in typeMismatch below.
                    if (element instanceof JsonNodeArray) {
                        array = (JsonNodeArray) element;
                    }
                    if (array != null) {
                        // Reads the second item (index 1) of the outer array, which must itself be
                        // an array. For example, an outer array whose item 1 is ["a","b"] yields a
                        // list of the contents of "a" and "b".
                        JsonNode arrayNode = (JsonNode) array.items.get(1);
                        JsonNodeArray innerArray = null;
                        if (arrayNode instanceof JsonNodeArray) {
                            innerArray = (JsonNodeArray) arrayNode;
                        }
                        if (innerArray != null) {
                            // sizeOrDefault gives the initial capacity, with 10 as the fallback
                            // value.
                            ArrayList arrayList = new ArrayList(CollectionSizes.sizeOrDefault(innerArray, 10));
                            Iterator<JsonNode> iterator = innerArray.items.iterator();
                            while (iterator.hasNext()) {
                                // Every inner item goes through primitiveOf, so each one must be a
                                // JSON primitive; the list keeps the inner array's order.
                                arrayList.add(JsonNodes.primitiveOf(iterator.next()).getContent());
                            }
                            return arrayList;
                        }
                        JsonNodes.typeMismatch(arrayNode, "JsonArray");
                        throw null;
                    }
                    JsonNodes.typeMismatch(element, "JsonArray");
                    throw null;
                case 9:
                    // Locale.ROOT makes the result independent of the device language; under a
                    // Turkish locale, for example, "I" would lower-case to a dotless i.
                    return ((String) subject).toLowerCase(Locale.ROOT);
                case 10:
                    double doubleValue = (Double) subject;
                    // Returns x^1.5 times 2.5; for 4.0 that is 8.0 * 2.5 = 20.0.
                    return Math.pow(doubleValue, 1.5) * (1 + 1.5);
                case 11:
                    WeatherPreferenceItem usageItem = (WeatherPreferenceItem) subject;
                    PreferenceItemFactory.setIcon(usageItem, R.drawable.ic_ip_act_shield, 2);
                    Context context3 = usageItem.context;
                    // The title is a format string with the usage-tracking title filled into its
                    // placeholder.
                    usageItem.setTitle(context3.getString(R.string.allow_dialog_title, context3.getText(R.string.wellbeing_initiative_v2_app_usage_tracking_title)));
                    PreferenceItemFactory.setMessage(usageItem, context3.getText(R.string.wellbeing_initiative_v2_app_usage_tracking_description), 6);
                    PreferenceItemFactory.setPositiveButton(usageItem, context3.getText(R.string.button_grant_permission), null, false, false, null, 62);
                    // Adds a negative "no thanks" button beside the grant button, unlike the
                    // single-button dialogs.
                    PreferenceItemFactory.setNegativeButton(usageItem, context3.getText(R.string.button_no_thanks), null, 6);
                    return Unit.INSTANCE;
                case 12:
                    InfoSheet sheet = (InfoSheet) subject;
                    Context context4 = sheet.context;
                    sheet.setHeader(context4.getText(R.string.digital_wellbeing_initiative), (CharSequence) null);
                    sheet.iconRes = R.drawable.ic_ip_act_sapling;
                    // The sheet opens expanded and can be dismissed.
                    sheet.expanded = true;
                    sheet.dismissible = true;
                    CharSequence text = context4.getText(R.string.wellbeing_initiative_thank_you);
                    CharSequence text2 = context4.getText(R.string.wellbeing_initiative_contribution);
                    // The thank-you and contribution texts join with one space into a single
                    // paragraph; the + converts both CharSequences to String, so any styling spans
                    // are dropped.
                    PreferenceItemFactory.addParagraph(sheet, text + " " + text2, false, 14);
                    // Each entry gets a fresh Object() as its first argument, so no two entries
                    // share it. The first and third entries pass their description through linkify
                    // and carry a LinkAction (0 and 1). The middle entry has neither.
                    PreferenceItemFactory.addEntry(sheet, new Object(), context4.getText(R.string.wellbeing_initiative_v2_migration_results_title), PreferenceItemFactory.linkify(sheet, context4.getText(R.string.wellbeing_initiative_v2_migration_results_description), null, 6), sheet.icon(R.drawable.ic_ip_act_search), new LinkAction(0), false, 976);
                    PreferenceItemFactory.addEntry(sheet, new Object(), context4.getText(R.string.wellbeing_initiative_v2_migration_plans_title), context4.getText(R.string.wellbeing_initiative_v2_migration_plans_description), sheet.icon(R.drawable.ic_ip_act_clean_up), null, false, 880);
                    PreferenceItemFactory.addEntry(sheet, new Object(), context4.getText(R.string.wellbeing_initiative_v2_migration_updated_terms_title), PreferenceItemFactory.linkify(sheet, context4.getText(R.string.wellbeing_initiative_v2_migration_updated_terms_description), null, 6), sheet.icon(R.drawable.ic_ip_act_file), new LinkAction(1), false, 976);
                    PreferenceItemFactory.addParagraph(sheet, context4.getText(R.string.wellbeing_initiative_v2_migration_continue_participation_prompt), false, 14);
                    PreferenceItemFactory.setConfirmButton(sheet, context4.getText(R.string.button_sure), null, 6);
                    // Decline is set on the sheet directly, while confirm goes through
                    // PreferenceItemFactory.
                    sheet.setDeclineButton(context4.getText(R.string.button_no_thanks), null);
                    return Unit.INSTANCE;
                case 13:
                    WeatherPreferenceItem weatherPreferenceItem3 = (WeatherPreferenceItem) subject;
                    Context context5 = weatherPreferenceItem3.context;
                    weatherPreferenceItem3.setTitle(context5.getText(R.string.thank_you));
                    PreferenceItemFactory.setIcon(weatherPreferenceItem3, R.drawable.ic_ip_act_heart, 2);
                    // This dialog gets a title, heart icon and text-with-button but no dismiss
                    // action call.
                    PreferenceItemFactory.setPositiveButton(weatherPreferenceItem3, DialogTexts.messageThenButton(context5, R.string.wellbeing_initiative_thank_you, weatherPreferenceItem3, 6, R.string.button_okay), null, false, false, null, 62);
                    return Unit.INSTANCE;
                case 14:
                    WeatherPreferenceItem weatherPreferenceItem4 = (WeatherPreferenceItem) subject;
                    Context context6 = weatherPreferenceItem4.context;
                    weatherPreferenceItem4.setTitle(context6.getText(R.string.are_you_sure));
                    PreferenceItemFactory.setIcon(weatherPreferenceItem4, R.drawable.ic_ip_act_sapling, 2);
                    PreferenceItemFactory.setPositiveButton(weatherPreferenceItem4, DialogTexts.messageThenButton(context6, R.string.wellbeing_initiative_v2_migration_old_version_discontinued_notice, weatherPreferenceItem4, 6, R.string.button_confirm), null, false, false, null, 62);
                    weatherPreferenceItem4.setDismissAction(null);
                    return Unit.INSTANCE;
                case 15:
                    HapticComposer ticks = (HapticComposer) subject;
                    // Queues nine identical primitives, each with 0.15f strength, kind 8 and 100
                    // as its last argument.
                    for (int i = 0; i < 9; i++) {
                        HapticPrimitive.Companion.getClass();
                        ticks.addPrimitive(0.15f, 8, 100);
                    }
                    return Unit.INSTANCE;
                case 16:
                    Database2 database = (Database2) subject;
                    String sql = "SELECT * FROM Widget ORDER BY id ASC";
                    // Rows come back sorted by id ascending, so the returned list is in id order.
                    QueryCursor cursor = database.prepare(sql);
                    ArrayList widgets;
                    try {
                        // Column indexes are looked up once before the loop; a missing column
                        // throws here, and the finally still closes the cursor.
                        int idColumn = CursorColumns.indexOrThrow(cursor, "id");
                        int packageNameColumn = CursorColumns.indexOrThrow(cursor, "package_name");
                        int classNameColumn = CursorColumns.indexOrThrow(cursor, "class_name");
                        int userColumn = CursorColumns.indexOrThrow(cursor, "user");
                        int timestampColumn = CursorColumns.indexOrThrow(cursor, "time_stamp");
                        int widgetIdColumn = CursorColumns.indexOrThrow(cursor, "widget_id");
                        int labelColumn = CursorColumns.indexOrThrow(cursor, "label");
                        int normalizedLabelColumn = CursorColumns.indexOrThrow(cursor, "normalized_label");
                        int sectionLabelColumn = CursorColumns.indexOrThrow(cursor, "section_label");
                        int widthColumn = CursorColumns.indexOrThrow(cursor, "width");
                        int heightColumn = CursorColumns.indexOrThrow(cursor, "height");
                        int flagsColumn = CursorColumns.indexOrThrow(cursor, "flags");
                        int alignmentColumn = CursorColumns.indexOrThrow(cursor, "alignment");
                        widgets = new ArrayList<>();
                        while (cursor.step()) {
                            // Integer columns are read as long and cast to int, so a stored value
                            // outside the int range would wrap.
                            int id = (int) cursor.getLong(idColumn);
                            String packageName = cursor.getText(packageNameColumn);
                            String className = cursor.getText(classNameColumn);
                            long user = cursor.getLong(userColumn);
                            long timestamp = cursor.getLong(timestampColumn);
                            int widgetId = (int) cursor.getLong(widgetIdColumn);
                            String label = cursor.getText(labelColumn);
                            String normalizedLabelText = cursor.getText(normalizedLabelColumn);
                            NormalizedLabel.Companion.getClass();
                            // The stored text is parsed back into a NormalizedLabel for each row.
                            NormalizedLabel normalizedLabel = NormalizedLabelParser.parse(normalizedLabelText);
                            String sectionLabel = cursor.getText(sectionLabelColumn);
                            int width = (int) cursor.getLong(widthColumn);
                            int height = (int) cursor.getLong(heightColumn);
                            int flags = (int) cursor.getLong(flagsColumn);
                            WidgetEntity widget = new WidgetEntity(id, packageName, className, user, timestamp, widgetId, label, normalizedLabel, sectionLabel, width, height, flags);
                            // Alignment is not a constructor argument, so it is set on the entity
                            // after it is built.
                            widget.alignment = (int) cursor.getLong(alignmentColumn);
                            widgets.add(widget);
                        }
                    } finally {
                        // The finally closes the cursor whether the loop ends normally or a read
                        // throws.
                        cursor.close();
                    }
                    // A table with no rows yields an empty list, not null.
                    return widgets;
                case 17:
                    Database2 db = (Database2) subject;
                    QueryCursor queryCursor = db.prepare("DELETE FROM Widget ");
                    try {
                        // A single step runs the delete, which removes every row of the Widget
                        // table; the result of step is not checked.
                        queryCursor.step();
                        return Unit.INSTANCE;
                    } finally {
                        queryCursor.close();
                    }
                case 18:
                    ProgressState progressState = (ProgressState) subject;
                    // Only sets the finished flag; nothing else on the state is changed.
                    progressState.finished = true;
                    return Unit.INSTANCE;
                case 19:
                    WidgetEntity entity = (WidgetEntity) subject;
                    AnalyticsLogger.Companion.getClass();
                    KeyValue idPair = new KeyValue("id", entity.id);
                    KeyValue packageNamePair = new KeyValue("packageName", entity.packageName);
                    KeyValue classNamePair = new KeyValue("className", entity.className);
                    KeyValue userPair = new KeyValue("user", entity.user);
                    KeyValue timestampPair = new KeyValue("timestamp", entity.timestamp);
                    KeyValue widgetIdPair = new KeyValue("widgetId", entity.widgetId);
                    KeyValue labelPair = new KeyValue("label", entity.label);
                    KeyValue widthPair = new KeyValue("widthPercentage", entity.widthPercentage);
                    KeyValue heightPair = new KeyValue("heightDp", entity.heightDp);
                    KeyValue flagsPair = new KeyValue("flags", Integer.valueOf(entity.flags));
                    // Bit 128 marks a popup widget and bit 256 pending restoration. Each is tested
                    // on its own, so both can be true at once.
                    KeyValue popupPair = new KeyValue("isPopupWidget", Boolean.valueOf((entity.flags & 128) == 128));
                    KeyValue pendingPair = new KeyValue("pendingRestoration", Boolean.valueOf((entity.flags & 256) == 256));
                    // The mask 63 covers the six low bits, 1 through 32, each one a
                    // restore-failure reason listed below; any of them set means automatic
                    // restoration failed.
                    KeyValue failedPair = new KeyValue("automaticRestorationFailed", Boolean.valueOf((entity.flags & 63) != 0));
                    int entityFlags = entity.flags;
                    String restoreFailedReasons;
                    if ((entityFlags & 63) != 0) {
                        ArrayList reasons = new ArrayList<>();
                        // Reasons are added in bit order. For example, flags 5 (1 + 4) gives
                        // "appNotInstalled, needsManualConfiguration", and flags 128 alone gives
                        // an empty reasons string.
                        if ((entityFlags & 1) == 1) {
                            reasons.add("appNotInstalled");
                        }
                        if ((entityFlags & 2) == 2) {
                            reasons.add("appNoLongerSupportsWidget");
                        }
                        if ((entityFlags & 4) == 4) {
                            reasons.add("needsManualConfiguration");
                        }
                        if ((entityFlags & 8) == 8) {
                            reasons.add("missingWidgetCreationPermission");
                        }
                        if ((entityFlags & 16) == 16) {
                            reasons.add("systemComponentMissing");
                        }
                        if ((entityFlags & 32) == 32) {
                            reasons.add("systemFailure");
                        }
                        // The joined reasons use ", " as separator; the other arguments are left
                        // at their defaults.
                        restoreFailedReasons = CollectionUtils.joinToString(reasons, ", ", null, null, null, 62);
                    } else {
                        restoreFailedReasons = "";
                    }
                    // Each value is encoded as a JSON primitive: a map of Any has no serializer.
                    return MapBuilders.toJson(MapBuilders.mapOf(idPair, packageNamePair, classNamePair, userPair, timestampPair, widgetIdPair, labelPair, widthPair, heightPair, flagsPair, popupPair, pendingPair, failedPair, new KeyValue("restoreFailedReasons", restoreFailedReasons)));
                case 20:
                    TaskWorker dispatcherWorker = (TaskWorker) subject;
                    // execute is called directly, and Unit is returned once it comes back.
                    dispatcherWorker.execute();
                    return Unit.INSTANCE;
                case 21:
                    Context context7 = (Context) subject;
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                    LauncherBranding.Companion.getClass();
                    // A single space carries the icon span with flags 0, so the icon appears at
                    // the start of the text.
                    spannableStringBuilder.append(" ", IconSpans.create(context7, R.drawable.ic_ip_app_dralalio_launcher), 0);
                    // Character 8239 is U+202F, a narrow no-break space, which keeps the icon and
                    // the name together on one line.
                    spannableStringBuilder.append((char) 8239);
                    spannableStringBuilder.append((CharSequence) context7.getString(R.string.niagara_launcher));
                    return spannableStringBuilder;
                default:
                    // Any other id, including 22 and up or a negative one, lands here. The subject
                    // must be a ListEntry or null, or the cast throws, and the result is always
                    // TRUE.
                    ListEntry listEntry = (ListEntry) subject;
                    return Boolean.TRUE;
            }
        } catch (Throwable thrown) {
            // The catch exists only to rethrow. sneakyThrow casts the throwable to an unchecked type
            // parameter, so checked exceptions pass through unchanged and unwrapped.
            throw sneakyThrow(thrown);
        }
    }
}
