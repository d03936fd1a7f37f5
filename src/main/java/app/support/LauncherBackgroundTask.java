/*
 * Packs many small launcher background jobs into one coroutine class. The label field picks the
 * job body, and firstArg and secondArg hold that body's two inputs. A caller first builds a
 * template instance. The coroutine machinery then calls invoke with a receiver and a completion.
 * invoke asks create for a fresh copy bound to that completion and runs invokeSuspend on the copy.
 * For labels 6, 8, 9, 10, 22 and 23, create takes the receiver as firstArg; for the rest it copies
 * firstArg from the template. The bodies fetch search suggestions, load icons and labels, store
 * notifications, write user data to a file, query shortcut and item stores, and request billing
 * messages.
 */
package app.support;

import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageItemInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.database.SQLException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.UserHandle;
import android.service.notification.StatusBarNotification;
import android.util.Log;
import android.view.View;

import dralalio.launcher.R;
import dralalio.launcher.niagarald.NiagaraldClient;
import dralalio.launcher.notification.NotificationCategory;
import dralalio.launcher.notification.NotificationListener;
import dralalio.launcher.savesystem.Database;
import dralalio.launcher.shortcut.ShortcutCreationException;
import dralalio.launcher.util.exception.ServerConnectionException;

import java.util.Collections;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.StringReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import com.android.billingclient.api.BillingResult;

import ninja.sesame.lib.bridge.v1.SesameShortcut;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.ResultKt;
import androidx.lifecycle.Lifecycle;
import kotlin.io.CloseableKt;
import java.nio.charset.StandardCharsets;

/**
 * A single class serves every job, so any new job needs matching branches in invoke, create and
 * invokeSuspend under the same label number; a label missing from one of them falls into that
 * method's default branch, which expects ItemIdLookup and String inputs.
 */
public final class LauncherBackgroundTask extends ContinuationBase implements SuspendFunction2 {

    // Selects which task body this instance runs.
    public final int label;
    /**
     * Second input of the selected body. It is fixed at construction and passed unchanged by
     * create to the copy it returns.
     */
    public final Object secondArg;
    /**
     * First input of the selected body. It is not final because, for receiver-driven labels,
     * create sets it after construction from the receiver handed to invoke.
     */
    public Object firstArg;

    /**
     * Builds the label-23 template around a two-argument block kept in secondArg. firstArg stays
     * null until create copies this template and stores the receiver scope there.
     */
    public LauncherBackgroundTask(SuspendFunction2 function, Continuation completion) {
        super(2, completion);
        this.label = 23;
        this.secondArg = (ContinuationBase) function;
    }

