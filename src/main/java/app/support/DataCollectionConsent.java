/*
 * Collects keys in an insertion-ordered set and later passes the whole set to a storage callback
 * in one batch. addKeys and flush share three fields: the pending set, the enabled flag and the
 * current coroutine job. addKeys creates the set on first use and starts a FlushBlock job on the
 * scope when no active job exists. flush stores the keys and then resets all three fields. Both
 * methods cast storage, scope and filter to the types the second constructor assigns.
 */
package app.support;

import android.content.Context;
import android.os.Bundle;

import java.io.Serializable;
import java.util.LinkedHashSet;
import java.util.Set;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import com.google.android.gms.common.internal.Preconditions;

public final class DataCollectionConsent {
    public long timestamp;
    public boolean enabled;
    public final Object storage;
    public Object scope;
    public Object filter;
    public Serializable pendingKeys;
    public Object collectionJob;
    
    /**
     * enabled starts true and changes only when settings are given. Without a bundle in settings,
     * scope stays null.
     */
    public DataCollectionConsent(Context context, ConsentSettings settings, Long pendingKeys) {
        this.enabled = true;
        Preconditions.checkNotNull(context);
        Context applicationContext = context.getApplicationContext();
        Preconditions.checkNotNull(applicationContext);
        this.storage = applicationContext;
        this.pendingKeys = pendingKeys;
        if(settings != null) {
        	this.filter = settings;
        	this.enabled = settings.lock;
        	this.timestamp = settings.executor;
        	this.collectionJob = settings.job;
            Bundle bundle = settings.target;
            if(bundle != null) {
            	// Stores a Boolean in scope, read from the bundle and defaulting to true when the
            	// key is absent.
            	this.scope = bundle.getBoolean("dataCollectionDefaultEnabled", true);
            }
        }
    }
    
    public void addKeys(Set set) {
        LinkedHashSet keys = (LinkedHashSet) this.pendingKeys;
        if(keys == null) {
        	keys = new LinkedHashSet<>();
        	this.pendingKeys = keys;
        }
        // Only a call that adds at least one new key goes further; calling with {a} a second time
        // leaves the set unchanged and does nothing.
        if(keys.addAll(set)) {
            // When enabled is true and the filter does not report the set's hash code, enabled
            // turns false and the running job is cancelled. That job is then no longer active, so
            // the check below launches a fresh one.
            if(!((BloomFilter)this.filter).contains(set.hashCode()) && this.enabled) {
            	this.enabled = false;
                Job job = (Job)this.collectionJob;
                if(job != null) {
                	job.cancel(null);
                }
            }
            Job job = (Job)this.collectionJob;
            if(job == null || !job.isActive()) {
            	// The new job is kept so that later calls reuse it while it stays active.
            	this.collectionJob = TaskLauncher.launch((CoroutineScope)this.scope, null, 0, new FlushBlock(this, null, 9), 3);
            }
        }
    }
    
    /**
     * Returns early until addKeys has created a set. Otherwise it hands the set to storage and
     * restores the starting state: no keys, enabled, no job.
     */
    public void flush() {
        LinkedHashSet keys = (LinkedHashSet) this.pendingKeys;
        if(keys == null) {
            return;
        }
        ((Callback)this.storage).store(keys);
        this.pendingKeys = null;
        this.enabled = true;
        Job job = (Job)this.collectionJob;
        if(job != null) {
        	job.cancel(null);
        }
        this.collectionJob = null;
    }
    
    /**
     * The filter is built from config.filterSize. pendingKeys starts null, so the first addKeys
     * call creates the set.
     */
    public DataCollectionConsent(long timestamp, Callback storage, CoroutineScope coroutineScope, Config config) {
        this.timestamp = timestamp;
        this.storage = storage;
        this.scope = coroutineScope;
        this.filter = new BloomFilter(config.filterSize, 8);
        this.enabled = true;
    }
}
