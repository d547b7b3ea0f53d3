/*
 * Each invoke returns a new, empty MutableLiveData<Int> with no initial value set.
 */
package com.quavomex.server.ctshelper.cleanlib.function.antivirus

import androidx.lifecycle.MutableLiveData

class ScanPercentFactory() : () -> MutableLiveData<Int> {
    override fun invoke(): MutableLiveData<Int> {
        return MutableLiveData<Int>()
    }
}