    /**
     * Entry point used by the coroutine runtime. Each call builds a new instance through create,
     * so the template itself is never run and can be invoked again. Labels 6, 7, 9, 12, 13, 16,
     * 19, 22 and 24 discard what invokeSuspend returns and hand back the unit value. All other
     * labels return the body's result directly, such as a suggestion list, a drawable or a
     * database row.
     */
    @Override
    public final Object invoke(Object receiver, Object completion) {
        switch (label) {
            case 0:
                {
                    CoroutineScope scope = (CoroutineScope) receiver;
                    return ((LauncherBackgroundTask) create((Continuation) completion, scope))
                            .invokeSuspend(UnitValue.INSTANCE);
                }
            case 1:
                {
                    CoroutineScope scope = (CoroutineScope) receiver;
                    return ((LauncherBackgroundTask) create((Continuation) completion, scope))
                            .invokeSuspend(UnitValue.INSTANCE);
                }
            case 2:
                {
                    CoroutineScope scope = (CoroutineScope) receiver;
                    return ((LauncherBackgroundTask) create((Continuation) completion, scope))
                            .invokeSuspend(UnitValue.INSTANCE);
                }
            case 3:
                {
                    CoroutineScope scope = (CoroutineScope) receiver;
                    return ((LauncherBackgroundTask) create((Continuation) completion, scope))
                            .invokeSuspend(UnitValue.INSTANCE);
                }
            case 4:
                {
                    CoroutineScope scope = (CoroutineScope) receiver;
                    return ((LauncherBackgroundTask) create((Continuation) completion, scope))
                            .invokeSuspend(UnitValue.INSTANCE);
                }
            case 5:
                {
                    CoroutineScope scope = (CoroutineScope) receiver;
                    return ((LauncherBackgroundTask) create((Continuation) completion, scope))
                            .invokeSuspend(UnitValue.INSTANCE);
                }
            // The unit-returning labels are jobs run only for their side effect (launching a job,
            // sending a request, writing to a database, notifying listeners). Returning unit here
            // keeps their callers from seeing the raw body result.
            case 6:
                {
                    CoroutineScope scope = (CoroutineScope) receiver;
                    LauncherBackgroundTask task = (LauncherBackgroundTask) create((Continuation) completion, scope);
                    UnitValue unit = UnitValue.INSTANCE;
                    task.invokeSuspend(unit);
                    return unit;
                }
            case 7:
                {
                    CoroutineScope scope = (CoroutineScope) receiver;
                    LauncherBackgroundTask task = (LauncherBackgroundTask) create((Continuation) completion, scope);
                    UnitValue unit = UnitValue.INSTANCE;
                    task.invokeSuspend(unit);
                    return unit;
                }
            case 8:
                {
                    CoroutineScope scope = (CoroutineScope) receiver;
                    return ((LauncherBackgroundTask) create((Continuation) completion, scope))
                            .invokeSuspend(UnitValue.INSTANCE);
                }
            case 9:
                {
                    CoroutineScope scope = (CoroutineScope) receiver;
                    LauncherBackgroundTask task = (LauncherBackgroundTask) create((Continuation) completion, scope);
                    UnitValue unit = UnitValue.INSTANCE;
                    task.invokeSuspend(unit);
                    return unit;
                }
            case 10:
                {
                    CoroutineScope scope = (CoroutineScope) receiver;
                    ((LauncherBackgroundTask) create((Continuation) completion, scope))
                            .invokeSuspend(UnitValue.INSTANCE);
                    throw null;
                }
            case 11:
                {
                    CoroutineScope scope = (CoroutineScope) receiver;
                    return ((LauncherBackgroundTask) create((Continuation) completion, scope))
                            .invokeSuspend(UnitValue.INSTANCE);
                }
            case 12:
                {
                    CoroutineScope scope = (CoroutineScope) receiver;
                    LauncherBackgroundTask task = (LauncherBackgroundTask) create((Continuation) completion, scope);
                    UnitValue unit = UnitValue.INSTANCE;
                    task.invokeSuspend(unit);
                    return unit;
                }
            case 13:
                {
                    CoroutineScope scope = (CoroutineScope) receiver;
                    LauncherBackgroundTask task = (LauncherBackgroundTask) create((Continuation) completion, scope);
                    UnitValue unit = UnitValue.INSTANCE;
                    task.invokeSuspend(unit);
                    return unit;
                }
            case 14:
                {
                    CoroutineScope scope = (CoroutineScope) receiver;
                    return ((LauncherBackgroundTask) create((Continuation) completion, scope))
                            .invokeSuspend(UnitValue.INSTANCE);
                }
            case 15:
                {
                    CoroutineScope scope = (CoroutineScope) receiver;
                    return ((LauncherBackgroundTask) create((Continuation) completion, scope))
                            .invokeSuspend(UnitValue.INSTANCE);
                }
            case 16:
                {
                    CoroutineScope scope = (CoroutineScope) receiver;
                    LauncherBackgroundTask task = (LauncherBackgroundTask) create((Continuation) completion, scope);
                    UnitValue unit = UnitValue.INSTANCE;
                    task.invokeSuspend(unit);
                    return unit;
                }
            case 17:
                {
                    CoroutineScope scope = (CoroutineScope) receiver;
                    return ((LauncherBackgroundTask) create((Continuation) completion, scope))
                            .invokeSuspend(UnitValue.INSTANCE);
                }
            case 18:
                {
                    CoroutineScope scope = (CoroutineScope) receiver;
                    return ((LauncherBackgroundTask) create((Continuation) completion, scope))
                            .invokeSuspend(UnitValue.INSTANCE);
                }
            case 19:
                {
                    CoroutineScope scope = (CoroutineScope) receiver;
                    LauncherBackgroundTask task = (LauncherBackgroundTask) create((Continuation) completion, scope);
                    UnitValue unit = UnitValue.INSTANCE;
                    task.invokeSuspend(unit);
                    return unit;
                }
            case 20:
                {
                    CoroutineScope scope = (CoroutineScope) receiver;
                    return ((LauncherBackgroundTask) create((Continuation) completion, scope))
                            .invokeSuspend(UnitValue.INSTANCE);
                }
            case 21:
                {
                    CoroutineScope scope = (CoroutineScope) receiver;
                    return ((LauncherBackgroundTask) create((Continuation) completion, scope))
                            .invokeSuspend(UnitValue.INSTANCE);
                }
            case 22:
                {
                    // Body 22 is the only one whose receiver is an activity rather than a
                    // CoroutineScope; create stores it in firstArg, and body 22 uses it to find the
                    // content view.
                    ScopedActivity activity = (ScopedActivity) receiver;
                    // create takes the receiver activity here, not the template's firstArg, so the
                    // billing body always works against the activity that invoked it.
                    LauncherBackgroundTask task = (LauncherBackgroundTask) create((Continuation) completion, activity);
                    UnitValue unit = UnitValue.INSTANCE;
                    task.invokeSuspend(unit);
                    return unit;
                }
            case 23:
                {
                    CoroutineScope scope = (CoroutineScope) receiver;
                    return ((LauncherBackgroundTask) create((Continuation) completion, scope))
                            .invokeSuspend(UnitValue.INSTANCE);
                }
            case 24:
                {
                    CoroutineScope scope = (CoroutineScope) receiver;
                    LauncherBackgroundTask task = (LauncherBackgroundTask) create((Continuation) completion, scope);
                    UnitValue unit = UnitValue.INSTANCE;
                    task.invokeSuspend(unit);
                    return unit;
                }
            case 25:
                {
                    CoroutineScope scope = (CoroutineScope) receiver;
                    return ((LauncherBackgroundTask) create((Continuation) completion, scope))
                            .invokeSuspend(UnitValue.INSTANCE);
                }
            case 26:
                {
                    CoroutineScope scope = (CoroutineScope) receiver;
                    return ((LauncherBackgroundTask) create((Continuation) completion, scope))
                            .invokeSuspend(UnitValue.INSTANCE);
                }
            case 27:
                {
                    CoroutineScope scope = (CoroutineScope) receiver;
                    return ((LauncherBackgroundTask) create((Continuation) completion, scope))
                            .invokeSuspend(UnitValue.INSTANCE);
                }
            case 28:
                {
                    CoroutineScope scope = (CoroutineScope) receiver;
                    return ((LauncherBackgroundTask) create((Continuation) completion, scope))
                            .invokeSuspend(UnitValue.INSTANCE);
                }
            default:
                {
                    CoroutineScope scope = (CoroutineScope) receiver;
                    return ((LauncherBackgroundTask) create((Continuation) completion, scope))
                            .invokeSuspend(UnitValue.INSTANCE);
                }
        }
    }

