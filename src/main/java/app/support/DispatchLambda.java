/*
 * Packs many small callbacks into one Callback implementation: each instance stores an integer
 * kind and a payload, and invoke switches on kind to cast both the payload and the incoming value
 * to the types that branch expects. Most branches build dialog or sheet content through
 * PreferenceItemFactory and SheetBuilder, store boolean flags through AnalyticsLogger, add strokes
 * for icon thickness settings, or prepare requests through RequestBuilder and HttpBuilder.
 * Instances keep no state beyond the two final fields. Kind 1 is also reachable through the
 * SuspendFunction2 constructor.
 */
package app.support;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Vibrator;

import androidx.core.content.FileProvider;

import dralalio.launcher.R;
import dralalio.launcher.backend.purchase.stripe.model.PricingOverviewRequest;
import dralalio.launcher.icon.icon_pack.anycons.AnyconsConfig$Material$Thickness;
import dralalio.launcher.icon.icon_pack.anycons.AnyconsConfig$Outline$Thickness;
import dralalio.launcher.icon.icon_pack.anycons.AnyconsConfig$OutlineChroma$Thickness;
import dralalio.launcher.shortcut.AddItemActivity;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.json.Json;
import androidx.lifecycle.LifecycleOwnerKt;

/**
 * Both fields are final, so an instance always runs the same branch on the same payload; only the
 * argument passed to invoke varies between calls.
 */
public final class DispatchLambda implements Callback {
    /**
     * Selects the switch branch in invoke; values 0 through 28 have their own case, and any other
     * value falls to the default icon-reset sheet.
     */
    public final int kind;
    /**
     * Branch-specific receiver, cast to the type that kind's case expects; a mismatched pairing
     * fails with ClassCastException when invoke runs, not at construction.
     */
    public final Object payload;

