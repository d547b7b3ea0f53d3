/*
 * An IOException subtype that carries a message and, optionally, the cause.
 */
package com.quavomex.server.ctshelper.utils.shell;

import java.io.IOException;

public class ShellNotFoundException extends IOException {

    public ShellNotFoundException(String info) {
        super(info);
    }
    public ShellNotFoundException(String info, Throwable e) {
        super(info, e);
    }
}
