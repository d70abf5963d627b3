package com.github.mzule.activityrouter.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the ActivityRouter library (not served by any registry): a table of route formats
 * to activities. A url resolves by its host and path; its query parameters become extras, typed
 * as the route declares (int, boolean, else String), and the raw url is kept under {@link #KEY_RAW_URL}.
 */
public class Routers {
    /** the extra that holds the raw url a page was opened with */
    public static final String KEY_RAW_URL = "com.github.mzule.activityrouter.router.KeyRawUrl";

    private static final Map<String, Mapping> MAPPINGS = new HashMap<>();

    private static class Mapping {
        final Class<? extends Activity> activity;
        final List<String> intParams;
        final List<String> booleanParams;

        Mapping(Class<? extends Activity> activity, String[] intParams, String[] booleanParams) {
            this.activity = activity;
            this.intParams = Arrays.asList(intParams);
            this.booleanParams = Arrays.asList(booleanParams);
        }
    }

    public static void map(String format, Class<? extends Activity> activity, String[] intParams, String[] booleanParams) {
        MAPPINGS.put(key(Uri.parse(format.contains("://") ? format : "route://" + format)), new Mapping(activity, intParams, booleanParams));
    }

    private static String key(Uri uri) {
        String key = (uri.getHost() == null ? "" : uri.getHost()) + (uri.getPath() == null ? "" : uri.getPath());
        return key.endsWith("/") ? key.substring(0, key.length() - 1) : key;
    }

    public static Intent resolve(Context context, String url) {
        Uri uri = Uri.parse(url);
        Mapping mapping = MAPPINGS.get(key(uri));
        if (mapping == null) return null;
        Intent intent = new Intent(context, mapping.activity);
        for (String name : uri.getQueryParameterNames()) {
            String value = uri.getQueryParameter(name);
            if (mapping.intParams.contains(name)) {
                intent.putExtra(name, Integer.parseInt(value));
            } else if (mapping.booleanParams.contains(name)) {
                intent.putExtra(name, Boolean.parseBoolean(value));
            } else {
                intent.putExtra(name, value);
            }
        }
        intent.putExtra(KEY_RAW_URL, url);
        return intent;
    }

    public static boolean open(Context context, String url) {
        Intent intent = resolve(context, url);
        if (intent == null) return false;
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }
}