    public DispatchLambda(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    /**
     * Returns Unit for branches run only for their side effects, Boolean.TRUE for the marker
     * branches, a Boolean decision for kind 22, and the delegated result for kinds 0, 13 and 19.
     * The value argument is cast per branch, just like the payload.
     */
    @Override
    public final Object invoke(Object value) {
        // Stays false unless kind 22 sets it; kind 27 also reads it as its false value.
        boolean handled = false;
        Unit voidResult = Unit.INSTANCE;
        Object payload = this.payload;
        switch (this.kind) {
            case 0: {
                BaseCollection self = (BaseCollection) payload;

                // Returns a marker for the collection itself, so a collection that contains itself
                // prints without recursing into its own string form; every other element,
                // including null, goes through String.valueOf, so null prints as "null".
                return value == self ? "(this Collection)" : String.valueOf(value);
            }
            case 1: {
                SuspendBlock blockFn = (SuspendBlock) payload;

                // The value is a WeakReference, so the callback does not keep the activity alive;
                // get returns null once the activity has been collected.
                ActivityHolder activity = (ActivityHolder) ((WeakReference) value).get();
                // Skips the launch when the activity is gone or finishing, so the block never
                // starts against a closing screen; the branch returns Unit either way.
                if (activity != null && !activity.isFinishing()) {
                    // The block is bound to the activity and runs under its lifecycle scope, which
                    // androidx cancels when the lifecycle is destroyed.
                    TaskLauncher.launch(LifecycleOwnerKt.getLifecycleScope(activity), null, 0, new SuspendLambdaBlock((SuspendFunction2) blockFn, activity, null), 3);
                }
                return voidResult;
            }
            case 2: {
                WeatherPreferenceItem item = (WeatherPreferenceItem) value;

                // Delegates the chosen item to the activity held as payload.
                AddItemActivity.handleSelection((AddItemActivity) payload, item);
                return voidResult;
            }
            case 3: {
                FavoritesDialogHost host = (FavoritesDialogHost) payload;

                WeatherPreferenceItem item = (WeatherPreferenceItem) value;

                Context ctx = item.context;
                // Fills the dialog body with title and explanation text, then adds a primary and a
                // secondary button; only the secondary one gets an action, a DialogAction bound to
                // the host.
                PreferenceItemFactory.addPreference(item, TextFactory.create(ctx, R.string.dialog_no_favorites_title, item, R.string.add_to_favorites_explanation), 6);
                PreferenceItemFactory.addButton(item, ctx.getText(R.string.dialog_no_favorites_positive), null, false, false, null, 62);
                PreferenceItemFactory.addSecondaryButton(item, ctx.getText(R.string.dialog_no_favorites_negative), new DialogAction(host, null, 0), 2);
                return voidResult;
            }
            case 4: {
                AnyconsConfig$Outline$Thickness thickness = (AnyconsConfig$Outline$Thickness) payload;

                StrokeBuilder strokeBuilder = (StrokeBuilder) value;

                // THIN adds one stroke; BOLD adds the same stroke plus a second one at 0.3 with
                // 150 as its last argument. Any other constant would throw
                // NoWhenBranchMatchedException.
                switch (thickness) {
                    case THIN: {
                        StrokeConfig.Companion.getClass();
                        strokeBuilder.addStroke(0.2f, 1, 0);
                        break;
                    }
                    case BOLD: {
                        StrokeConfig.Companion.getClass();
                        strokeBuilder.addStroke(0.2f, 1, 0);
                        strokeBuilder.addStroke(0.3f, 1, 150);
                        break;
                    }
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                return voidResult;
            }
            case 5: {
                AnyconsConfig$OutlineChroma$Thickness thickness = (AnyconsConfig$OutlineChroma$Thickness) payload;

                StrokeBuilder strokeBuilder = (StrokeBuilder) value;

                // Same stroke layout as kind 4, applied to the outline chroma thickness setting.
                switch (thickness) {
                    case THIN: {
                        StrokeConfig.Companion.getClass();
                        strokeBuilder.addStroke(0.2f, 1, 0);
                        break;
                    }
                    case BOLD: {
                        StrokeConfig.Companion.getClass();
                        strokeBuilder.addStroke(0.2f, 1, 0);
                        strokeBuilder.addStroke(0.3f, 1, 150);
                        break;
                    }
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                return voidResult;
            }
            case 6: {
                AnyconsConfig$Material$Thickness thickness = (AnyconsConfig$Material$Thickness) payload;

                StrokeBuilder strokeBuilder = (StrokeBuilder) value;

                // Same stroke layout as kinds 4 and 5, applied to the material thickness setting.
                switch (thickness) {
                    case THIN: {
                        StrokeConfig.Companion.getClass();
                        strokeBuilder.addStroke(0.2f, 1, 0);
                        break;
                    }
                    case BOLD: {
                        StrokeConfig.Companion.getClass();
                        strokeBuilder.addStroke(0.2f, 1, 0);
                        strokeBuilder.addStroke(0.3f, 1, 150);
                        break;
                    }
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                return voidResult;
            }
            case 7: {
                StoreHolder arg = (StoreHolder) payload;

                Marker marker = (Marker) value;

                // The marker argument is unused; the branch only records under this key that the
                // tip was dismissed, then returns TRUE.
                AnalyticsLogger.setBoolean(arg.store, "dralalio.launcher.key.ANYCON_VOTING_RESULTS_TIP_DISMISSED", true);
                return Boolean.TRUE;
            }
            case 8: {
                TipHolder arg = (TipHolder) payload;

                Marker marker = (Marker) value;

                // Same as kind 7, but for the voting tip key, stored through the holder's key
                // field.
                AnalyticsLogger.setBoolean(arg.key, "dralalio.launcher.key.ANYCON_VOTING_TIP_DISMISSED", true);
                return Boolean.TRUE;
            }
            case 9: {
                GetContext arg = (GetContext) payload;

                Set tags = (Set) value;

                Params params = (Params) arg.params;
                // Params is rebuilt rather than mutated: only the tags change, and the other nine
                // fields are copied from the current value in constructor order.
                Params updated = new Params(tags, params.name, params.context, params.icon, params.title, params.flags, params.enabled, params.visible, params.label, params.action);
                // Assigning the new object replaces arg.params, so any reader that kept the old
                // Params still sees the old tags.
                arg.params = updated;
                return voidResult;
            }
            case 10: {
                HideAppsState arg = (HideAppsState) payload;

                WeatherPreferenceItem item = (WeatherPreferenceItem) value;

                Context ctx = item.context;
                PreferenceItemFactory.addPreference(item, TextFactory.create(ctx, R.string.hide_apps_optimize_app_list, item, R.string.hide_apps_explanation_v2), 6);
                PreferenceItemFactory.addButton(item, ctx.getText(R.string.hide_apps_title), null, false, false, null, 62);
                // Cancel gets DialogAction kind 1 bound to the hide-apps state; the primary button
                // is given no action here.
                PreferenceItemFactory.addSecondaryButton(item, ctx.getText(R.string.button_cancel), new DialogAction(arg, null, 1), 2);
                // Unlike kind 3, this also installs a ClickListener of kind 4 bound to the same
                // state.
                item.setListener(new ClickListener(4, arg));
                return voidResult;
            }
            case 11: {
                RemoveAction ref = (RemoveAction) payload;

                Marker marker = (Marker) value;

                // Removes this action from its own owner, so the action detaches itself after one
                // call; the returned TRUE matches the other marker branches.
                ref.owner.remove(ref);
                return Boolean.TRUE;
            }
            case 12: {
                ProState state = (ProState) payload;

                WeatherPreferenceItem item = (WeatherPreferenceItem) value;

                Context ctx = item.context;
                // Sets the summary, applies the state's flags with false, then clears the item's
                // action by passing null.
                item.setSummary(ctx.getText(R.string.pro_feature_discovered));
                item.applyState(state.flags, false);
                item.setAction(null);
                return voidResult;
            }
            case 13: {
                CallableTask task = (CallableTask) payload;

                // The database argument is not passed to the task; the result is whatever the
                // task's call returns.
                Database2 db2 = (Database2) value;

                return task.call();
            }
            case 14: {
                Session session = (Session) payload;

                // Forwards the sheet builder to SessionDispatcher together with the session
                // payload.
                SessionDispatcher.dispatch(session, (SheetBuilder) value);
                return voidResult;
            }
            case 15: {
                SearchState state = (SearchState) payload;

                WeatherPreferenceItem item = (WeatherPreferenceItem) value;

                // Marks the item selected before filling its text, then applies the state's
                // context and clears the action, as kind 12 does with its flags.
                item.selected = true;
                Context ctx = item.context;
                PreferenceItemFactory.addPreference(item, TextFactory.create(ctx, R.string.deep_search, item, R.string.deep_search_description), 6);
                item.applyState(state.context, false);
                item.setAction(null);
                return voidResult;
            }
            case 16: {
                EditState arg = (EditState) payload;

                WeatherPreferenceItem item = (WeatherPreferenceItem) value;

                Context ctx = item.context;
                item.setSummary(ctx.getText(R.string.app_options_edit_icon_or_name));
                // The explanation string is formatted with the second element of the state's
                // action pair.
                PreferenceItemFactory.addPreference(item, ctx.getString(R.string.app_options_edit_icon_or_name_explanation_v2, arg.action.getSecond()), 6);
                PreferenceItemFactory.addButton(item, ctx.getText(R.string.button_show_me_how), null, false, false, null, 62);
                return voidResult;
            }
            case 17: {
                SurveyHolder arg = (SurveyHolder) payload;

                Marker marker = (Marker) value;

                // Same dismiss pattern as kinds 7 and 8, here for the discovery survey
                // acknowledgement.
                AnalyticsLogger.setBoolean(arg.key, "dralalio.launcher.key.DISCOVERY_CHANNEL_SURVEY_ACKNOWLEDGED", true);
                return Boolean.TRUE;
            }
            case 18: {
                Holder arg = (Holder) payload;

                IOException error = (IOException) value;

                // The IOException itself is dropped; only the holder's done flag is set.
                arg.done = true;
                return voidResult;
            }
            case 19: {
                RequestMapper holder = (RequestMapper) payload;

                // Returns the mapper's result directly, so invoke yields the mapped value here
                // rather than Unit.
                return holder.map((RequestBuilder) value);
            }
            case 20: {
                BindTask task = (BindTask) payload;

                RequestBuilder requestBuilder = (RequestBuilder) value;

                CacheScopeBase scope = task.scope;
                // Looks up the display settings builder for the task's cache scope through the
                // request builder's reader, then builds a fresh DisplaySettings to edit.
                DisplaySettings params = ((DisplaySettingsBuilder) requestBuilder.reader.lookup(scope)).build();
                PresenceSettings presenceSettings = task.source.get();
                // enableShare is the inverse of enableLookup, so the flag bit below tracks the
                // lookup switch.
                boolean enableShare = !task.enableLookup;
                // bit 0x1000 is set while lookup is disabled and cleared otherwise
                int newFlags = enableShare ? (params.flags | 4096) : (params.flags & -4097);
                // With flags 0x0003 and lookup disabled, 0x0003 | 4096 gives 0x1003; with lookup
                // enabled, 0x1003 & -4097 gives 0x0003, because -4097 has every bit set except
                // 0x1000.
                params.flags = newFlags;
                params.showPresence = presenceSettings.enabled;
                // Binds only after the flags and the presence switch are set, so the builder
                // receives the final settings.
                requestBuilder.bind(params);
                return voidResult;
            }
            case 21: {
                PricingOverviewRequest request = (PricingOverviewRequest) payload;

                HttpBuilder builder = (HttpBuilder) value;

                // After logging is switched on, the path segments are appended in order:
                // external-purchases, then pricing.
                HttpConfig.enableLogging(builder, true);
                builder.path("external-purchases");
                builder.path("pricing");
                Json json = Json.Default;
                json.getClass();
                // The request is encoded with the default Json configuration, through its
                // generated serializer, into MapEncoder, whose map collects the encoded
                // properties.
                KSerializer serializer = (KSerializer) PricingOverviewRequest.Companion.serializer();
                MapEncoder encoder = new MapEncoder(json);
                encoder.encodeTo(serializer, request);
                // every encoded property becomes a request parameter
                for (Map.Entry entry : (Set<Map.Entry>) ((LinkedHashMap) encoder.map).entrySet()) {
                    // LinkedHashMap keeps insertion order, so entries are added in encoding order;
                    // keys and values are cast to String, and a non-String value would end in
                    // ClassCastException.
                    builder.header((String) entry.getKey(), (String) entry.getValue());
                }
                return voidResult;
            }
            case 22: {
                ToggleHolder arg = (ToggleHolder) payload;

                boolean checked = (Boolean) value;

                NavState state = (NavState) arg.state;
                // Returns true without launching when the switch already matches enabled, when
                // nothing is pending, or when the switch is turned off. Example: with enabled
                // false, pending true and checked true, the branch launches ToggleBlock and
                // returns false.
                if (state.enabled == checked || !state.pending || !checked) {
                    handled = true;
                } else {
                    TaskLauncher.launch(arg.scope, null, 0, new ToggleBlock(arg, null, 0), 3);
                }
                return handled;
            }
            case 23: {
                File backup = (File) payload;

                SheetBuilder builder = (SheetBuilder) value;

                // The sheet is marked titled, tagged BACKUP and given the share icon before any
                // items are added.
                builder.titled = true;
                Context ctx = builder.context;
                builder.setTitle(ctx.getText(R.string.share_backup), null);
                builder.tag = "BACKUP";
                builder.iconRes = R.drawable.ic_ip_act_share;
                builder.iconEnabled = true;
                // This first item is informational and carries no action.
                PreferenceItemFactory.addItem(builder, new Object(), ctx.getText(R.string.backup_share_dialog_keep_it_private_title), ctx.getText(R.string.backup_share_dialog_keep_it_private_description), builder.iconFor(R.drawable.ic_ip_act_shield), null, false, 880);
                PreferenceItemFactory.addHeader(builder, ctx.getText(R.string.header_actions));
                // The content URI comes from the FileProvider roots configured for this authority.
                // The backup file must live under one of them, or IllegalArgumentException reaches
                // the caller and the sheet is not finished.
                Uri uri = FileProvider.getUriForFile(ctx, "dralalio.launcher.fileprovider", backup);
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("application/octet-stream");
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                // Lets the receiving app read the content URI without direct access to the file.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // The generic share item is always added; ActionLambda kind 5 receives the send
                // intent and the builder.
                PreferenceItemFactory.addActionItem(builder, new Object(), ctx.getText(R.string.share_backup), ctx.getText(R.string.share_backup_description), builder.iconFor(R.drawable.ic_ip_act_share), new ActionLambda(5, intent, builder), 448);
                // MATCH_DEFAULT_ONLY limits the results to activities that accept the default
                // category.
                List<ResolveInfo> activities = ctx.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                ArrayList list = new ArrayList();
                // keep only the known cloud storage apps, each targeted directly
                for (ResolveInfo resolveInfo : activities) {
                    // Only listed packages produce an intent.
                    boolean isUnlisted = !StorageProviders.of(new String[]{"com.google.android.apps.docs", "com.microsoft.skydrive", "me.proton.android.drive", "mega.privacy.android.app", "com.nextcloud.client"}).contains(resolveInfo.activityInfo.packageName);
                    Intent supportedIntent = null;

                    if (!isUnlisted) {
                        // Copies the base intent so each target keeps the stream extra and the
                        // grant flag, then pins the copy to one package so it opens that app
                        // directly.
                        Intent targeted = new Intent(intent);

                        targeted.setPackage(resolveInfo.activityInfo.packageName);
                        supportedIntent = targeted;
                    }
                    if (supportedIntent != null) {
                        list.add(supportedIntent);
                    }
                }
                // Copies the filtered intents into the list handed to ActionLambda kind 6.
                ArrayList collection = new ArrayList(list);
                // When no listed app resolves the intent, the list is empty and the upload item is
                // left out.
                if (!collection.isEmpty()) {
                    PreferenceItemFactory.addActionItem(builder, new Object(), ctx.getText(R.string.upload_backup), ctx.getText(R.string.upload_backup_description), builder.iconFor(R.drawable.ic_ip_cat_cloud_storage), new ActionLambda(6, collection, builder), 448);
                }
                // Loading is cleared only after every item has been added; the cancel button comes
                // last.
                builder.loading = false;
                builder.setNegativeButton(ctx.getText(R.string.button_cancel), null);
                return voidResult;
            }
            case 24: {
                Vibrator vibrator = (Vibrator) payload;

                // Hands the stroke builder to Haptics together with the payload vibrator.
                Haptics.vibrate(vibrator, (StrokeBuilder) value);
                return voidResult;
            }
            case 25: {
                GestureState state = (GestureState) payload;

                WeatherPreferenceItem item = (WeatherPreferenceItem) value;

                Context ctx = item.context;
                PreferenceItemFactory.addPreference(item, TextFactory.create(ctx, R.string.samsung_recent_gesture_title, item, R.string.samsung_recent_gesture_description), 6);
                // The only button carries DialogAction kind 6, bound to the gesture state.
                PreferenceItemFactory.addButton(item, ctx.getText(R.string.button_i_understand), null, false, false, new DialogAction(state, null, 6), 30);
                return voidResult;
            }
            case 26: {
                TutorialState tutorial = (TutorialState) payload;

                Marker marker = (Marker) value;

                // Sets both the in-memory dismissed field and the stored tutorial flag to false.
                tutorial.dismissed = false;
                AnalyticsLogger.setBoolean(tutorial.store, "dralalio.launcher.key.SHOW_MOST_USED_TUTORIAL", false);
                return Boolean.TRUE;
            }
            case 27: {
                CountState arg = (CountState) payload;

                Setter setter = (Setter) value;

                // Passes true when count is positive; for zero or negative counts it passes
                // handled, which is still false at this point.
                setter.setValue(arg.count > 0 ? true : handled);
                return voidResult;
            }
            case 28: {
                VideoInfo arg = (VideoInfo) payload;

                SheetBuilder builder = (SheetBuilder) value;

                // The sheet can be cancelled and has a title; its content follows in order: video,
                // short description, three feature items, a learn-more link and a go-back button.
                builder.cancelable = true;
                builder.titled = true;
                Context ctx = builder.context;
                builder.setTitle(ctx.getText(R.string.anycons_explanation_dialog_title), null);
                // The video comes from a fixed remote URI and is labelled with the payload's
                // title.
                PreferenceItemFactory.addVideo(builder, Uri.parse("https://videos.app.example/anycons_preview.mpd"), arg.videoTitle);
                PreferenceItemFactory.addText(builder, ctx.getText(R.string.anycons_description_short), false, 14);
                PreferenceItemFactory.addItem(builder, new Object(), ctx.getText(R.string.anycons_description_dialog_item_uniform_style_title), ctx.getText(R.string.anycons_description_dialog_item_uniform_style_description), builder.iconFor(R.drawable.ic_ip_act_brush), null, false, 880);
                PreferenceItemFactory.addItem(builder, new Object(), ctx.getText(R.string.anycons_description_dialog_item_hassle_free_title), ctx.getText(R.string.anycons_description_dialog_item_hassle_free_description), builder.iconFor(R.drawable.ic_ip_act_flash), null, false, 880);
                PreferenceItemFactory.addItem(builder, new Object(), ctx.getText(R.string.anycons_description_dialog_item_personal_touch_title), ctx.getText(R.string.anycons_description_dialog_item_personal_touch_description), builder.iconFor(R.drawable.ic_ip_act_clean_up), null, false, 880);
                // The learn-more link uses ButtonAction kind 3 with 1 and does not depend on the
                // payload.
                PreferenceItemFactory.addLink(builder, ctx.getText(R.string.button_learn_more), new ButtonAction(3, 1, null), 2);
                builder.setNegativeButton(ctx.getText(R.string.button_go_back), null);
                return voidResult;
            }
            default: {
                // Reached for kind 29 and above or for any negative kind; the payload is the
                // collection of icons named in the message.
                Collection icons = (Collection) payload;

                SheetBuilder builder = (SheetBuilder) value;

                Context ctx = builder.context;
                builder.setTitle(ctx.getText(R.string.reset_individual_icons_title), null);
                // ListFormatter joins the icons using FormatBlock kind 28, and the result fills
                // the message's single format argument.
                PreferenceItemFactory.addText(builder, ctx.getString(R.string.reset_individual_icons_message, new Object[]{ListFormatter.formatList(icons, 6, null, new FormatBlock(28))}), false, 14);
                CharSequence text = ctx.getText(R.string.reset_individual_icons_button_reset);
                ThemedDrawableLoader iconLoader = builder.iconFor(R.drawable.ic_ip_act_replay);
                // Each option pairs a ResetAction constant with its text and icon; the reset and
                // keep options pass the same trailing argument, 1012.
                PreferenceItemFactory.addOption(builder, ResetAction.RESET, text, null, iconLoader, null, null, false, false, null, null, 1012);
                text = ctx.getText(R.string.reset_individual_icons_button_keep);
                iconLoader = builder.iconFor(R.drawable.ic_ip_act_done);
                PreferenceItemFactory.addOption(builder, ResetAction.KEEP, text, null, iconLoader, null, null, false, false, null, null, 1012);
                text = ctx.getText(R.string.reset_individual_icons_button_enable_icon_assistant);
                CharSequence summary = ctx.getText(R.string.icon_assistant_feature_auto_restore_summary);
                iconLoader = builder.iconFor(R.drawable.ic_ip_act_pen_tool);
                // Only this option passes a summary, and its trailing argument is 1008 instead of
                // 1012.
                PreferenceItemFactory.addOption(builder, ResetAction.ENABLE_ICON_ASSISTANT, text, summary, iconLoader, null, null, false, false, null, null, 1008);

                return voidResult;
            }
        }
    }

    /**
     * Shortcut for kind 1: the block becomes the payload, launched against the activity that
     * invoke receives.
     */
    public DispatchLambda(SuspendFunction2 block) {
        this(1, block);
    }
}
