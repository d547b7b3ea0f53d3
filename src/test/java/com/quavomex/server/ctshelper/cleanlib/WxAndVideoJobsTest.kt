package com.quavomex.server.ctshelper.cleanlib

import app.clean.storage.ResultCallback
import app.clean.storage.SpUtils
import app.core.common.base.runtime.model.clean.scan.ScanListener
import app.model.clean.GarbageRegistry
import clean.video.VideoCleanViewModel
import clean.video.model.ScanCallback
import com.quavomex.server.ctshelper.cleanlib.function.clean.WxCleanManagerCleanAllSelected
import com.quavomex.server.ctshelper.cleanlib.function.clean.WxCleanManagerScanAllWxFiles
import com.quavomex.server.ctshelper.cleanlib.function.video.CleanSelectedVideoCoroutine
import com.quavomex.server.ctshelper.cleanlib.function.video.StartLoadVideoInfoCoroutine
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WxAndVideoJobsTest {
    private val registry = GarbageRegistry.instance
    private val seen = ArrayList<String>()
    private val listener = object : ScanListener {
        override fun onFile(filePath: String) {
            seen.add(filePath)
        }

        override fun onProgress(type: Int, size: Long) {}
    }
    private var result: Any? = null
    private val start = System.currentTimeMillis()

    @Before
    fun setUp() {
        startLibrary()
    }

    private fun scanWx() = runPumping { WxCleanManagerScanAllWxFiles(registry, listener, ResultCallback<Boolean> { result = it }).invoke() }
    private fun cleanWx() = runPumping { WxCleanManagerCleanAllSelected(registry, listener, ResultCallback<Boolean> { result = it }).invoke() }

    @Test
    fun findsWeChatFilesByTypeAndDeletesThem() {
        val files = listOf(
            placeFile("tencent/MicroMsg/0123abcd/image2/ab/th_1", 100),
            placeFile("tencent/MicroMsg/0123abcd/video/v.mp4", 200),
            placeFile("tencent/MicroMsg/0123abcd/voice2/x/a.amr", 30),
            placeFile("tencent/MicroMsg/Download/report.pdf", 400),
            placeFile("tencent/MicroMsg/WeiXin/movie.mp4", 500)
        )
        scanWx()
        assertEquals(true, result)
        assertEquals(listOf(100L), registry.typedItems[257]!!.map { it.fileSize })
        assertEquals(setOf(200L, 500L), registry.typedItems[258]!!.map { it.fileSize }.toSet())
        assertEquals(listOf(30L), registry.typedItems[259]!!.map { it.fileSize })
        assertEquals(listOf(400L), registry.typedItems[263]!!.map { it.fileSize })
        assertEquals(1230L, registry.totalBytes)
        assertEquals(5, seen.size)

        result = null
        cleanWx()
        assertEquals(true, result)
        files.forEach { assertFalse(it.path, it.exists()) }
        assertTrue(registry.typedItems.isEmpty())
        assertEquals(0L, registry.totalBytes)
        assertTrue(SpUtils.getLong("wx_last_clean_time", 0L) >= start)
    }

    @Test
    fun uncheckedWeChatFileStaysAndNoCleanTimeIsSaved() {
        SpUtils.putLong("wx_last_clean_time", 0L)
        val kept = placeFile("tencent/MicroMsg/Download/keep.pdf", 70)
        val gone = placeFile("tencent/MicroMsg/Download/drop.pdf", 90)
        scanWx()
        registry.typedItems[263]!!.first { it.file == kept }.isChecked = false
        cleanWx()
        assertTrue(kept.exists())
        assertFalse(gone.exists())
        assertEquals(70L, registry.totalBytes)
        assertEquals(0L, SpUtils.getLong("wx_last_clean_time", 0L))
    }

    @Test
    fun loadsOneAppsShortVideosAndDeletesTheChecked() {
        val douyin = listOf(
            placeFile("Android/data/com.ss.android.ugc.aweme/cache/a.mp4", 1000),
            placeFile("DCIM/Douyin/b.mp4", 2000)
        )
        placeFile("Android/data/com.ss.android.ugc.aweme/cache/note.txt", 10)
        val kuaishou = placeFile("Android/data/com.smile.gifmaker/cache/k.mp4", 3000)
        val vm = VideoCleanViewModel()
        runPumping { StartLoadVideoInfoCoroutine(17, vm).run() }
        assertEquals(2, vm.videoClean.value!!.videoNum)
        assertEquals(3000L, vm.videoClean.value!!.totalSize)

        val deletedSizes = ArrayList<Long>()
        runPumping { CleanSelectedVideoCoroutine(17, ScanCallback { deletedSizes.add(it) }, vm, ResultCallback<Int> { result = it }).run() }
        assertEquals(2, result)
        assertEquals(setOf(1000L, 2000L), deletedSizes.toSet())
        douyin.forEach { assertFalse(it.exists()) }
        assertTrue(kuaishou.exists())
        assertTrue(vm.videoClean.value!!.videoInfoMap.isEmpty())
        assertTrue(SpUtils.getLong("dy_last_clean_video_time", 0L) >= start)
    }

    @Test
    fun uncheckedShortVideoStaysInTheRebuiltResult() {
        SpUtils.putLong("ks_last_clean_video_time", 0L)
        val kept = placeFile("DCIM/Kwai/keep.mp4", 400)
        val gone = placeFile("DCIM/Kwai/drop.mp4", 600)
        val vm = VideoCleanViewModel()
        runPumping { StartLoadVideoInfoCoroutine(18, vm).run() }
        vm.videoClean.value!!.videoInfoMap.values.flatten().first { it.url == kept.path }.hasChecked = false
        runPumping { CleanSelectedVideoCoroutine(18, null, vm, ResultCallback<Int> { result = it }).run() }
        assertEquals(1, result)
        assertTrue(kept.exists())
        assertFalse(gone.exists())
        assertEquals(1, vm.videoClean.value!!.videoNum)
        assertEquals(400L, vm.videoClean.value!!.totalSize)
        assertEquals(0L, SpUtils.getLong("ks_last_clean_video_time", 0L))
    }
}
