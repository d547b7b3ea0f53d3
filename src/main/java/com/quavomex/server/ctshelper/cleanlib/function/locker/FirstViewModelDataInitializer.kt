/*
 * Supplies a freshly created, empty AppListHolder each time it is invoked.
 */
package com.quavomex.server.ctshelper.cleanlib.function.locker

import app.util2.AppListHolder

internal object FirstViewModelDataInitializer : () -> AppListHolder {

    override fun invoke(): AppListHolder {
        return AppListHolder()
    }

}
