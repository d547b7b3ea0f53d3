/*
 * Each invoke returns a new MutableLiveData for a list of strings, with no initial value.
 */
package com.quavomex.server.ctshelper.cleanlib.function.antivirus

import androidx.lifecycle.MutableLiveData

class SelectVirusListFactory() : () -> MutableLiveData<List<String>> {
    override fun invoke(): MutableLiveData<List<String>> {
        return MutableLiveData<List<String>>()
    }
}
