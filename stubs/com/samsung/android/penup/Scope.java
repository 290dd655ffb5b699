// Stand-in for the PenUp SDK (not served by any registry): Scope, the resource scopes a client asks for (the
// names its session store keeps).
package com.samsung.android.penup;

public final class Scope {
    public static final String READ_MY_RESOURCES = "read_my_resources";
    public static final String READ_RESOURCES = "read_resources";
    public static final String POST_RESOURCES = "post_resources";
}
