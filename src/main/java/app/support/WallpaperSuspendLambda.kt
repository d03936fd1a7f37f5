/*
 * Runs one of several small coroutine bodies: applying or previewing wallpapers, showing a survey,
 * setting up a location tracker, waiting on and collecting updates, querying a wallpaper ID,
 * registering a listener, starting an activity for a result, recording a launch, loading or
 * creating widgets, and launching an item. invoke calls create to build a fresh instance bound to
 * the completion, then calls invokeSuspend on it. invokeSuspend branches on switchIndex, then on
 * label as a resume point. receiver and spilledState carry the captured objects, and some bodies
 * reassign spilledState to keep or drop a value across a suspension.
 */
package app.support

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import dralalio.launcher.backup.widgets.WidgetRestorer
import dralalio.launcher.theming.wallpapers.WallpaperCollectionActivity
import dralalio.launcher.theming.wallpapers.WallpaperInfo
import dralalio.launcher.usage.survey.SurveyController
import dralalio.launcher.widget.UserCanceledWidgetCreationException
import dralalio.launcher.widget.WidgetCreationException
import java.lang.ref.WeakReference
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

// One suspend lambda class shared by several call sites; switchIndex selects which body runs.
class WallpaperSuspendLambda : SuspendLambda, Function2<Any?, Any?, Any?> {
    /**
     * Resume point: 0 before the first step, 1 after the first suspending call, and 2 only in body
     * 1 once collection starts. Any other value throws IllegalStateException.
     */
    var label: Int = 0
    /**
     * Holds a second captured object, or, for bodies 1, 4, 7 and 12, the value passed to create.
     * Some bodies overwrite or null it before suspending.
     */
    var spilledState: Any? = null
    /**
     * Fixed at construction, and copied unchanged into every instance that create builds.
     */
    val switchIndex: Int
    /**
     * Each body casts this to the type it expects, so pairing a switchIndex with the wrong
     * receiver fails with ClassCastException.
     */
    val receiver: Any?

    constructor(receiver: Any?, completion: Continuation<Any?>?, switchIndex: Int) : super(2, completion) {
        this.switchIndex = switchIndex
        this.receiver = receiver
    }

    /**
     * Copies spilledState so that an instance built by create keeps the same captured pair as this
     * one.
     */
    constructor(spilledState: Any?, receiver: Any?, completion: Continuation<Any?>?, switchIndex: Int) : super(2, completion) {
        this.switchIndex = switchIndex
        this.spilledState = spilledState
        this.receiver = receiver
    }

    /**
     * p1 is the value handed to create and p2 is the completion. Each call builds a new instance,
     * so repeated invocations never share label or spilledState.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (switchIndex) {
            1 -> {
                // This body never completes normally, so the caller always sees a suspension.
                (create(p2 as Continuation<Any?>, p1) as WallpaperSuspendLambda).invokeSuspend(Unit)
                return CoroutineSingletons.COROUTINE_SUSPENDED
            }
            else -> return (create(p2 as Continuation<Any?>, p1) as WallpaperSuspendLambda).invokeSuspend(Unit)
        }
    }

    /**
     * Bodies 1, 4, 7 and 12 take value as spilledState. Bodies 5 and 10 use only receiver. The
     * rest keep this instance's spilledState and ignore value.
     */
    override fun create(completion: Continuation<Any?>, value: Any?): Continuation<Any?> {
        when (switchIndex) {
            0 -> return WallpaperSuspendLambda(spilledState, receiver, completion, 0)
            1 -> {
                val lambda = WallpaperSuspendLambda(receiver, completion, 1)
                lambda.spilledState = value
                return lambda
            }
            2 -> return WallpaperSuspendLambda(spilledState, receiver, completion, 2)
            3 -> return WallpaperSuspendLambda(spilledState, receiver, completion, 3)
            4 -> {
                val lambda = WallpaperSuspendLambda(receiver, completion, 4)
                lambda.spilledState = value
                return lambda
            }
            5 -> return WallpaperSuspendLambda(receiver, completion, 5)
            6 -> return WallpaperSuspendLambda(spilledState, receiver, completion, 6)
            7 -> {
                val lambda = WallpaperSuspendLambda(receiver, completion, 7)
                lambda.spilledState = value
                return lambda
            }
            8 -> return WallpaperSuspendLambda(spilledState, receiver, completion, 8)
            9 -> return WallpaperSuspendLambda(spilledState, receiver, completion, 9)
            10 -> return WallpaperSuspendLambda(receiver, completion, 10)
            11 -> return WallpaperSuspendLambda(spilledState, receiver, completion, 11)
            else -> {
                val lambda = WallpaperSuspendLambda(receiver, completion, 12)
                lambda.spilledState = value
                return lambda
            }
        }
    }

