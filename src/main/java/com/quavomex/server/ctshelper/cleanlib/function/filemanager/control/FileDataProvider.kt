/*
 * Keeps an index of media files in MediaDatabase and publishes it, split into categories, through
 * MutableLiveData fields that the UI observes. Several scans fill the database: MediaStore cursors
 * for videos, images, audio and all files, recursive walks of the Download and Android folders,
 * and a directory diff driven by MediaFetcher and the cached directory list. The loadPhotoFile
 * through loadSmallPhotosFile methods each read one category back from the media DAO on
 * AppExecutor and post it. Duplicate detection also hashes candidate files with MD5 and keeps
 * groups that have more than one surviving file. setupLatestMediaId compares the newest MediaStore
 * ids with the values saved in SpUtils and runs the full directory rescan only when they differ,
 * and the broad scans end with reloadAllData so that every list shows the new rows.
 */
package com.quavomex.server.ctshelper.cleanlib.function.filemanager.control

import android.content.Context
import android.provider.MediaStore
import androidx.lifecycle.MutableLiveData
import com.quavomex.server.ctshelper.cleanlib.function.filemanager.extensions.getCachedDirectories
import com.quavomex.server.ctshelper.cleanlib.function.filemanager.extensions.getCachedMedia
import com.quavomex.server.ctshelper.cleanlib.function.filemanager.helpers.MediaFetcher
import com.quavomex.server.ctshelper.cleanlib.function.filemanager.models.Medium
import com.quavomex.server.ctshelper.cleanlib.function.filemanager.utils.loadApkFiles
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import app.runtime.ContextHolder
import lib.clean.core.base.app.function.filemanager.data.MediaDatabase
import lib.clean.core.base.app.function.filemanager.model.DirectoryItem
import lib.clean.core.base.app.function.filemanager.model.DuplicateGroup
import lib.clean.core.base.app.function.filemanager.model.DuplicateItem
import app.filemanager.items.ApkFileItem
import app.filemanager.apkloader.ApkLoadTask
import app.filemanager.apkloader.ModifiedComparator
import app.executor.AppExecutors
import app.executor.Callback
import lib.clean.core.base.app.function.filemanager.util.HexUtils
import app.clean.garbage.model.GarbageCleanListener
import app.clean.storage.SpUtils
import lib.clean.core.base.common.storage.StorageUtils
import lib.clean.core.base.common.thread.AppExecutor
import lib.tools.extension.common.getLongValue
import lib.tools.extension.common.isAudio
import lib.tools.extension.common.isDocument
import lib.tools.extension.common.isImage
import lib.tools.extension.common.isVideo
import app.log.AppLog
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.security.MessageDigest
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger

/**
 * 统一数据门面
 * UI 层通过 [instance] 获取单例，通过 LiveData.observe() 消费数据
 */
class FileDataProvider {

    /**
     * Optional observer. scanDirectory passes it the absolute path of each regular file it visits,
     * through onRootPath. When it is null, no callbacks are made.
     */
    var scanListener: GarbageCleanListener? = null

    /**
     * The storage permissions held, as StorageUtils.hasPermission codes: 1 read, 2 write.
     */
    val flags: Int
        get() = (if (StorageUtils.hasPermission(context, 1)) 1 else 0) or (if (StorageUtils.hasPermission(context, 2)) 2 else 0)

    // ==================== LiveData ====================
    val videos = MutableLiveData<List<Medium>>()//视频
    /**
     * Every list here is posted from background threads with postValue, so observers receive
     * values on the main thread, and only the latest value is kept if several posts arrive before
     * it runs.
     */
    val photos = MutableLiveData<List<Medium>>()//图片
    val audios = MutableLiveData<List<Medium>>()//音频
    val downloads = MutableLiveData<List<Medium>>()//下载
    val documents = MutableLiveData<List<Medium>>()//文档
    val bigFiles = MutableLiveData<List<Medium>>()//大文件
    val smallPhotos = MutableLiveData<List<Medium>>()//小图片
    /**
     * Holds only the groups that still have two or more files on disk after buildDuplicateGroups
     * filters them.
     */
    val duplicates = MutableLiveData<List<DuplicateGroup>>() //重复文件
    @JvmField val directories = MutableLiveData<List<ApkFileItem>>()//文件夹
    /**
     * Highest MediaStore Files _id read by setupLatestMediaId. It is 0 when the query fails or
     * returns no row, and it keeps its previous value when read permission is missing.
     * getDirectories saves it to SpUtils under last_media_id.
     */
    var lastMediaId = 0L

    // ==================== 内部 ====================
    private var lastMediaDateId = 0L
    private var scanning = false
    /**
     * Start time of the current getDirectories run, read only by its finish log, which divides by
     * 1000 to report seconds.
     */
    private var scanStartTime = 0L
    /**
     * Shared by every scanAndroidPath call. scanDirectory passes it down its recursion without
     * changing it.
     */
    private val scanCount = AtomicInteger()

    /**
     * Five-thread pool behind the GlobalScope coroutines of the MediaStore scans. The video, audio
     * and image scans that getDirectories starts back to back can therefore run at the same time,
     * apart from AppExecutor.
     */
    private var scope : CoroutineDispatcher = Executors.newFixedThreadPool(5).asCoroutineDispatcher()

    /**
     * Dereferenced with !! throughout, so it must be non-null before any load or scan runs.
     * setupLatestMediaId's permission check is the one place that receives it as it is.
     */
    @JvmField var context: Context? = ContextHolder.getContext()

