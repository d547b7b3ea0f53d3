/*
 * Each invoke returns a new MutableLiveData holding no list of VirusItemInfo until one is posted.
 */
package com.quavomex.server.ctshelper.cleanlib.function.antivirus

import androidx.lifecycle.MutableLiveData
import app.model.virus.VirusItemInfo

class ScanItemListFactory() : () -> MutableLiveData<List<VirusItemInfo>> {
    override fun invoke(): MutableLiveData<List<VirusItemInfo>> {
        return MutableLiveData<List<VirusItemInfo>>()
    }
}
