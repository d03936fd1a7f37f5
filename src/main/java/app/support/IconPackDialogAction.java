/*
 * Fills a dialog or preference item with one of three layouts, chosen by the constructor that
 * built the object: an icon pack chooser, an icon shape picker, or a settings hint with one action
 * button. Each constructor stores its arguments in the same six Object fields plus one int, and
 * invoke casts them back by kind, so a field means something different in each kind. invoke
 * receives the builder or item to fill, adds rows, headers, buttons and handlers to it, and
 * returns Unit when it completes. The handlers it creates carry the stored navigator, presenter,
 * context and callbacks on to later user actions.
 */
package app.support;

import android.content.Context;
import android.text.SpannableStringBuilder;

import dralalio.launcher.R;
import dralalio.launcher.util.SwitchCaseException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;

public final class IconPackDialogAction implements Callback {
    // Selects which dialog invoke() builds: 0 icon packs, 1 icon shapes, otherwise a settings hint.
    public final int kind;
    /**
     * The meaning depends on kind: in kind 0 it is the count of missing icons that decides where
     * the edit action goes; in kind 1 it is the shape id whose option is marked; in kind 2 it is
     * the string resource id of the summary.
     */
    public final int missingIconCount;
    /**
     * The six Object slots hold different types per kind. invoke must cast each one with the same
     * mapping its constructor used, so changing an assignment in a constructor without updating
     * the matching branch of invoke causes a ClassCastException.
     */
    public final Object state;
    public final Object item;
    public final Object packs;
    public final Object session;
    public final Object target;
    public final Object callback;
    
        /**
         * Kind 0, the icon pack chooser. The collection holds every icon pack, and invoke splits
         * it into built-in and installed packs. A null appInfo is allowed and changes how the
         * default option is marked.
         */
        public IconPackDialogAction(IconPackPresenter iconPackPresenter, int missingIconCount, AppInfo appInfo, Collection collection, Navigator navigator, IconSheet iconSheet, ViewRef viewRef) {
        this.kind = 0;
        this.state = iconPackPresenter;
        this.missingIconCount = missingIconCount;
        this.item = appInfo;
        this.packs = collection;
        this.session = navigator;
        this.target = iconSheet;
        this.callback = viewRef;
    }
    
        /**
         * Kind 2, the settings hint. The builder is the title, the variant picks the button, and
         * the url is used only by the variant with ordinal 3.
         */
        public IconPackDialogAction(int missingIconCount, SpannableStringBuilder spannableStringBuilder, DialogVariant dialogVariant, Context context, StyleSink styleSink, String url, Producer style) {
        this.kind = 2;
        this.missingIconCount = missingIconCount;
        this.state = spannableStringBuilder;
        this.item = dialogVariant;
        this.packs = context;
        this.session = styleSink;
        this.target = url;
        this.callback = style;
    }
    
