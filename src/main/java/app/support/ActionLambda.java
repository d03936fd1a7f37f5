/*
 * Packs many two-argument callbacks into one Function2 class. Each instance stores a case number
 * and two captured objects. invoke casts those captures and the two call arguments to the types
 * that case expects, then runs that case's body. Most cases bind list or screen views, start
 * coroutines through TaskLauncher.launch, or start activities, and two compute a page height in
 * dp. An instance must be built with the captures its index expects, and callers must pass
 * arguments of the types that case reads, or a ClassCastException follows. Each case that
 * completes returns Unit.INSTANCE.
 */
package app.support;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.Manifest;
import android.content.Intent;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.os.SystemClock;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import dralalio.launcher.R;
import dralalio.launcher.theming.ThemeManager;
import dralalio.launcher.theming.wallpapers.WallpaperCollectionActivity;
import dralalio.launcher.theming.wallpapers.WallpaperInfo;
import dralalio.launcher.ui.RoundedImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.NoSuchElementException;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.lifecycle.LifecycleOwnerKt;
import android.view.ContextThemeWrapper;

/**
 * Instances never change after construction, so the three fields below decide everything invoke
 * does.
 */
public final class ActionLambda implements Function2 {
    /**
     * Case selector read by invoke. Values 0 to 20 pick the numbered cases, and any other value
     * falls to the default page-height case.
     */
    public final int index;
    /**
     * Captured objects whose types differ per case; for example, index 4 expects a BackupScreen
     * here and a File in second.
     */
    public final Object first;
    public final Object second;

    /**
     * Nothing checks that the captures match the index. A mismatch shows up only as a
     * ClassCastException the first time invoke runs that case.
     */
    public ActionLambda(int index, Object first, Object second) {
        this.index = index;
        this.first = first;
        this.second = second;
    }

