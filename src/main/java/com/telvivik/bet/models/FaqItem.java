/*
 * Plain holder for three int values, title, text and img; the no-argument constructor leaves each
 * at 0.
 */
package com.telvivik.bet.models;

public class FaqItem {
    public int title;
    public int text;
    public int img;

    public FaqItem() {
    }

    public FaqItem(int title, int text, int img) {
        this.title = title;
        this.text = text;
        this.img = img;
    }

    @Override
    public String toString() {
        return "FaqItem{" +
                "title=" + title +
                ", text=" + text +
                ", img=" + img +
                '}';
    }
}
