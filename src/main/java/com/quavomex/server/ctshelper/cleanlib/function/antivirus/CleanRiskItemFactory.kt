/*
 * Each invoke returns a new, empty MutableLiveData<String> with no initial value.
 */
package com.quavomex.server.ctshelper.cleanlib.function.antivirus

import androidx.lifecycle.MutableLiveData

class CleanRiskItemFactory() : () -> MutableLiveData<String> {
    override fun invoke(): MutableLiveData<String> {
        return MutableLiveData<String>()
    }
}
