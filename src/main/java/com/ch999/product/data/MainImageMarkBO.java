package com.ch999.product.data;

import android.text.TextUtils;

/** The mark drawn over a product's main image. */
public class MainImageMarkBO {
    private String image;
    private String text;

    public String getImage() { return image; }
    public void setImage(String image) { this.image = image; }
    public String getText() { return text; }
    public void setText(String text) { this.text = text; }

    /** True when the mark has an image or a text to show. */
    public boolean isDataNotEmpty() {
        // Either one is enough; null and "" both count as missing, but a blank " " counts as
        // present.
        return !TextUtils.isEmpty(image) || !TextUtils.isEmpty(text);
    }
}
