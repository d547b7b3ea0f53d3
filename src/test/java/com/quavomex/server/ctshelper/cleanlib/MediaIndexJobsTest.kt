package com.quavomex.server.ctshelper.cleanlib

import android.Manifest
import app.filemanager.items.ApkFileItem
import com.quavomex.server.ctshelper.cleanlib.function.filemanager.control.FileDataProvider
import com.quavomex.server.ctshelper.cleanlib.function.main.PicFileLink
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import lib.clean.core.base.app.function.filemanager.data.MediaDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MediaIndexJobsTest {
    @Test
    fun indexesMediaAndPublishesTheCategories() {
        val store = startLibrary()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        val a = placeFile("Download/sub/a.jpg", 20000, 1)
        val b = placeFile("Download/sub/b.jpg", 20000, 1)
        placeFile("Download/sub/c.jpg", 20000, 2)
        placeFile("Download/sub/tiny.png", 100)
        placeFile("Download/sub/song.mp3", 500)
        placeFile("Download/sub/doc.pdf", 800)
        placeFile("Download/sub/big.mp4", 10 * 1024 * 1024 + 1)
        // This app's own package, as the build links it: an archive the package manager can read.
        val apk = File(a.parentFile, "helper.apk").also { File("target/resources.ap_").copyTo(it) }

        val provider = FileDataProvider.instance
        provider.scanDownloadFile()
        val dao = MediaDatabase.getMediaDao(provider.context!!)
        waitFor { runBlocking(Dispatchers.IO) { dao.getDownloadMedia().size == 8 } }
        val photos = PicFileLink()
        waitFor { photos.value?.size == 4 }
        provider.reloadAllData()
        waitFor { provider.duplicates.value != null }
        assertEquals(1, provider.videos.value!!.size)
        assertEquals(listOf("song.mp3"), provider.audios.value!!.map { it.name })
        assertEquals(listOf("doc.pdf"), provider.documents.value!!.map { it.name })
        assertEquals(8, provider.downloads.value!!.size)
        assertEquals(listOf("big.mp4"), provider.bigFiles.value!!.map { it.name })
        assertEquals(listOf("tiny.png"), provider.smallPhotos.value!!.map { it.name })
        val group = provider.duplicates.value!!.single()
        assertEquals(setOf(a.path, b.path), group.items.map { it.medium.path }.toSet())
        assertEquals(40000L, group.totalSize)

        provider.loadApkFileData()
        waitFor { provider.directories.value != null }
        val item = provider.directories.value!!.single() as ApkFileItem
        assertEquals(apk.path, item.path)
        assertEquals(RuntimeEnvironment.getApplication().packageName, item.packageName)
        assertTrue(item.isInstalled)

        // The media store's rows are indexed with a row for their folder; empty files are left out.
        val photo = placeFile("Pictures/Trip/p1.jpg", 2000).also { store.add(it, "image/jpeg") }
        placeFile("Pictures/Trip/empty.jpg", 0).also { store.add(it, "image/jpeg") }
        provider.scanMediaAllFiles()
        val dirs = MediaDatabase.getDirectoryDao(provider.context!!)
        waitFor { runBlocking(Dispatchers.IO) { dirs.getAll().any { it.path == photo.parent } } }
        val folder = runBlocking(Dispatchers.IO) { dirs.getAll().single { it.path == photo.parent } }
        assertEquals(listOf("p1.jpg"), runBlocking(Dispatchers.IO) { dao.getByParentPath(photo.parent!!) }.map { it.name })
        assertEquals(1, folder.mediaCount)
        assertEquals(photo.path, folder.coverPath)
        assertEquals(2000L, folder.totalSize)
    }
}
