/*
 * Runs one of many small actions through a single two-argument Kotlin function, with switchId
 * choosing which one invoke performs. One group handles clicks: it takes a host, screen or
 * settings page plus a View, reaches services through the root locator held by AppHolder, and
 * returns Unit. A second group passes a View to a handler or callback carried by the second
 * argument. A third group folds over coroutine context elements, one element per call, with the
 * first argument as the running value. The largest group builds objects: it receives a
 * ServiceLocator and a ParametersHolder, resolves each constructor dependency by its type key, and
 * returns the new instance. Every case casts its arguments to fixed types, so a caller must pass
 * the pair that the chosen case expects or a ClassCastException is thrown.
 */
package app.support;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import dralalio.launcher.R;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

import org.koin.core.parameter.ParametersHolder;
import kotlin.Unit;

/**
 * Implements the raw Function2 interface, so both arguments arrive as Object and every result is
 * boxed. That includes the int results of the counting and comparing cases. Numeric results are
 * returned as Integer objects, and the side-effect actions return Unit.INSTANCE.
 */
public final class ActionDispatcher implements Function2 {

    // Selects which action invoke() runs.
    public final int switchId;

    /**
     * The dispatcher has no other state, so two instances with the same switchId behave the same.
     */
    public ActionDispatcher(int switchId) {
        this.switchId = switchId;
    }

