/*
 * Runs eleven different suspendable jobs through one resumable class. caseIndex picks the job,
 * outer, firstArg and secondArg carry its inputs, and suspendState records where a suspended job
 * must pick up again. A caller calls invoke, which asks create for a fresh copy bound to the
 * caller's continuation and starts it with the placeholder Completion.VALUE. Most branches of
 * invokeSuspend check suspendState, pass the incoming result through Results.throwIfFailure, and
 * run their next step. When a callee returns COROUTINE_SUSPENDED they return it too, and the same
 * method is re-entered later with the callee's result. The jobs cover theme preview, font scaling,
 * icon rendering, update prompts, tip dismissal, error dialogs, label colouring, listener and
 * config streams, and rendering.
 */
package app.support

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.TypedValue
import android.view.View
import dralalio.launcher.R
import dralalio.launcher.niagarald.LauncherModel
import dralalio.launcher.text.TextScaler
import dralalio.launcher.theming.ThemeManager
import dralalio.launcher.ui.HomeActivity
import dralalio.launcher.util.exception.PvException
import com.google.android.material.card.MaterialCardView
import java.util.concurrent.Executor

/**
 * One suspend block class shared by several call sites; [caseIndex] selects the block that runs.
 */
class HomeActivityCoroutine(
    @JvmField var outer: Any?,
    @JvmField val firstArg: Any?,
    @JvmField val secondArg: Any?,
    continuation: ContinuationHandle?,
    @JvmField val caseIndex: Int
) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {

    /**
     * Resume point of the running job: 0 before the first step, and 1 or 2 after a suspension.
     * Each branch sets it just before the call that may suspend, so re-entry skips the steps
     * already done. A state a branch does not expect makes it throw IllegalStateException. Case 2
     * instead treats this field as a style index, set by the five-argument constructor.
     */
    @JvmField
    var suspendState = 0

    /**
     * Builds the listener-stream job, case 8, with outer left null; create fills outer afterwards
     * with the producer channel it receives.
     */
    constructor(events: ActivityEvents?, activity: HomeActivity?, continuation: ContinuationHandle?) :
        this(null, events, activity, continuation, 8)

    /**
     * Each branch casts the receiver, builds a new instance through create with the given
     * continuation, and runs it from the start with the placeholder result. The branches differ
     * only in the cast type. Only case 8 hands a value that create actually keeps, a
     * ProducerChannel; in every other case create ignores the receiver.
     */
    override fun invoke(receiver: Any?, continuation: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val scope = receiver as TaskScope?
                return (create(continuation as ContinuationHandle?, scope) as HomeActivityCoroutine)
                    .invokeSuspend(Completion.VALUE)
            }
            1 -> {
                val scope = receiver as TaskScope?
                return (create(continuation as ContinuationHandle?, scope) as HomeActivityCoroutine)
                    .invokeSuspend(Completion.VALUE)
            }
            2 -> {
                val scope = receiver as TaskScope?
                return (create(continuation as ContinuationHandle?, scope) as HomeActivityCoroutine)
                    .invokeSuspend(Completion.VALUE)
            }
            3 -> {
                val scope = receiver as TaskScope?
                return (create(continuation as ContinuationHandle?, scope) as HomeActivityCoroutine)
                    .invokeSuspend(Completion.VALUE)
            }
            4 -> {
                val scope = receiver as TaskScope?
                return (create(continuation as ContinuationHandle?, scope) as HomeActivityCoroutine)
                    .invokeSuspend(Completion.VALUE)
            }
            5 -> {
                val scope = receiver as TaskScope?
                return (create(continuation as ContinuationHandle?, scope) as HomeActivityCoroutine)
                    .invokeSuspend(Completion.VALUE)
            }
            6 -> {
                val scope = receiver as TaskScope?
                return (create(continuation as ContinuationHandle?, scope) as HomeActivityCoroutine)
                    .invokeSuspend(Completion.VALUE)
            }
            7 -> {
                val scope = receiver as TaskScope?
                return (create(continuation as ContinuationHandle?, scope) as HomeActivityCoroutine)
                    .invokeSuspend(Completion.VALUE)
            }
            8 -> {
                val producer = receiver as ProducerChannel?
                return (create(continuation as ContinuationHandle?, producer) as HomeActivityCoroutine)
                    .invokeSuspend(Completion.VALUE)
            }
            9 -> {
                val scope = receiver as TaskScope?
                return (create(continuation as ContinuationHandle?, scope) as HomeActivityCoroutine)
                    .invokeSuspend(Completion.VALUE)
            }
            else -> {
                // Any index outside 0 to 9 lands here; create builds these jobs with index 10, the
                // render job.
                val scope = receiver as TaskScope?
                return (create(continuation as ContinuationHandle?, scope) as HomeActivityCoroutine)
                    .invokeSuspend(Completion.VALUE)
            }
        }
    }

    /**
     * result is the callee's value on re-entry and the placeholder on the first run. A branch
     * returns done (Completion.VALUE) when finished, or COROUTINE_SUSPENDED while waiting. Case 2
     * and the default branch instead return the value they produce.
     */
    override fun invokeSuspend(result: Any?): Any? {
        // Branches that share one final return overwrite this with suspended when a callee
        // suspends.
        var done: Any? = Completion.VALUE
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        val first = firstArg
        val second = secondArg
        when (caseIndex) {
            0 -> {
                // Theme job: waits 400, applies the preview payload to the host anchor, waits 150,
                // then applies the selected theme index with false as the second argument.
                val host = first as ThemeHost
                val state = suspendState
                // State 2 resumes after the second delay and goes straight to applying the theme.
                // State 1 resumes after the first delay and falls through to the preview step.
                // State 0 begins with the first delay.
                if (state != 0) {
                    if (state != 1) {
                        if (state != 2) {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        Results.throwIfFailure(result)
                        val applier = host.themeApplier
                        val themeIndex = (second as ThemeSelection).themeIndex
                        (applier as ThemeManager).applyTheme(themeIndex, false)
                        return done
                    }
                    Results.throwIfFailure(result)
                } else {
                    Results.throwIfFailure(result)
                    // Set before delaying so that re-entry after the 400 delay takes the state-1
                    // path into the preview step.
                    suspendState = 1
                    if (Delays.delay(400L, this) === suspended) {
                        return suspended
                    }
                }
                val preview = outer as ThemePreview
                LauncherUtils.applyPreview(host.anchor, preview.payload, false, null, 4)
                suspendState = 2
                if (Delays.delay(150L, this) === suspended) {
                    return suspended
                }
                // Reached only when the 150 delay completes without suspending; the state-2 path
                // above repeats the same two steps after a suspended delay.
                val applier = host.themeApplier
                val themeIndex = (second as ThemeSelection).themeIndex
                (applier as ThemeManager).applyTheme(themeIndex, false)
                return done
            }
            1 -> {
                // Font job: loads a FontStyle, multiplies its text and label scales by the
                // TextScaler factor, and applies typeface and size to each text item and then to
                // the header. Example: textScale 1.2 and factor 1.5 give 1.8, so a 20 px original
                // size becomes 36 px.
                val targets = second as FontTargets
                val updater = outer as FontUpdater
                val state = suspendState
                val fontResult: Any?
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    Results.throwIfFailure(result)
                    // On re-entry the loaded style arrives wrapped in a ResultBox and is unwrapped
                    // here.
                    fontResult = (result as ResultBox).value
                } else {
                    Results.throwIfFailure(result)
                    val loader = updater.fontLoader
                    val request = (first as FontSource).request
                    suspendState = 1
                    // loadFont either returns the style at once, and the code continues below
                    // without suspending, or suspends and the style comes back through the state-1
                    // path.
                    fontResult = loader.loadFont(request, this)
                    if (fontResult === suspended) {
                        return suspended
                    }
                }
                // Checks the loaded value itself for a failure before it is cast to FontStyle.
                Results.throwIfFailure(fontResult)
                val style = fontResult as FontStyle
                val scaleFactor = (updater.textScaler as TextScaler).scaleFactor()
                val textScale = style.textScale() * scaleFactor
                val labelScale = style.labelScale() * scaleFactor
                val typeface = style.typeface()
                // The label typeface comes from the same typeface() call as the text typeface.
                val labelTypeface = style.typeface()
                val list = targets.textItems
                val size = list.size
                var index = 0
                while (index < size) {
                    val item = list[index]
                    index++
                    val view = (item as TextItem).textView
                    // Passes the typeface's own style value as the requested style.
                    view.setTypeface(typeface, typeface.style)
                    val tag = view.getTag(R.id.original_text_size)
                    var originalSize: Float?
                    if (tag is Float) {
                        originalSize = tag
                    } else {
                        originalSize = null
                    }
                    // Remember the unscaled size once so repeated scaling starts from it
                    if (originalSize == null) {
                        originalSize = view.textSize
                        view.setTag(R.id.original_text_size, originalSize)
                    }
                    // A scale of exactly 1.0 restores the recorded original size.
                    if (textScale == 1.0f) {
                        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, originalSize)
                        continue
                    }
                    // Sizes always scale from the stored original, never from the current size.
                    // Applying 1.5 twice therefore leaves 1.5 times the original, not 2.25 times.
                    view.setTextSize(TypedValue.COMPLEX_UNIT_PX, originalSize * textScale)
                }
                val header = targets.header
                // The header takes the label typeface and label scale, and refresh is called after
                // both are set; item views above are sized directly instead.
                header.textView.setTypeface(labelTypeface)
                header.textScale = labelScale
                header.refresh()
                return done
            }
            2 -> {
                Results.throwIfFailure(result)
                // Icon job: it has no suspension point. It renders at once with the style picked
                // by styleAt(suspendState) and returns the render result itself rather than done.
                val renderer = outer as IconRenderer
                val context = renderer.context
                val drawable = first as Drawable?
                val options = second as IconOptions?
                return renderer.styleAt(suspendState)
                    .render(context, drawable, options)
            }
            3 -> {
                // Update job: shows the update prompt and reacts to the decision. The tip is
                // handled by decision type, then logging or error reporting follows by ordinal.
                val checker = outer as UpdateChecker
                val state = suspendState
                val outcome: Any?
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    Results.throwIfFailure(result)
                    outcome = result
                } else {
                    Results.throwIfFailure(result)
                    val info = first as UpdateInfo?
                    suspendState = 1
                    // promptUpdate may return the decision at once; if it suspends, the decision
                    // returns later as result through the state-1 path.
                    outcome = UpdateChecker.promptUpdate(checker, info, this)
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                val decision = outcome as UpdateDecision
                // Only these two decisions store 1413 in promptedVersion and dismiss the
                // new-update tip at its origin; any other decision leaves the tip in place.
                if (decision == UpdateDecision.DISMISS_UPDATE || decision == UpdateDecision.ACCEPT_UPDATE) {
                    val promptedVersion = checker.promptedVersion
                    promptedVersion.store(1413)
                    val tips = checker.tipManager
                    val origin = (second as TipCard).origin
                    tips.dismiss(TipType.NEW_UPDATE_AVAILABLE, origin)
                }
                // Ordinal 0 logs the accepted event, 1 logs the dismissed event, and 2 reports a
                // RuntimeException through ErrorReporter. Any other ordinal throws
                // NoWhenBranchMatchedException.
                val ordinal = decision.ordinal
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            throw NoWhenBranchMatchedException()
                        }
                        ErrorReporter.report(RuntimeException("Updating launcher through Play Store API failed"))
                    } else {
                        LauncherUtils.logEvent(checker.analytics,
                            "clicked_optional_update_tip_dismissed")
                    }
                } else {
                    LauncherUtils.logEvent(checker.analytics,
                        "clicked_optional_update_tip_accepted")
                }
                return done
            }
            4 -> {
                // Tip action job: before dismissing the tip card it checks the access gate. If the
                // checker is already ready, the outcome is true and nothing suspends. Otherwise an
                // AccessRequestCoroutine runs on the main dispatcher and this job waits for it.
                // The outcome value is never read; the card is dismissed once the wait ends.
                val state = suspendState
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    Results.throwIfFailure(result)
                } else {
                    Results.throwIfFailure(result)
                    val handler = outer as TipActionHandler
                    val view = first as View?
                    suspendState = 1
                    val gate = handler.accessGate
                    val callback = CallbackLambda(5)
                    val checker = gate as AccessChecker
                    val outcome: Any?
                    if (checker.isReady()) {
                        outcome = true
                    } else {
                        val defaultDispatcher = TaskDispatchers.defaultDispatcher
                        outcome = CoroutineSupport.switchContext(MainDispatcher.dispatcher,
                            AccessRequestCoroutine(checker, callback, view, null, 5), this)
                    }
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                val card = second as TipCard
                card.tipManager.dismiss(card.tipType, card.origin)
                return done
            }
            5 -> {
                // Error job: for error code 17 it shows the questionnaire (state 1) when the flag
                // show_merge_account_questionnaire is true or unset. Otherwise, including code 17
                // with the flag false, it shows the generic error dialog (state 2). Either way the
                // job ends after the one shown screen returns.
                val error = outer as PvException
                val presenter = first as ErrorPresenter
                val state = suspendState
                if (state != 0) {
                    // Both suspension points end the job, so states 1 and 2 share one re-entry
                    // path that only checks for failure.
                    if (state != 1 && state != 2) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    Results.throwIfFailure(result)
                } else {
                    Results.throwIfFailure(result)
                    // Leaving this labelled block by its label means a callee suspended; the line
                    // after the block turns done into suspended.
                    run suspendedPath@{
                        if (error.code == 17) {
                            val showQuestionnaire = presenter.settings.flags.getFlag("show_merge_account_questionnaire")
                            if (showQuestionnaire ?: true) {
                                val questionnaire = presenter.questionnaire
                                val host = presenter.host
                                val details = error.details
                                val view = second as View?
                                suspendState = 1
                                if (questionnaire.show(host,
                                        error, details, view, this) === suspended) {
                                    return@suspendedPath
                                }
                                // The questionnaire completed without suspending, so the generic
                                // dialog is skipped.
                                return done
                            }
                        }
                        val dialogs = presenter.dialogs
                        val host = presenter.host
                        val view = second as View?
                        val navigator = presenter.navigator
                        // The launcher model snapshot is taken at the moment the dialog is
                        // requested and is passed to it with the error details.
                        val snapshot = (presenter.launcherModel as LauncherModel)
                            .currentSnapshot()
                        val details = error.details
                        val router = presenter.router
                        val feedback = presenter.feedback
                        suspendState = 2
                        if (dialogs.showError(host, view, navigator,
                                error, snapshot, details, router, feedback, this) !== suspended) {
                            return done
                        }
                    }
                    done = suspended
                }
                return done
            }
            6 -> {
                // Tile label job: extracts text colours from the drawable on the background
                // dispatcher. It then applies the text colour, a shadow, the card ripple colour,
                // and a scrim built from the shadow colour and 80.
                val holder = second as IconTileHolder
                val view = holder.label
                val state = suspendState
                val colors: Any?
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    Results.throwIfFailure(result)
                    colors = result
                } else {
                    Results.throwIfFailure(result)
                    val drawable = first as Drawable?
                    suspendState = 1
                    val defaultDispatcher = TaskDispatchers.defaultDispatcher
                    // Colour extraction is moved to BackgroundDispatcher. The TextColors value
                    // comes back either directly or as result through the state-1 path.
                    colors = CoroutineSupport.switchContext(BackgroundDispatcher.instance,
                        PaletteCoroutine(drawable, null, 1), this)
                    if (colors === suspended) {
                        return suspended
                    }
                }
                val textColors = colors as TextColors
                val textColor = textColors.textColor
                val shadowColor = textColors.shadowColor
                view.setTextColor(textColor)
                val resources = holder.root.resources
                // Shadow radius and vertical offset are integer resources converted to float; the
                // horizontal offset stays 0.
                view.setShadowLayer(resources.getInteger(R.integer.shadow_radius).toFloat(), 0.0f,
                    resources.getInteger(R.integer.shadow_dy).toFloat(), shadowColor)
                (holder.card as MaterialCardView)
                    .setRippleColor(ColorStateList.valueOf(textColors.rippleColor))
                holder.labelBackground.setBackground(Backgrounds.scrim(shadowColor, 80))
                return done
            }
            7 -> {
                // Same colouring steps as case 6 for a row holder; here the card's ripple is set
                // without a MaterialCardView cast.
                val holder = second as IconRowHolder
                val view = holder.label
                val state = suspendState
                val colors: Any?
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    Results.throwIfFailure(result)
                    colors = result
                } else {
                    Results.throwIfFailure(result)
                    val drawable = first as Drawable?
                    suspendState = 1
                    val defaultDispatcher = TaskDispatchers.defaultDispatcher
                    colors = CoroutineSupport.switchContext(BackgroundDispatcher.instance,
                        PaletteCoroutine(drawable, null, 1), this)
                    if (colors === suspended) {
                        return suspended
                    }
                }
                val textColors = colors as TextColors
                val textColor = textColors.textColor
                val shadowColor = textColors.shadowColor
                view.setTextColor(textColor)
                val resources = holder.root.resources
                view.setShadowLayer(resources.getInteger(R.integer.shadow_radius).toFloat(), 0.0f,
                    resources.getInteger(R.integer.shadow_dy).toFloat(), shadowColor)
                holder.card.setRippleColor(ColorStateList.valueOf(textColors.rippleColor))
                holder.labelBackground.setBackground(Backgrounds.scrim(shadowColor, 80))
                return done
            }
            8 -> {
                // Listener stream job: in state 0 it registers a ChannelListener wrapping the
                // producer with the events registry for the activity. It then waits in
                // waitUntilClosed with an UnregisterAction built from events and that listener.
                // Registration happens only once; re-entry in state 1 just finishes.
                val events = first as ActivityEvents
                val state = suspendState
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    Results.throwIfFailure(result)
                } else {
                    Results.throwIfFailure(result)
                    // outer holds the producer channel that create stored from invoke's receiver.
                    val producer = outer as ProducerChannel
                    val listener = ChannelListener(2, producer)
                    (events.registry as ListenerRegistry)
                        .register(second as HomeActivity?, ListenerOptions(1), listener)
                    val unregister = UnregisterAction(4, events, listener)
                    suspendState = 1
                    if (ChannelSupport.waitUntilClosed(producer, unregister, this) === suspended) {
                        done = suspended
                    }
                }
                return done
            }
            9 -> {
                // Config job: observes the repository stream for the item config and collects it
                // into a StreamCollector bound to the consumer and config. The job finishes when
                // collect returns.
                val config = first as ItemConfig
                val state = suspendState
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    Results.throwIfFailure(result)
                } else {
                    Results.throwIfFailure(result)
                    val stream = (outer as ConfigRepository)
                        .observe(config)
                    val collector = StreamCollector(8, second as ConfigConsumer?, config)
                    suspendState = 1
                    if (stream.collect(collector, this) === suspended) {
                        done = suspended
                    }
                }
                return done
            }
            else -> {
                // Render job: when legacy rendering is on and the SDK is below S, it first runs
                // LegacyRenderCoroutine on the environment executor (state 1). It then renders the
                // request payload through Renderer (state 2) and returns the render result rather
                // than done.
                val request = first as RenderRequest
                val job = outer as RenderJob
                val state = suspendState
                if (state != 0) {
                    if (state != 1) {
                        if (state != 2) {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        Results.throwIfFailure(result)
                        // State 2 re-enters with the render result, which becomes the job's own
                        // value.
                        return result
                    }
                    Results.throwIfFailure(result)
                } else {
                    Results.throwIfFailure(result)
                    val context = job.context
                    val config = job.config
                    val target = second as RenderTarget?
                    val environment = job.environment
                    suspendState = 1
                    val legacyMarker = LegacyRenderer.marker
                    // Example: with legacyRendering true on SDK 30 the legacy step runs first. On
                    // SDK 31 (S) or later, or with the flag off, done stays Completion.VALUE and
                    // control goes straight to rendering.
                    if (config.legacyRendering && Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                        val outcome = CoroutineSupport.switchContext(ExecutorWrappers.forExecutor(environment.executor as Executor),
                            LegacyRenderCoroutine(request, config, target, context, null, 27), this)
                        if (outcome === suspended) {
                            done = outcome
                        }
                    }
                    // Only the legacy step can have set done to suspended here; otherwise
                    // rendering follows in the same run.
                    if (done === suspended) {
                        return suspended
                    }
                }
                val rendererMarker = Renderer.marker
                Diagnostics.instance()
                val payload = request.payload()
                // Set before rendering so that a suspended render re-enters through the state-2
                // path.
                suspendState = 2
                val outcome = Renderer.render(payload, request, this)
                if (outcome !== suspended) {
                    return outcome
                }
                return suspended
            }
        }
    }

    /**
     * Copies this job's inputs into a new instance bound to the given continuation, so each invoke
     * runs on its own object. The new instance starts at suspendState 0, except case 2, which
     * carries over its style index. Only case 8 keeps value, storing it as outer.
     */
    override fun create(continuation: ContinuationHandle?, value: Any?): ContinuationHandle {
        when (caseIndex) {
            0 -> return HomeActivityCoroutine(outer as ThemePreview?,
                firstArg as ThemeHost?, secondArg as ThemeSelection?, continuation, 0)
            1 -> return HomeActivityCoroutine(outer as FontUpdater?,
                firstArg as FontSource?, secondArg as FontTargets?, continuation, 1)
            2 -> return HomeActivityCoroutine(outer as IconRenderer?,
                firstArg as Drawable?, secondArg as IconOptions?, suspendState, continuation)
            3 -> return HomeActivityCoroutine(outer as UpdateChecker?,
                firstArg as UpdateInfo?, secondArg as TipCard?, continuation, 3)
            4 -> return HomeActivityCoroutine(outer as TipActionHandler?,
                firstArg as View?, secondArg as TipCard?, continuation, 4)
            5 -> return HomeActivityCoroutine(outer as PvException?,
                firstArg as ErrorPresenter?, secondArg as View?, continuation, 5)
            6 -> return HomeActivityCoroutine(outer as TileOwner?,
                firstArg as Drawable?, secondArg as IconTileHolder?, continuation, 6)
            7 -> return HomeActivityCoroutine(outer as TileOwner?,
                firstArg as Drawable?, secondArg as IconRowHolder?, continuation, 7)
            // The secondary constructor leaves outer null, so the producer passed as value is set
            // here before the copy is returned.
            8 -> {
                val coroutine = HomeActivityCoroutine(firstArg as ActivityEvents?,
                    secondArg as HomeActivity?, continuation)
                coroutine.outer = value
                return coroutine
            }
            9 -> return HomeActivityCoroutine(outer as ConfigRepository?,
                firstArg as ItemConfig?, secondArg as ConfigConsumer?, continuation, 9)
            else -> return HomeActivityCoroutine(outer as RenderJob?,
                firstArg as RenderRequest?, secondArg as RenderTarget?, continuation, 10)
        }
    }

    // For this block suspendState starts out holding the icon style index
    constructor(
        renderer: IconRenderer?,
        drawable: Drawable?,
        options: IconOptions?,
        index: Int,
        continuation: ContinuationHandle?
    ) : this(renderer, drawable, options, continuation, 2) {
        // Case 2 of invokeSuspend reads this index through styleAt and never changes it, and
        // create passes it on to each copy.
        suspendState = index
    }
}
