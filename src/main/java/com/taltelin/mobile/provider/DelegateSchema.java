package com.taltelin.mobile.provider;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A set of content paths, each served by one {@link BaseContentProviderUriDatabaseDelegate}. The
 * subclass names its paths and delegates in {@link #registerDelegates()}; a path may hold UriMatcher
 * wildcards ("*" for one segment, "#" for a number).
 */
public abstract class DelegateSchema {

    private Map<String, BaseContentProviderUriDatabaseDelegate> mDelegates;

    /**
     * Registers this schema's content paths through {@link #addDelegate}.
     */
    protected abstract void registerDelegates();

    /**
     * Binds a content path to the delegate that serves it.
     */
    protected void addDelegate(String path, BaseContentProviderUriDatabaseDelegate delegate) {
        mDelegates.put(path, delegate);
    }

    /**
     * The content paths of this schema and their delegates, in the order they were registered.
     */
    public Map<String, BaseContentProviderUriDatabaseDelegate> getDelegates() {
        if (mDelegates == null) {
            mDelegates = new LinkedHashMap<>();
            registerDelegates();
        }
        return mDelegates;
    }
}