        /**
         * Kind 1, the shape picker. The collection only decides whether the header gets a
         * continuation action; its elements are passed to that action and are not listed as rows.
         */
        public IconPackDialogAction(Collection collection, AnyconsState anyconsState, ShapeRouter shapeRouter, SelectionTarget selectionTarget, int missingIconCount, ShapeCallback shapeCallback, Navigator navigator) {
        this.kind = 1;
        this.packs = collection;
        this.state = anyconsState;
        this.item = shapeRouter;
        this.target = selectionTarget;
        this.missingIconCount = missingIconCount;
        this.callback = shapeCallback;
        this.session = navigator;
    }
    @Override
    public final Object invoke(Object obj) {
        Unit done = Unit.INSTANCE;
        switch (kind) {
            case 0:
                DialogBuilder dialogBuilder = (DialogBuilder) obj;
                IconPackPresenter iconPackPresenter = (IconPackPresenter) this.state;
                AppInfo appInfo = (AppInfo) this.item;
                Collection collection = (Collection) this.packs;
                Navigator navigator = (Navigator) this.session;
                IconSheet iconSheet = (IconSheet) this.target;
                ViewRef viewRef = (ViewRef) this.callback;
                EditIcon editIcon = EditIcon.INSTANCE;
                // Back is routed through the stored navigator, so leaving the dialog goes through
                // the same navigation as the other handlers.
                dialogBuilder.backAction = new BackAction(navigator, 0);
                Context context = dialogBuilder.context;
                dialogBuilder.setHeader(context.getText(R.string.app_icons), null);
                LabelState labelState = iconPackPresenter.labelState;
                VoteSource voteSource = iconPackPresenter.voteSource;
                IconLoader iconLoader = iconPackPresenter.iconLoader;
                // Read once before any rows are built and passed at the end as the initial state
                // of the assistant toggle. The cast assumes labelState is an ActionLabelState.
                boolean assistantEnabled = ((ActionLabelState) labelState).pendingCheck;
                // With missing icons the edit action goes first, with a plural subtitle (for
                // example, 3 selects the plural form for three, formatted with 3). With zero or a
                // negative count it is added after finish() with no subtitle, a different handler
                // mode and a different final argument.
                if (missingIconCount > 0) {
                    String quantityString = context.getResources().getQuantityString(R.plurals.replace_missing_icons, missingIconCount, Integer.valueOf(missingIconCount));
                    CharSequence text = context.getText(R.string.edit_icons_individually);
                    PreferenceItemFactory.addAction(dialogBuilder, editIcon, text, quantityString, iconLoader.load(R.drawable.ic_ip_act_edit), new EditIconsHandler(navigator, iconPackPresenter, iconSheet, 0), 464);
                }
                CharSequence text2 = context.getText(R.string.option_default);
                // Passes appInfo == null as a flag, so it is true when the dialog was built
                // without an AppInfo.
                PreferenceItemFactory.addOption(dialogBuilder, new DefaultOptionState(null), text2, null, new DefaultIconPackClick(iconPackPresenter, null, 4), null, null, appInfo == null, false, null, null, 948);
                CharSequence text3 = context.getText(R.string.anycons);
                CharSequence text4 = context.getText(R.string.anycons_description_short);
                ArrayList arrayList = dialogBuilder.items;
                // The row gets the list size read before the add, which is exactly the index the
                // row occupies once added.
                arrayList.add(new AnyconsRow(text3, text4, arrayList.size()));
                VoteStore voteStore = (VoteStore) voteSource;
                // The voting action appears only when the vote store reports a count above zero.
                if (voteStore.voteCount() > 0L) {
                    CharSequence text5 = context.getText(R.string.anycons_voting_title);
                    CharSequence text6 = context.getText(R.string.voting_tip_description);
                    PreferenceItemFactory.addAction(dialogBuilder, VoteIcon.INSTANCE, text5, text6, iconLoader.load(R.drawable.ic_ip_act_vote), new VotingHandler(navigator, iconPackPresenter, appInfo, 3), 464);
                }
                // getFlag may return null, and a missing flag counts as false, so results appear
                // only when the flag is explicitly true.
                Boolean showResults = voteStore.settings.getFlag("anycon_voting_show_results");
                if (showResults != null ? showResults.booleanValue() : false) {
                    VotingResults votingResults = VotingResults.INSTANCE;
                    CharSequence text7 = context.getText(R.string.anycons_voting_title);
                    CharSequence text8 = context.getText(R.string.voting_results_subtitle);
                    PreferenceItemFactory.addAction(dialogBuilder, votingResults, text7, text8, iconLoader.load(R.drawable.ic_ip_act_vote_sent), new InfoHandler(navigator, iconPackPresenter, 0), 464);
                }
                // Built-in packs are listed before the learn-more action, and installed packs
                // after it under their own header. Both passes walk the same collection and cast
                // every element to AppInfo.
                Collection builtInPacks = new ArrayList();
                Iterator it = collection.iterator();
                while (it.hasNext()) {
                    Object pack = it.next();
                    if (((AppInfo) pack).builtIn) {
                        builtInPacks.add(pack);
                    }
                }
                Iterator it2 = builtInPacks.iterator();
                while (it2.hasNext()) {
                    IconPackPresenter.addPackRow(dialogBuilder, viewRef, iconPackPresenter, (AppInfo) it2.next());
                }
                CharSequence text9 = context.getText(R.string.button_learn_more);
                PreferenceItemFactory.addAction(dialogBuilder, AnyconsExplain.INSTANCE, context.getText(R.string.anycons_explanation_dialog_title), text9, iconLoader.load(R.drawable.ic_ip_act_help), new InfoHandler(navigator, iconPackPresenter, 1), 464);
                Collection installedPacks = new ArrayList();
                Iterator it4 = collection.iterator();
                while (it4.hasNext()) {
                    Object pack = it4.next();
                    if (!((AppInfo) pack).builtIn) {
                        installedPacks.add(pack);
                    }
                }
                // The installed-packs header is added only when at least one non-built-in pack
                // exists, so no empty section appears.
                if (!installedPacks.isEmpty()) {
                    CharSequence text10 = context.getText(R.string.installed_icon_packs);
                    PreferenceItemFactory.addHeader(dialogBuilder, text10);
                    Iterator it5 = installedPacks.iterator();
                    while (it5.hasNext()) {
                        IconPackPresenter.addPackRow(dialogBuilder, viewRef, iconPackPresenter, (AppInfo) it5.next());
                    }
                }
                // The edit action (when no icons are missing) and the assistant toggle are added
                // after this call, so they follow everything above it.
                dialogBuilder.finish();
                if (missingIconCount <= 0) {
                    CharSequence text11 = context.getText(R.string.edit_icons_individually);
                    PreferenceItemFactory.addAction(dialogBuilder, editIcon, text11, null, iconLoader.load(R.drawable.ic_ip_act_edit), new EditIconsHandler(navigator, iconPackPresenter, iconSheet, 1), 468);
                }
                PreferenceItemFactory.addToggle(dialogBuilder, PenToolType.INSTANCE, context.getText(R.string.icon_assistant), null, iconLoader.load(R.drawable.ic_ip_act_pen_tool), new AssistantHandler(navigator, iconPackPresenter, iconSheet, 2), assistantEnabled, 292);
                // The dismiss listener shares the navigator, presenter, sheet and view reference
                // with the row handlers.
                dialogBuilder.onDismissListener = new SetupHandler(navigator, iconPackPresenter, iconSheet, viewRef);
                dialogBuilder.dismissible = true;
                return done;
            case 1:
                DialogBuilder dialogBuilder2 = (DialogBuilder) obj;
                Collection collection2 = (Collection) this.packs;
                AnyconsState anyconsState = (AnyconsState) this.state;
                ShapeRouter shapeRouter = (ShapeRouter) this.item;
                SelectionTarget selectionTarget = (SelectionTarget) this.target;
                ShapeCallback shapeCallback = (ShapeCallback) this.callback;
                Navigator navigator2 = (Navigator) this.session;
                Context context2 = dialogBuilder2.context;
                dialogBuilder2.setHeader(context2.getText(R.string.anycons_customize_title), null);
                CoroutineAction coroutineAction;
                // The header continuation action exists only when the collection is non-empty and
                // the feature flag is on. Otherwise coroutineAction stays null and each shape's
                // select handler receives null.
                if (!collection2.isEmpty() && FeatureFlags.anyconsEnabled) {
                    Continue continueBlock = new Continue(anyconsState, shapeRouter, collection2, selectionTarget, null, 11);
                    coroutineAction = new CoroutineAction(continueBlock);
                    WithTimeoutKt.setHeaderAction(dialogBuilder2, coroutineAction, anyconsState.titleResId);
                } else {
                    coroutineAction = null;
                }
                // Shapes are listed in fixed order 2, 3, 4; position is their 0-based index, passed
                // to the icon handler.
                Iterator it6 = CollectionUtils.listOf(new Integer[]{2, 3, 4}).iterator();
                int position = 0;
                while (it6.hasNext()) {
                    Object next = it6.next();
                    int nextPosition = position + 1;
                    // The counter can turn negative only by wrapping past Integer.MAX_VALUE, which
                    // then throws. With three shapes the loop ends at position 2.
                    if (position < 0) {
                        CollectionUtils.throwIndexOverflow();
                        throw null;
                    }
                    int intValue = ((Number) next).intValue();
                    int iconRes;
                    // Maps the shape id to its drawable: 2 gives the circle, 3 the squircle and 4
                    // the rounded rectangle. Any other id throws SwitchCaseException.
                    if (intValue != 2) {
                        if (intValue != 3) {
                            if (intValue != 4) {
                                throw new SwitchCaseException(Integer.valueOf(intValue));
                            }
                            iconRes = R.drawable.ic_ip_act_rounded_rectangle;
                        } else {
                            iconRes = R.drawable.ic_ip_act_squircle;
                        }
                    } else {
                        iconRes = R.drawable.ic_ip_act_circle;
                    }
                    CharSequence text12 = context2.getText(AnyconsState.labelRes(intValue));
                    // The option is marked when its id equals missingIconCount. For example, a
                    // value of 3 marks the squircle at position 1. Each option gets an icon
                    // handler and a select handler tied to the same id.
                    PreferenceItemFactory.addOption(dialogBuilder2, intValue, text12, null, new ShapeIconHandler(iconRes, shapeCallback, position, anyconsState, intValue, null), new ShapeSelectHandler(shapeRouter, intValue, coroutineAction), null, intValue == missingIconCount, false, null, null, 932);
                    position = nextPosition;
                }
                // With cancelable false, the footer Continue button is the exit the dialog itself
                // provides.
                dialogBuilder2.cancelable = false;
                CharSequence text13 = context2.getText(R.string.button_continue);
                PreferenceItemFactory.addFooterButton(dialogBuilder2, text13, new ContinueHandler(navigator2, null, 5), 2);
                return done;
            default:
                DialogVariant dialogVariant = (DialogVariant) this.item;
                Context context3 = (Context) this.packs;
                StyleSink styleSink = (StyleSink) this.session;
                String url = (String) this.target;
                Producer style = (Producer) this.callback;
                WeatherPreferenceItem weatherPreferenceItem = (WeatherPreferenceItem) obj;
                Context context4 = weatherPreferenceItem.context;
                // missingIconCount is used here as a string resource id for the summary, not as a
                // count.
                weatherPreferenceItem.setSummary(context4.getText(missingIconCount));
                // state holds the SpannableStringBuilder given to the kind 2 constructor, used as
                // the title.
                PreferenceItemFactory.addTitle(weatherPreferenceItem, (SpannableStringBuilder) this.state, 4);
                // Ordinals 0 and 1 both show the enable-setting layout and differ only in button
                // text and the system-settings mode (1 vs 0); 2 opens settings, 3 opens url. Any
                // other ordinal throws.
                int ordinal = dialogVariant.ordinal();
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            if (ordinal != 3) {
                                throw new NoWhenBranchMatchedException();
                            }
                            CharSequence text14 = context4.getText(R.string.button_learn_more);
                            // Only this variant uses the stored url; the learn-more handler opens
                            // it with the stored context.
                            PreferenceItemFactory.addButton(weatherPreferenceItem, text14, null, false, false, new TargetHandler(context3, url, null), 30);
                        } else {
                            CharSequence text15 = context4.getText(R.string.button_change_settings);
                            // Opens the change-settings flow through the stored style sink and
                            // context, with no custom layout.
                            PreferenceItemFactory.addButton(weatherPreferenceItem, text15, null, false, false, new SettingsHandler(styleSink, context3, null, 13), 30);
                        }
                    } else {
                        weatherPreferenceItem.setContent(R.layout.dialog_content_enable_setting, new LayoutHandler(27));
                        CharSequence text16 = context4.getText(R.string.dialog_notifications_broken_button_autostart);
                        PreferenceItemFactory.addButton(weatherPreferenceItem, text16, null, false, false, new SystemSettingsHandler(0, context3, null), 30);
                    }
                } else {
                    weatherPreferenceItem.setContent(R.layout.dialog_content_enable_setting, new LayoutHandler(27));
                    CharSequence text17 = context4.getText(R.string.dialog_notifications_broken_button_battery);
                    PreferenceItemFactory.addButton(weatherPreferenceItem, text17, null, false, false, new SystemSettingsHandler(1, context3, null), 30);
                }
                // Registers the stored producer to run through the bind handler; it is set for
                // every variant that does not throw.
                weatherPreferenceItem.setOnBind(new ProducerHandler(style, null, 1));
                return done;
        }
    }
}
