/*
 * Builds request URLs: each path segment is URL-encoded and joined by '/', and appendQuery then
 * adds name=value pairs.
 */
package com.samsung.android.penup.internal.network;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class UrlBuilder {
    private boolean hasQuery = false;
    private StringBuilder url;

    /**
     * new UrlBuilder("a b", "c") appends 'a+b/c' after the base; the final deleteCharAt drops the
     * trailing '/', which with no names is the base's own slash.
     */
    public UrlBuilder(String... names) {
        url = new StringBuilder("https://apis.service.example/v0/");

        for (String name : names) {
            try {
                url.append(URLEncoder.encode(name, "utf-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            url.append("/");
        }
        //delete last '/'
        url.deleteCharAt(url.length() - 1);
    }

    /**
     * Skips null or empty values; the first pair gets '?', later ones '&', and both parts go in
     * unencoded, so x=1, y='', z=2 give '?x=1&z=2'.
     */
    public void appendQuery(String name, String value) {
        if (value != null && !value.isEmpty()) {
            if (!hasQuery) {
                url.append("?");
                hasQuery = true;
            } else {
                url.append("&");
            }
            url.append(name);
            url.append("=");
            url.append(value);
        }
    }

    public String build() {
        return url.toString();
    }

}
