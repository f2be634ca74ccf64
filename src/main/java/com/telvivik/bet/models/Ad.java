/*
 * One banner's image and the link it opens, created empty and then filled through its public
 * fields.
 */
package com.telvivik.bet.models;

public class Ad {
    public String image;
    public String url;

    public Ad() {
    }
}