    /**
     * Runs the body chosen by label, using firstArg and secondArg as its inputs. Each branch
     * returns its value directly. Any Throwable, including checked ones such as an IOException
     * from the XML parser or a NameNotFoundException from the package manager, leaves through the
     * outer catch unchanged.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        try {
            // These locals are shared across branches. value starts null, so a branch that never
            // assigns it (for example a failed drawable lookup or a notification with no user
            // serial) returns or skips with null.
            UnitValue unit = UnitValue.INSTANCE;
            // Only the file-writing body changes written; it stays true unless the write throws an
            // IOException.
            boolean written = true;
            String channelName = null;
            Object value = null;
            // Zero is the resource-id value meaning "not found", so a skipped or failed lookup in
            // the drawable body leaves the later check false.
            int identifier = 0;
            // Every body calls ResultKt.throwOnFailure first, so a failed result passed in is
            // rethrown before any work starts. None of the bodies suspends, so each runs to its
            // end in a single call.
            switch (label) {
                case 0:
                    {
                        ResultKt.throwOnFailure(result);
                        // Runs the request synchronously on the suggestion source's HTTP client
                        // and reads the whole response body as a string. The XML is then parsed
                        // from that string.
                        String body = (String) HttpCalls.execute(((SuggestionSource) firstArg).httpClient,
                                (Request) secondArg, new ResponseReader(1));
                        // Holds either the collected list or the empty fallback, so that the parse
                        // path and the failure path share one return.
                        Object suggestions;
                        try {
                            XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
                            parser.setInput(new StringReader(body));
                            ArrayList arrayList = new ArrayList<>();
                            suggestions = arrayList;
                            // Only the data attribute of suggestion start tags is collected, in
                            // document order.
                            while (parser.next() != XmlPullParser.END_DOCUMENT) {
                                if (parser.getEventType() == XmlPullParser.START_TAG
                                        && Intrinsics.areEqual(parser.getName(), "suggestion")) {
                                    String data = parser.getAttributeValue(null, "data");
                                    // A suggestion tag without a data attribute aborts the whole
                                    // parse rather than skipping that entry. Example: with three
                                    // suggestion tags where the second lacks data, the first value
                                    // already collected is dropped and the empty fallback is
                                    // returned.
                                    if (data == null) {
                                        throw new XmlPullParserException("Custom exception: unexpected format");
                                    }
                                    arrayList.add(data);
                                }
                            }
                        } catch (XmlPullParserException e) {
                            // Logged rather than rethrown, so a malformed response yields no
                            // suggestions instead of a failed job. An IOException from parser.next
                            // is not caught here and still propagates.
                            CrashReporter.logError(e, "Format of Google's suggestion API might have changed");
                            suggestions = EmptyValues.EMPTY;
                        }
                        // Either an ArrayList of data strings in document order, or the shared
                        // empty value when parsing failed.
                        return suggestions;
                    }
                case 1:
                    {
                        ResultKt.throwOnFailure(result);
                        SearchConfig config = (SearchConfig) firstArg;
                        // Loads the entry's icon for the profile the search config treats as
                        // current. The trailing false and 4 are passed through to
                        // DrawableUtils.load unchanged.
                        return DrawableUtils.load(config.iconProvider, (AppEntry) secondArg,
                                ((UserProfiles) config.userProfiles).currentUser, false, 4);
                    }
                case 2:
                    ResultKt.throwOnFailure(result);
                    // An unknown package makes getApplicationIcon throw NameNotFoundException.
                    // Nothing here catches it, so it reaches the caller through the outer rethrow.
                    return ((PackageHolder) firstArg).packageManager.getApplicationIcon((String) secondArg);
                case 3:
                    {
                        ResultKt.throwOnFailure(result);
                        PackageHolder holder = (PackageHolder) firstArg;
                        return DrawableUtils.load(holder.iconProvider, (AppEntry) secondArg,
                                ((UserProfiles) holder.userProfiles).currentUser, false, 4);
                    }
                case 4:
                    {
                        ResultKt.throwOnFailure(result);
                        IconHost host = (IconHost) firstArg;
                        String key = (String) secondArg;
                        IconHostCompanion companion = IconHost.Companion;
                        // The companion is read but not used in the call; the icon comes only from
                        // the host instance and the string key.
                        return host.loadIcon(key);
                    }
                case 5:
                    {
                        ResultKt.throwOnFailure(result);
                        ResourcesHolder holder = (ResourcesHolder) firstArg;
                        String name = (String) secondArg;
                        // The lookup is skipped for an empty name or one starting with a digit,
                        // because such a name cannot be a drawable resource name. Example:
                        // "ic_star" is looked up, while "" or "3dots" go straight to returning
                        // null.
                        if (name.length() != 0 && !Character.isDigit(StringUtils.firstChar(name))) {
                            try {
                                // getIdentifier returns 0 when the name is absent from the
                                // holder's package. Any exception it throws is swallowed, which
                                // also leaves identifier at 0.
                                identifier = holder.resources.getIdentifier(name, "drawable", holder.packageName);
                            } catch (Exception unused) {
                            }
                        }
                        // Only a real id reaches getDrawable; otherwise value stays null and the
                        // body returns null.
                        if (identifier != 0) {
                            Resources resources = holder.resources;
                            try {
                                ThreadLocal threadLocal = ThreadHolder.tempValue;
                                // A null theme is passed, so the drawable is not themed. The
                                // thread-local read above it has no effect on this call.
                                value = resources.getDrawable(identifier, null);
                            } catch (Resources.NotFoundException ignored) {
                            } catch (Exception e) {
                                // A missing resource is treated as an ordinary null result, while
                                // any other failure is reported. Either way the body returns null
                                // instead of throwing.
                                CrashReporter.report(e);
                            }
                        }
                        return value;
                    }
                case 6:
                    {
                        CoroutineScope scope = (CoroutineScope) firstArg;
                        ResultKt.throwOnFailure(result);
                        ScopeHolder holder = (ScopeHolder) secondArg;
                        // Starts a child job inside the receiver scope that create placed in
                        // firstArg, and stores the returned Job in the holder's job field. Nothing
                        // waits for it here, so this body ends as soon as the launch call returns.
                        holder.job = TaskLauncher.launch(scope, null, 0, new LaunchBody(holder, null, 1), 3);
                        return unit;
                    }
                case 7:
                    {
                        ResultKt.throwOnFailure(result);
                        HttpUrl url = (HttpUrl) secondArg;
                        // Builds a plain GET with no body for the given URL; the URL is set before
                        // method so that build sees both.
                        HttpRequestBuilder builder = new HttpRequestBuilder();
                        builder.url = url;
                        builder.method("GET", null);
                        Request request = builder.build();
                        // Executes the request synchronously on the supplied client. The callback
                        // object consumes the response, and this body returns unit whatever the
                        // response is.
                        HttpCalls.execute((OkHttpClient) firstArg, request, new ResponseCallback(21));
                        return unit;
                    }
                case 8:
                    {
                        ResultKt.throwOnFailure(result);
                        // The scope's context supplies the Job whose cancellation should interrupt
                        // this blocking wait.
                        CoroutineContext context = ((CoroutineScope) firstArg).getCoroutineContext();
                        BlockingSource source = (BlockingSource) secondArg;
                        // Waits for the deferred value while the parent job may interrupt this thread.
                        try {
                            if (false) {
                                throw (InterruptedException) null;
                            }
                            ThreadState state = new ThreadState();
                            // Registers the thread state as a completion handler on the parent
                            // job. The handle is kept in cancelHandle so the state object can
                            // refer to the registration later.
                            state.cancelHandle = Jobs.invokeOnCompletion(Jobs.getJob(context), true, state);
                            AtomicIntegerFieldUpdater updater = ThreadState.STATE;
                            while (true) {
                                // The loop reads the state atomically. A value of 0 must be
                                // confirmed by compareAndSet and is retried if another thread
                                // changed it meanwhile. Values 2 and 3 fall through to the wait.
                                // Any other value is rejected through invalidState.
                                int current = updater.get(state);
                                if (current != 0) {
                                    if (current != 2 && current != 3) {
                                        ThreadState.invalidState(current);
                                        throw null;
                                    }
                                } else if (!updater.compareAndSet(state, current, 0)) {
                                    continue;
                                }
                                try {
                                    // Blocks this thread until the deferred value is ready and
                                    // returns it as the body's result.
                                    return DeferredValue.await((DeferredValue) source.deferred);
                                } finally {
                                    // Runs whether the await returns or throws, so the interrupt
                                    // bookkeeping is cleared before control leaves this body.
                                    state.clearInterrupt();
                                }
                            }
                        } catch (InterruptedException e) {
                            // An interrupt caused by parent cancellation is turned into a
                            // CancellationException, with the InterruptedException kept as its
                            // cause. Coroutine callers then see ordinary cancellation.
                            throw new CancellationException("Blocking call was interrupted due to parent cancellation")
                                    .initCause(e);
                        }
                    }
                case 9:
                    {
                        ResultKt.throwOnFailure(result);
                        CoroutineScope scope = (CoroutineScope) firstArg;
                        ListenerHolder holder = (ListenerHolder) secondArg;
                        LifecycleTracker lifecycle = holder.lifecycle;
                        // Lifecycle states are ordered DESTROYED before INITIALIZED, so this check
                        // is false only for a destroyed lifecycle. A live one gets the holder
                        // attached.
                        if (lifecycle.state.compareTo(Lifecycle.State.INITIALIZED) >= 0) {
                            lifecycle.onAttach(holder);
                        } else {
                            // With a destroyed lifecycle, the receiver scope's own job is
                            // cancelled so the work it hosts stops. A scope without a Job is left
                            // alone.
                            Job job = (Job) scope.getCoroutineContext().get(Job.Key);
                            if (job != null) {
                                job.cancel(null);
                            }
                        }
                        return unit;
                    }
                case 10:
                    {
                        ResultKt.throwOnFailure(result);
                        CoroutineScope scope = (CoroutineScope) firstArg;
                        throw null;
                    }
                case 11:
                    {
                        ResultKt.throwOnFailure(result);
                        Context context = ((ContextHolder) firstArg).context;
                        ResolveInfo resolve = PackageLookup.resolve(context.getPackageManager(), (Intent) secondArg, false);
                        // Picks the button text. No resolvable activity gives the plain okay
                        // label. A resolve result whose match is 0 gives an "open app" label
                        // filled with the generic email-app string. Otherwise the label names the
                        // resolved app.
                        return resolve == null ? context.getString(R.string.button_okay)
                                : resolve.match == 0
                                ? context.getString(R.string.button_open_app, context.getString(R.string.email_app))
                                : context.getString(R.string.button_open_app,
                                resolve.loadLabel(context.getPackageManager()));
                    }
                case 12:
                    ResultKt.throwOnFailure(result);
                    // Sends the request synchronously on the client's HTTP client. The response is
                    // consumed by the callback, and the body always returns unit.
                    HttpCalls.execute(((NiagaraldClient) firstArg).httpClient, (Request) secondArg,
                            new ResponseCallback(21));
                    return unit;
                case 13:
                    ResultKt.throwOnFailure(result);
                    // Static helper applied to the client in firstArg with the parsed user data;
                    // its effect is defined by NiagaraldClient.
                    NiagaraldClient.applyUserData((NiagaraldClient) firstArg, (NiagaraldUserData) secondArg);
                    return unit;
                case 14:
                    {
                        ResultKt.throwOnFailure(result);
                        NiagaraldUserDataCompanion companion = NiagaraldUserData.Companion;
                        String text = (String) firstArg;
                        UserDataFormat format = (UserDataFormat) secondArg;
                        // Parses the raw text according to the given format; any exception from
                        // parse propagates to the caller.
                        return NiagaraldUserDataCompanion.parse(text, format);
                    }
                case 15:
                    {
                        ResultKt.throwOnFailure(result);
                        try {
                            File file = (File) firstArg;
                            String text = ((NiagaraldUserData) secondArg).payload.text;
                            Charset charset = StandardCharsets.UTF_8;
                            // Opening the stream creates or truncates the file, so a failed write
                            // afterwards can leave it empty or partial.
                            FileOutputStream fileOutputStream = new FileOutputStream(file);
                            try {
                                // The text is encoded as UTF-8 regardless of the platform default.
                                StreamText.write(fileOutputStream, text, charset);
                            } catch (Throwable e) {
                                // On a write failure the stream is closed with the original error
                                // kept primary, then the error is rethrown. An IOException still
                                // lands in the catch below and turns into a false result.
                                CloseableKt.closeFinally(fileOutputStream, e);
                                throw e;
                            }
                            // Closed explicitly on success. A failing close throws IOException,
                            // which is also reported as an unsuccessful write.
                            fileOutputStream.close();
                        } catch (IOException e) {
                            CrashReporter.logError(e, "Failed to write Niagarald user data");
                            // Failure is reported through the Boolean result instead of an
                            // exception, so callers must check the returned value.
                            written = false;
                        }
                        return written;
                    }
                case 16:
                    {
                        ResultKt.throwOnFailure(result);
                        NotificationInfo info = (NotificationInfo) firstArg;
                        NotificationListener notificationListener = (NotificationListener) secondArg;
                        // Both values are created lazily on first use by the listener and shared
                        // with it.
                        UserProfileSource profiles = (UserProfileSource) ((LazyValue) notificationListener.lazyUserProfiles).getValue();
                        SettingsSource settings = (SettingsSource) ((LazyValue) notificationListener.lazySettings).getValue();
                        StatusBarNotification statusBarNotification = info.statusBarNotification;
                        AppKey appKey = info.appKey;
                        ChannelInfo channel = info.channel;
                        Notification notification = info.notification;
                        Integer rank = info.rank;
                        // The rank must already be filled in. A missing rank fails the whole job
                        // before any database work.
                        if (rank == null) {
                            throw new IllegalArgumentException("Required value was null.");
                        }
                        UserHandle handle = appKey.user;
                        // Maps the posting user to a serial number for storage. A result of -1
                        // means the user is unknown to the profiles source; value then stays null
                        // and nothing is stored.
                        long serial = ((UserProfiles) profiles).getSerialNumber(handle);
                        // The record and source are built only for a known user. Every later
                        // database step depends on value being set here.
                        if (serial != -1L) {
                            // Packs the notification's state into bit flags.
                            int flags = info.ongoing ? 1 : 0;
                            if (notification.getGroup() != null) {
                                flags |= 2;
                            }
                            // The bubble flag is checked only when
                            // the API level supports bubbles. Example: an ongoing, grouped, silent
                            // notification gives 1|2|0x10 = 0x13.
                            if (ApiLevels.supportsBubbles && (notification.flags & Notification.FLAG_BUBBLE) == Notification.FLAG_BUBBLE) {
                                flags |= 4;
                            }
                            if (channel.blocked) {
                                flags |= 8;
                            }
                            if (info.conversation) {
                                flags |= 0x20;
                            }
                            if (info.silent) {
                                flags |= 0x10;
                            }
                            if (channel.showBadge) {
                                flags |= 0x40;
                            }
                            if (info.hasActions) {
                                flags |= 0x80;
                            }
                            // Messaging status adds the top bit. Example: a blocked channel that
                            // shows a badge, on a messaging notification with actions, gives
                            // 8|0x40|0x80|0x100 = 0x1C8.
                            int allFlags = info.isMessaging() ? flags | 0x100 : flags;
                            // Stores only the hash of the notification key, so two distinct keys
                            // with equal hashes map to the same keyHash value.
                            int keyHash = statusBarNotification.getKey().hashCode();
                            long postTime = statusBarNotification.getPostTime();
                            long when = notification.when;
                            Long l = info.lastAlertTime;
                            // A notification that never alerted is stored with 0 as its last alert
                            // time rather than null.
                            long lastAlertTime = l != null ? l.longValue() : 0L;
                            int version = ((LauncherSettings) settings).schemaVersion;
                            int importance = channel.importance;
                            int visibility = channel.lockscreenVisibility;
                            int rankValue = rank;
                            NotificationCategory category = info.category;
                            // The 0 and 0L arguments are passed to the constructor in place of the
                            // values this body does not supply.
                            NotificationRecord record = new NotificationRecord(0, keyHash, 0L, postTime, when, lastAlertTime,
                                    version, importance, visibility, rankValue, category, allFlags);
                            String packageName = appKey.packageName;
                            String tag = info.getTag();
                            String channelId = channel.id;
                            CharSequence name = channel.name;
                            // The channel name is converted to a String only when present;
                            // otherwise channelName keeps its initial null.
                            if (name != null) {
                                channelName = name.toString();
                            }
                            // Pairs the user serial, package, tag and channel identity with the
                            // record. Both objects together form the entry written below.
                            NotificationSource notificationSource = new NotificationSource(0L, serial, packageName,
                                    tag, channelId, channelName);
                            value = new NotificationEntry(record, notificationSource);
                        }
                        // Skips the database entirely when the user serial was unknown.
                        if (value != null) {
                            try {
                                NotificationDao dao = ((Database) ((LazyValue) notificationListener.lazyDatabase).getValue())
                                        .notificationDao();
                                // Inserts the entry through the DAO inside a database transaction.
                                // The two Boolean flags are passed to DbTransactions.run as given.
                                DbTransactions.run(dao.database, false, true, new DaoAction(12, dao, value));
                            } catch (SQLException e) {
                                CrashReporter.report(e);
                            }
                        }
                        return unit;
                    }
                case 17:
                    ResultKt.throwOnFailure(result);
                    // Unlike the search-config and package-holder icon bodies, this one passes a
                    // null user and 6 as the last argument to DrawableUtils.load.
                    return DrawableUtils.load(((IconProviderHolder) ((AppInfoSource) firstArg).iconProviderHolder)
                            .getIconProvider(), (AppEntry) secondArg, null, false, 6);
                case 18:
                    {
                        AppInfoSource source = (AppInfoSource) firstArg;
                        ResultKt.throwOnFailure(result);
                        PackageItemInfo permissionGroupInfo;
                        try {
                            // An unknown group
                            // yields a result with no icon and the label "???".
                            permissionGroupInfo = source.packageManager.getPermissionGroupInfo((String) secondArg, PackageManager.GET_META_DATA);
                        } catch (PackageManager.NameNotFoundException e) {
                            // An unknown group yields a null icon, so callers must handle a
                            // missing drawable.
                            return new PermissionGroupResult(null, "???");
                        }
                        // Label and icon are both resolved through the same package manager that
                        // found the group.
                        CharSequence groupLabel = permissionGroupInfo.loadLabel(source.packageManager);
                        Drawable drawable = permissionGroupInfo.loadIcon(source.packageManager);
                        return new PermissionGroupResult(drawable, groupLabel);
                    }
                case 19:
                    {
                        ResultKt.throwOnFailure(result);
                        ItemListModel model = (ItemListModel) firstArg;
                        List list = (List) secondArg;
                        // Rebuilds the model's items from the new list before any listener runs,
                        // so listeners that read model.items see the new state.
                        model.items = model.buildItems(list);
                        // Listeners are invoked in reverse registration order, from the last added
                        // to the first. Each receives the raw input list, not the built items.
                        ArrayList listeners = model.listenerRegistry.listeners;
                        if (!listeners.isEmpty()) {
                            // Because the list is known to be non-empty, index starts at a valid
                            // position; the loop ends after the listener at index 0 is called.
                            int index = listeners.size() - 1;
                            if (index >= 0) {
                                while (true) {
                                    int next = index - 1;
                                    ((ItemListListener) listeners.get(index)).onItemsChanged(list);
                                    if (next < 0) {
                                        return unit;
                                    }
                                    index = next;
                                }
                            }
                        }
                        return unit;
                    }
                case 20:
                    {
                        ResultKt.throwOnFailure(result);
                        ItemStore store = ((StoreHolder) firstArg).store;
                        CacheRequest request = (CacheRequest) secondArg;
                        // Loads the requested entry from the repository behind the holder's store.
                        // Its return value is the body's result.
                        return ((ItemRepository) store).load(request);
                    }
                case 21:
                    ResultKt.throwOnFailure(result);
                    // Uses the holder's shortcut loader. The trailing 6 is passed to
                    // ShortcutLoads.load unchanged.
                    return ShortcutLoads.load(((StoreHolder) firstArg).shortcutLoader, (LoadRequest) secondArg, 6);
                case 22:
                    {
                        ActivityHolder activity = (ScopedActivity) firstArg;
                        ResultKt.throwOnFailure(result);
                        // The billing state is read from the holder in secondArg; its client is
                        // used for the readiness and feature checks below.
                        BillingState state = (BillingState) ((BillingHolder) secondArg).billingState;
                        HashSet hashSet = new HashSet<>();
                        // The category set holds only 2 and is copied into an unmodifiable list
                        // and then into the ArrayList the bundle needs. The bundle therefore
                        // always receives the single id 2.
                        hashSet.add(2);
                        List unmodifiableList = Collections.unmodifiableList(new ArrayList<>(hashSet));
                        ArrayList<Integer> categoryIds = new ArrayList<>(unmodifiableList);
                        PlayBillingClient client = state.client;
                        InAppMessageCallback callback = new InAppMessageCallback(3);
                        // Readiness and the in-app message feature are both required. If either is
                        // missing, nothing is submitted and the body just returns unit.
                        boolean ready = client.isReady();
                        Handler handler = client.uiHandler;
                        if (!ready) {
                            int logLevel = BillingLogConfig.level;
                            Log.isLoggable("BillingClient", 5);
                            BillingResult billingResult = BillingResults.RESULT;
                        } else if (!client.supportsInAppMessages) {
                            int logLevel = BillingLogConfig.level;
                            Log.isLoggable("BillingClient", 5);
                            BillingResult billingResult = BillingResults.RESULT;
                        } else {
                            // The activity's content view supplies the window token and on-screen
                            // bounds for the message.
                            View view = activity.findViewById(android.R.id.content);
                            IBinder windowToken = view.getWindowToken();
                            Rect rect = new Rect();
                            // Fills rect with the view's visible area in screen coordinates. Its
                            // four edges become the KEY_DIMEN entries.
                            view.getGlobalVisibleRect(rect);
                            Bundle bundle = new Bundle();
                            bundle.putBinder("KEY_WINDOW_TOKEN", windowToken);
                            bundle.putInt("KEY_DIMEN_LEFT", rect.left);
                            bundle.putInt("KEY_DIMEN_TOP", rect.top);
                            bundle.putInt("KEY_DIMEN_RIGHT", rect.right);
                            bundle.putInt("KEY_DIMEN_BOTTOM", rect.bottom);
                            // Tells the billing service which billing library version is making
                            // the request.
                            bundle.putString("playBillingLibraryVersion", client.libraryVersion);
                            bundle.putIntegerArrayList("KEY_CATEGORY_IDS", categoryIds);
                            // Results come back through this receiver on the client's UI handler
                            // and are forwarded to the callback.
                            InAppMessageResultReceiver receiver = new InAppMessageResultReceiver(handler, callback, 1);
                            // The request runs on the client's executor and is given a 5000 ms
                            // timeout. This body does not wait for the result.
                            PlayBillingClient.submitWithTimeout(new InAppMessageTask(client, bundle, activity, receiver),
                                    5000L, null, handler, client.getExecutor());
                            BillingResult billingResult = BillingResults.RESULT;
                        }
                        return unit;
                    }
                case 23:
                    {
                        ResultKt.throwOnFailure(result);
                        CoroutineContext context = ((CoroutineScope) firstArg).getCoroutineContext();
                        ContinuationInterceptor.Key key = ContinuationInterceptor.Key;
                        // The interceptor of the scope's context, which may be absent. It is also
                        // what the waiting loop below uses when it runs.
                        ContinuationInterceptor dispatcher = (ContinuationInterceptor) context.get(key);
                        Object outcome;
                        // Runs the block on an event loop and blocks the current thread until it completes.
                        BlockingLoop loop = BlockingLoops.current();
                        ContinuationBase block = (ContinuationBase) secondArg;
                        BlockingBody body = new BlockingBody(loop, (SuspendFunction2) block, null);
                        // Starts from an empty context plus the scope's interceptor, so the new
                        // task uses the same dispatcher as the caller where one exists.
                        CoroutineContext combined = ContextCombiner.combine(EmptyCoroutineContext.INSTANCE, dispatcher, true);
                        CoroutineDispatcher defaultDispatcher = DispatcherDefaults.DEFAULT;
                        // When the combined context is not the default dispatcher itself and still
                        // has no interceptor, the default dispatcher is added so the task has
                        // somewhere to run.
                        CoroutineContext taskContext = combined != defaultDispatcher
                                && combined.get(key) == null
                                ? combined.plus(defaultDispatcher) : combined;
                        // The standalone task runs the block and reports completion through the
                        // loop, which is what the waiting code below checks.
                        TaskBase task = new StandaloneTask(taskContext, true);
                        task.start(4, task, body);
                        // If the loop already finished before the wait begins, the result is read
                        // from the loop directly.
                        while (!loop.isCompleted()) {
                            try {
                                // Blocks on the loop until the body finishes. The first normal
                                // return becomes the job's result.
                                outcome = LaunchBuilder.runBlocking(dispatcher, new LoopBody(loop, null, 28));
                            } catch (InterruptedException e) {
                                // An interrupt does not abandon the wait; the loop re-checks
                                // completion and waits again.
                                continue;
                            }
                            return outcome;
                        }
                        outcome = loop.getResult();
                        return outcome;
                    }
                case 24:
                    {
                        ResultKt.throwOnFailure(result);
                        ResultCallback callback = ((ServerRequest) firstArg).resultCallback;
                        ServerConnectionException e = (ServerConnectionException) secondArg;
                        ((ResultCallbackImpl) callback).onResult(null, e);
                        return unit;
                    }
                case 25:
                    {
                        ResultKt.throwOnFailure(result);
                        SesameShortcutItem item = (SesameShortcutItem) firstArg;
                        SesameShortcut shortcut = item.shortcut;
                        String type = shortcut.type;
                        // The hash comparison narrows the branch, and the equals call confirms the
                        // exact type. Types that match neither branch fall through to the generic
                        // icon path at the end.
                        int hashCode = type.hashCode();
                        // The first comparison separates the two handled types. A non-matching
                        // hash with an unequal string also falls through to the generic path.
                        if (hashCode != 172200437) {
                            if (hashCode == 1197722116 && type.equals("suggestion")) {
                                SuggestionIconCompanion companion = SuggestionIcon.Companion;
                                Context context = (Context) secondArg;
                                return SuggestionIconCompanion.create(context);
                            }
                        } else if (type.equals("quickSearch")) {
                            // A quick-search shortcut without a package skips the cache and uses
                            // the generic icon path.
                            String packageName = shortcut.packageName;
                            BitmapIcon baseIcon = null;
                            if (packageName != null) {
                                String componentName = shortcut.componentName;
                                ComponentName component;
                                String className;
                                // unflattenFromString expands a leading dot with the package. For
                                // example "pkg/.Main" yields class "pkg.Main", while an
                                // unparseable string leaves className null.
                                if (componentName != null
                                        && (component = ComponentName.unflattenFromString(componentName)) != null) {
                                    className = component.getClassName();
                                } else {
                                    className = null;
                                }
                                IconCache iconCache = item.iconCacheProvider.getIconCache();
                                long serial = ((UserProfiles) item.userProfiles).currentSerial;
                                // First looks up a cached icon for the exact user serial, package
                                // and class, inside a database transaction.
                                byte[] iconBytes = (byte[]) DbTransactions.run(iconCache.database, true, false,
                                        new DbQuery(1, serial, packageName, className));
                                // On a miss, a second lookup uses the package alone, but only when
                                // a class was part of the first key. With no class the first
                                // lookup was already package-only.
                                if (iconBytes == null) {
                                    if (className != null) {
                                        iconBytes = (byte[]) DbTransactions.run(iconCache.database, true, false,
                                                new DbQuery(1, serial, packageName, null));
                                    } else {
                                        iconBytes = null;
                                    }
                                }
                                // Empty byte arrays are treated like a miss, so they never reach
                                // the decoder.
                                if (iconBytes != null && iconBytes.length != 0) {
                                    Bitmap bitmap = null;
                                    try {
                                        // Corrupt bytes make decodeByteArray return null. An
                                        // IllegalArgumentException is swallowed the same way, and
                                        // both cases fall through to the generic path.
                                        bitmap = BitmapFactory.decodeByteArray(iconBytes, 0, iconBytes.length, null);
                                    } catch (IllegalArgumentException unused) {
                                    }
                                    // Only a successfully decoded bitmap is wrapped and returned
                                    // as the cached icon.
                                    if (bitmap != null) {
                                        baseIcon = new BitmapIcon(bitmap);
                                    }
                                }
                            }
                            if (baseIcon != null) {
                                return baseIcon;
                            }
                        }
                        // The generic path resolves a drawable from the shortcut's icon URI, label
                        // and package. The provider then processes it for the owner's user, using
                        // the adaptive-icon setting.
                        Drawable drawable = item.iconResolver.resolveIcon(shortcut.iconUri, shortcut.plainLabel,
                                shortcut.packageName);
                        IconProvider provider = ((IconProviderHolder) item.iconProviderHolder).getIconProvider();
                        UserHandle handle = item.owner.user;
                        boolean adaptive = ((IconSettings) item.iconSettings).adaptiveIcons;
                        return ((IconProviderImpl) provider).processIcon(drawable, handle, adaptive);
                    }
                case 26:
                    ResultKt.throwOnFailure(result);
                    // Same helper as the store-holder shortcut body, but here the loader is passed
                    // directly with a cache request and 4 as the last argument.
                    return ShortcutLoads.load((ShortcutLoader) firstArg, (CacheRequest) secondArg, 4);
                case 27:
                    {
                        ShortcutLoader loader = (ShortcutLoader) firstArg;
                        ShortcutKey key = (ShortcutKey) secondArg;
                        ResultKt.throwOnFailure(result);
                        ShortcutRecord record;
                        try {
                            ShortcutDao dao = loader.shortcutDao;
                            String packageName = key.getPackageName();
                            String shortcutId = key.getShortcutId();
                            long userSerial = key.getUserSerial();
                            // Reads the shortcut row by package, id and user serial inside a
                            // database transaction.
                            record = (ShortcutRecord) DbTransactions.run(dao.database, true, false,
                                    new DbQuery(packageName, shortcutId, userSerial, dao, 6));
                        } catch (SQLException e) {
                            // A database error becomes a ShortcutCreationException with the
                            // SQLException as its cause, so callers deal with one exception type.
                            throw new ShortcutCreationException(null, e, 1);
                        }
                        // A missing row is an error rather than a null result: callers get a
                        // ShortcutCreationException saying the shortcut was not found.
                        if (record == null) {
                            throw new ShortcutCreationException("Shortcut not found", null, 2);
                        }
                        // The factory turns the stored row into the shortcut object returned to
                        // the caller.
                        return loader.shortcutFactory.create(record);
                    }
                case 28:
                    {
                        ResultKt.throwOnFailure(result);
                        ItemStore store = ((ItemHolder) firstArg).repository;
                        ItemKey key = (ItemKey) secondArg;
                        // Saves the key with a null second argument and returns whatever the
                        // repository's save returns.
                        return ((ItemRepository) store).save(key, null);
                    }
                default:
                    {
                        ResultKt.throwOnFailure(result);
                        ItemIdLookup lookup = (ItemIdLookup) firstArg;
                        String name = (String) secondArg;
                        try {
                            // Looks up the id for the name inside a database transaction. A null
                            // result from the query would fail at the Number cast.
                            long id = ((Number) DbTransactions.run(lookup.dao.database, true, false,
                                    new IdQuery(name, 0))).longValue();
                            value = new Long(id);
                        } catch (SQLException e) {
                            CrashReporter.report(e);
                        }
                        // The id boxed as a Long, or null after a database error.
                        return value;
                    }
            }
        } catch (Throwable thrown) {
            // Rethrows the original Throwable untouched. Checked exceptions from the bodies reach
            // the caller without being wrapped, and the return type lets this be written as a
            // throw.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Makes the runnable copy for invoke. Most labels copy both inputs from this template. Labels
     * 6, 8, 9, 10 and 22 use the three-argument constructor and then set the receiver as firstArg,
     * and label 23 does the same through the block constructor.
     */
    @Override
    public final Continuation create(Continuation completion, Object receiver) {
        switch (label) {
            case 0:
                // The two-input branches ignore the receiver entirely; their inputs are fixed when
                // the template is built.
                return new LauncherBackgroundTask((SuggestionSource) firstArg, (Request) secondArg, completion, 0);
            case 1:
                return new LauncherBackgroundTask((SearchConfig) firstArg, (AppEntry) secondArg, completion, 1);
            case 2:
                return new LauncherBackgroundTask((PackageHolder) firstArg, (String) secondArg, completion, 2);
            case 3:
                return new LauncherBackgroundTask((PackageHolder) firstArg, (AppEntry) secondArg, completion, 3);
            case 4:
                return new LauncherBackgroundTask((IconHost) firstArg, (String) secondArg, completion, 4);
            case 5:
                return new LauncherBackgroundTask((ResourcesHolder) firstArg, (String) secondArg, completion, 5);
            case 6:
                {
                    // Receiver-driven labels keep only secondArg from the template. firstArg
                    // becomes the receiver so the body acts on the caller's scope.
                    LauncherBackgroundTask task = new LauncherBackgroundTask((ScopeHolder) secondArg, completion, 6);
                    task.firstArg = receiver;
                    return task;
                }
            case 7:
                return new LauncherBackgroundTask((OkHttpClient) firstArg, (HttpUrl) secondArg, completion, 7);
            case 8:
                {
                    LauncherBackgroundTask task = new LauncherBackgroundTask((BlockingSource) secondArg, completion, 8);
                    task.firstArg = receiver;
                    return task;
                }
            case 9:
                {
                    LauncherBackgroundTask task = new LauncherBackgroundTask((ListenerHolder) secondArg, completion, 9);
                    task.firstArg = receiver;
                    return task;
                }
            case 10:
                {
                    LauncherBackgroundTask task = new LauncherBackgroundTask((ScopeOwner) secondArg, completion, 10);
                    task.firstArg = receiver;
                    return task;
                }
            case 11:
                return new LauncherBackgroundTask((ContextHolder) firstArg, (Intent) secondArg, completion, 11);
            case 12:
                return new LauncherBackgroundTask((NiagaraldClient) firstArg, (Request) secondArg, completion, 12);
            case 13:
                return new LauncherBackgroundTask((NiagaraldClient) firstArg, (NiagaraldUserData) secondArg, completion, 13);
            case 14:
                return new LauncherBackgroundTask((String) firstArg, (UserDataFormat) secondArg, completion, 14);
            case 15:
                return new LauncherBackgroundTask((File) firstArg, (NiagaraldUserData) secondArg, completion, 15);
            case 16:
                return new LauncherBackgroundTask((NotificationInfo) firstArg, (NotificationListener) secondArg, completion, 16);
            case 17:
                return new LauncherBackgroundTask((AppInfoSource) firstArg, (AppEntry) secondArg, completion, 17);
            case 18:
                return new LauncherBackgroundTask((AppInfoSource) firstArg, (String) secondArg, completion, 18);
            case 19:
                return new LauncherBackgroundTask((ItemListModel) firstArg, (List) secondArg, completion, 19);
            case 20:
                return new LauncherBackgroundTask((StoreHolder) firstArg, (CacheRequest) secondArg, completion, 20);
            case 21:
                return new LauncherBackgroundTask((StoreHolder) firstArg, (LoadRequest) secondArg, completion, 21);
            case 22:
                {
                    LauncherBackgroundTask task = new LauncherBackgroundTask((BillingHolder) secondArg, completion, 22);
                    task.firstArg = receiver;
                    return task;
                }
            case 23:
                {
                    // Re-wraps the stored block with the block constructor, which also resets the
                    // label to 23.
                    LauncherBackgroundTask task = new LauncherBackgroundTask((SuspendFunction2) (ContinuationBase) secondArg,
                            completion);
                    task.firstArg = receiver;
                    return task;
                }
            case 24:
                return new LauncherBackgroundTask((ServerRequest) firstArg, (ServerConnectionException) secondArg,
                        completion, 24);
            case 25:
                return new LauncherBackgroundTask((SesameShortcutItem) firstArg, (Context) secondArg, completion, 25);
            case 26:
                return new LauncherBackgroundTask((ShortcutLoader) firstArg, (CacheRequest) secondArg, completion, 26);
            case 27:
                return new LauncherBackgroundTask((ShortcutLoader) firstArg, (ShortcutKey) secondArg, completion, 27);
            case 28:
                return new LauncherBackgroundTask((ItemHolder) firstArg, (ItemKey) secondArg, completion, 28);
            default:
                // Any label outside 0 to 28 becomes label 29. invokeSuspend's default branch then
                // runs the name-to-id lookup with these inputs.
                return new LauncherBackgroundTask((ItemIdLookup) firstArg, (String) secondArg, completion, 29);
        }
    }

    /**
     * Used for receiver-driven labels: firstArg is left null here and must be filled in by create
     * before invokeSuspend runs.
     */
    public LauncherBackgroundTask(Object second, Continuation completion, int label) {
        super(2, completion);
        this.label = label;
        this.secondArg = second;
    }

    /**
     * Used for jobs whose two inputs are both known when the template is built; create copies both
     * into every new copy.
     */
    public LauncherBackgroundTask(Object first, Object second, Continuation completion, int label) {
        super(2, completion);
        this.label = label;
        this.firstArg = first;
        this.secondArg = second;
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
