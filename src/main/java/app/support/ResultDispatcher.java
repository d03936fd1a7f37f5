/*
 * Wraps one target and forwards a ResultListener's outcome to it by posting a task on the
 * executor. The constructor used fixes the mode, and each mode has its own rule for when dispatch
 * posts. Modes 0 to 3 check the target under the lock before posting. cancel clears the target
 * under that same lock, so a dispatch after a completed cancel posts nothing.
 */
package app.support;

import java.util.concurrent.Executor;

public final class ResultDispatcher implements Cancelable, ResultSubscriber, ResultReceiver, ResultTarget {
    // Selects which kind of listener this dispatcher wraps; set by the constructor used.
    public final int mode;
    public final Executor executor;
    public final Object lock;
    public Object target;

    public ResultDispatcher(Executor executor, ResultTarget target) {
        this.mode = 0;
        this.lock = new Object();
        this.executor = executor;
        this.target = target;
    }
    
    public ResultDispatcher(Executor executor, ResultSource source) {
        this.mode = 1;
        this.lock = new Object();
        this.executor = executor;
        this.target = source;
    }
    
    public ResultDispatcher(Executor executor, ResultReceiver receiver) {
        this.mode = 2;
        this.lock = new Object();
        this.executor = executor;
        this.target = receiver;
    }
    
    public ResultDispatcher(Executor executor, ResultSubscriber subscriber) {
        this.mode = 3;
        this.lock = new Object();
        this.executor = executor;
        this.target = subscriber;
    }
    
    /**
     * Uses the caller's LockObject instead of creating a private lock object.
     */
    public ResultDispatcher(Executor executor, LockObject lock, ResultListener listener) {
        this.mode = 4;
        this.executor = executor;
        this.lock = lock;
        this.target = listener;
    }

    /**
     * Modes 0 to 3 set the target to null, which stops later dispatches. Mode 4 throws instead.
     */
    @Override
    public void cancel() {
    	switch(this.mode) {
    		case 0:
    			synchronized(this.lock) {
    				this.target = null;
    			}
    			break;
    		case 1:
    			this.clearTargetOnce();
    			break;
    		case 2:
    			this.clearTarget();
    			break;
    		case 3:
    			this.releaseTarget();
    			break;
    		default:
    			throw new UnsupportedOperationException();
    	}
    }

    /**
     * These three forwarders cast target to ResultListener, which only the mode 4 constructor
     * stores.
     */
    @Override
    public void onComplete() {
    	((ResultListener) this.target).setCanceled();
    }

    @Override
    public void onError(Exception exception) {
    	((ResultListener) this.target).setException(exception);
    }

    @Override
    public void onResult(Object object) {
    	((ResultListener) this.target).setResult(object);
    }

    @Override
    public void dispatch(ResultListener listener) {
    	switch(this.mode) {
    		case 0:
		    	// Mode 0 reacts only to a canceled listener, and then posts a ClearTargetTask
		    	// while the target is still set.
		    	if(listener.canceled) {
		    		synchronized(this.lock) {
		    			if((ResultTarget) this.target == null) {
		    				return;
		    			}
		    		}
		    		this.executor.execute(new ClearTargetTask(1, this));
		    	}
    			break;
    		case 1:
    			this.dispatchResult(listener);
    			break;
    		case 2:
    			this.dispatchUnlessDone(listener);
    			break;
    		case 3:
    			this.dispatchIfDone(listener);
    			break;
    		default: {
				// Mode 4 posts every time, without looking at the listener state or the target.
				DispatchTask task = new DispatchTask(20, this, listener, false);
				this.executor.execute(task);
				break;
    		}
    	}
    }
    
    private void dispatchUnlessDone(ResultListener listener) {
    	// Posts only for a listener that is neither successful nor canceled. For example, a
    	// canceled listener posts nothing here, whereas in mode 0 it does post.
    	if(!listener.isSuccessful() && !listener.canceled) {
    		synchronized(this.lock) {
    			if((ResultReceiver) this.target == null) {
    				return;
    			}
    		}
    		this.executor.execute(new DispatchRunnable(20, this, listener, false));
    	}
    }
    
    private void dispatchIfDone(ResultListener listener) {
    	// The counterpart of mode 2: posts only after the listener succeeds.
    	if(listener.isSuccessful()) {
    		synchronized(this.lock) {
    			if((ResultSubscriber) this.target == null) {
    				return;
    			}
    		}
    		this.executor.execute(new DispatchRunnable(26, this, listener, false));
    	}
    }
    
    /**
     * Mode 1 ignores the listener state and posts whenever the target is still set.
     */
    private void dispatchResult(ResultListener listener) {
    	synchronized(this.lock) {
    		if((ResultSource) this.target == null) {
    			return;
    		}
    	}
    	this.executor.execute(new DispatchRunnable(18, this, listener, false));
    }
    
    /**
     * clearTarget, clearTargetOnce and releaseTarget have the same body. cancel picks one of them
     * by mode.
     */
    private void clearTarget() {
    	synchronized(this.lock) {
    		this.target = null;
    	}
    }
    
    private void clearTargetOnce() {
    	synchronized(this.lock) {
    		this.target = null;
    	}
    }
    
    private void releaseTarget() {
    	synchronized(this.lock) {
    		this.target = null;
    	}
    }
}
