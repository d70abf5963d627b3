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
 * served). The Builder's calls are named by their use where it shows and keep the SDK's short
 * names elsewhere; each call stores its value under its method name, read back with {@link #get}.
 * Calls with several arguments store them as a list.
 */
public class ShanYanUIConfig {
    /** One view added to the page with addCustomView. */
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
        public Builder setNavReturnImage(Drawable v) { return put("setNavReturnImage", v); }
        public Builder O2(boolean v) { return put("O2", v); }
        public Builder N2(int v) { return put("N2", v); }
        public Builder J2(int v) { return put("J2", v); }
        public Builder L2(int v) { return put("L2", v); }
        public Builder setLogoHidden(boolean v) { return put("setLogoHidden", v); }
        public Builder N3(boolean v) { return put("N3", v); }
        public Builder setLogoImage(Drawable v) { return put("setLogoImage", v); }
        public Builder G2(int v) { return put("G2", v); }
        public Builder A2(int v) { return put("A2", v); }
        public Builder F2(int v) { return put("F2", v); }
        public Builder setNumberBold(boolean v) { return put("setNumberBold", v); }
        public Builder setNumberColor(int v) { return put("setNumberColor", v); }
        public Builder X2(int v) { return put("X2", v); }
        public Builder W2(int v) { return put("W2", v); }
        public Builder b3(int v) { return put("b3", v); }
        public Builder setLoginButtonText(String v) { return put("setLoginButtonText", v); }
        public Builder setLoginButtonTextColor(int v) { return put("setLoginButtonTextColor", v); }
        public Builder setLoginButtonBackground(Drawable v) { return put("setLoginButtonBackground", v); }
        public Builder setLoginButtonOffsetY(int v) { return put("setLoginButtonOffsetY", v); }
        public Builder setLoginButtonTextSize(int v) { return put("setLoginButtonTextSize", v); }
        public Builder setLoginButtonWidth(int v) { return put("setLoginButtonWidth", v); }
        public Builder setLoginButtonHeight(int v) { return put("setLoginButtonHeight", v); }
        public Builder setSwitchAccountShown(boolean v) { return put("setSwitchAccountShown", v); }
        public Builder setFirstAgreement(String name, String url) { return put("setFirstAgreement", name, url); }
        public Builder setSecondAgreement(String name, String url) { return put("setSecondAgreement", name, url); }
        public Builder setPrivacyTextColors(int textColor, int linkColor) { return put("setPrivacyTextColors", textColor, linkColor); }
        public Builder setPrivacyTextSize(int v) { return put("setPrivacyTextSize", v); }
        public Builder setPrivacyOffsetY(int v) { return put("setPrivacyOffsetY", v); }
        public Builder setPrivacyShown(boolean v) { return put("setPrivacyShown", v); }
        public Builder h2(int width, int height) { return put("h2", width, height); }
        public Builder h4(int x, int y) { return put("h4", x, y); }
        public Builder f2(int left, int top, int right, int bottom) { return put("f2", left, top, right, bottom); }
        public Builder setPrivacyNamesCentered(boolean v) { return put("setPrivacyNamesCentered", v); }
        public Builder setUncheckedImage(Drawable v) { return put("setUncheckedImage", v); }
        public Builder setCheckedImage(Drawable v) { return put("setCheckedImage", v); }
        public Builder setPrivacyText(String a, String b, String c, String d, String e) { return put("setPrivacyText", a, b, c, d, e); }
        public Builder A3(int v) { return put("A3", v); }
        public Builder Z3(int v) { return put("Z3", v); }
        public Builder X3(int v) { return put("X3", v); }
        public Builder setPrivacyLeftMargin(int v) { return put("setPrivacyLeftMargin", v); }
        public Builder setPrivacyRightMargin(int v) { return put("setPrivacyRightMargin", v); }

        public Builder addCustomView(View view, boolean finishOnClick, boolean overPrivacy, ShanYanCustomInterface listener) {
            customViews.add(new CustomView(view, finishOnClick, overPrivacy, listener));
            return this;
        }

        public ShanYanUIConfig build() {
            return new ShanYanUIConfig(new HashMap<>(values), new ArrayList<>(customViews));
        }
    }
}
