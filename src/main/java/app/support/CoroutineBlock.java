/*
 * Bundles thirty small coroutine bodies behind one two-argument suspend function and picks the
 * body by resumeIndex. The bodies cover shortcut and widget previews, icon rendering, database
 * queries, style JSON, contact icons, wallpaper taps, tile drags, file and bitmap streaming, and
 * encrypted backups. A call to invoke(first, continuation) goes through create, which builds a
 * fresh instance with the same index and capture, then runs invokeSuspend on that instance with
 * Unit as the resume value. Each body reads receiver and capture, returns its result directly and
 * contains no suspension point. Any throwable leaves invokeSuspend unchanged through sneakyThrow.
 */
package app.support;

import android.app.Activity;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.LauncherApps;
import android.content.pm.PermissionInfo;
import android.database.SQLException;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.IBinder;
import android.os.UserHandle;
import android.provider.ContactsContract;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RemoteViews;

import androidx.recyclerview.widget.RecyclerView;

import dralalio.launcher.R;
import dralalio.launcher.ataglance.DefaultStyleSerialized;
import dralalio.launcher.backup.BackupException;
import dralalio.launcher.backup.BackupFileInfo;
import dralalio.launcher.savesystem.Database;
import dralalio.launcher.shortcut.AddItemActivity;
import dralalio.launcher.text.FontStorage;
import dralalio.launcher.theming.WallpaperControllerImpl;
import dralalio.launcher.ui.HomeActivity;
import dralalio.launcher.util.exception.DecException;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Serializable;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.zip.ZipException;
import java.util.zip.ZipOutputStream;

import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;

import kotlin.Pair;
import kotlin.Result.Failure;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Ref.ObjectRef;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.serialization.KSerializer;

import org.koin.core.scope.Scope;

import dralalio.launcher.AppServices;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;
import java.nio.charset.StandardCharsets;
import kotlin.ResultKt;

// Shared suspend lambda; resumeIndex selects which body runs.
public final class CoroutineBlock extends SuspendLambda implements SuspendFunction2 {
    /**
     * Chooses the body in invoke, invokeSuspend and create; create passes it on unchanged, except
     * that the default branch of create always yields index 29.
     */
    public final int resumeIndex;
    /**
     * Per-body input fixed at construction. Its runtime type depends on resumeIndex (for example a
     * PinnedShortcut for 0, a File for 23), and each body casts it without checking.
     */
    public final Object capture;
    /**
     * Left non-final because create fills it from invoke's first argument for indices 14, 15, 21,
     * 23, 26, 28 and 29; for the other indices it is set only by the four-argument constructor.
     */
    public Object receiver;

    /**
     * Used for the indices whose receiver arrives later through create, so receiver stays null
     * until create assigns it.
     */
    public CoroutineBlock(Object capture, Continuation completion, int resumeIndex) {
        super(2, completion);
        this.resumeIndex = resumeIndex;
        this.capture = capture;
    }