    /**
     * Bound to the ContextHolder context once at construction. Later changes to context do not reach the
     * fetcher.
     */
    private val mediaFetcher = MediaFetcher(ContextHolder.getContext())

    /**
     * 从数据库取出同尺寸的文件，按 MD5 分组，发布重复文件分组
     */
    fun loadDuplicateMd5Medias() {
        // The whole job is wrapped in one try, so a DAO failure only prints a stack trace and
        // leaves duplicates unchanged.
        AppExecutor.run {
            try {
                val startTime = System.currentTimeMillis()
                // Only these candidates are hashed. Files of different length cannot have equal
                // contents, so hashing every file would add no matches.
                val pathSize = MediaDatabase.getMediaDao(context!!)
                    .getDuplicateSizeMedia()

                // 按 MD5 分组
                val category = LinkedHashMap<String, ArrayList<Medium>>()

                // LinkedHashMap keeps the groups in the order their first member came from the
                // DAO, and buildDuplicateGroups keeps that order in its result.
                pathSize.forEach {
                    val file = File(it.path)
                    val key = try {
                        // A new digest for each file. The file is read in 8192-byte chunks, so
                        // memory use does not grow with file size.
                        val digest = MessageDigest.getInstance("MD5")
                        val stream: InputStream = FileInputStream(file)
                        val buffer = ByteArray(8192)
                        while (true) {
                            val read = stream.read(buffer)
                            // read returns -1 at the end of the file, which ends the loop after
                            // the last chunk has been fed to the digest.
                            if (read <= 0) {
                                break
                            }
                            digest.update(buffer, 0, read)
                        }
                        stream.close()
                        val bytes = digest.digest()
                        // Each digest byte becomes two hex characters, high nibble first. A byte
                        // 0x3A gives hexDigits[3] and then hexDigits[10], so a 16-byte MD5 gives a
                        // 32-character key.
                        val hex = StringBuffer(bytes.size * 2)
                        for (byte in bytes) {
                            // toInt sign-extends negative bytes, and the masks keep only the low 8
                            // bits, so both indexes stay within 0..15. For byte -1 (0xFF) both
                            // indexes are 15.
                            hex.append(HexUtils.hexDigits[(byte.toInt() and 0xf0) shr 4])
                            hex.append(HexUtils.hexDigits[byte.toInt() and 0xf])
                        }
                        hex.toString()
                    } catch (e: Throwable) {
                        ""
                    }
                    // The file joins the list of an earlier file with the same hash, or starts a
                    // one-element list.
                    if (category.containsKey(key)) {
                        val list = category[key]
                        list!!.add(it)
                    } else {
                        val list = ArrayList<Medium>()
                        list.add(it)
                        category[key] = list
                    }
                }

                AppLog.log(("loadDuplicateMd5Medias category:" + (System.currentTimeMillis() - startTime)))

                val duplicateCategory = LinkedHashMap<String, ArrayList<Medium>>()
                // Single-member entries are dropped here, before buildDuplicateGroups checks which
                // files still exist on disk.
                for ((key, value) in category) {
                    if (value.size > 1) {
                        duplicateCategory[key] = value
                    }
                }
                duplicates.postValue(buildDuplicateGroups(duplicateCategory))

                AppLog.log(("loadDuplicateMd5Medias finish:" + (System.currentTimeMillis() - startTime)))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * getByType(1) returns the rows that the scans stored with type 1, the code they use for
     * images.
     */
    fun loadPhotoFile() {
        AppExecutor.run {
            val itemList: List<Medium> = MediaDatabase.getMediaDao(context!!)
                .getByType(1)
            photos.postValue(itemList)
        }
    }

    fun loadVideoFile() {
        AppExecutor.run {
            val itemList: List<Medium> = MediaDatabase.getMediaDao(context!!)
                .getByType(2)
            videos.postValue(itemList)
        }
    }

    fun loadAudioFile() {
        AppExecutor.run {
            val itemList: List<Medium> = MediaDatabase.getMediaDao(context!!)
                .getByType(8)
            audios.postValue(itemList)
        }
    }

    /**
     * Downloads use their own DAO query instead of a type code.
     */
    fun loadDownloadFile() {
        AppExecutor.run {
            val itemList: List<Medium> = MediaDatabase.getMediaDao(context!!)
                .getDownloadMedia()
            downloads.postValue(itemList)
        }
    }

    fun loadDocumentFile() {
        AppExecutor.run {
            val itemList: List<Medium> = MediaDatabase.getMediaDao(context!!)
                .getByType(16)
            documents.postValue(itemList)
        }
    }

    /**
     * Like the other loaders, this is one DAO query on AppExecutor followed by a postValue.
     */
    fun loadBigDataFile() {
        AppExecutor.run {
            val itemList: List<Medium> = MediaDatabase.getMediaDao(context!!)
                .getLargeFiles()
            bigFiles.postValue(itemList)
        }
    }

    fun loadSmallPhotosFile() {
        AppExecutor.run {
            val itemList: List<Medium> = MediaDatabase.getMediaDao(context!!)
                .getSmallImages()
            smallPhotos.postValue(itemList)
        }
    }

    /**
     * loadApkFiles reports the APK items it finds through the callback. The callback then queues
     * an ApkLoadTask, carrying those items and this provider, on the background executor of
     * AppExecutors.
     */
    fun loadApkFileData() {
        AppExecutor.run {
            val callback = object : Callback<List<ApkFileItem>> {
                override fun onResult(t: List<ApkFileItem>) {
                    // Creates the shared AppExecutors if none exists yet, checking again inside
                    // the lock on the class before assigning it.
                    if (AppExecutors.instance == null) {
                        synchronized(AppExecutors::class.java) {
                            if (AppExecutors.instance == null) {
                                AppExecutors.instance = AppExecutors()
                            }
                        }
                    }
                    val executor = AppExecutors.instance?.backgroundExecutor
                    executor!!.execute(ApkLoadTask(t, this@FileDataProvider))
                }
            }
            loadApkFiles(callback)
        }
    }

    // ==================== 内部数据填充 ====================

    /**
     * 从数据库重新加载各分类数据
     */
    fun reloadAllData() {
        AppLog.log("reloadAllData")
        // All category queries run again in one background task and each posts to its LiveData,
        // then the duplicate grouping is redone with the same steps as loadDuplicateMd5Medias.
        AppExecutor.run {
            audios.postValue(MediaDatabase.getMediaDao(context!!).getByType(8))
            videos.postValue(MediaDatabase.getMediaDao(context!!).getByType(2))
            photos.postValue(MediaDatabase.getMediaDao(context!!).getByType(1))
            downloads.postValue(MediaDatabase.getMediaDao(context!!).getDownloadMedia())
            documents.postValue(MediaDatabase.getMediaDao(context!!).getByType(16))
            smallPhotos.postValue(MediaDatabase.getMediaDao(context!!).getSmallImages())
            bigFiles.postValue(MediaDatabase.getMediaDao(context!!).getLargeFiles())

            // This block has no catch of its own. If something throws from here on, the category
            // lists above have already been posted.
            val pathSize = MediaDatabase.getMediaDao(context!!).getDuplicateSizeMedia()
            val category = LinkedHashMap<String, ArrayList<Medium>>()
            for (medium in pathSize) {
                val file = File(medium.path)
                val key = try {
                    val digest = MessageDigest.getInstance("MD5")
                    val stream: InputStream = FileInputStream(file)
                    val buffer = ByteArray(8192)
                    while (true) {
                        val read = stream.read(buffer)
                        if (read <= 0) {
                            break
                        }
                        digest.update(buffer, 0, read)
                    }
                    stream.close()
                    val bytes = digest.digest()
                    val hex = StringBuffer(bytes.size * 2)
                    for (byte in bytes) {
                        hex.append(HexUtils.hexDigits[(byte.toInt() and 0xf0) shr 4])
                        hex.append(HexUtils.hexDigits[byte.toInt() and 0xf])
                    }
                    hex.toString()
                } catch (e: Throwable) {
                    ""
                }
                // continue skips creating a new list once the medium has joined an existing group.
                if (category.containsKey(key)) {
                    val list = category[key]
                    list!!.add(medium)
                    continue
                }
                val list = ArrayList<Medium>()
                list.add(medium)
                category[key] = list
            }
            val duplicateCategory = LinkedHashMap<String, ArrayList<Medium>>()
            for ((key, value) in category) {
                if (value.size > 1) {
                    duplicateCategory[key] = value
                }
            }
            duplicates.postValue(buildDuplicateGroups(duplicateCategory))
        }
    }

    /**
     * 构建重复文件分组列表
     * 过滤已删除文件 → 排序 → 构造 DuplicateGroup
     *
     * @return 文件数 > 1 的 DuplicateGroup 列表
     */
    private fun buildDuplicateGroups(
        map: Map<String, ArrayList<Medium>>
    ): ArrayList<DuplicateGroup> {
        val result = ArrayList<DuplicateGroup>()
        for (i in map) {
            val medias = i.value
            // Missing files are collected first and removed after the loop. Removing from medias
            // while its iterator is walking it would throw ConcurrentModificationException.
            val iterator: MutableIterator<Medium> = medias.iterator()
            val removeList = ArrayList<Medium>()
            while (iterator.hasNext()) {
                val next = iterator.next()
                if (!File(next.path).exists()) {
                    removeList.add(next)
                }
            }
            // This changes the list object held in the caller's map, so afterwards that map holds
            // only paths that exist.
            medias.removeAll(removeList)
            // For example, three same-hash files with one deleted leave two, which still form a
            // group. Two files with one deleted leave one, and the group is skipped.
            if (medias.size > 1) {
                val items = ArrayList<DuplicateItem>()
                var total = 0L
                if (medias.size > 1) {
                    // ModifiedComparator fixes the order. The first file after sorting becomes the
                    // group's representative for type, name, path and hash.
                    medias.sortWith(ModifiedComparator<Medium>())
                }
                // total is the sum of every size in the group, so three 4 MB copies give 12 MB.
                for (file in medias) {
                    total += file.size
                }
                val file = medias[0]
                for (media in medias) {
                    val item = DuplicateItem(media)
                    items.add(item)
                }
                try {
                    // The representative file is hashed again here instead of reusing the map key.
                    // If reading fails at this point, md5 is empty but the group is still built.
                    val md5 = try {
                        val digest = MessageDigest.getInstance("MD5")
                        val stream: InputStream = FileInputStream(File(file.path))
                        val buffer = ByteArray(8192)
                        while (true) {
                            val read = stream.read(buffer)
                            if (read <= 0) {
                                break
                            }
                            digest.update(buffer, 0, read)
                        }
                        stream.close()
                        val bytes = digest.digest()
                        val hex = StringBuffer(bytes.size * 2)
                        for (byte in bytes) {
                            hex.append(HexUtils.hexDigits[(byte.toInt() and 0xf0) shr 4])
                            hex.append(HexUtils.hexDigits[byte.toInt() and 0xf])
                        }
                        hex.toString()
                    } catch (e: Throwable) {
                        ""
                    }
                    // Each DuplicateItem wraps one Medium, in sorted order. The false flag and the
                    // items list are passed to DuplicateGroup as they are.
                    val group = DuplicateGroup(file.type,
                        file.name, total, false, file.path, items, md5)
                    result.add(group)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        return result
    }

    private fun scanVideoFiles() {
        AppLog.log("scanVideoFiles()")
        // Launches a coroutine on scope and returns at once, so getDirectories starts the three
        // media scans without waiting for any of them.
        GlobalScope.launch(scope) {
            // A null projection, selection and sort ask for every column of every external video
            // row. A null cursor skips the whole scan without any log.
            val query = context!!.contentResolver.query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                null, null, null, null
            )
            //代指打印开始时间
            val startTime = System.currentTimeMillis()
            query?.also {
                // getColumnIndexOrThrow throws if a column is missing. This happens outside the
                // per-row try, so it is not caught by it.
                val idColumn = it.getColumnIndexOrThrow(MediaStore.Video.Media._ID)
                val mimeColumn = it.getColumnIndexOrThrow(MediaStore.Video.Media.MIME_TYPE)
                val dataColumn = it.getColumnIndexOrThrow(MediaStore.Video.Media.DATA)
                val sizeColumn = it.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE)
                val dateColumn = it.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_MODIFIED)
                val nameColumn =
                    it.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME)
                val titleColumn = it.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE)
                val mediumList = ArrayList<Medium>()
                while (it.moveToNext()) {
                    try {
                        // Each row is guarded on its own. A bad row, such as one whose null path
                        // makes substring fail, is skipped with a stack trace and the loop goes
                        // on.
                        val path = it.getString(dataColumn)
                        val mimeType = it.getString(mimeColumn)
                        val displayName = it.getString(nameColumn)
                        val title = it.getString(titleColumn)
                        val id = it.getInt(idColumn)
                        val size = it.getLong(sizeColumn)
                        var dateModified = it.getLong(dateColumn)
                        // When the stored value is at or below 315504000000, the file's own
                        // lastModified replaces it. A file that does not exist then gives 0.
                        if (dateModified <= 315504000000L) {
                            try {
                                val file = File(path)
                                dateModified = file.lastModified()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }

                        // folderPath is everything before the last slash, so
                        // /storage/emulated/0/Movies/a.mp4 gives /storage/emulated/0/Movies. With
                        // no slash, lastIndexOf returns -1, substring throws and the row's catch
                        // skips the row.
                        val folderPath = path.substring(0, path.lastIndexOf("/"))
                        // Zero-length rows are logged and left out of the batch.
                        if (size == 0L) {
                            AppLog.log("path:$path size == 0")
                            continue
                        }
                        // 类型 2：视频
                        val medium = Medium(null,
                            title, path, folderPath, dateModified, dateModified, size,
                            2, 0, false, 0L, "")
                        AppLog.log("scanFile $medium $mimeType")
                        // The row is stored with the title as its name and dateModified in both
                        // date fields. The id and display name are read but not stored, and the
                        // MIME type only appears in the log.
                        mediumList.add(medium)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // The cursor is closed before the database work. The batch goes in with one
                // insertAll call, and then videos is reposted from the DAO, so type-2 rows written
                // by other scans appear too.
                it.close()
                insertMedia(mediumList)
                AppLog.log("scanVideoFiles finish:" + ((System.currentTimeMillis() - startTime) / 1000) + "s")
                videos.postValue(MediaDatabase.getMediaDao(context!!)
                    .getByType(2))
            }
        }
    }

    private fun scanImageFiles() {
        AppLog.log("scanImageFiles()")
        // Same flow as scanVideoFiles, run against the image table. Only the stored type code, 1,
        // and the refreshed LiveData differ.
        GlobalScope.launch(scope) {
            val query = context!!.contentResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                null, null, null, null
            )
            //代指打印开始时间
            val startTime = System.currentTimeMillis()
            query?.also {
                val idColumn = it.getColumnIndexOrThrow(MediaStore.Images.Media._ID)
                val mimeColumn = it.getColumnIndexOrThrow(MediaStore.Images.Media.MIME_TYPE)
                val dataColumn = it.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                val sizeColumn = it.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE)
                val dateColumn = it.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_MODIFIED)
                val nameColumn =
                    it.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME)
                val titleColumn = it.getColumnIndexOrThrow(MediaStore.Images.Media.TITLE)
                val mediumList = ArrayList<Medium>()
                while (it.moveToNext()) {
                    try {
                        val path = it.getString(dataColumn)
                        val mimeType = it.getString(mimeColumn)
                        val displayName = it.getString(nameColumn)
                        val title = it.getString(titleColumn)
                        val id = it.getInt(idColumn)
                        val size = it.getLong(sizeColumn)
                        var dateModified = it.getLong(dateColumn)
                        if (dateModified <= 315504000000L) {
                            try {
                                val file = File(path)
                                dateModified = file.lastModified()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }

                        val folderPath = path.substring(0, path.lastIndexOf("/"))
                        if (size == 0L) {
                            AppLog.log("path:$path size == 0")
                            continue
                        }
                        // 类型 1：图片
                        val medium = Medium(null,
                            title, path, folderPath, dateModified, dateModified, size,
                            1, 0, false, 0L, "")
                        AppLog.log("scanFile $medium $mimeType")
                        mediumList.add(medium)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                it.close()
                insertMedia(mediumList)
                AppLog.log("scanImageFiles finish:" + ((System.currentTimeMillis() - startTime) / 1000) + "s")
                photos.postValue(MediaDatabase.getMediaDao(context!!)
                    .getByType(1))
            }
        }
    }

    private fun scanAudioFiles() {
        AppLog.log("scanAudioFiles()")
        // Same flow as scanVideoFiles. Audio rows store 0 instead of dateModified in the second
        // date field, and no per-row log line is written.
        GlobalScope.launch(scope) {
            val query = context!!.contentResolver.query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                null, null, null, null
            )
            //代指打印开始时间
            val startTime = System.currentTimeMillis()
            query?.also {
                val idColumn = it.getColumnIndexOrThrow(MediaStore.Audio.Media._ID)
                val mimeColumn = it.getColumnIndexOrThrow(MediaStore.Audio.Media.MIME_TYPE)
                val dataColumn = it.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA)
                val sizeColumn = it.getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE)
                val dateColumn = it.getColumnIndexOrThrow(MediaStore.Audio.Media.DATE_MODIFIED)
                val nameColumn =
                    it.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME)
                val titleColumn = it.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE)
                val mediumList = ArrayList<Medium>()
                while (it.moveToNext()) {
                    try {
                        val path = it.getString(dataColumn)
                        val mimeType = it.getString(mimeColumn)
                        val displayName = it.getString(nameColumn)
                        val title = it.getString(titleColumn)
                        val id = it.getInt(idColumn)
                        val size = it.getLong(sizeColumn)
                        var dateModified = it.getLong(dateColumn)
                        if (dateModified <= 315504000000L) {
                            try {
                                val file = File(path)
                                dateModified = file.lastModified()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }

                        val folderPath = path.substring(0, path.lastIndexOf("/"))
                        if (size == 0L) {
                            AppLog.log("path:$path size == 0")
                            continue
                        }
                        // 类型 8：音频
                        val medium = Medium(null,
                            title, path, folderPath, dateModified, 0L, size,
                            8, 0, false, 0L, "")
                        mediumList.add(medium)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                it.close()
                insertMedia(mediumList)
                AppLog.log("scanAudioFiles finish:" + ((System.currentTimeMillis() - startTime) / 1000) + "s")
                audios.postValue(MediaDatabase.getMediaDao(context!!)
                    .getByType(8))
            }
        }
    }

    /**
     * 扫描 Download 目录
     */
    fun scanDownloadFile() {
        // Walks StorageUtils.getExternalRoot plus /Download recursively on AppExecutor. Nothing is
        // posted afterwards, so the new rows appear only on a later load or reloadAllData.
        AppExecutor.run {
            val rootPath = StorageUtils.getExternalRoot(context!!) + "/Download"
            val downloadDirectory = File(rootPath)
            if (downloadDirectory.exists()) {
                AppLog.log("scanDownloadFile")
                scanDirectory(downloadDirectory, null)
            }
        }
    }

    /**
     * Depth-first walk over path. listFiles returns null for a path that is unreadable or not a
     * directory, and the safe call turns that into no work.
     */
    private fun scanDirectory(path: File, tempExcludedPaths: AtomicInteger?) {
        path.listFiles()?.forEach {
            // A fresh list for each entry means every file is inserted with its own insertAll
            // call. A subdirectory entry inserts an empty list after its recursion returns.
            val mediumList = ArrayList<Medium>()
            if (it.isFile) {
                // Reported for every regular file before it is classified, including .nomedia
                // markers.
                scanListener?.apply {
                    onRootPath(it.absolutePath)
                }
                val displayName = it.name
                val folderPath = it.parent

                val path = it.absolutePath
                val dateModified = it.lastModified()
                val size = it.length()
                // 1 图片，2 视频，8 音频，16 文档，32 其他
                val mediumType =
                    if (isImage(path)) 1
                    else if (isVideo(path)) 2
                    else if (isAudio(path)) 8
                    else if (isDocument(path)) 16
                    else 32
                // .nomedia markers are only logged. Every other regular file is kept whatever its
                // size, unlike the MediaStore scans, which drop zero-length rows.
                if (it.name != ".nomedia") {
                    val medium = Medium(null,
                        displayName, it.absolutePath, folderPath, dateModified, dateModified,
                        size, mediumType, 0, false, 0L, "")
                    mediumList.add(medium)
                } else {
                    AppLog.log("file name:" + it.name)
                }
            } else if (it.isDirectory) {
                // Recursion follows every subdirectory and passes tempExcludedPaths along
                // unchanged.
                this.scanDirectory(it, tempExcludedPaths)
            }
            this.insertMedia(mediumList)
        }
    }

    fun scanMediaAllFiles() {
        // Queries the MediaStore Files table for rows whose MIME type starts with one of five
        // prefixes, inserts them one by one, then reloads every category.
        GlobalScope.launch(scope) {
            val externalContentUri = MediaStore.Files.getContentUri("external")

            // Each pattern ends with %, so with LIKE a value such as image/jpeg or application/pdf
            // matches. The five ? placeholders take these values in order.
            val mimeTypes = listOf<String>(
                "image%",
                "video%",
                "audio%",
                "application%",
                "text%"
            )
            val query = context!!.contentResolver.query(
                externalContentUri,
                null,
                "mime_type LIKE ? OR mime_type LIKE ? OR mime_type LIKE ? OR mime_type LIKE ? OR mime_type LIKE ?",
                mimeTypes.toTypedArray(), null
            )
            val startTime = System.currentTimeMillis()
            query?.also {
                val idColumn = it.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID)
                val mimeColumn = it.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MIME_TYPE)
                val dataColumn = it.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA)
                val sizeColumn = it.getColumnIndexOrThrow(MediaStore.Files.FileColumns.SIZE)
                val dateColumn =
                    it.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATE_MODIFIED)
                val nameColumn =
                    it.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DISPLAY_NAME)
                val titleColumn = it.getColumnIndexOrThrow(MediaStore.Files.FileColumns.TITLE)
                while (it.moveToNext()) {
                    try {
                        val path = it.getString(dataColumn)
                        val mimeType = it.getString(mimeColumn)
                        val displayName = it.getString(nameColumn)
                        val title = it.getString(titleColumn)
                        val id = it.getInt(idColumn)
                        val size = it.getLong(sizeColumn)
                        var dateModified = it.getLong(dateColumn)
                        if (dateModified <= 315504000000L) {
                            try {
                                val file = File(path)
                                dateModified = file.lastModified()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        val folderPath = path.substring(0, path.lastIndexOf("/"))

                        // 1 图片，2 视频，8 音频，16 文档，32 其他
                        val mediumType =
                            if (isImage(path)) 1
                            else if (isVideo(path)) 2
                            else if (isAudio(path)) 8
                            else if (isDocument(path)) 16
                            else 32

                        if (size == 0L) {
                            AppLog.log("path:$path size == 0")
                            continue
                        }
                        val medium = Medium(null,
                            title, path, folderPath, dateModified, dateModified,
                            size, mediumType, 0, false, 0L, "")
                        AppLog.log("scanFile $medium $mimeType")

                        // Rows go in one at a time through insertMedium, which retries once after
                        // 100 ms. updateFolder runs after every row, so a folder holding many
                        // files is updated once per file.
                        this@FileDataProvider.insertMedium(medium)
                        MediaDatabase.updateFolder(context!!, folderPath)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                it.close()
                AppLog.log("scanAllFiles finish:" + ((System.currentTimeMillis() - startTime) / 1000) + "s")
                // reloadAllData queues its own AppExecutor task, so this coroutine ends without
                // waiting for the new lists to be posted.
                reloadAllData()
            }
        }
    }

    /**
     * Synchronized on the provider, so the DAO calls of insertMedia and insertMedium never overlap
     * with each other. Any Throwable, an insert conflict included, is printed and the batch is not
     * retried.
     */
    @Synchronized
    fun insertMedia(media: List<Medium>) {
        try {
            MediaDatabase.getMediaDao(context!!).insertAll(media)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Holds the provider lock through the 100 ms sleep as well, so other inserts wait out the
     * retry. A second failure is printed, and the medium is not stored.
     */
    @Synchronized
    fun insertMedium(medium: Medium) {
        try {
            MediaDatabase.getMediaDao(context!!).insert(medium)
        } catch (e: Throwable) {
            e.printStackTrace()
            //休眠100毫秒再次尝试插入
            try {
                Thread.sleep(100)
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
            try {
                MediaDatabase.getMediaDao(context!!).insert(medium)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 读取缓存目录 → 重新扫描并差量更新目录和媒体数据
     */
    private fun getDirectories() {
        // scanStartTime feeds the finish log at the end of the callback below.
        scanStartTime = System.currentTimeMillis()
        scanning = false
        scanning = true
        // All the remaining work runs inside the getCachedDirectories callback, which receives the
        // cached directory list as it.
        context!!.getCachedDirectories(false, false, false) {
            var dirs = it
            val rootPath =
                MediaDatabase.getScanConfig(context!!).rootPath
            // A non-empty configured rootPath is put first, as a DirectoryItem with zero counts,
            // ahead of the cached directories.
            if (rootPath.isNotEmpty()) {
                val rootItem = DirectoryItem(
                    null, rootPath, "",
                    StorageUtils.getNameFromPath(rootPath),
                    0, 0L, 0L, 0L,
                    MediaDatabase.getFolderCover(
                        context!!,
                        rootPath
                    ),
                    0, ""
                )
                dirs = ArrayList<DirectoryItem>().apply {
                    add(rootItem)
                    addAll(it)
                }
            }

            // mutableDirs is the working copy that the steps below refresh, trim and extend.
            val mutableDirs = ArrayList<DirectoryItem>()

            mutableDirs.addAll(dirs)
            // 扫描媒体文件，整个循环共用 duplicateCheckCache

            val diffDirs = ArrayList<String>()

            @Suppress("UNCHECKED_CAST")
            val newDirCount = HashMap<String, Long>()
            val excludedPaths =
                MediaDatabase.getScanConfig(context!!).excludedPaths
            // duplicateCheckCache, newFolderItems and newDirCount are shared by every fetchMedia
            // call in this run, for existing and new folders alike.
            val duplicateCheckCache = ArrayList<String>()
            val longPressDeleteDirs = ArrayList<String>()
            val newFolderItems =
                HashMap<String, Long>()
            val currentRootPath = MediaDatabase.getScanConfig(context!!).rootPath
            val allDBData =
                MediaDatabase.getScanConfig(context!!).scanRules
            try {
                for (oldDir in mutableDirs) {
                    // A bit set at any of the three levels turns an exclusion on. For example,
                    // dirMediaFlags 0x80 alone sets excludeApkFile, even when globalFlags and
                    // dirFlags are 0.
                    val dirFlags =
                        MediaDatabase.getScanConfig(context!!).flagsOf(oldDir.path)
                    val dirMediaFlags =
                        MediaDatabase.getScanConfig(context!!).mediaFlagsOf(oldDir.path)
                    val excludeApkFile =
                        (MediaDatabase.getScanConfig(context!!).globalFlags and 0x08) != 0 ||
                                (dirFlags and 0x08) != 0 ||
                                (dirMediaFlags and 0x04) != 0 ||
                                (dirMediaFlags and 0x80) != 0

                    val excludeHiddenFile =
                        (MediaDatabase.getScanConfig(context!!).globalFlags and 0x02) != 0 ||
                                (dirFlags and 0x02) != 0 ||
                                (dirMediaFlags and 0x02) != 0 ||
                                (dirMediaFlags and 0x40) != 0

                    // Uses the fetcher built at construction, with the per-directory exclusions
                    // worked out above.
                    val newMedia = mediaFetcher.fetchMedia(
                        oldDir.path,
                        includeHidden = false,
                        excludeControlDir = false,
                        excludeApkFile = excludeApkFile,
                        excludeHiddenFile = excludeHiddenFile,
                        allowCache = true,
                        duplicateCheckCache = duplicateCheckCache,
                        originalNewMedia = false,
                        newFolderItems = newFolderItems,
                        newDirCount = newDirCount
                    )
                    // A folder that now yields media gets a fresh DirectoryItem built from them.
                    // An empty folder keeps its old item and is marked for removal, unless it is
                    // the configured root.
                    val newDir = if (!newMedia.isEmpty()) {
                        // 根据扫描结果生成目录数据
                        MediaDatabase.createDirectoryItem(
                            context!!,
                            oldDir.path,
                            newMedia,
                            allDBData,
                            "",
                            excludedPaths,
                            true,
                            longPressDeleteDirs
                        )
                    } else {
                        if (oldDir.path != currentRootPath) {
                            diffDirs.add(oldDir.path)
                        }
                        oldDir
                    }

                    // oldDir's subfolder counts are zeroed in a copy before the data-class
                    // comparison with newDir. When they differ, the listed fields are copied onto
                    // oldDir in place and it is saved.
                    if (oldDir.copy(subfolderCount = 0, subfolderMediaCount = 0) != newDir) {
                        oldDir.coverPath = newDir.coverPath
                        oldDir.name = newDir.name
                        oldDir.mediaCount = newDir.mediaCount
                        oldDir.lastModified = newDir.lastModified
                        oldDir.dateTaken = newDir.dateTaken
                        oldDir.totalSize = newDir.totalSize
                        oldDir.sortOrder = newDir.sortOrder
                        // 重新计算显示名称
                        oldDir.displayName = MediaDatabase.resolveName(
                            context!!, newMedia, oldDir.path, oldDir.name, oldDir.totalSize
                        )
                        //做对象更新
                        MediaDatabase.saveDirectory(context!!, oldDir)
                        //差量更新
                        if (!oldDir.isCached()) {
                            // For a directory that is not cached, the fresh media are inserted.
                            // Then every cached Medium under that path that fetchMedia did not
                            // return is deleted, so the rows follow what is on disk.
                            try {
                                insertMedia(newMedia)
                            } catch (e: Exception) {
                            }
                        }
                        if (!oldDir.isCached()) {
                            val dirPath = oldDir.path
                            context!!.getCachedMedia(
                                dirPath,
                                false,
                                false
                            ) { diffCache ->
                                val del = ArrayList<Medium>()
                                diffCache.forEach { entity->
                                    if(newMedia.contains(entity).not() && (entity is Medium)){
                                        if(entity.path != null){
                                            del.add(entity)
                                        }
                                    }
                                }
                                MediaDatabase.getMediaDao(context!!).delete(*del.toTypedArray())
                            }
                        }
                    }
                }
                // 删除已无媒体文件的目录缓存
                if (diffDirs.isNotEmpty()) {
                    // Directories listed in diffDirs are deleted from the directory DAO and then
                    // removed from mutableDirs. This is done after the loop, because mutableDirs
                    // cannot change while the for loop walks it.
                    val removeDirs = ArrayList<DirectoryItem>()
                    mutableDirs.forEach {
                        if (diffDirs.contains(it.path)) {
                            removeDirs.add(it)
                        }
                    }
                    removeDirs.forEach {
                        MediaDatabase.getDirectoryDao(context!!)
                            .deleteDirectory(it.path)
                    }
                    mutableDirs.removeAll(removeDirs)
                }
            } catch (e: Exception) {
                // One exception stops the refresh of the remaining directories, but the new-folder
                // pass below still runs.
                e.printStackTrace()
            }
            // 新增文件夹的差量更新
            val dirs2 = mediaFetcher.getFolderPaths()
            // Removing every known path from the fetcher's folder list leaves only folders that
            // mutableDirs does not hold yet.
            mutableDirs.forEach {
                dirs2.remove(it.path)
            }
            dirs2.forEach {
                // New folders are fetched with every exclusion flag off, unlike existing folders,
                // whose flags come from the scan config.
                val newMedia = mediaFetcher.fetchMedia(
                    it,
                    includeHidden = false,
                    excludeControlDir = false,
                    excludeApkFile = false,
                    excludeHiddenFile = false,
                    allowCache = true,
                    duplicateCheckCache = duplicateCheckCache,
                    originalNewMedia = false,
                    newFolderItems = newFolderItems,
                    newDirCount = newDirCount
                )
                AppLog.log("newMedia:$newMedia")
                // Folders without media are skipped. The rest get a DirectoryItem built with an
                // empty rule list, which is added to mutableDirs and stored in the directory DAO.
                if (newMedia.isEmpty()) {
                    return@forEach
                }
                val newDir = MediaDatabase.createDirectoryItem(
                    context!!,
                    it,
                    newMedia,
                    ArrayList(),
                    "",
                    excludedPaths,
                    true,
                    longPressDeleteDirs
                )
                mutableDirs.add(newDir)
                try {
                    val cache = context?.let { ctx -> MediaDatabase.getDirectoryDao(ctx) }
                    cache?.insert(newDir)
                    // Media rows are inserted for every new folder except one whose path is
                    // exactly recycle_bin. Errors in either insert are ignored.
                    if(it != "recycle_bin"){
                        context?.let { ctx -> MediaDatabase.getMediaDao(ctx) }?.insertAll(newMedia)
                    }
                } catch (e: Throwable) {
                }
            }
            AppLog.log(("finish gotDirectories:" + ((System.currentTimeMillis() - scanStartTime) / 1000) + "s"))
            // The ids are saved only here, at the end of the rescan. Until a run reaches this
            // point, setupLatestMediaId keeps seeing a difference and keeps triggering rescans.
            SpUtils.putLong("last_media_id", lastMediaId)
            SpUtils.putLong("last_media_date_id", lastMediaDateId)

            // Reloads the categories from the DAO, then launches the three MediaStore scans on
            // scope, and each one reposts its own list when it finishes.
            reloadAllData()

            scanVideoFiles()

            scanAudioFiles()

            scanImageFiles()
        }
    }

    /**
     * 记录媒体库最新的 id，与上次记录不同时重新加载目录数据
     */
    fun setupLatestMediaId() {
        // Without read permission, both ids keep their current values and the comparison below
        // uses them.
        AppExecutor.run {
            if (StorageUtils.hasPermission(context, 1)) {
                val uri = MediaStore.Files.getContentUri("external")
                lastMediaId = try {
                    // The sort string carries LIMIT 1, so each query returns a single _id: the
                    // highest _id, and then the _id of the row with the latest datetaken.
                    context!!.contentResolver.query(uri, arrayOf("_id"), null, null, "_id DESC LIMIT 1")
                        ?.use { cursor ->
                            if (cursor.moveToFirst()) getLongValue(cursor, "_id") else 0L
                        } ?: 0L
                } catch (e: Exception) {
                    0L
                }
                val dateUri = MediaStore.Files.getContentUri("external")
                lastMediaDateId = try {
                    context!!.contentResolver.query(dateUri, arrayOf("_id"), null, null, "datetaken DESC LIMIT 1")
                        ?.use { cursor ->
                            if (cursor.moveToFirst()) getLongValue(cursor, "_id") else 0L
                        } ?: 0L
                } catch (e: Exception) {
                    0L
                }
            }
            // The -1 defaults cannot equal the 0 fallback, so while nothing is saved yet, the else
            // branch runs and a rescan starts.
            val savedMediaId = SpUtils.getLong("last_media_id", -1L)
            val savedMediaDateId = SpUtils.getLong("last_media_date_id", -1L)
            AppLog.log("lastMediaId:$savedMediaId lastMediaDateId:$savedMediaDateId")
            if (lastMediaId == savedMediaId && lastMediaDateId == savedMediaDateId) {
                AppLog.log("not load sdcard data")
            } else {
                AppLog.log("loadSDcardData")
                try {
                    // Called directly on this background thread. An exception it throws is printed
                    // and does not end the task.
                    getDirectories()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * 检查媒体库是否变化；距上次扫描 Android 目录超过 2 小时则重新扫描
     */
    fun checkLastMediaChanged() {
        AppExecutor.run {
            // setupLatestMediaId queues its own task, so the Android-folder check below does not
            // wait for it.
            setupLatestMediaId()
            val lastScanAndroidDirTime =
                SpUtils.getLong("last_scan_android_dir", -1L)
            val currentTime = System.currentTimeMillis()
            // 2 * 60 * 60 * 1000 is 7,200,000 ms. The time is saved before the scan is queued, so
            // a scan that fails still blocks the next one for two hours. With no saved time, the
            // -1 default makes the gap large enough for the scan to run.
            if (currentTime - lastScanAndroidDirTime > 2 * 60 * 60 * 1000) {
                SpUtils.putLong("last_scan_android_dir", currentTime)
                AppExecutor.run {
                    try {
                        scanAndroidPath(scanCount)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } else {
                AppLog.log("not scan android dir")
            }
        }
    }

    /**
     * 扫描 Android 目录
     */
    fun initData() {
        // Scans the Android folder every time it is called, unlike checkLastMediaChanged, and does
        // not update last_scan_android_dir.
        AppExecutor.run {
            try {
                scanAndroidPath(scanCount)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun scanAndroidPath(
        tempExcludedPaths: AtomicInteger
    ) {
        // The walk runs on the calling thread, which is an AppExecutor task for both callers.
        // reloadAllData follows whether or not the folder exists.
        val rootPath = StorageUtils.getExternalRoot(
            context!!) + "/Android"

        AppLog.log("scanAndroidPath:" + rootPath)
        val androidDir = File(rootPath)
        if (androidDir.exists() && androidDir.isDirectory) {
            AppLog.log("scanAndroidPath:" + rootPath)
            scanDirectory(androidDir, tempExcludedPaths)
        }
        reloadAllData()
    }

    companion object {
        /**
         * Created eagerly when the companion is first touched. The ContextHolder context must already be
         * set by then, because the constructor hands it to MediaFetcher and to context.
         */
        @JvmField
        val instance: FileDataProvider = FileDataProvider()
    }
}