    /**
     * Accepts a source object for callers that pass one. Only switchId is stored, so the action
     * that runs is the one the id selects, just as with the one-argument constructor.
     */
    public ActionDispatcher(ActionSource source, int switchId) {
        this.switchId = switchId;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        // The running value starts out as the first argument, so case 18 hands it back unchanged
        // when the element it is given is not an ItemNode.
        Object result = first;
        switch (switchId) {
            // Resolves the StatusHolder binding from the root locator on every click instead of
            // caching it, then casts it to StatusHolderImpl before calling show(). The registered
            // instance must therefore be that implementation.
            case 0 -> {
                ActionHost actionHost = (ActionHost) first;
                View view = (View) second;
                ((StatusHolderImpl) ((ServiceLocator) AppHolder.getComponent().component.rootLocator)
                        .resolve(TypeKeys.keyOf(StatusHolder.class), null, null))
                        .show();
                return Unit.INSTANCE;
            }
            // Looks up the SettingsPanel fresh on each call, so the panel currently bound in the
            // root locator is the one that gets setEnabled(false).
            case 1 -> {
                ActionHost actionHost = (ActionHost) first;
                View view = (View) second;
                ((SettingsPanel) ((ServiceLocator) AppHolder.getComponent().component.rootLocator)
                        .resolve(TypeKeys.keyOf(SettingsPanel.class), null, null)).setEnabled(false);
                return Unit.INSTANCE;
            }
            // Resolves the ClockWidget binding and asks it to refresh. Neither argument is read
            // beyond its cast.
            case 2 -> {
                ActionHost actionHost = (ActionHost) first;
                View view = (View) second;
                ((ClockWidget) ((ServiceLocator) AppHolder.getComponent().component.rootLocator)
                        .resolve(TypeKeys.keyOf(ClockWidget.class), null, null)).refresh();
                return Unit.INSTANCE;
            }
            // Reaches the hidden-apps state through the SettingsPanel's hiddenApps field, then
            // starts work asynchronously rather than on the calling thread.
            case 3 -> {
                ActionHost actionHost = (ActionHost) first;
                View view = (View) second;
                HiddenApps hiddenApps = ((SettingsPanel) ((ServiceLocator) AppHolder.getComponent().component.rootLocator)
                        .resolve(TypeKeys.keyOf(SettingsPanel.class), null, null)).hiddenApps;
                // Fails with a NullPointerException when the hidden apps are not set up yet.
                HiddenAppsState state =
                        hiddenApps.state;
                // Starts a HiddenAppsJob in the coroutine scope kept by the state itself. The job
                // is given that same state and the flag false, and this arm returns before the job
                // runs.
                TaskLauncher.launch(state.scope, null, 0,
                        new HiddenAppsJob(state, false, null, 2), 3);
                return Unit.INSTANCE;
            }
            // Resolves two bindings from the root locator, the ScreenCoordinator and the
            // SettingsPanel, and passes the panel to selectScreen.
            case 4 -> {
                ActionHost actionHost = (ActionHost) first;
                View view = (View) second;
                ((ScreenCoordinator) ((ServiceLocator) AppHolder.getComponent().component.rootLocator)
                        .resolve(TypeKeys.keyOf(ScreenCoordinator.class), null, null))
                        .selectScreen((SettingsPanel) ((ServiceLocator) AppHolder.getComponent().component.rootLocator)
                                .resolve(TypeKeys.keyOf(SettingsPanel.class), null, null));
                return Unit.INSTANCE;
            }
            case 5 -> {
                ActionHost actionHost = (ActionHost) first;
                View view = (View) second;
                // The lookup uses the ItemProvider key but casts the result to ItemSource. The
                // object bound under that key must therefore implement ItemSource.
                ItemSource itemSource = (ItemSource) ((ServiceLocator) AppHolder.getComponent().component.rootLocator)
                        .resolve(TypeKeys.keyOf(ItemProvider.class), null, null);
                // Registers an ItemCallback on the source's apps value. The callback is given the
                // source and mode 0, so it can act on that same source when it fires.
                Observables.observe(itemSource.apps, new ItemCallback(itemSource, 0));
                return Unit.INSTANCE;
            }
            // Resolves the Refresher and invokes it with no arguments.
            case 6 -> {
                ActionHost actionHost = (ActionHost) first;
                View view = (View) second;
                ((Refresher) ((ServiceLocator) AppHolder.getComponent().component.rootLocator)
                        .resolve(TypeKeys.keyOf(Refresher.class), null, null)).invoke();
                return Unit.INSTANCE;
            }
            // Resolves the Closer binding and calls close on it.
            case 7 -> {
                ActionHost actionHost = (ActionHost) first;
                View view = (View) second;
                ((Closer) ((ServiceLocator) AppHolder.getComponent().component.rootLocator)
                        .resolve(TypeKeys.keyOf(Closer.class), null, null)).close();
                return Unit.INSTANCE;
            }
            case 8 -> {
                // This arm takes a screen rather than an ActionHost as its first argument. It
                // works on the screen's package holder, not on anything from the root locator.
                ItemHolderOwner owner = (ItemHolderScreen) first;
                View view = (View) second;
                PackageHolder packageHolder = owner.packageHolder;
                // The flag is cleared before reload runs, so the reload already sees the holder as
                // disabled.
                packageHolder.isEnabled = false;
                packageHolder.reload();
                return Unit.INSTANCE;
            }
            case 9 -> {
                // The View comes first here and the handler holder second, which is the reverse of
                // the click arms above. The View is passed straight to the forwarder's handler.
                View view = (View) first;
                ((ClickForwarder) second).handler.invoke(view);
                return Unit.INSTANCE;
            }
            case 10 -> {
                // Never returns normally. It builds an error from the second argument through
                // ErrorFactory and throws it to the caller of invoke.
                View view = (View) first;
                throw ErrorFactory.create(second);
            }
            case 11 -> {
                // Counting fold: it adds one for each context element and ignores what the element
                // is. Folding three elements from a start of 0 gives 0, then 1, 2 and 3.
                int intValue = (Integer) first;
                CoroutineContext.Element key = (CoroutineContext.Element) second;
                return intValue + 1;
            }
            case 12 -> {
                SettingsPage page = (SettingsPage) first;
                View view = (View) second;
                // Opens a fixed help article through HelpLinks, using the settings page's context.
                // The View argument is only cast.
                HelpLinks.open(page.context,
                        "https://help.app.example/article/173-integrated-calculator");
                return Unit.INSTANCE;
            }
            case 13 -> {
                // The Reloader is invoked for its side effect, and Unit is returned whatever it
                // produces.
                View view = (View) first;
                ((Reloader) second).invoke();
                return Unit.INSTANCE;
            }
            case 14 -> {
                View view = (View) first;
                // Unlike case 13, this arm returns the Reloader's handle result for the view
                // directly, so the caller receives that value and not Unit.
                return ((Reloader) second).handle(view);
            }
            case 15 -> {
                View view = (View) first;
                Callback callback =
                        ((Holder) second).callback;
                // A missing callback yields false. Otherwise the callback's result is cast to
                // Boolean, so a callback that returns any other type makes this arm throw.
                return callback != null ? (Boolean) callback.invoke(view) : false;
            }
            case 16 -> {
                ItemHolderOwner owner = (ItemHolderScreen) first;
                View view = (View) second;
                // Same help-opening flow as case 12, but it takes its context from the item-holder
                // screen and opens a different article.
                HelpLinks.open(owner.context,
                        "https://help.app.example/article/144-server-not-reachable");
                return Unit.INSTANCE;
            }
            case 17 -> {
                SettingsPage page = (SettingsPage) first;
                View view = (View) second;
                // Shows a short Toast with a fixed string resource in the page's context. Nothing
                // else changes.
                Toast.makeText(page.context, R.string.pref_show_clock_summary_disabled_by_widget, Toast.LENGTH_SHORT)
                        .show();
                return Unit.INSTANCE;
            }
            case 18 -> {
                // Fold over the context that either returns the one ItemNode or counts them. From
                // a start of 0, one ItemNode gives back the node itself. A second ItemNode sees a
                // non-Integer running value, treats it as 1 and gives 2, and a third gives 3.
                // Elements that are not ItemNodes leave the running value as it is.
                CoroutineContext.Element key = (CoroutineContext.Element) second;
                if (key instanceof ItemNode) {
                    Integer num = first instanceof Integer ? (Integer) first : null;
                    int intValue = num != null ? num : 1;
                    result = intValue == 0 ? key : Integer.valueOf(intValue + 1);
                }
                return result;
            }
            case 19 -> {
                ItemNode itemNode = (ItemNode) first;
                CoroutineContext.Element key = (CoroutineContext.Element) second;
                // Keeps the first ItemNode it meets. Once the running value is non-null, later
                // elements are ignored, and a fold in which no ItemNode appears ends with null.
                if (itemNode == null) {
                    itemNode = key instanceof ItemNode ? (ItemNode) key : null;
                }
                return itemNode;
            }
            case 20 -> {
                // Fills the collector's two parallel arrays with one slot per ItemNode. The arrays
                // must have room for every ItemNode in the context, or the store throws
                // ArrayIndexOutOfBoundsException.
                ItemCollector collector = (ItemCollector) first;
                CoroutineContext.Element key = (CoroutineContext.Element) second;
                if (key instanceof ItemNode) {
                    ItemNode itemNode = (ItemNode) key;
                    // Each node supplies its component through the collector's resolve value, and
                    // that component is what goes into values.
                    Object component = itemNode.getComponent(collector.resolve);
                    Object[] values = collector.values;
                    // The index is read once, so values and nodes are written at the same slot and
                    // values[i] stays paired with nodes[i]. For example, at index 0 both arrays
                    // get slot 0, and the next ItemNode writes slot 1.
                    int index = collector.index;
                    values[index] = component;
                    ItemNode[] nodes = collector.nodes;
                    collector.index = index + 1;
                    nodes[index] = itemNode;
                }
                return collector;
            }
            case 21 -> {
                // Factory for ItemRepositoryImpl. Each dependency is resolved from the given
                // locator, not the root locator, in the order written, and the new instance is
                // returned to that locator.
                ServiceLocator locator = (ServiceLocator) first;
                ParametersHolder parameters = (ParametersHolder) second;
                Object companion = ItemRepositoryImpl.Companion;
                Context context = (Context) locator.resolve(TypeKeys.keyOf(Context.class),
                        null, null);
                ItemFactory itemFactory = (ItemFactory) locator.resolve(TypeKeys.keyOf(ItemFactory.class),
                        null, null);
                SharedPreferences preferences =
                        (SharedPreferences) locator.resolve(TypeKeys.keyOf(SharedPreferences.class),
                                null, null);
                SettingsHolder settingsHolder =
                        (SettingsHolder) locator.resolve(TypeKeys.keyOf(SettingsHolder.class),
                                null, null);
                PrefsReader prefsReader = (PrefsReader) locator.resolve(TypeKeys.keyOf(PrefsReader.class),
                        null, null);
                ItemLoader itemLoader = (ItemLoader) locator.resolve(TypeKeys.keyOf(ItemLoader.class),
                        null, null);
                ItemMapper itemMapper = (ItemMapper) locator.resolve(TypeKeys.keyOf(ItemMapper.class),
                        null, null);
                ItemHolder itemHolder =
                        (ItemHolder) locator.resolve(TypeKeys.keyOf(ItemHolder.class), null, null);
                ItemBinder itemBinder =
                        (ItemBinder) locator.resolve(TypeKeys.keyOf(ItemBinder.class), null, null);
                ErrorLogger errorLogger = (ErrorLogger) locator.resolve(TypeKeys.keyOf(ErrorLogger.class),
                        null, null);
                ThemedFactory themedFactory =
                        (ThemedFactory) locator.resolve(TypeKeys.keyOf(ThemedFactory.class), null, null);
                // This dependency is not resolved here. The repository receives a LazyValue built
                // around a LazyResolver that holds this locator and its own selector, 9.
                LazyResolver lazyResolver = new LazyResolver(locator, 9);
                LazyValue lazyValue = new LazyValue(lazyResolver);
                LauncherDb launcherDb =
                        (LauncherDb) locator.resolve(TypeKeys.keyOf(LauncherDb.class), null, null);
                ClientFactory clientFactory =
                        (ClientFactory) locator.resolve(TypeKeys.keyOf(ClientFactory.class), null, null);
                WidgetHost widgetHost =
                        (WidgetHost) locator.resolve(TypeKeys.keyOf(WidgetHost.class), null, null);
                EdgeWatcher edgeWatcher =
                        (EdgeWatcher) locator.resolve(TypeKeys.keyOf(EdgeWatcher.class), null, null);
                StateStore stateStore =
                        (StateStore) locator.resolve(TypeKeys.keyOf(StateStore.class), null, null);
                ClockSettings clockSettings =
                        (ClockSettings) locator.resolve(TypeKeys.keyOf(ClockSettings.class), null, null);
                ItemQuery itemQuery =
                        (ItemQuery) locator.resolve(TypeKeys.keyOf(ItemQuery.class), null, null);
                ThemeSource themeSource =
                        (ThemeSource) locator.resolve(TypeKeys.keyOf(ThemeSource.class), null, null);
                Presenter presenter =
                        (Presenter) locator.resolve(TypeKeys.keyOf(Presenter.class), null, null);
                ItemCache itemCache =
                        (ItemCache) locator.resolve(TypeKeys.keyOf(ItemCache.class), null, null);
                ColorSource colorSource =
                        (ColorSource) locator.resolve(TypeKeys.keyOf(ColorSource.class), null, null);
                IconSource iconSource =
                        (IconSource) locator.resolve(TypeKeys.keyOf(IconSource.class), null, null);
                // A second LazyValue, with selector 10, is built the same way and is passed as the
                // repository's last constructor argument.
                LazyResolver lazyResolver2 = new LazyResolver(locator, 10);
                LazyValue lazyValue2 = new LazyValue(lazyResolver2);
                // The arguments are positional, so the order of the resolved locals must match the
                // ItemRepositoryImpl constructor exactly.
                return new ItemRepositoryImpl(context, itemFactory, preferences, settingsHolder, prefsReader,
                        itemLoader, itemMapper, itemHolder, itemBinder, errorLogger, themedFactory, lazyValue,
                        launcherDb, clientFactory, widgetHost, edgeWatcher, stateStore, clockSettings, itemQuery,
                        themeSource, presenter, itemCache, colorSource, iconSource, lazyValue2);
            }
            case 22 -> {
                ServiceLocator locator = (ServiceLocator) first;
                ParametersHolder parameters = (ParametersHolder) second;
                // Factory for LauncherHost. It resolves every dependency directly from the given
                // locator, with no lazy wrappers, and passes them in constructor order.
                SettingsPanel settingsPanel =
                        (SettingsPanel) locator.resolve(TypeKeys.keyOf(SettingsPanel.class), null, null);
                ItemFactory itemFactory =
                        (ItemFactory) locator.resolve(TypeKeys.keyOf(ItemFactory.class), null, null);
                SharedPreferences preferences =
                        (SharedPreferences) locator.resolve(TypeKeys.keyOf(SharedPreferences.class),
                                null, null);
                ItemId itemId =
                        (ItemId) locator.resolve(TypeKeys.keyOf(ItemId.class), null, null);
                SettingsHolder settingsHolder =
                        (SettingsHolder) locator.resolve(TypeKeys.keyOf(SettingsHolder.class), null,
                                null);
                PreferencesProvider preferencesProvider =
                        (PreferencesProvider) locator.resolve(TypeKeys.keyOf(PreferencesProvider.class), null, null);
                ClockSettings clockSettings =
                        (ClockSettings) locator.resolve(TypeKeys.keyOf(ClockSettings.class), null, null);
                StatusHolder statusHolder =
                        (StatusHolder) locator.resolve(TypeKeys.keyOf(StatusHolder.class), null,
                                null);
                TitleSource titleSource =
                        (TitleSource) locator.resolve(TypeKeys.keyOf(TitleSource.class), null, null);
                SubtitleSource subtitleSource =
                        (SubtitleSource) locator.resolve(TypeKeys.keyOf(SubtitleSource.class), null, null);
                Refresher refresher =
                        (Refresher) locator.resolve(TypeKeys.keyOf(Refresher.class), null, null);
                ScreenModel screenModel =
                        (ScreenModel) locator.resolve(TypeKeys.keyOf(ScreenModel.class), null, null);
                Closer closer =
                        (Closer) locator.resolve(TypeKeys.keyOf(Closer.class), null, null);
                RowSettings rowSettings =
                        (RowSettings) locator.resolve(TypeKeys.keyOf(RowSettings.class), null, null);
                WallpaperSource wallpaperSource =
                        (WallpaperSource) locator.resolve(TypeKeys.keyOf(WallpaperSource.class), null, null);
                DockModel dockModel =
                        (DockModel) locator.resolve(TypeKeys.keyOf(DockModel.class), null, null);
                TaskDispatcher taskDispatcher =
                        (TaskDispatcher) locator.resolve(TypeKeys.keyOf(TaskDispatcher.class), null, null);
                ColorSource colorSource =
                        (ColorSource) locator.resolve(TypeKeys.keyOf(ColorSource.class), null, null);
                IconSheetController iconSheetController =
                        (IconSheetController) locator.resolve(TypeKeys.keyOf(IconSheetController.class), null, null);
                NotificationSource notificationSource =
                        (NotificationSource) locator.resolve(TypeKeys.keyOf(NotificationSource.class), null, null);
                ThemeSource themeSource =
                        (ThemeSource) locator.resolve(TypeKeys.keyOf(ThemeSource.class), null, null);
                FolderStore folderStore =
                        (FolderStore) locator.resolve(TypeKeys.keyOf(FolderStore.class), null, null);
                GestureController gestureController =
                        (GestureController) locator.resolve(TypeKeys.keyOf(GestureController.class), null, null);
                LauncherDb launcherDb =
                        (LauncherDb) locator.resolve(TypeKeys.keyOf(LauncherDb.class), null, null);
                LaunchTracker launchTracker =
                        (LaunchTracker) locator.resolve(TypeKeys.keyOf(LaunchTracker.class),
                                null, null);
                // Among the constructor arguments are objects that the click arms above also
                // resolve from the root locator, such as the SettingsPanel, StatusHolder,
                // Refresher and Closer.
                return new LauncherHost(settingsPanel, itemFactory,
                        preferences, itemId, settingsHolder, preferencesProvider, clockSettings, statusHolder,
                        titleSource, subtitleSource, refresher, screenModel, closer, rowSettings, wallpaperSource,
                        dockModel, taskDispatcher, colorSource, iconSheetController, notificationSource,
                        themeSource, folderStore, gestureController, launcherDb, launchTracker);
            }
            case 23 -> {
                ServiceLocator locator = (ServiceLocator) first;
                ParametersHolder parameters = (ParametersHolder) second;
                // Factory for IconGridHost. Every dependency comes straight from the given
                // locator.
                SettingsHolder settingsHolder =
                        (SettingsHolder) locator.resolve(TypeKeys.keyOf(SettingsHolder.class), null,
                                null);
                SharedPreferences preferences =
                        (SharedPreferences) locator.resolve(TypeKeys.keyOf(SharedPreferences.class),
                                null, null);
                ThemeSource themeSource =
                        (ThemeSource) locator.resolve(TypeKeys.keyOf(ThemeSource.class), null, null);
                ColorLoader colorLoader =
                        (ColorLoader) locator.resolve(TypeKeys.keyOf(ColorLoader.class), null, null);
                ItemFactory itemFactory =
                        (ItemFactory) locator.resolve(TypeKeys.keyOf(ItemFactory.class), null, null);
                ShortcutHolder shortcutHolder =
                        (ShortcutHolder) locator.resolve(TypeKeys.keyOf(ShortcutHolder.class), null,
                                null);
                PreferencesProvider preferencesProvider =
                        (PreferencesProvider) locator.resolve(TypeKeys.keyOf(PreferencesProvider.class), null, null);
                ClockSettings clockSettings =
                        (ClockSettings) locator.resolve(TypeKeys.keyOf(ClockSettings.class), null, null);
                GestureSource gestureSource =
                        (GestureSource) locator.resolve(TypeKeys.keyOf(GestureSource.class), null, null);
                ThemedFactory themedFactory =
                        (ThemedFactory) locator.resolve(TypeKeys.keyOf(ThemedFactory.class), null, null);
                TileSource tileSource =
                        (TileSource) locator.resolve(TypeKeys.keyOf(TileSource.class), null, null);
                // Positional arguments: the eleven resolved dependencies must follow the
                // IconGridHost constructor order.
                return new IconGridHost(settingsHolder, preferences, themeSource, colorLoader, itemFactory,
                        shortcutHolder, preferencesProvider, clockSettings,
                        gestureSource, themedFactory, tileSource);
            }
            case 24 -> {
                ServiceLocator locator = (ServiceLocator) first;
                ParametersHolder parameters = (ParametersHolder) second;
                // Factory for ScreenCoordinator. Every dependency is resolved eagerly from the
                // given locator, and Context is fetched last.
                SearchSource searchSource = (SearchSource) locator.resolve(TypeKeys.keyOf(SearchSource.class), null,
                        null);
                QueryHolder queryHolder =
                        (QueryHolder) locator.resolve(TypeKeys.keyOf(QueryHolder.class), null, null);
                IconPackSource iconPackSource =
                        (IconPackSource) locator.resolve(TypeKeys.keyOf(IconPackSource.class), null, null);
                IconPackNameResolver iconPackNameResolver =
                        (IconPackNameResolver) locator.resolve(
                                TypeKeys.keyOf(IconPackNameResolver.class), null, null);
                IconPackList iconPackList =
                        (IconPackList) locator.resolve(TypeKeys.keyOf(IconPackList.class), null, null);
                IconPackUpdater iconPackUpdater =
                        (IconPackUpdater) locator.resolve(TypeKeys.keyOf(IconPackUpdater.class), null, null);
                SettingsHolder settingsHolder = (SettingsHolder) locator.resolve(TypeKeys.keyOf(SettingsHolder.class), null,
                        null);
                LauncherDb launcherDb = (LauncherDb) locator.resolve(TypeKeys.keyOf(LauncherDb.class), null,
                        null);
                PreferencesProvider preferencesProvider = (PreferencesProvider) locator.resolve(TypeKeys.keyOf(PreferencesProvider.class), null, null);
                ClockSettings clockSettings =
                        (ClockSettings) locator.resolve(TypeKeys.keyOf(ClockSettings.class), null, null);
                ItemFactory itemFactory =
                        (ItemFactory) locator.resolve(TypeKeys.keyOf(ItemFactory.class), null, null);
                AppListModel appListModel =
                        (AppListModel) locator.resolve(TypeKeys.keyOf(AppListModel.class),
                                null, null);
                SharedPreferences preferences = (SharedPreferences) locator.resolve(TypeKeys.keyOf(SharedPreferences.class), null, null);
                ContactSource contactSource =
                        (ContactSource) locator.resolve(
                                TypeKeys.keyOf(ContactSource.class), null, null);
                CalendarSource calendarSource =
                        (CalendarSource) locator.resolve(TypeKeys.keyOf(CalendarSource.class), null, null);
                BackupFileProvider backupFileProvider =
                        (BackupFileProvider) locator.resolve(TypeKeys.keyOf(BackupFileProvider.class), null, null);
                ErrorLogger errorLogger =
                        (ErrorLogger) locator.resolve(TypeKeys.keyOf(ErrorLogger.class), null, null);
                ScreenRowAdapter screenRowAdapter =
                        (ScreenRowAdapter) locator.resolve(TypeKeys.keyOf(ScreenRowAdapter.class), null, null);
                FavoritesStore favoritesStore =
                        (FavoritesStore) locator.resolve(TypeKeys.keyOf(FavoritesStore.class), null, null);
                WeatherSource weatherSource = (WeatherSource) locator.resolve(TypeKeys.keyOf(WeatherSource.class), null, null);
                MediaSource mediaSource =
                        (MediaSource) locator.resolve(TypeKeys.keyOf(MediaSource.class),
                                null, null);
                ItemsSharingProvider itemsSharingProvider =
                        (ItemsSharingProvider) locator.resolve(TypeKeys.keyOf(ItemsSharingProvider.class), null, null);
                UriFactory uriFactory =
                        (UriFactory) locator.resolve(TypeKeys.keyOf(UriFactory.class), null, null);
                ShortcutLauncher shortcutLauncher =
                        (ShortcutLauncher) locator.resolve(TypeKeys.keyOf(ShortcutLauncher.class), null, null);
                // The resolver is named by its fully qualified type, so the key looked up is the
                // one for that package's CategoryResolver class.
                dralalio.launcher.categorization.CategoryResolver categoryResolver =
                        (dralalio.launcher.categorization.CategoryResolver) locator.resolve(
                                TypeKeys.keyOf(dralalio.launcher.categorization.CategoryResolver.class), null, null);
                IconProvider iconProvider =
                        (IconProvider) locator.resolve(TypeKeys.keyOf(IconProvider.class), null, null);
                IconSource iconSource =
                        (IconSource) locator.resolve(TypeKeys.keyOf(IconSource.class), null, null);
                Context context =
                        (Context) locator.resolve(TypeKeys.keyOf(Context.class), null, null);
                // The arguments are positional, so the order of the resolved locals must match the
                // ScreenCoordinator constructor.
                return new ScreenCoordinator(searchSource, queryHolder, iconPackSource, iconPackNameResolver, iconPackList, iconPackUpdater, settingsHolder, launcherDb, preferencesProvider, clockSettings, itemFactory, appListModel, preferences, contactSource, calendarSource, backupFileProvider, errorLogger, screenRowAdapter, favoritesStore, weatherSource, mediaSource, itemsSharingProvider, uriFactory, shortcutLauncher, categoryResolver, iconProvider, iconSource, context);
            }
            case 25 -> {
                ServiceLocator locator = (ServiceLocator) first;
                ParametersHolder parameters = (ParametersHolder) second;
                // The LazyResolver with selector 11 is built before any other lookup, and its
                // LazyValue becomes the first ItemFilter constructor argument.
                LazyResolver lazyResolver = new LazyResolver(locator, 11);
                LazyValue lazyValue = new LazyValue(lazyResolver);
                SearchSource searchSource = (SearchSource) locator.resolve(TypeKeys.keyOf(SearchSource.class), null,
                        null);
                QueryHolder queryHolder =
                        (QueryHolder) locator.resolve(TypeKeys.keyOf(QueryHolder.class), null, null);
                IconPackSource iconPackSource =
                        (IconPackSource) locator.resolve(TypeKeys.keyOf(IconPackSource.class), null, null);
                AdapterFactory adapterFactory =
                        (AdapterFactory) locator.resolve(TypeKeys.keyOf(AdapterFactory.class), null, null);
                IconPackNameResolver iconPackNameResolver =
                        (IconPackNameResolver) locator.resolve(
                                TypeKeys.keyOf(IconPackNameResolver.class), null, null);
                IconPackInstallReceiver iconPackInstallReceiver =
                        (IconPackInstallReceiver) locator.resolve(
                                TypeKeys.keyOf(IconPackInstallReceiver.class), null, null);
                SettingsHolder settingsHolder =
                        (SettingsHolder) locator.resolve(TypeKeys.keyOf(SettingsHolder.class), null, null);
                PreferencesProvider preferencesProvider = (PreferencesProvider) locator.resolve(TypeKeys.keyOf(PreferencesProvider.class), null, null);
                ClockSettings clockSettings =
                        (ClockSettings) locator.resolve(TypeKeys.keyOf(ClockSettings.class), null, null);
                PackageRegistry packageRegistry =
                        (PackageRegistry) locator.resolve(TypeKeys.keyOf(PackageRegistry.class), null, null);
                ItemFactory itemFactory =
                        (ItemFactory) locator.resolve(TypeKeys.keyOf(ItemFactory.class), null, null);
                ErrorLogger errorLogger =
                        (ErrorLogger) locator.resolve(TypeKeys.keyOf(ErrorLogger.class), null, null);
                ScreenRowAdapter screenRowAdapter =
                        (ScreenRowAdapter) locator.resolve(TypeKeys.keyOf(ScreenRowAdapter.class), null, null);
                // The argument order must match the ItemFilter constructor, with the lazy value
                // first and the ScreenRowAdapter last.
                return new ItemFilter(lazyValue, searchSource, queryHolder, iconPackSource, adapterFactory,
                        iconPackNameResolver, iconPackInstallReceiver, settingsHolder, preferencesProvider,
                        clockSettings, packageRegistry, itemFactory, errorLogger, screenRowAdapter);
            }
            case 26 -> {
                // Factory for IconSheetController. Most dependencies are resolved eagerly, but one
                // is supplied lazily.
                ServiceLocator locator = (ServiceLocator) first;
                ParametersHolder parameters = (ParametersHolder) second;
                Context context =
                        (Context) locator.resolve(TypeKeys.keyOf(Context.class), null, null);
                ItemId itemId =
                        (ItemId) locator.resolve(TypeKeys.keyOf(ItemId.class), null, null);
                PreferencesProvider preferencesProvider =
                        (PreferencesProvider) locator.resolve(TypeKeys.keyOf(PreferencesProvider.class),
                                null, null);
                IconSheetLayoutManager iconSheetLayoutManager =
                        (IconSheetLayoutManager) locator.resolve(TypeKeys.keyOf(IconSheetLayoutManager.class), null, null);
                IconSheetShortcutHolder iconSheetShortcutHolder =
                        (IconSheetShortcutHolder) locator.resolve(TypeKeys.keyOf(IconSheetShortcutHolder.class), null, null);
                SettingsHolder settingsHolder = (SettingsHolder) locator.resolve(TypeKeys.keyOf(SettingsHolder.class),
                        null, null);
                ClockSettings clockSettings =
                        (ClockSettings) locator.resolve(TypeKeys.keyOf(ClockSettings.class), null, null);
                // The LazyValue built around selector 8 is passed eighth, after ClockSettings, in
                // the IconSheetController constructor.
                LazyResolver lazyResolver = new LazyResolver(locator, 8);
                LazyValue lazyValue = new LazyValue(lazyResolver);
                ErrorLogger errorLogger =
                        (ErrorLogger) locator.resolve(TypeKeys.keyOf(ErrorLogger.class), null, null);
                IconSheetState iconSheetState =
                        (IconSheetState) locator.resolve(TypeKeys.keyOf(IconSheetState.class), null, null);
                ShortcutLauncher shortcutLauncher =
                        (ShortcutLauncher) locator.resolve(TypeKeys.keyOf(ShortcutLauncher.class), null, null);
                return new IconSheetController(context, itemId, preferencesProvider, iconSheetLayoutManager, iconSheetShortcutHolder, settingsHolder, clockSettings, lazyValue, errorLogger, iconSheetState, shortcutLauncher);
            }
            case 27 -> {
                Counter counter = (Counter) first;
                // Subtracts the first counter's index from the second's. With indices 2 and 5 the
                // result is 3, and a positive value means the second counter has the larger index,
                // so ordering by this value puts larger indices first. Equal indices give 0.
                return ((Counter) second).index - counter.index;
            }
            case 28 -> {
                View view = (View) first;
                // A null callback makes this arm do nothing, and the View is still cast first.
                Callback callback =
                        ((HolderAlt) second).callback;
                if (callback != null) {
                    // Unlike case 15, the callback's return value is dropped and the result is
                    // always Unit.
                    callback.invoke(view);
                }
                return Unit.INSTANCE;
            }
            default -> {
                // Catches every unmatched switchId and expects a View plus a ClickHolder. It
                // reloads the holder's scope and returns Unit.
                View view = (View) first;
                ((ClickHolder) second).scope.reload();
                return Unit.INSTANCE;
            }
        }
    }
}
