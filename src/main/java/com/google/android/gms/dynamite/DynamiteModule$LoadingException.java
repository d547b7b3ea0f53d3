/*
 * Checked exception carrying a message and an optional cause; only the constructors taking an
 * AccessMarker are public.
 */
package com.google.android.gms.dynamite;

import i.l.a.a.c.AccessMarker;

public class DynamiteModule$LoadingException extends Exception {
    private DynamiteModule$LoadingException(String message) {
        super(message);
    }

    /**
     * The marker is not stored; this delegates to the message-only constructor, leaving the cause
     * unset.
     */
    public DynamiteModule$LoadingException(String message, AccessMarker accessMarker) {
        this(message);
    }

    private DynamiteModule$LoadingException(String message, Throwable cause) {
        super(message, cause);
    }

    public DynamiteModule$LoadingException(String message, Throwable cause, AccessMarker accessMarker) {
        this(message, cause);
    }
}
