/*
 * Runs one of four coroutine bodies chosen by mode, with the three object fields holding different
 * captured values in each mode. dispatch builds a fresh copy carrying the same captured values
 * plus the given continuation, sets host from the entry for modes 0 and 3, then calls
 * runTransition on it. Mode 0 launches a ScopedAction through AnalyticsLogger, mode 1 marks an
 * ItemState handled and starts its task's item, mode 2 opens an app entry with scale-up animation
 * options, and any other mode shows a debug text dialog.
 */
package app.support;

import kotlin.coroutines.Continuation;
import android.app.ActivityOptions;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import kotlin.Unit;
import kotlin.ResultKt;

public final class ScaleUpTransitionTask extends SuspendBlock implements PreferenceIcon {

    /**
     * Chosen by the constructor and fixed: 0 and 3 come from the first constructor, 1 and 2 are
     * set by the other two.
     */
    public final int mode;
    /**
     * Modes 1 and 2 set this in their constructors; modes 0 and 3 leave it null until dispatch
     * assigns the scope from its entry argument.
     */
    public Object host;

    public final Object pendingCheck;
    public final Object view;

    /**
     * Used for modes 0 and 3; host stays null here, so runTransition must not run on this instance
     * until host has been set.
     */
    public ScaleUpTransitionTask(Object message,
                          Object handler, Continuation continuation, int mode) {
        super(3, continuation);
        this.mode = mode;
        this.pendingCheck = message;
        this.view = handler;
    }

    public ScaleUpTransitionTask(View anchor, LoadRequest request,
                          Continuation continuation, EntryHolder holder) {
        super(3, continuation);
        this.mode = 2;
        this.host = request;
        this.pendingCheck = holder;
        this.view = anchor;
    }

    public ScaleUpTransitionTask(ItemState params, TaskEntry taskBundle,
                          ServiceHub services, Continuation continuation) {
        super(3, continuation);
        this.mode = 1;
        this.host = params;
        this.view = taskBundle;
        this.pendingCheck = services;
    }

    /**
     * Never runs the body on this instance; it copies the captured fields into a new instance tied
     * to the given continuation, so each call starts fresh.
     */
    @Override
    public final Object dispatch(Object entry, Object info,
                                 Object continuation) {
        switch (mode) {
            case 0:
                LaunchScope launchScope = (LaunchScope) entry;
                ScaleUpTransitionTask scaleUpTransitionTask = new ScaleUpTransitionTask((ServiceHub) pendingCheck,
                        (ActionTarget) view, (Continuation) continuation, 0);
                scaleUpTransitionTask.host = launchScope;
                scaleUpTransitionTask.runTransition(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                // Only mode 1 returns the result of runTransition; the other modes run it and
                // return Unit.INSTANCE.
                return new ScaleUpTransitionTask((ItemState) host, (TaskEntry) view, (ServiceHub) pendingCheck, (Continuation) continuation).runTransition(Unit.INSTANCE);
            case 2:
                ViewScope viewScope = (ViewScope) entry;
                ScaleUpTransitionTask scaleUpTransitionTask1 = new ScaleUpTransitionTask((View) view, (LoadRequest) host, (Continuation) continuation, (EntryHolder) pendingCheck);
                scaleUpTransitionTask1.runTransition(Unit.INSTANCE);
                return Unit.INSTANCE;
            default:
                ScaleUpTransitionTask scaleUpTransitionTask2 = new ScaleUpTransitionTask((InfoDialogs) pendingCheck, (String) view, (Continuation) continuation, 3);
                scaleUpTransitionTask2.host = (ViewScope) entry;
                scaleUpTransitionTask2.runTransition(Unit.INSTANCE);
                return Unit.INSTANCE;
        }
    }

    @Override
    public final Object runTransition(Object result) {
        // Each branch rethrows a failed result before acting, so nothing runs when resumed with a
        // failure.
        switch (mode) {
            case 0:
                ActionScope scope = (LaunchScope) host;
                ResultKt.throwOnFailure(result);
                AnalyticsLogger.launchTask(scope.scope, null, 0, new ScopedAction((ServiceHub) pendingCheck, (ActionTarget) view, scope, null, 8), 3);
                return Unit.INSTANCE;
            case 1:
                ResultKt.throwOnFailure(result);
                ((ItemState) host).handled = true;
                TaskEntry taskEntry = (TaskEntry) view;
                ActionRunner.start(((ServiceHub) pendingCheck).owner, taskEntry.item, false, null, 4);
                return Unit.INSTANCE;
            case 2:
                ResultKt.throwOnFailure(result);
                LoadRequest loadRequest = (LoadRequest) host;
                AppEntry appEntry = ((EntryHolder) pendingCheck).entry;
                View view2 = (View) view;
                // With a null view, both rect and bundle stay null and open still runs with those
                // nulls.
                Rect rect = null;
                if (view2 != null) {
                    rect = ViewBounds.screenRect(view2);
                }
                Bundle bundle = null;
                if (view2 != null) {
                    // For a 200 by 120 view the branch gives x = (200 - 120) / 2 = 40, y = 0 and a
                    // 120 by 120 square; integer division drops a half pixel when the difference
                    // is odd.
                    int measuredWidth = view2.getMeasuredWidth();
                    int measuredHeight = view2.getMeasuredHeight();
                    // Scale up from the largest centered square of the view
                    bundle = ActivityOptionsBundler.toBundle(measuredWidth >= measuredHeight
                            ? ActivityOptions.makeScaleUpAnimation(view2, (measuredWidth - measuredHeight) / 2, 0,
                            measuredHeight, measuredHeight)
                            : ActivityOptions.makeScaleUpAnimation(view2, 0, (measuredHeight - measuredWidth) / 2,
                            measuredWidth, measuredWidth));
                }
                loadRequest.open(appEntry, rect, bundle);
                return Unit.INSTANCE;
            default:
                ActionScope viewScope = (ViewScope) host;
                ResultKt.throwOnFailure(result);
                ((InfoDialogs) pendingCheck).show(viewScope.mode, "App usage debug information", (String) view, null);
                return Unit.INSTANCE;
        }
    }

}