    /**
     * Each branch casts the first argument to the type its body expects (a CoroutineScope for
     * most, BaseActivity for 14 and 15, VersionedState for 21, OutputStream for 23 and 28), so a
     * wrong type fails here with ClassCastException before any body runs.
     */
    @Override
    public final Object invoke(Object o, Object o2) {
        switch (this.resumeIndex) {
            case 0:
                return ((CoroutineBlock) this.create((Continuation) o2,
                        (CoroutineScope) o)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((CoroutineBlock) this.create((Continuation) o2,
                        (CoroutineScope) o)).invokeSuspend(Unit.INSTANCE);
            case 2:
                return ((CoroutineBlock) this.create((Continuation) o2,
                        (CoroutineScope) o)).invokeSuspend(Unit.INSTANCE);
            case 3:
                return ((CoroutineBlock) this.create((Continuation) o2,
                        (CoroutineScope) o)).invokeSuspend(Unit.INSTANCE);
            // Unlike most branches, this one discards whatever invokeSuspend returns and always
            // hands Unit back; indices 8, 14, 15, 23, 26, 27 and 28 do the same.
            case 4: {
                CoroutineBlock suspendedBlock = (CoroutineBlock) this.create((Continuation) o2,
                        (CoroutineScope) o);
                Unit result = Unit.INSTANCE;
                suspendedBlock.invokeSuspend(result);
                return result;
            }
            case 5:
                return ((CoroutineBlock) this.create((Continuation) o2,
                        (CoroutineScope) o)).invokeSuspend(Unit.INSTANCE);
            case 6:
                return ((CoroutineBlock) this.create((Continuation) o2,
                        (CoroutineScope) o)).invokeSuspend(Unit.INSTANCE);
            case 7:
                return ((CoroutineBlock) this.create((Continuation) o2,
                        (CoroutineScope) o)).invokeSuspend(Unit.INSTANCE);
            case 8: {
                CoroutineBlock suspendedBlock = (CoroutineBlock) this.create((Continuation) o2,
                        (CoroutineScope) o);
                Unit result = Unit.INSTANCE;
                suspendedBlock.invokeSuspend(result);
                return result;
            }
            case 9:
                return ((CoroutineBlock) this.create((Continuation) o2,
                        (CoroutineScope) o)).invokeSuspend(Unit.INSTANCE);
            case 10:
                return ((CoroutineBlock) this.create((Continuation) o2,
                        (CoroutineScope) o)).invokeSuspend(Unit.INSTANCE);
            case 11:
                return ((CoroutineBlock) this.create((Continuation) o2,
                        (CoroutineScope) o)).invokeSuspend(Unit.INSTANCE);
            case 12:
                return ((CoroutineBlock) this.create((Continuation) o2,
                        (CoroutineScope) o)).invokeSuspend(Unit.INSTANCE);
            case 13:
                return ((CoroutineBlock) this.create((Continuation) o2,
                        (CoroutineScope) o)).invokeSuspend(Unit.INSTANCE);
            // The BaseActivity passed here becomes the new instance's receiver, which body 14
            // reads to find the window token.
            case 14:
                CoroutineBlock unitCoroutineSuspended = (CoroutineBlock) this.create((Continuation) o2,
                        (BaseActivity) o);
                Unit unit = Unit.INSTANCE;
                unitCoroutineSuspended.invokeSuspend(unit);
                return unit;
            case 15:
                CoroutineBlock unitCoroutineSuspended2 = (CoroutineBlock) this.create((Continuation) o2,
                        (BaseActivity) o);
                Unit unit2 = Unit.INSTANCE;
                unitCoroutineSuspended2.invokeSuspend(unit2);
                return unit2;
            case 16:
                return ((CoroutineBlock) this.create((Continuation) o2,
                        (CoroutineScope) o)).invokeSuspend(Unit.INSTANCE);
            case 17:
                return ((CoroutineBlock) this.create((Continuation) o2,
                        (CoroutineScope) o)).invokeSuspend(Unit.INSTANCE);
            case 18:
                return ((CoroutineBlock) this.create((Continuation) o2,
                        (CoroutineScope) o)).invokeSuspend(Unit.INSTANCE);
            case 19:
                return ((CoroutineBlock) this.create((Continuation) o2,
                        (CoroutineScope) o)).invokeSuspend(Unit.INSTANCE);
            case 20:
                return ((CoroutineBlock) this.create((Continuation) o2,
                        (CoroutineScope) o)).invokeSuspend(Unit.INSTANCE);
            // The VersionedState given here is the state to test in body 21; the captured state
            // supplies the version limit.
            case 21:
                return ((CoroutineBlock) this.create((Continuation) o2,
                        (VersionedState) o)).invokeSuspend(Unit.INSTANCE);
            case 22:
                return ((CoroutineBlock) this.create((Continuation) o2,
                        (CoroutineScope) o)).invokeSuspend(Unit.INSTANCE);
            // The stream passed here is the destination that body 23 copies the captured file
            // into.
            case 23:
                CoroutineBlock unitCoroutineSuspended3 = (CoroutineBlock) this.create((Continuation) o2,
                        (OutputStream) o);
                Unit unit3 = Unit.INSTANCE;
                unitCoroutineSuspended3.invokeSuspend(unit3);
                return unit3;
            case 24:
                return ((CoroutineBlock) this.create((Continuation) o2,
                        (CoroutineScope) o)).invokeSuspend(Unit.INSTANCE);
            case 25:
                return ((CoroutineBlock) this.create((Continuation) o2,
                        (CoroutineScope) o)).invokeSuspend(Unit.INSTANCE);
            case 26:
                CoroutineBlock unitCoroutineSuspended4 = (CoroutineBlock) this.create((Continuation) o2,
                        (CoroutineScope) o);
                Unit unit4 = Unit.INSTANCE;
                unitCoroutineSuspended4.invokeSuspend(unit4);
                return unit4;
            case 27:
                CoroutineBlock unitCoroutineSuspended5 = (CoroutineBlock) this.create((Continuation) o2,
                        (CoroutineScope) o);
                Unit unit5 = Unit.INSTANCE;
                unitCoroutineSuspended5.invokeSuspend(unit5);
                return unit5;
            case 28:
                CoroutineBlock unitCoroutineSuspended6 = (CoroutineBlock) this.create((Continuation) o2,
                        (OutputStream) o);
                Unit unit6 = Unit.INSTANCE;
                unitCoroutineSuspended6.invokeSuspend(unit6);
                return unit6;
            // Handles index 29 and any index above 28, treating the first argument as a
            // CoroutineScope even though the body never reads the receiver.
            default:
                return ((CoroutineBlock) this.create((Continuation) o2,
                        (CoroutineScope) o)).invokeSuspend(Unit.INSTANCE);
        }
    }

    /**
     * Every body is wrapped in one try so that checked exceptions such as IOException or
     * BackupException can escape a method that declares none. The argument is the resume value;
     * throwOnFailure rethrows it when it is a failed Result, so a body never runs on a failure.
     */
    @Override
    public final Object invokeSuspend(Object o) {
        try {
            switch (this.resumeIndex) {
                case 0: {
                    ResultKt.throwOnFailure(o);
                    // The activity comes from receiver, and both repositories are read lazily
                    // through LazyHolder.getValue on each run.
                    final AddItemActivity activity = (AddItemActivity) this.receiver;
                    final UserRepository userRepository = (UserRepository) ((LazyHolder) activity.userRepository).getValue();
                    final PinnedShortcut shortcut = (PinnedShortcut) this.capture;
                    final long userSerial = shortcut.getUserSerial();
                    final UserHandle userHandle = ((UserRepositoryImpl) userRepository).getUserHandle(userSerial);
                    final Drawable icon = shortcut.getIcon(0);
                    // A null icon ends the body with null instead of rendering; otherwise the icon
                    // is drawn for the user handle that matches the shortcut's serial.
                    return icon != null
                            ? DrawableUtils.renderIcon(((DrawableSource) ((LazyHolder) activity.drawableSource)
                            .getValue()).getIconCache(), icon, userHandle, false, 4)
                            : null;
                }
                case 1: {
                    // The widget info is read from capture before the resume value is checked, but
                    // it is only used after throwOnFailure passes.
                    final AppWidgetProviderInfo appWidgetInfo = (AppWidgetProviderInfo) this.capture;
                    ResultKt.throwOnFailure(o);
                    final AddItemActivity activity = (AddItemActivity) this.receiver;
                    final LauncherApps.PinItemRequest pinItemRequest = activity.pinItemRequest;
                    final RemoteViews preview = AddItemActivity.createWidgetPreview(activity,
                            pinItemRequest);
                    Object preview2 = null;
                    if (preview != null) {
                        final int minWidth = appWidgetInfo.minWidth;
                        final int minHeight = appWidgetInfo.minHeight;
                        Bitmap bitmapFromPreview = null;
                        View apply = null;
                        int width = 0;
                        int height = 0;
                        boolean measured;
                        try {
                            // Inflates the RemoteViews into a throwaway FrameLayout and lays it
                            // out at exactly the widget's minimum size, so the bitmap matches that
                            // size.
                            apply = preview.apply(activity, new FrameLayout(activity));
                            apply.measure(View.MeasureSpec.makeMeasureSpec(minWidth, View.MeasureSpec.EXACTLY),
                                    View.MeasureSpec.makeMeasureSpec(minHeight, View.MeasureSpec.EXACTLY));
                            width = apply.getMeasuredWidth();
                            height = apply.getMeasuredHeight();
                            apply.layout(0, 0, width, height);
                            // A zero measured width or height counts as a failure, like an
                            // exception during apply or measure. Either way no bitmap is made and
                            // the body falls back to the stored preview image.
                            measured = width > 0 && height > 0;
                        } catch (Exception exception) {
                            measured = false;
                        }
                        if (measured) {
                            bitmapFromPreview = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                            final Canvas canvas = new Canvas(bitmapFromPreview);
                            canvas.scale(1.0f, 1.0f);
                            apply.draw(canvas);
                            // Detaches the bitmap from the canvas after drawing; the bitmap itself
                            // is kept and wrapped.
                            canvas.setBitmap(null);
                        }
                        if (bitmapFromPreview != null) {
                            preview2 = new BitmapHolder(bitmapFromPreview);
                        }
                    }
                    // Fallback order: rendered RemoteViews, then the provider's preview image,
                    // then the provider's icon. A widget with neither may leave preview2 null in
                    // the returned pair.
                    if (preview2 == null) {
                        preview2 = appWidgetInfo.loadPreviewImage(activity, 0);
                        if (preview2 == null) {
                            preview2 = appWidgetInfo.loadIcon(activity, 0);
                        }
                    }
                    // The label is loaded in every case and paired with whichever preview was
                    // found.
                    final String label = appWidgetInfo.loadLabel(activity.getPackageManager());
                    return new Pair(preview2, label);
                }
                case 2: {
                    ResultKt.throwOnFailure(o);
                    final AppsRepository repository = (AppsRepository) this.receiver;
                    final UserHandle workProfileUser = ((UserRepositoryImpl) repository.users).getWorkProfileUser();
                    // Without a work-profile user the item cannot have a work copy, so false is
                    // returned without a store lookup.
                    if (workProfileUser == null) {
                        return Boolean.FALSE;
                    }
                    final PackageUserKey key = new PackageUserKey(((AppItem) this.capture).key.packageName,
                            workProfileUser);
                    // True when the store finds at least one item for the same package name under
                    // the work-profile user.
                    return !((ItemStore) repository.itemStore).findItems(key, true).isEmpty();
                }
                case 3: {
                    ResultKt.throwOnFailure(o);
                    final LocationStore locationStore = ((AppsRepository) this.receiver).locationStore;
                    return ((LocationStoreImpl) locationStore).lookup((ItemLocation) this.capture);
                }
                case 4: {
                    ResultKt.throwOnFailure(o);
                    // Updates the holder's flow for the captured key with FlowLambda(21); any
                    // result is discarded, and invoke returns Unit for this index as well.
                    FlowBuilder.update(((FlowHolder) this.receiver).flow,
                            (FlowKey) this.capture, new FlowLambda(21));
                    return Unit.INSTANCE;
                }
                case 5: {
                    ResultKt.throwOnFailure(o);
                    // Unlike body 0, no user handle is passed, so the captured drawable is
                    // rendered for no particular user.
                    return DrawableUtils.renderIcon(((DrawableRepository) this.receiver).resources.getIconCache(),
                            (Drawable) this.capture, null, false, 6);
                }
                case 6: {
                    ResultKt.throwOnFailure(o);
                    IconPackConfig iconPackConfig = null;
                    final IconPackSetting current = ((IconPackSource) ((DrawableRepository) this.receiver).iconPackSource).getCurrent();
                    // Only an IconPackConfig setting is used; any other kind of current setting,
                    // or null, falls back to the captured config.
                    if (current instanceof IconPackConfig) {
                        iconPackConfig = (IconPackConfig) current;
                    }
                    if (iconPackConfig != null) {
                        return iconPackConfig;
                    }
                    return (IconPackConfig) this.capture;
                }
                case 7: {
                    ResultKt.throwOnFailure(o);
                    final QueryDao dao = ((QueryRepository) this.receiver).dao;
                    // The query result is read as a Number, and only the exact value 1 gives true;
                    // 0, 2 or any other count gives false.
                    return ((Number) DbUtils.perform(dao.database, true, false,
                            new QueryLambda((String) this.capture, 1))).intValue() == 1;
                }
                case 8: {
                    ResultKt.throwOnFailure(o);
                    final CustomIconDao dao = ((Database) ((DatabaseHolder) this.receiver).database).customIconDao();
                    // Runs the captured string through QueryLambda kind 5 on the custom-icon
                    // database; the result is ignored.
                    DbUtils.perform(((CustomIconDaoImpl) dao).database, false, true,
                            new QueryLambda((String) this.capture, 5));
                    return Unit.INSTANCE;
                }
                case 9: {
                    ResultKt.throwOnFailure(o);
                    Object style = null;
                    // Parse errors are reported to CrashReporter instead of propagating, so a
                    // malformed JSON string yields null rather than an exception.
                    try {
                        final TextFormat json = ((StyleRepository) this.receiver).json;
                        final KSerializer serializer = (KSerializer) StyleConfig.Companion_2.serializer();
                        style = (StyleConfig) json.decode((String) this.capture, serializer);
                    } catch (Exception ex) {
                        CrashReporter.report(ex);
                    }
                    return style;
                }
                case 10: {
                    ResultKt.throwOnFailure(o);
                    // Encodes the captured default style to a JSON string with the StyleConfig
                    // serializer of the receiver's json instance.
                    return ((StyleRepository) this.receiver).json.encode((KSerializer) StyleConfig.Companion_2.serializer(),
                            (DefaultStyleSerialized) this.capture);
                }
                case 11: {
                    ResultKt.throwOnFailure(o);
                    // Same encoding as body 10, applied to a full StyleConfig; the returned value
                    // is the JSON string.
                    return ((StyleRepository) this.receiver).json.encode((KSerializer) StyleConfig.Companion_2.serializer(),
                            (StyleConfig) this.capture);
                }
                case 12: {
                    ResultKt.throwOnFailure(o);
                    // Compares the current snapshot with the list the caller saw last. Example:
                    // previous [A, B] and current [A, B] with matching entries return null;
                    // current [A, C] returns the pair of the current list and [item(A), item(C)].
                    final List items = ((ListViewModel) this.receiver).state.snapshot().items;
                    final List previous = (List) this.capture;
                    // Nothing changed when both lists hold the same entries in the same order
                    if (items.size() == previous.size()) {
                        boolean changed = false;
                        int index = 0;
                        for (Iterator iterator = items.iterator(); iterator.hasNext(); ) {
                            final Object next = iterator.next();
                            final int nextIndex = index + 1;
                            // The index only turns negative after int overflow; the guard throws
                            // in that case instead of comparing with a wrong position.
                            if (index < 0) {
                                CollectionsKt.throwIndexOverflow();
                                throw null;
                            }
                            // Stops at the first pair that isSameAs rejects, since one difference
                            // is enough to rebuild the whole view list.
                            if (!((ListEntry) next).isSameAs((ListEntry) previous.get(index))) {
                                changed = true;
                                break;
                            }
                            index = nextIndex;
                        }
                        if (!changed) {
                            return null;
                        }
                    }
                    // Lists of different sizes skip the comparison and land here directly, so
                    // every change produces a complete new wrapped list.
                    final ArrayList view = new ArrayList<>(Iterables.sizeOrDefault(items, 10));
                    for (Iterator iterator = items.iterator(); iterator.hasNext(); ) {
                        view.add(new ListEntryItem((ListEntry) iterator.next()));
                    }
                    return new Pair(items, view);
                }
                case 13: {
                    ResultKt.throwOnFailure(o);
                    final Context context = (Context) this.receiver;
                    final File file = new File(context.getFilesDir(), "niagarald_data");
                    // The decryption key is built from the import source before the file checks,
                    // so key creation runs even when no data file exists.
                    final DecryptionKey key = KeyProvider.createKey(context, ((ImportSource) this.capture).keyData);
                    UserDataImporter.Companion.getClass();
                    Object result = null;
                    read: {
                        try {
                            // A missing file leaves result null, so the caller gets a ResultBox
                            // holding null, which is distinct from the failure cases below.
                            if (!file.exists()) {
                                break read;
                            }
                            // An unreadable file is turned into a failure value instead of an
                            // exception, as are security errors while checking it.
                            if (!file.canRead()) {
                                result = new Failure(new FileNotFoundException("Cannot read Niagarald user data"));
                                break read;
                            }
                        } catch (SecurityException ex) {
                            result = new Failure(ex);
                            break read;
                        }
                        String text;
                        try {
                            // Read errors are wrapped in a new IOException with a fixed message
                            // and stored as a failure rather than thrown.
                            text = FileUtils.readText(file);
                        } catch (IOException ex) {
                            result = new Failure(new IOException("Failed to read Niagarald user data", ex));
                            break read;
                        }
                        try {
                            // Decoding errors of type DecException become a failure; other runtime
                            // exceptions from the decoder still propagate through the outer catch.
                            result = UserDataDecoder.decode(text, key);
                        } catch (DecException ex) {
                            result = new Failure(ex);
                        }
                    }
                    return new ResultBox(result);
                }
                case 14: {
                    final Activity myActivity = (BaseActivity) this.receiver;
                    ResultKt.throwOnFailure(o);
                    IBinder windowToken = null;
                    // peekDecorView does not create the decor view, so an activity without a
                    // window layout yet gives null and the tap is skipped.
                    final View decorView = myActivity.getWindow().peekDecorView();
                    if (decorView != null) {
                        windowToken = decorView.getWindowToken();
                    }
                    // A view that is not attached has no window token; in that case no command is
                    // sent and the body still returns Unit.
                    if (windowToken != null) {
                        final WallpaperTap tap = (WallpaperTap) this.capture;
                        final WallpaperController controller = tap.controller;
                        final Point point = tap.point;
                        ((WallpaperControllerImpl) controller).wallpaperManager.sendWallpaperCommand(windowToken,
                                "android.wallpaper.tap", point.x, point.y, 0, null);
                    }
                    return Unit.INSTANCE;
                }
                case 15: {
                    final BaseActivity baseActivity = (BaseActivity) this.receiver;
                    ResultKt.throwOnFailure(o);
                    final HomeActivity homeActivity;
                    // Only the home activity owns a tile grid; any other BaseActivity, or a home
                    // activity whose controller is null, makes the body do nothing.
                    if (baseActivity instanceof HomeActivity) {
                        homeActivity = (HomeActivity) baseActivity;
                    } else {
                        homeActivity = null;
                    }
                    if (homeActivity != null) {
                        final TileGridController tileGridController = homeActivity.tileGridController;
                        if (tileGridController != null) {
                            final RecyclerView.ViewHolder holder = (TileHolder) this.capture;
                            final ItemDragHelper dragHelper = tileGridController.dragHelper;
                            final DragCallback callback = dragHelper.callback;
                            final RecyclerView recyclerView = dragHelper.recyclerView;
                            // Start a drag only if the callback allows drag movement for this holder
                            if ((DragCallback.toAbsoluteDirection(callback.getMovementFlags(recyclerView, holder),
                                    recyclerView.getLayoutDirection()) & 0xFF0000) != 0
                                    && holder.itemView.getParent() == dragHelper.recyclerView) {
                                final VelocityTracker velocityTracker = dragHelper.velocityTracker;
                                if (velocityTracker != null) {
                                    // Recycles any tracker left over from an earlier gesture
                                    // before obtaining a new one, so the drag starts with fresh
                                    // velocity data.
                                    velocityTracker.recycle();
                                }
                                dragHelper.velocityTracker = VelocityTracker.obtain();
                                // Resets the accumulated offsets so the selected tile starts
                                // moving from where it is now.
                                dragHelper.dx = 0.0f;
                                dragHelper.dy = 0.0f;
                                dragHelper.select(holder, ItemDragHelper.ACTION_STATE_DRAG);
                            }
                        }
                    }
                    return Unit.INSTANCE;
                }
                case 16: {
                    ResultKt.throwOnFailure(o);
                    final ContactsRepository repository = (ContactsRepository) this.receiver;
                    final String c = (String) this.capture;
                    // Personal-profile contacts always come first; work-profile results are
                    // appended only when a work profile exists, and otherwise the personal list is
                    // returned as is.
                    final List contacts = ContactsRepository.queryContacts(repository, c, false);
                    if (((UserRepositoryImpl) repository.users).hasWorkProfile()) {
                        return CollectionsKt.plus(contacts, ContactsRepository.queryContacts(repository, c, true));
                    }
                    return contacts;
                }
                case 17: {
                    ResultKt.throwOnFailure(o);
                    final ContactIconRequest request = (ContactIconRequest) this.receiver;
                    final int colorIndex = request.colorIndex;
                    final IconStyleFactory styleFactory = request.styleFactory;
                    final Context context = (Context) this.capture;
                    final ProfileInfo profile = request.profile;
                    Drawable icon;
                    resolve: {
                        // Contact photos are looked up only for personal-profile contacts; work
                        // contacts always go to the generated icon below.
                        if (!profile.isWork) {
                            final String lookupKey = request.lookupKey;
                            final ContactsCompanion companion = ContactsRepository.Companion;
                            final ContentResolver contentResolver = request.context.getContentResolver();
                            companion.getClass();
                            final ObjectRef photoRef = new ObjectRef();
                            // Queries the photo column under the contact's lookup URI;
                            // PhotoCallback stores the bytes it finds in photoRef for decoding
                            // below.
                            AppServices.query(contentResolver,
                                    ContactsContract.Contacts.CONTENT_LOOKUP_URI.buildUpon().appendEncodedPath(lookupKey)
                                            .appendPath("photo").build(), new String[]{"data15"}, null,
                                    new PhotoCallback(photoRef, 0));
                            final Drawable photo = Drawable.createFromStream((ByteArrayInputStream) photoRef.element, null);
                            // If no photo decodes, control leaves the block and reaches the
                            // generated icon code, the same path work contacts take.
                            if (photo != null) {
                                icon = new WrappedIconDrawable(photo, null, false, 10);
                                break resolve;
                            }
                        }
                        final IconStyle style = styleFactory.create(context, colorIndex);
                        final TextIconCompanion textIcons = TextIconDrawable.Companion;
                        final String displayName = request.displayName;
                        textIcons.getClass();
                        final String initials = TextIconCompanion.initialsOf(displayName);
                        // Names that yield no initials get the generic user-circle drawable;
                        // otherwise a text icon with the initials is created in the same style.
                        icon = initials == null
                                ? new StyledIconDrawable(context.getDrawable(R.drawable.ic_ip_act_user_circled),
                                style, 0.0f, null, 12)
                                : TextIconCompanion.create(textIcons, initials, style, request.monochrome, 12);
                    }
                    final Drawable rendered = DrawableUtils.renderIcon(request.resources.getIconCache(),
                            icon, null, false, 4);
                    // Work contacts get the rendered icon wrapped with a briefcase badge drawn in
                    // a style built anew from the same color index.
                    if (profile.isWork) {
                        return new BadgedDrawable(rendered,
                                new BadgeDrawable(ResourceUtils.requireDrawable(context.getDrawable(R.drawable.ic_ip_act_briefcase)),
                                        styleFactory.create(context, colorIndex), 0.6666667f));
                    }
                    return rendered;
                }
                case 18: {
                    final IconStyle style = (IconStyle) this.capture;
                    ResultKt.throwOnFailure(o);
                    final AppIconRequest request = (AppIconRequest) this.receiver;
                    final DrawableSource drawableSource = request.drawableSource;
                    final String secondaryLabel = request.secondaryLabel;
                    BitmapHolder secondaryIcon;
                    // The secondary icon is rendered only when a secondary label exists, so the
                    // second half of the returned pair may be null.
                    if (secondaryLabel != null) {
                        final TextIconDrawable secondaryDrawable = new TextIconDrawable(secondaryLabel, style, null, 52);
                        secondaryIcon = DrawableUtils.renderIcon(drawableSource.getIconCache(),
                                secondaryDrawable, null, false, 4);
                    } else {
                        secondaryIcon = null;
                    }
                    final TextIconDrawable labelDrawable = TextIconCompanion.create(TextIconDrawable.Companion,
                            request.label, style, request.monochrome, 12);
                    final BitmapHolder labelIcon = DrawableUtils.renderIcon(drawableSource.getIconCache(),
                            labelDrawable, null, false, 4);
                    // The first element is always the rendered main label icon; the second is the
                    // optional secondary icon.
                    return new Pair(labelIcon, secondaryIcon);
                }
                case 19: {
                    ResultKt.throwOnFailure(o);
                    final IconCache iconCache = ((ColorIconLoader) this.receiver).resources.getIconCache();
                    // Wraps the style's color in a plain color source, so the cache returns an
                    // entry for that color alone.
                    final ColorDrawableSource color = new ColorDrawableSource(((IconStyle) this.capture).color);
                    return ((IconCacheImpl) iconCache).load(color, null, false);
                }
                case 20: {
                    ResultKt.throwOnFailure(o);
                    final CustomIconRepository repository = (CustomIconRepository) this.receiver;
                    final CustomIconDao dao = repository.dao;
                    final Collection sources = (Collection) this.capture;
                    final CustomIconDaoImpl daoImpl = (CustomIconDaoImpl) dao;
                    // Builds the SELECT with an IN list whose placeholder count equals
                    // sources.size(); the same collection goes to StatementLambda together with
                    // the SQL.
                    final StringBuilder builder = StringUtils.newBuilder("\n        SELECT item_id AS id, item_type AS type FROM CustomIcon\n        WHERE source_ippn IN (");
                    QueryUtils.appendPlaceholders(sources.size(), builder);
                    final String sql = builder.append(")").append("\n").append("        ").toString();
                    final List items = (List) DbUtils.perform(daoImpl.database, true, false,
                            new StatementLambda(16, sql, sources));
                    // The id and type rows from the query are turned into items by the item store.
                    return ((ItemStore) repository.itemStore).resolveItems(items, false);
                }
                case 21: {
                    ResultKt.throwOnFailure(o);
                    final VersionedState state = (VersionedState) this.receiver;
                    // True only when the receiver is a ReadyState whose version is not above the
                    // captured version. Example: captured version 5, ready state version 3 or 5
                    // gives true, version 6 gives false, and any non-ready state gives false.
                    return !(state instanceof ReadyState)
                            || state.version > ((VersionedState) this.capture).version ? false : true;
                }
                case 22: {
                    ResultKt.throwOnFailure(o);
                    ((IconDrawableProvider) this.receiver).getClass();
                    // The drawable source is resolved from the root scope of the service container
                    return DrawableUtils.renderIcon(((DrawableSource) ((Scope) AppServices.getContainer().registry.rootScope)
                                    .get(ClassRefs.of(DrawableSource.class), null, null)).getIconCache(),
                            (IconSpec) this.capture, null, false, 4);
                }
                case 23: {
                    final OutputStream os = (OutputStream) this.receiver;
                    ResultKt.throwOnFailure(o);
                    // The input stream is opened here and closed on both paths. On failure
                    // closeFinally closes it and keeps the original throwable; the output stream
                    // belongs to the caller and stays open.
                    final FileInputStream input = new FileInputStream((File) this.capture);
                    try {
                        StreamUtils.copy(input, os);
                    } catch (Throwable t) {
                        try {
                            throw t;
                        } finally {
                            CloseableKt.closeFinally(input, t);
                        }
                    }
                    input.close();
                    return Unit.INSTANCE;
                }
                case 24: {
                    ResultKt.throwOnFailure(o);
                    // The exporter's result is boxed in a ResultBox, unlike body 25, which returns
                    // the loader's value directly.
                    final Serializable exported = IconExporter.export((IconExporter) this.receiver,
                            (IconEntry) this.capture);
                    return new ResultBox(exported);
                }
                case 25: {
                    ResultKt.throwOnFailure(o);
                    // Returns whatever the loader gives for the captured query; the extra
                    // arguments are passed as fixed values.
                    return ShortcutLoader.load((ShortcutSource) this.receiver,
                            (ShortcutQuery) this.capture, false, null, 4);
                }
                case 26: {
                    final CoroutineScope scope = (CoroutineScope) this.receiver;
                    ResultKt.throwOnFailure(o);
                    final RippleCompanion companion = RippleView.Companion;
                    final View view = (View) this.capture;
                    // The ripple size is read from the view's own context before the ripple block
                    // is launched.
                    final float rippleSize = ResourceUtils.getDimension(view.getContext(),
                            R.dimen.apply_fab_ripple_size);
                    companion.getClass();
                    final DispatcherBase dispatcher = DispatcherSource.DEFAULT;
                    // Starts the ripple block as a new job in the receiver scope on the main
                    // context, so this body returns Unit at once without waiting for the
                    // animation.
                    TaskLauncher.launch(scope, MainContext.INSTANCE, 0,
                            new RippleBlock(view, rippleSize, 750L, 2, null), 2);
                    return Unit.INSTANCE;
                }
                case 27: {
                    ResultKt.throwOnFailure(o);
                    // Built before anything is written, and later used to create the AES key for
                    // the encryption step.
                    final BackupKeyParams keyParams = new BackupKeyParams(2, false);
                    final BackupWriter writer = (BackupWriter) this.receiver;
                    final Database database = writer.database;
                    final File backupDir = BackupWriter.prepareBackupDir(writer);
                    // The info file records the creation time in milliseconds as JSON; it is
                    // written first so the zip always contains it.
                    final File infoFile = new File(backupDir, "backup_info.json");
                    final BackupFileInfo info = new BackupFileInfo(System.currentTimeMillis());
                    final String infoJson = writer.json.encode((KSerializer) BackupFileInfo.Companion.serializer(), info);
                    final Charset charset = StandardCharsets.UTF_8;
                    final FileOutputStream infoStream = new FileOutputStream(infoFile);
                    try {
                        FileUtils.writeText(infoStream, infoJson, charset);
                    } catch (Throwable t) {
                        try {
                            throw t;
                        } finally {
                            CloseableKt.closeFinally(infoStream, t);
                        }
                    }
                    // On success the stream is closed here; on failure closeFinally closes it and
                    // the original throwable moves on.
                    infoStream.close();
                    try {
                        // A SQLException from the checkpoint becomes a BackupException and stops
                        // the backup before any database file is copied.
                        database.checkpointDao().checkpoint();
                    } catch (SQLException ex) {
                        throw new BackupException(null, ex, 0, 5);
                    }
                    final String databasePath = database.openHelper().getWritableDatabase().getPath();
                    // The path comes from the open writable database; a null path aborts the
                    // backup with IllegalStateException.
                    if (databasePath == null) {
                        throw new IllegalStateException("Database path is null");
                    }
                    final File databaseFile = new File(databasePath);
                    BackupWriter.copyFile(databaseFile, new File(backupDir, "launcher.db"), false);
                    BackupWriter.copyDatabaseExtras(writer, databaseFile);
                    final SharedPreferences.Editor edit = writer.preferences.edit();
                    edit.putLong("dralalio.launcher.key.BACKUP_TIMESTAMP", System.currentTimeMillis());
                    // commit writes synchronously, so the new timestamp is already on disk when
                    // the preferences file is copied on the next line. This is a second
                    // currentTimeMillis reading, so it can differ slightly from the one in
                    // backup_info.json.
                    edit.commit();
                    BackupWriter.copyFile(BackupWriter.getPreferencesFile(writer), new File(backupDir, "preferences.xml"), false);
                    final File fontsDir = ((FontStorage) writer.fontStore).fontsDir;
                    // Fonts are optional; when the fonts directory does not exist the backup
                    // simply holds no fonts folder.
                    if (fontsDir.exists()) {
                        FileUtils.copyRecursively(fontsDir, new File(backupDir, "fonts"));
                    }
                    final File zipFile = new File(writer.context.getCacheDir(), "backup.zip");
                    zipFile.deleteOnExit();
                    // Zip, I/O and security errors while packing are all wrapped in
                    // BackupException so the caller sees one error type.
                    try {
                        final ZipOutputStream zipOutputStream = new ZipOutputStream(new FileOutputStream(zipFile));
                        try {
                            BackupWriter.zipDirectory(backupDir, zipOutputStream, null);
                        } catch (Throwable t2) {
                            try {
                                throw t2;
                            } finally {
                                CloseableKt.closeFinally(zipOutputStream, t2);
                            }
                        }
                        zipOutputStream.close();
                    } catch (ZipException ex8) {
                        throw new BackupException(null, ex8, 0, 5);
                    } catch (IOException ex9) {
                        throw new BackupException(null, ex9, 0, 5);
                    } catch (SecurityException ex10) {
                        throw new BackupException(null, ex10, 0, 5);
                    }
                    final OutputStream out = (OutputStream) this.capture;
                    // Output layout: "nlb" marker, IV length, IV, then the AES-encrypted zip
                    try {
                        final FileInputStream fileInputStream = new FileInputStream(zipFile);
                        try {
                            final Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                            // The IV is generated by the cipher and written out
                            // in clear so that a reader can decrypt.
                            cipher.init(Cipher.ENCRYPT_MODE, BackupWriter.createKey(keyParams));
                            // The header is the three UTF-8 bytes of "nlb" followed by one byte
                            // for the IV length. OutputStream.write(int) writes only the low 8
                            // bits, so a 16-byte AES IV is stored as the single byte 16.
                            out.write("nlb".getBytes(charset));
                            final byte[] iv = cipher.getIV();
                            out.write(iv.length);
                            out.write(iv);
                            // Everything written from here on is encrypted. Closing the
                            // CipherOutputStream writes the final padded block and also closes the
                            // caller's output stream.
                            final CipherOutputStream cipherOutputStream = new CipherOutputStream(out, cipher);
                            try {
                                StreamUtils.copy(fileInputStream, cipherOutputStream);
                            } catch (Throwable t3) {
                                try {
                                    throw t3;
                                } finally {
                                    CloseableKt.closeFinally(cipherOutputStream, t3);
                                }
                            }
                            cipherOutputStream.close();
                        } catch (Throwable t4) {
                            try {
                                throw t4;
                            } finally {
                                CloseableKt.closeFinally(fileInputStream, t4);
                            }
                        }
                        fileInputStream.close();
                        return Unit.INSTANCE;
                    } catch (GeneralSecurityException ex6) {
                        throw new BackupException(null, ex6, 0, 5);
                    } catch (IOException ex7) {
                        throw new BackupException(null, ex7, 0, 5);
                    }
                }
                case 28: {
                    final OutputStream os = (OutputStream) this.receiver;
                    ResultKt.throwOnFailure(o);
                    ((Bitmap) this.capture).compress(Bitmap.CompressFormat.PNG, 100, os);
                    return Unit.INSTANCE;
                }
                default: {
                    ResultKt.throwOnFailure(o);
                    // Reached for index 29, where the activity is held in capture and receiver is
                    // not read.
                    final Context context = (BaseActivity) this.capture;
                    // Checks which package declares microG's extended access permission
                    Object permissionInfo;
                    // getPermissionInfo throws when no installed package defines the permission.
                    // That throwable is kept as a Failure and treated below as no info.
                    try {
                        permissionInfo = context.getPackageManager()
                                .getPermissionInfo("org.microg.gms.EXTENDED_ACCESS", 0);
                    } catch (Throwable e) {
                        permissionInfo = new Failure(e);
                    }
                    final PermissionInfo info = (PermissionInfo) (permissionInfo instanceof Failure
                            ? null : permissionInfo);
                    // True only when the permission exists and the package that declares it equals
                    // the fixed package name; a missing permission or another declaring package
                    // gives false.
                    return Intrinsics.areEqual(info != null ? info.packageName : null,
                            "com.google.android.gms");
                }
            }
        } catch (Throwable undeclared) {
            // The generic call lets the throwable leave unchanged while the compiler sees a
            // RuntimeException being thrown.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Gives each call its own instance, so receiver can be set per call without changing the
     * instance invoke was called on. For most indices o1 is ignored and the current receiver is
     * copied.
     */
    @Override
    public final Continuation create(Continuation o, Object o1) {
        switch (this.resumeIndex) {
            case 0:
                return new CoroutineBlock((AddItemActivity) this.receiver,
                        (PinnedShortcut) this.capture, o, 0);
            case 1:
                return new CoroutineBlock((AddItemActivity) this.receiver,
                        (AppWidgetProviderInfo) this.capture, o, 1);
            case 2:
                return new CoroutineBlock((AppsRepository) this.receiver,
                        (AppItem) this.capture, o, 2);
            case 3:
                return new CoroutineBlock((AppsRepository) this.receiver,
                        (ItemLocation) this.capture, o, 3);
            case 4:
                return new CoroutineBlock((FlowHolder) this.receiver,
                        (FlowKey) this.capture, o, 4);
            case 5:
                return new CoroutineBlock((DrawableRepository) this.receiver,
                        (Drawable) this.capture, o, 5);
            case 6:
                return new CoroutineBlock((DrawableRepository) this.receiver,
                        (IconPackConfig) this.capture, o, 6);
            case 7:
                return new CoroutineBlock((QueryRepository) this.receiver,
                        (String) this.capture, o, 7);
            case 8:
                return new CoroutineBlock((DatabaseHolder) this.receiver,
                        (String) this.capture, o, 8);
            case 9:
                return new CoroutineBlock((StyleRepository) this.receiver,
                        (String) this.capture, o, 9);
            case 10:
                return new CoroutineBlock((StyleRepository) this.receiver,
                        (DefaultStyleSerialized) this.capture, o, 10);
            case 11:
                return new CoroutineBlock((StyleRepository) this.receiver,
                        (StyleConfig) this.capture, o, 11);
            case 12:
                return new CoroutineBlock((ListViewModel) this.receiver,
                        (List) this.capture, o, 12);
            case 13:
                return new CoroutineBlock((Context) this.receiver,
                        (ImportSource) this.capture, o, 13);
            // For this index and for 15, 21, 23, 26, 28 and 29, the argument o1 becomes the new
            // receiver; the three-argument constructor leaves it null until this assignment.
            case 14:
                CoroutineBlock unitCoroutineSuspended =
                        new CoroutineBlock((WallpaperTap) this.capture, o, 14);
                unitCoroutineSuspended.receiver = o1;
                return unitCoroutineSuspended;
            case 15:
                CoroutineBlock unitCoroutineSuspended2 =
                        new CoroutineBlock((TileHolder) this.capture, o, 15);
                unitCoroutineSuspended2.receiver = o1;
                return unitCoroutineSuspended2;
            case 16:
                return new CoroutineBlock((ContactsRepository) this.receiver,
                        (String) this.capture, o, 16);
            case 17:
                return new CoroutineBlock((ContactIconRequest) this.receiver,
                        (Context) this.capture, o, 17);
            case 18:
                return new CoroutineBlock((AppIconRequest) this.receiver,
                        (IconStyle) this.capture, o, 18);
            case 19:
                return new CoroutineBlock((ColorIconLoader) this.receiver,
                        (IconStyle) this.capture, o, 19);
            case 20:
                return new CoroutineBlock((CustomIconRepository) this.receiver,
                        (Collection) this.capture, o, 20);
            case 21:
                CoroutineBlock unitCoroutineSuspended7 =
                        new CoroutineBlock((VersionedState) this.capture, o, 21);
                unitCoroutineSuspended7.receiver = o1;
                return unitCoroutineSuspended7;
            case 22:
                return new CoroutineBlock((IconDrawableProvider) this.receiver,
                        (IconSpec) this.capture, o, 22);
            case 23:
                CoroutineBlock unitCoroutineSuspended3 =
                        new CoroutineBlock((File) this.capture, o, 23);
                unitCoroutineSuspended3.receiver = o1;
                return unitCoroutineSuspended3;
            case 24:
                return new CoroutineBlock((IconExporter) this.receiver,
                        (IconEntry) this.capture, o, 24);
            case 25:
                return new CoroutineBlock((ShortcutSource) this.receiver,
                        (ShortcutQuery) this.capture, o, 25);
            case 26:
                CoroutineBlock unitCoroutineSuspended4 =
                        new CoroutineBlock((View) this.capture, o, 26);
                unitCoroutineSuspended4.receiver = o1;
                return unitCoroutineSuspended4;
            case 27:
                return new CoroutineBlock((BackupWriter) this.receiver,
                        (OutputStream) this.capture, o, 27);
            case 28:
                CoroutineBlock unitCoroutineSuspended5 =
                        new CoroutineBlock((Bitmap) this.capture, o, 28);
                unitCoroutineSuspended5.receiver = o1;
                return unitCoroutineSuspended5;
            // Every index above 28 becomes 29 here, so any later call through the new instance
            // takes the default branches.
            default:
                CoroutineBlock unitCoroutineSuspended6 =
                        new CoroutineBlock((BaseActivity) this.capture, o, 29);
                unitCoroutineSuspended6.receiver = o1;
                return unitCoroutineSuspended6;
        }
    }

    /**
     * Used for bodies whose receiver is fixed when the block is built, such as a repository or an
     * activity; create copies that receiver into each fresh instance.
     */
    public CoroutineBlock(Object receiver, Object capture, Continuation completion, int resumeIndex) {
        super(2, completion);
        this.resumeIndex = resumeIndex;
        this.receiver = receiver;
        this.capture = capture;
    }

    /**
     * Lets invokeSuspend rethrow checked exceptions without declaring them. It never returns
     * normally; the RuntimeException return type only allows callers to write "throw
     * sneakyThrow(t)".
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