    /**
     * first and second come from construction, while firstArg and secondArg are supplied at each
     * call, in most cases a binding scope and the bound View.
     */
    @Override
    public final Object invoke(Object firstArg, Object secondArg) {
        // The index selects which bound lambda body runs.
        switch (this.index) {
            case 0: {
                IconPickerController controller = (IconPickerController) this.first;
                ItemListAdapter $trigger = (ItemListAdapter) this.second;
                ViewBindingScope $this$bind = (ViewBindingScope) firstArg;
                IconEntry entry = (IconEntry) secondArg;
                // Re-selecting the entry already held starts no coroutine, so repeated taps on the
                // same icon do nothing. selectedEntry is updated before the launch.
                if (!entry.equals(controller.selectedEntry)) {
                    controller.selectedEntry = entry;
                    TaskLauncher.launch($this$bind.scope, null, 0, new IconRefreshCoroutine($trigger, $this$bind, null, 0), 3);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                ResourceHolder $icon = (ResourceHolder) this.first;
                PaintInitializer paintInitializer = (PaintInitializer) this.second;
                BindingScope $this$bind2 = (ViewBindingScope) firstArg;
                View it2 = (View) secondArg;
                TextView headerTextView = (TextView) it2.findViewById(R.id.header_text_view);
                ImageView iconImageView = (ImageView) it2.findViewById(R.id.icon_image_view);
                // Both views are made fully transparent before the fade coroutine is launched with
                // them; without this they would show at full alpha until the coroutine changes
                // them.
                headerTextView.setAlpha(0.0F);
                iconImageView.setAlpha(0.0F);
                FadeConfig fadeConfig = FadeDefaults.standard;
                TaskLauncher.launch($this$bind2.scope, null, 0, new HeaderFadeInCoroutine(headerTextView, iconImageView, $icon, paintInitializer, fadeConfig, null), 3);
                return Unit.INSTANCE;
            }
            case 2: {
                ItemClickBinder binder = (ItemClickBinder) this.first;
                TextItemViewHolder holder = (TextItemViewHolder) this.second;
                View view = (View) firstArg;
                ClickedItem item = (ClickedItem) secondArg;
                // Cases 2 and 3 differ only in the view holder type handed to the click listener.
                binder.clickListener.onItemClicked(item, holder, view);
                return Unit.INSTANCE;
            }
            case 3: {
                ItemClickBinder binder = (ItemClickBinder) this.first;
                ImageItemViewHolder holder = (ImageItemViewHolder) this.second;
                View view = (View) firstArg;
                ClickedItem item = (ClickedItem) secondArg;
                binder.clickListener.onItemClicked(item, holder, view);
                return Unit.INSTANCE;
            }
            case 4: {
                BackupScreen screen = (BackupScreen) this.first;
                File backupFile = (File) this.second;
                ViewBindingScope noName_04 = (ViewBindingScope) firstArg;
                View noName_13 = (View) secondArg;
                // The file is checked before dispatching, so a missing file throws
                // IllegalArgumentException and nothing is dispatched.
                if (!backupFile.exists()) {
                    throw new IllegalArgumentException("Backup file must exist.".toString());
                }
                screen.dispatcher.dispatch(new DispatchLambda(23, backupFile));
                return Unit.INSTANCE;
            }
            case 5: {
                Intent shareIntent = (Intent) this.first;
                BackupShareProvider provider = (BackupShareProvider) this.second;
                BindingScope noName_05 = (ViewBindingScope) firstArg;
                View noName_14 = (View) secondArg;
                // The chooser title is read from the provider's context, while the activity that
                // starts it comes from the binding scope at tap time.
                ActivityStarter.start(Intent.createChooser(shareIntent, provider.context.getText(R.string.share_backup)), noName_05.activity, null);
                return Unit.INSTANCE;
            }
            case 6: {
                // Each tap takes its own copy of the bound list, so every tap offers the same choice.
                ArrayList uploadIntents = new ArrayList((ArrayList) this.first);
                BackupShareProvider provider = (BackupShareProvider) this.second;
                BindingScope noName_06 = (ViewBindingScope) firstArg;
                View noName_15 = (View) secondArg;
                // remove(0): the first intent becomes the chooser target and only the remaining
                // ones become initial intents.
                Intent intent = Intent.createChooser((Intent) uploadIntents.remove(0), provider.context.getText(R.string.upload_backup), provider.pickedSender());
                // For example, a bound list [A, B, C] gives a chooser targeting A with B and C as
                // initial intents. A single-item list gives an empty array here, and an empty list
                // makes remove(0) throw IndexOutOfBoundsException.
                intent.putExtra(Intent.EXTRA_INITIAL_INTENTS, (Parcelable[]) uploadIntents.toArray(new Intent[0]));
                ActivityStarter.start(intent, noName_06.activity, null);
                return Unit.INSTANCE;
            }
            case 7: {
                AppInfo app = (AppInfo) this.first;
                Drawable drawable = (Drawable) this.second;
                ItemBindingScope noName_07 = (ItemBindingScope) firstArg;
                View it5 = (View) secondArg;
                AppCompatImageView iconImageView2 = (AppCompatImageView) it5.findViewById(R.id.icon_image_view);
                TextView contentTextView = (TextView) it5.findViewById(R.id.content_text_view);
                // Plain bind: the app label goes to the text view and the captured drawable to the
                // icon view.
                contentTextView.setText(app.label);
                iconImageView2.setImageDrawable(drawable);
                return Unit.INSTANCE;
            }
            case 8: {
                ItemListAdapter $trigger2 = (ItemListAdapter) this.second;
                ThemeProvider treasure = (ThemeProvider) this.first;
                ViewBindingScope $this$bind3 = (ViewBindingScope) firstArg;
                View $noName_2 = (View) secondArg;
                ViewScope job = $this$bind3.scope;
                // A new holder wraps the bound view each time this case runs. The adapter is
                // attached before any load, so items loaded later land in this list.
                PreviewViewHolder holder = new PreviewViewHolder($noName_2);
                RecyclerView recyclerView = (RecyclerView) holder.listView;
                recyclerView.setAdapter($trigger2);
                ThemeManager themeManager = (ThemeManager) treasure;
                // The preview background is resolved from a context themed with the current theme,
                // and the same context is handed to the load coroutine below.
                ContextThemeWrapper themedContext = themeManager.createThemedContext(themeManager.currentTheme);
                Drawable background = themedContext.getDrawable(R.drawable.hsi_preview_background);
                ((RoundedImageView) holder.backgroundView).setImageDrawable(background);
                // When PreviewConfig.resetScroll is set, the list jumps back to its first
                // position. A RecyclerView without a layout manager skips this.
                if (PreviewConfig.resetScroll) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager != null) {
                        layoutManager.scrollToPosition(0);
                    }
                }
                // A scroll listener built with the holder is added to this RecyclerView each time
                // this case runs.
                recyclerView.addOnScrollListener(new PreviewScrollListener(2, holder));
                // Items are loaded only when the adapter is empty, so a later bind with a filled
                // adapter reuses the items it already has.
                if ($trigger2.items.size() == 0) {
                    TaskLauncher.launch(job, null, 0, new PreviewLoadCoroutine($trigger2, themedContext, $this$bind3, holder, null), 3);
                }
                return Unit.INSTANCE;
            }
            case 9: {
                NotificationSettingsController this$07 = (NotificationSettingsController) this.first;
                NotificationOption p13 = (NotificationOption) this.second;
                BoundView $this$bind$iv = (BoundView) firstArg;
                View noName_1 = (View) secondArg;
                // When BuildVersion.isAtLeastTiramisu holds and POST_NOTIFICATIONS is not granted,
                // a coroutine on the controller's scope runs instead. Otherwise the option is
                // handled through a DeferredAction enqueued on the lifecycle owner.
                if (BuildVersion.isAtLeastTiramisu && !((PermissionChecker) this$07.permissionChecker).isGranted(Manifest.permission.POST_NOTIFICATIONS)) {
                    TaskLauncher.launch(this$07.coroutineScope, null, 0, new ScreenCoroutine(this$07, $this$bind$iv, null, 8), 3);
                } else {
                    AnalyticsLogger.enqueue(this$07.lifecycleOwner, new DeferredAction(11, p13, this$07));
                }
                return Unit.INSTANCE;
            }
            case 10: {
                UpdateController update = (UpdateController) this.first;
                ErrorLogger mark = (ErrorLogger) this.second;
                LifecycleBinding $this$binding = (LifecycleBinding) firstArg;
                View noName_03 = (View) secondArg;
                // The coroutine runs on the lifecycle scope of the binding's owner, so it is
                // cancelled when that owner is destroyed.
                TaskLauncher.launch(LifecycleOwnerKt.getLifecycleScope($this$binding.owner), null, 0, new ScreenCoroutine(update, mark, null, 20), 3);
                return Unit.INSTANCE;
            }
            case 11: {
                BackupListController this$08 = (BackupListController) this.first;
                WallpaperTaskOwner binding = (WallpaperTaskOwner) this.second;
                View noName_05 = (View) firstArg;
                LoadingItem loading = (LoadingItem) secondArg;
                // visible is the new expanded state: tapping a collapsed item expands it, and
                // tapping an expanded one collapses it.
                boolean visible = !loading.isExpanded;
                ((DefaultLayoutAnimator) this$08.layoutAnimator).animateVisibility((ConstraintLayout) binding.loadingContainer, visible);
                // One timestamp is shared by every replacement made during this tap.
                long timeNowAsSystemClock = SystemClock.elapsedRealtime();
                if (!loading.isExpanded) {
                    // Collapse every other expanded entry first.
                    int index = 0;
                    // Runs only when expanding, walking every entry by position.
                    while (index < this$08.entries.size) {
                        if (index >= this$08.entries.size) {
                            throw new NoSuchElementException();
                        }
                        int i = index + 1;
                        ListItem oldLoading = (ListItem) this$08.entries.get(index);
                        // Only other LoadingItem entries that are currently expanded qualify. Each
                        // is passed to replace as a copy with its expanded flag set to false and
                        // all other fields kept.
                        if ((oldLoading instanceof LoadingItem) && !oldLoading.equals(loading) && ((LoadingItem) oldLoading).isExpanded) {
                            this$08.entries.replace(new LoadingItem(((LoadingItem) oldLoading).id, ((LoadingItem) oldLoading).title, ((LoadingItem) oldLoading).subtitle, ((LoadingItem) oldLoading).icon, ((LoadingItem) oldLoading).extras, false, timeNowAsSystemClock));
                        }
                        index = i;
                    }
                }
                // The tapped item is replaced last, as a copy carrying the new expanded state and
                // the shared timestamp.
                this$08.entries.replace(new LoadingItem(loading.id, loading.title, loading.subtitle, loading.icon, loading.extras, visible, timeNowAsSystemClock));
                // The slide for the restore container runs only when expanding; its offset is
                // 20 dp in pixels, for example 20 × 2.75 = 55 px on a density of 2.75.
                if (!loading.isExpanded) {
                    ConstraintLayout constraintLayout = (ConstraintLayout) binding.restoreContainer;
                    ViewAnimations.createSlide(0.0F, this$08.context.getResources().getDisplayMetrics().density * 20, 10, constraintLayout, false).setDuration(300L).start();
                }
                return Unit.INSTANCE;
            }
            case 12: {
                PagerLayoutController controller = (PagerLayoutController) this.first;
                PageState currentPage = (PageState) this.second;
                ItemsResult items = (ItemsResult) firstArg;
                PageParams params = (PageParams) secondArg;
                Extent extent = ((ItemsOwner) controller.itemsOwner).measure(items).extent;
                // The height is the span from the page anchor to the measured extent, divided by
                // display density before LayoutMath.toDp. For example, a span of 440 at density
                // 2.75 gives 160.
                params.heightDp = LayoutMath.toDp(LayoutMath.span(currentPage.anchor, extent) / controller.context.getResources().getDisplayMetrics().density);
                return Unit.INSTANCE;
            }
            case 13: {
                HistoryController this$010 = (HistoryController) this.first;
                CacheScopeBase $oldRecord = (CacheScopeBase) this.second;
                ViewBindingScope $this$bind4 = (ViewBindingScope) firstArg;
                View noName_08 = (View) secondArg;
                // The restore coroutine runs on the controller's scope and receives the old record
                // captured when this callback was built.
                TaskLauncher.launch(this$010.scope, null, 0, new RestoreRecordCoroutine(this$010, $oldRecord, null, 0), 3);
                return Unit.INSTANCE;
            }
            case 14: {
                CacheScopeBase data = (CacheScopeBase) this.first;
                Drawable icon = (Drawable) this.second;
                ItemBindingScope noName_17 = (ItemBindingScope) firstArg;
                View it8 = (View) secondArg;
                AppCompatImageView iconImageView3 = (AppCompatImageView) it8.findViewById(R.id.icon_image_view);
                TextView contentTextView2 = (TextView) it8.findViewById(R.id.content_text_view);
                contentTextView2.setText(data.displayName);
                iconImageView3.setImageDrawable(icon);
                return Unit.INSTANCE;
            }
            case 15: {
                CardData data2 = (CardData) this.first;
                CardAnimator animator = (CardAnimator) this.second;
                ViewBindingScope $this$bind5 = (ViewBindingScope) firstArg;
                View it9 = (View) secondArg;
                ActivityHolder activityHolder = $this$bind5.activity;
                // Three of the four values read the same material16 dimension and one reads
                // material8. They reach ViewSpacing.applyPadding in the order listed.
                int coverRadius = Dimens.getPixelSize(activityHolder, R.dimen.material16);
                int noCoverMargin = Dimens.getPixelSize(activityHolder, R.dimen.material8);
                int noCoverEndSafePadding = Dimens.getPixelSize(activityHolder, R.dimen.material16);
                int coverEndSafePadding = Dimens.getPixelSize(activityHolder, R.dimen.material16);
                ViewSpacing.applyPadding(it9, noCoverEndSafePadding, coverEndSafePadding, coverRadius, noCoverMargin);
                ViewScope job2 = $this$bind5.scope;
                // The new ProviderScope is built from the bound view, its scope, the animator and
                // the card's fields, and this case keeps no reference to it.
                new ProviderScope($this$bind5, it9, job2, animator, false, null, data2.header, data2.body, data2.cover, data2.accent, data2.footer);
                return Unit.INSTANCE;
            }
            case 16: {
                ClickAction $action = (ClickAction) this.first;
                CharSequence title = (CharSequence) this.second;
                BindingScope $this$binding2 = (ItemBindingScope) firstArg;
                View view = (View) secondArg;
                AppCompatImageView iconImageView4 = (AppCompatImageView) view.findViewById(R.id.icon_image_view);
                TextView titleTextView = (TextView) view.findViewById(R.id.content_text_view);
                View actionContainerView = view.findViewById(R.id.container_to_animate);
                // The captured action is cast back to Function2 and handed, with the found views
                // and the title, to the reveal coroutine on the binding's scope.
                TaskLauncher.launch($this$binding2.scope, null, 0, new ActionRevealCoroutine(actionContainerView, (Function2) $action, view, iconImageView4, titleTextView, title, null), 3);
                return Unit.INSTANCE;
            }
            case 17: {
                LauncherHost host = (LauncherHost) this.first;
                BackupShareProvider provider = (BackupShareProvider) this.second;
                ViewBindingScope noName_04 = (ViewBindingScope) firstArg;
                View noName_15 = (View) secondArg;
                StateHolder stateHolder = host.stateHolder;
                Selection selection = host.selection;
                // The steps run in a fixed order: the state holder gets a SelectionState copied
                // from the host's current selection, then the backup source is recorded, then the
                // host collapses.
                stateHolder.setValue(new SelectionState(selection.primary, selection.secondary));
                AnalyticsLogger.record(host.analytics, provider.backupSource, false, null, 4);
                host.setExpanded(false);
                return Unit.INSTANCE;
            }
            case 18: {
                String url = (String) this.first;
                TermsProfile profile = (TermsProfile) this.second;
                BindingScope $this$bind6 = (ViewBindingScope) firstArg;
                View noName_16 = (View) secondArg;
                // The URL opens in the binding's activity before the click event is logged.
                Browser.openUrl($this$bind6.activity, url);
                AnalyticsLogger.logEvent(profile.analytics, "terms_migration_clicked_changes_summary");
                return Unit.INSTANCE;
            }
            case 19: {
                HomeController this$012 = (HomeController) this.first;
                UpdateInfo p14 = (UpdateInfo) this.second;
                BoundView $this$bind$iv2 = (BoundView) firstArg;
                View noName_12 = (View) secondArg;
                // The coroutine runs on the home controller's scope with the captured update info
                // and the bound view.
                TaskLauncher.launch(this$012.scope, null, 0, new HomeActivityCoroutine(this$012, p14, $this$bind$iv2, null, 3), 3);
                return Unit.INSTANCE;
            }
            case 20: {
                WallpaperClickHandler handler = (WallpaperClickHandler) this.first;
                WallpaperViewHolder wallpaperViewHolder = (WallpaperViewHolder) this.second;
                View noName_18 = (View) firstArg;
                WallpaperBundle bundle = (WallpaperBundle) secondArg;
                WallpaperCollectionActivity this_apply = handler.activity;
                // Selection is switched off, scrolling is stopped and the click blocker is set
                // before the apply starts, and the tapped holder is stored on the activity.
                this_apply.canSelect = false;
                RecyclerView recyclerView2 = this_apply.recyclerView;
                recyclerView2.stopScroll();
                ClickBlocker clickBlocker = this_apply.clickBlocker;
                clickBlocker.setBlocked(true);
                this_apply.selectedViewHolder = wallpaperViewHolder;
                ImageView imageView = wallpaperViewHolder.iconView;
                Object request = CoroutineUtils.getImageRequest(imageView);
                // The animation runs only when the tapped image's current request is a
                // LoadedImageRequest. Otherwise no animation runs, and an observer on the
                // activity's apply state is enqueued instead.
                if ((request != null) && (CoroutineUtils.getImageRequest(imageView) instanceof LoadedImageRequest)) {
                    // Animate the tapped wallpaper into place while it is applied.
                    WallpaperInfo wallpaperInfo = bundle.wallpaperInfo;
                    // The apply starts asynchronously on the activity's lifecycle scope before the
                    // animation. Its Deferred goes into completionAction, which the animation's
                    // end listener receives.
                    DeferredResult applyJob = CoroutineUtils.async(LifecycleOwnerKt.getLifecycleScope(this_apply), null, new WallpaperSuspendLambda(this_apply, wallpaperInfo, null, 2), 3);
                    ImageView pressedIcon = this_apply.transitionImageView;
                    CompletionAction completionAction = new CompletionAction(14, this_apply, applyJob);
                    TransitionBounds bounds = AppInfoFactory.computeBounds(imageView, pressedIcon);
                    RectF src = bounds.source;
                    RectF start = bounds.start;
                    RectF end = bounds.end;
                    float imageScale = bounds.scale;
                    // With the pivot at the top-left corner, scaling keeps the view's left and top
                    // at the animated X and Y values, so the position and scale animations do not
                    // interfere.
                    pressedIcon.setPivotX(0.0F);
                    pressedIcon.setPivotY(0.0F);
                    AnimatorSet set = new AnimatorSet();
                    // The clip animator gets 16 dp divided by imageScale and 0 as its last two
                    // values. For example, density 3 and scale 0.5 give 48 / 0.5 = 96.
                    AnimatorSet.Builder playBuilder = set.play(AppInfoFactory.createClipAnimator(pressedIcon, start, end, (16 * pressedIcon.getResources().getDisplayMetrics().density) / imageScale, 0.0F));
                    playBuilder.with(ObjectAnimator.ofFloat(pressedIcon, View.X, src.left, end.left));
                    playBuilder.with(ObjectAnimator.ofFloat(pressedIcon, View.Y, src.top, end.top));
                    // Scale runs from imageScale to 1 while X and Y run from the source to the end
                    // bounds, so the overlay finishes at full size over the end rectangle.
                    playBuilder.with(ObjectAnimator.ofFloat(pressedIcon, View.SCALE_X, imageScale, 1.0F));
                    playBuilder.with(ObjectAnimator.ofFloat(pressedIcon, View.SCALE_Y, imageScale, 1.0F));
                    set.addListener(new AnimationEndListener(0, pressedIcon, completionAction));
                    set.setInterpolator(new DecelerateInterpolator());
                    // All five animators share the 300 ms duration and the decelerating
                    // interpolator set on the AnimatorSet.
                    set.setDuration(300L);
                    set.start();
                    // The overlay is shown only after the animation has started from its source
                    // bounds, so it first appears already placed over the tapped icon.
                    pressedIcon.setVisibility(View.VISIBLE);
                } else {
                    // Fallback when the image is not loaded: no transition overlay, only an
                    // observer on the activity's apply state.
                    DeferredObserver observer = new DeferredObserver(21, this_apply);
                    AnalyticsLogger.enqueue(this_apply.getApplyState(), new ObserverAdapter(1, observer));
                }
                return Unit.INSTANCE;
            }
            default: {
                PageLayoutHelper helper = (PageLayoutHelper) this.first;
                PageEntry page = (PageEntry) this.second;
                ItemsResult items2 = (ItemsResult) firstArg;
                PageParams params2 = (PageParams) secondArg;
                Extent extent2 = ((ItemsOwner) helper.itemsOwner).measure(items2).extent;
                // Same computation as case 12, but measured from the page layout's startOffset
                // instead of a page anchor.
                params2.heightDp = LayoutMath.toDp(LayoutMath.span(page.layout.startOffset, extent2) / helper.context.getResources().getDisplayMetrics().density);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Builds case 16 directly. The action must actually be a ClickAction, or this cast throws.
     */
    public ActionLambda(Function2 action, CharSequence title) {
        this.index = 16;
        this.first = (ClickAction) action;
        this.second = title;
    }

    /**
     * Builds case 8. first holds the theme provider and second the adapter, matching the casts
     * case 8 performs.
     */
    public ActionLambda(ItemListAdapter adapter, ThemeProvider themeProvider) {
        this.index = 8;
        this.second = adapter;
        this.first = themeProvider;
    }
}
