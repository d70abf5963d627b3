package com.ch999.talsavik.data;

/** A small text tag shown with a product (trade-in, hints, ...). */
public class HintTag {
    private String text;
    /**
     * The color is kept as the text received and is not parsed into a color here.
     */
    private String color;

    public String getText() { return text; }
    public void setText(String text) { this.text = text; }
    public String getColor() { return color; }
    public void setColor(String color) { this.color = color; }
}
