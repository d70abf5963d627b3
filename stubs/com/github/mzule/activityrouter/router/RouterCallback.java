package com.github.mzule.activityrouter.router;

import android.content.Context;
import android.net.Uri;

/**
 * Stand-in for the ActivityRouter library's routing callback:
 * the plain callback, which does nothing when a url has no page or after a page opens.
 */
public class RouterCallback {
    public void notFound(Context context, Uri uri) {
    }

    public void afterOpen(Context context, Uri uri) {
    }
}