    /**
     * Each body sets label before its suspending call, so a resume with that label takes the
     * result from obj. throwOnFailure turns a failed resume into a thrown exception.
     */
    override fun invokeSuspend(obj: Any?): Any? {

        val coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED
        when (switchIndex) {
            // Computes the preview's width-to-height ratio and passes it to setWallpaper; for
            // example, 1080 by 1920 gives 0.5625. previewImage must be non-null here, or the !!
            // throws.
            2 -> {
                val wallpaperInfo = receiver as WallpaperInfo
                val activity = spilledState as WallpaperCollectionActivity
                val outcome: Any?
                when (this.label) {
                    0 -> {
                        ResultKt.throwOnFailure(obj)
                        val width = activity.previewImage!!.width.toFloat()
                        val aspectRatio = width / activity.previewImage!!.height
                        val onApplied = WallpaperAppliedAction(3, activity, wallpaperInfo)
                        this.label = 1
                        // The result is returned as is, so a suspension marker from setWallpaper
                        // also suspends this body.
                        outcome = WallpaperSetter.setWallpaper(activity, wallpaperInfo, 2, null, aspectRatio, onApplied, this, 4)
                    }
                    1 -> {
                        ResultKt.throwOnFailure(obj)
                        // On resume, the setWallpaper result arrives as obj and becomes this
                        // body's result.
                        outcome = obj
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return outcome
            }
            // Shows the survey for the host's survey data and returns Unit, whether show finished
            // at once or after a resume.
            0 -> {
                when (label) {
                    0 -> {
                        ResultKt.throwOnFailure(obj)
                        val controller = spilledState as SurveyController
                        val surveyData = (receiver as SurveyHostImpl).surveyData
                        // Setting label before the call means a later resume lands in branch 1
                        // instead of showing the survey twice.
                        label = 1

                        if (SurveyController.show(controller, surveyData, this) === coroutineSuspended) {
                            return coroutineSuspended
                        }
                    }
                    1 -> ResultKt.throwOnFailure(obj)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            // Waits for the holder's ready signal, then collects its updates. Collection is
            // treated as never returning, so a resume at label 2 throws
            // KotlinNothingValueException.
            1 -> {
                val holder = receiver as StateHolder
                val scope = spilledState as CoroutineScope?
                when (this.label) {
                    0 -> {
                        ResultKt.throwOnFailure(obj)
                        val readySignal = holder.readySignal as ReadySignal
                        // Keeps scope in spilledState across the await, so the resumed branch
                        // reads it back from that field.
                        this.spilledState = scope
                        this.label = 1
                        if (readySignal.await(this) === coroutineSuspended) {
                            return coroutineSuspended
                        }
                    }
                    1 -> ResultKt.throwOnFailure(obj)
                    2 -> {
                        ResultKt.throwOnFailure(obj)
                        throw KotlinNothingValueException()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val latest = Ref.ObjectRef<Any?>()
                val updates = holder.updates as UpdateStream
                // The collector gets the holder, a shared Ref for the latest value, and the scope,
                // so it no longer depends on this instance.
                val collector = UpdateCollector(holder, latest, scope, 4)
                // Clears spilledState before collecting, so this instance stops referencing the
                // scope.
                this.spilledState = null
                this.label = 2
                updates.collect(collector, this)
                return coroutineSuspended
            }
            // Applies the item's wallpaper using the view holder's context, with a preview
            // callback bound to that holder, and returns Unit once setWallpaper completes.
            3 -> {
                val viewHolder = spilledState as WallpaperViewHolder
                when (label) {
                    0 -> {
                        ResultKt.throwOnFailure(obj)
                        val context = viewHolder.rootView.context
                        val wallpaperInfo = (receiver as WallpaperItem).wallpaperInfo
                        val onPreview = WallpaperPreviewAction(5, viewHolder)
                        label = 1
                        if (WallpaperSetter.setWallpaper(context, wallpaperInfo, 1, null, null, onPreview, this, 12) === coroutineSuspended) {
                            return coroutineSuspended
                        }
                    }
                    1 -> ResultKt.throwOnFailure(obj)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            // Asks the receiver for a wallpaper ID and returns it as an Int.
            4 -> {
                val scope = spilledState as CoroutineScope
                val outcome: Any?
                when (this.label) {
                    0 -> {
                        ResultKt.throwOnFailure(obj)
                        val source = receiver as WallpaperIdSource
                        val query = WallpaperIdQuery(source, null, 18)
                        // Stores scope again so it is still in spilledState when the coroutine
                        // resumes.
                        this.spilledState = scope
                        this.label = 1
                        // Gives up after 100 ms; a null result means the query timed out.
                        outcome = Timeouts.runWithTimeout(100L, query, this)
                        if (outcome === coroutineSuspended) {
                            return coroutineSuspended
                        }
                    }
                    1 -> {
                        ResultKt.throwOnFailure(obj)
                        outcome = obj
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // For example, a query answering 7 returns 7, while a timeout gives null, which is
                // reported and replaced by -1.
                val id = outcome as Int?
                val wallpaperId: Int
                if (id != null) {
                    wallpaperId = id
                } else {
                    ErrorReporter.report(IllegalStateException("Querying the wallpaper ID took too long to complete"))
                    wallpaperId = -1
                }
                return wallpaperId
            }
            // Returns null at once if location is disabled or coarse-location permission is
            // missing. Otherwise it runs an availability check on IoDispatcher and builds a
            // LocationClient only when that check yields true.
            6 -> {
                val tracker = spilledState as LocationTracker
                val outcome: Any?
                when (this.label) {
                    0 -> {
                        ResultKt.throwOnFailure(obj)
                        if (!(tracker.settings as LocationSettings).isLocationEnabled() || !(tracker.permissions as PermissionChecker).isGranted(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                            return null
                        }
                        val context = receiver as Context
                        this.label = 1
                        val defaultDispatcher = DispatcherRegistry.defaultDispatcher
                        // runIn's result is the check's Boolean, read directly here or taken from
                        // obj after a resume.
                        outcome = ContextSwitcher.runIn(IoDispatcher.INSTANCE, LocationAvailabilityCheck(2, context, null), this)
                        if (outcome === coroutineSuspended) {
                            return coroutineSuspended
                        }
                    }

                    1 -> {
                        ResultKt.throwOnFailure(obj)
                        outcome = obj
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // A false check also yields null, so callers get null for disabled location,
                // missing permission and an unavailable service alike.
                if (outcome as Boolean) {
                    val context = receiver as Context
                    val locationVersion = LocationDefaults.VERSION
                    val settings = ClientSettings.DEFAULT
                    val api = LocationClient.LOCATION_API
                    val options = NoClientOptions.INSTANCE
                    return LocationClient(context, null, api, options, settings)
                }
                return null
            }
            // Loads tracker state on IoDispatcher and applies it. It then registers the tracker as
            // a host listener, a preference listener and an ENTER_LOCATION subscriber before
            // running a first update.
            5 -> {
                val tracker = receiver as LocationTracker
                val target: LocationTracker
                val outcome: Any?
                when (this.label) {
                    0 -> {
                        ResultKt.throwOnFailure(obj)
                        val defaultDispatcher = DispatcherRegistry.defaultDispatcher
                        val ioDispatcher = IoDispatcher.INSTANCE
                        val loader = TrackerStateLoader(tracker, null, 0)
                        // Saves the tracker so the resumed branch can read it back as target.
                        this.spilledState = tracker
                        this.label = 1
                        outcome = ContextSwitcher.runIn(ioDispatcher, loader, this)
                        if (outcome === coroutineSuspended) {
                            return coroutineSuspended
                        }
                        target = tracker
                    }
                    1 -> {
                        target = spilledState as LocationTracker
                        ResultKt.throwOnFailure(obj)
                        outcome = obj
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // The loaded LoadResult's value is applied before any registration, so listeners
                // attach to a tracker that already holds its stored state.
                target.applyState((outcome as LoadResult).value)
                (tracker.host as TrackerHost).listeners.register(tracker)
                tracker.preferences.registerOnSharedPreferenceChangeListener(tracker)
                tracker.eventBus.subscribe(AppEvent.ENTER_LOCATION, tracker)
                // The first update runs only after the state is applied and all three
                // registrations are done.
                tracker.update(false, System.currentTimeMillis())
                return Unit
            }
            // Registers a weak reference to the channel with the registry, so the registry's entry
            // does not by itself keep the channel reachable.
            7 -> {
                when (label) {
                    0 -> {
                        ResultKt.throwOnFailure(obj)
                        val scope = spilledState as ProducerChannel
                        val registry = receiver as ListenerRegistry
                        val weakReference = WeakReference(scope)
                        // spilledState is cleared before suspending, so this coroutine holds no
                        // strong reference to the channel while it waits.
                        spilledState = null
                        label = 1
                        if (ListenerRegistry.register(registry, weakReference, this) === coroutineSuspended) {
                            return coroutineSuspended
                        }
                    }
                    1 -> ResultKt.throwOnFailure(obj)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            // Starts the intent through the restorer's result launcher and returns whatever
            // startForResult yields, including a suspension marker.
            8 -> {
                val outcome: Any?
                when (this.label) {
                    0 -> {
                        ResultKt.throwOnFailure(obj)
                        val resultLauncher = (spilledState as WidgetRestorer).resultLauncher
                        val intent = receiver as Intent
                        this.label = 1
                        outcome = ActivityResults.startForResult(resultLauncher, intent, 5398, this)
                    }
                    1 -> {
                        ResultKt.throwOnFailure(obj)
                        outcome = obj
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return outcome
            }
            // Marks the item as launched, then updates its stored entry through the store.
            9 -> {
                val item = receiver as LaunchableItem
                val tracker = spilledState as LaunchTracker
                when (label) {
                    0 -> {
                        ResultKt.throwOnFailure(obj)
                        // markLaunched runs before any suspension, so it takes effect even if the
                        // store update later fails.
                        tracker.markLaunched(item.itemId)
                        val store = tracker.store
                        val update = EntryUpdate(item, 0)
                        this.label = 1
                        if ((store as EntryStore).update(19, update, this) === coroutineSuspended) {
                            return coroutineSuspended
                        }
                    }
                    1 -> ResultKt.throwOnFailure(obj)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            // Loads the widget list on IoDispatcher, stores it on the picker, then calls
            // notifyWidgetsChanged.
            10 -> {
                val picker = receiver as WidgetPicker
                val savedPicker: WidgetPicker
                val outcome: Any?
                when (this.label) {
                    0 -> {
                        ResultKt.throwOnFailure(obj)
                        val defaultDispatcher = DispatcherRegistry.defaultDispatcher
                        val ioDispatcher = IoDispatcher.INSTANCE
                        val loader = WidgetListLoader(picker, null, 1)
                        // Saves the picker so the resumed branch reads it back as savedPicker.
                        this.spilledState = picker
                        this.label = 1
                        outcome = ContextSwitcher.runIn(ioDispatcher, loader, this)
                        if (outcome === coroutineSuspended) {
                            return coroutineSuspended
                        }
                        savedPicker = picker
                    }
                    1 -> {
                        savedPicker = spilledState as WidgetPicker
                        ResultKt.throwOnFailure(obj)
                        outcome = obj
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // The loaded list replaces widgets wholesale before listeners are notified.
                savedPicker.widgets = outcome as List<Nothing>
                picker.notifyWidgetsChanged()
                return Unit
            }
            // Creates a widget for the option's provider and dismisses the picker on success.
            // label is checked twice because the creation call and its resume both sit inside the
            // try.
            11 -> {
                val picker = spilledState as WidgetPicker
                when (label) {
                    0 -> ResultKt.throwOnFailure(obj)
                    1 -> {}
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // A user cancel is caught silently and leaves the picker open. Any other
                // WidgetCreationException goes to the error handler and also skips dismiss.
                try {
                    if (label == 0) {
                        val widgetCreator = picker.widgetCreator
                        val provider = (receiver as WidgetOption).provider
                        val widgetHost = picker.widgetHost
                        this.label = 1
                        if (widgetCreator.createWidget(provider, widgetHost, Bundle(), true, null, this) === coroutineSuspended) {
                            return coroutineSuspended
                        }
                    } else {
                        // Rethrowing a failed resume here lets the catches below handle creation
                        // errors that arrive after suspension.
                        ResultKt.throwOnFailure(obj)
                    }
                    // Dismiss runs only when createWidget completed without throwing.
                    picker.requireNavigator().dismiss(picker.pickerId)
                } catch (user: UserCanceledWidgetCreationException) {
                } catch (widgetCreationException: WidgetCreationException) {
                    (picker.errorHandler as WidgetErrorHandler).onError(null, widgetCreationException)
                }
                return Unit
            }
        }


        // Handles every switchIndex not matched above, which create only builds as 12. It launches
        // the item in the captured context and returns the launch result.
        val outcome: Any?
        when (label) {
            0 -> {
                ResultKt.throwOnFailure(obj)
                val context = spilledState as Context
                val launchable: Launchable = receiver as LaunchableItem
                // Clearing spilledState drops the context reference while launch is suspended.
                this.spilledState = null
                label = 1
                outcome = launchable.launch(context, this)
            }
            1 -> {
                ResultKt.throwOnFailure(obj)
                outcome = obj
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return outcome
    }
}
