// Stand-in for the PenUp SDK (not served by any registry): HttpMethod.
package com.samsung.android.penup.internal;

public enum HttpMethod {
    GET, POST
}
