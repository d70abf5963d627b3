package com.github.mzule.activityrouter.router;

/**
 * Stand-in for the ActivityRouter library's extra keys, under the name its callers use.
 */
public class a0 {
    /** the extra that holds the raw url a page was opened with */
    public static final String a = "com.github.mzule.activityrouter.router.KeyRawUrl";
}
