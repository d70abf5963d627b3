package com.chuanglan.shanyan_sdk.tool;

import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.chuanglan.shanyan_sdk.listener.ShanYanCustomInterface;

/**
 * Stand-in for the ShanYan one-key login SDK's authorization page config (a vendor AAR, not
 * served). The Builder keeps the SDK's method names; each call stores its value under that name,
 * read back with {@link #get}. Calls with several arguments store them as a list.
 */
public class ShanYanUIConfig {
    /** One view added to the page with P1 (addCustomView). */
    public static final class CustomView {
        public final View view;
        public final boolean finishOnClick;
        public final boolean overPrivacy;
        public final ShanYanCustomInterface listener;

        CustomView(View view, boolean finishOnClick, boolean overPrivacy, ShanYanCustomInterface listener) {
            this.view = view;
            this.finishOnClick = finishOnClick;
            this.overPrivacy = overPrivacy;
            this.listener = listener;
        }
    }

    private final Map<String, Object> values;
    private final List<CustomView> customViews;

    ShanYanUIConfig(Map<String, Object> values, List<CustomView> customViews) {
        this.values = values;
        this.customViews = customViews;
    }

    public Object get(String method) {
        return values.get(method);
    }

    public List<CustomView> getCustomViews() {
        return customViews;
    }

    public static class Builder {
        private final Map<String, Object> values = new HashMap<>();
        private final List<CustomView> customViews = new ArrayList<>();

        private Builder put(String method, Object... args) {
            values.put(method, args.length == 1 ? args[0] : Arrays.asList(args));
            return this;
        }

        public Builder I2(int v) { return put("I2", v); }
        public Builder Q2(String v) { return put("Q2", v); }
        public Builder n2(boolean v) { return put("n2", v); }
        public Builder X1(Drawable v) { return put("X1", v); }
        public Builder b4(int v) { return put("b4", v); }
        public Builder S2(int v) { return put("S2", v); }
        public Builder P2(Drawable v) { return put("P2", v); }
        public Builder O2(boolean v) { return put("O2", v); }
        public Builder N2(int v) { return put("N2", v); }
        public Builder J2(int v) { return put("J2", v); }
        public Builder L2(int v) { return put("L2", v); }
        public Builder b2(boolean v) { return put("b2", v); }
        public Builder N3(boolean v) { return put("N3", v); }
        public Builder C2(Drawable v) { return put("C2", v); }
        public Builder G2(int v) { return put("G2", v); }
        public Builder A2(int v) { return put("A2", v); }
        public Builder F2(int v) { return put("F2", v); }
        public Builder B2(boolean v) { return put("B2", v); }
        public Builder a3(int v) { return put("a3", v); }
        public Builder X2(int v) { return put("X2", v); }
        public Builder W2(int v) { return put("W2", v); }
        public Builder b3(int v) { return put("b3", v); }
        public Builder v2(String v) { return put("v2", v); }
        public Builder x2(int v) { return put("x2", v); }
        public Builder r2(Drawable v) { return put("r2", v); }
        public Builder u2(int v) { return put("u2", v); }
        public Builder y2(int v) { return put("y2", v); }
        public Builder z2(int v) { return put("z2", v); }
        public Builder q2(int v) { return put("q2", v); }
        public Builder C3(boolean v) { return put("C3", v); }
        public Builder U1(String name, String url) { return put("U1", name, url); }
        public Builder W1(String name, String url) { return put("W1", name, url); }
        public Builder T1(int textColor, int linkColor) { return put("T1", textColor, linkColor); }
        public Builder I3(int v) { return put("I3", v); }
        public Builder z3(int v) { return put("z3", v); }
        public Builder y3(boolean v) { return put("y3", v); }
        public Builder h2(int width, int height) { return put("h2", width, height); }
        public Builder h4(int x, int y) { return put("h4", x, y); }
        public Builder f2(int left, int top, int right, int bottom) { return put("f2", left, top, right, bottom); }
        public Builder e2(boolean v) { return put("e2", v); }
        public Builder e4(Drawable v) { return put("e4", v); }
        public Builder i2(Drawable v) { return put("i2", v); }
        public Builder F3(String a, String b, String c, String d, String e) { return put("F3", a, b, c, d, e); }
        public Builder A3(int v) { return put("A3", v); }
        public Builder Z3(int v) { return put("Z3", v); }
        public Builder X3(int v) { return put("X3", v); }
        public Builder W3(int v) { return put("W3", v); }
        public Builder a4(int v) { return put("a4", v); }

        public Builder P1(View view, boolean finishOnClick, boolean overPrivacy, ShanYanCustomInterface listener) {
            customViews.add(new CustomView(view, finishOnClick, overPrivacy, listener));
            return this;
        }

        public ShanYanUIConfig build() {
            return new ShanYanUIConfig(new HashMap<>(values), new ArrayList<>(customViews));
        }
    }
}
