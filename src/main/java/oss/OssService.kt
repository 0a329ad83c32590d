/*
 * Builds object names for files, posts files as multipart uploads to the app backend, and
 * downloads them back. Every file address is HOST plus the object name. The upload helpers build
 * and return that address at once while the upload runs in the background, so callers get it
 * whether or not the upload succeeds. Their failures reach the user as a toast through
 * showFailure, and uploadFile is the common path for all of them.
 */
package oss

import api.ApiUrls
import com.gartero.chat.entity.UserInfo
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.FileCallback
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Progress
import com.lzy.okgo.model.Response
import com.tencent.qcloud.tuicore.util.ToastUtil
import org.json.JSONObject
import java.io.File
import java.util.UUID

/**
 * 文件上传：经应用后台的上传接口存入文件服务，文件地址为 HOST + 对象名
 */
object OssService {

    /** 文件服务地址：后台的 /files/ 下 */
    val HOST: String get() = ApiUrls.baseUrl + "/files/"

    interface TransferCallback {
        fun onSuccess(result: String?)

        fun onProgress(progress: Long, total: Long)

        fun onFailure(error: String?)
    }

    /**
     * 按用户与时间生成对象名，保留原文件扩展名
     */
    fun getFriendUpdateName(path: String?): String {
        // Keeps the text after the last dot only if it is 1 to 5 characters long, and uses png
        // otherwise. So photo.jpeg gives jpeg and a path with no dot gives png. /dir.v2/file gives
        // v2/file, which is 7 characters, so it also gives png.
        val ext = path?.substringAfterLast('.', "")?.takeIf { it.isNotEmpty() && it.length <= 5 } ?: "png"
        val uuid = UserInfo.getInstance().uuid ?: "anonymous"
        // The first 8 characters of a random UUID next to the millisecond time keep one user's
        // names from colliding when several are made in the same millisecond.
        return "friend/$uuid/${System.currentTimeMillis()}_${UUID.randomUUID().toString().substring(0, 8)}.$ext"
    }

    /**
     * 群文件上传的对象名：目标文件夹 folder 下，文件名同本地文件
     */
    fun getUpdateName(path: String?, folder: String?): String {
        val name = File(path ?: "").name
        // Slashes are trimmed from both ends of the folder. Folder /docs/reports/ with /sd/a.pdf
        // gives docs/reports/a.pdf, and a null or empty folder gives just a.pdf.
        val dir = folder?.trim('/') ?: ""
        return if (dir.isEmpty()) name else "$dir/$name"
    }

    /**
     * 群文件的本地下载位置：系统下载目录下的 relativePath（建好上级目录）
     */
    fun getDownDirs(relativePath: String?): File {
        // Leading slashes are dropped so the path stays relative to the download folder. The
        // parent folders are created, but the file itself is not.
        val file = json.AppUtils.getDownloadFile(relativePath?.trimStart('/') ?: "")
        file.parentFile?.mkdirs()
        return file
    }

    /** 后台上传失败时提示原因（文件不存在、网络或服务端拒绝） */
    private val showFailure = object : TransferCallback {
        override fun onSuccess(result: String?) {}

        override fun onProgress(progress: Long, total: Long) {}

        override fun onFailure(error: String?) {
            ToastUtil.toastShortMessage(error)
        }
    }

    /**
     * 后台上传图片，立即返回其地址（带缩放后缀）；失败时提示原因
     */
    fun pathToUpload(path: String): String {
        return pathToUploadNotPic(path) + "!resizepic"
    }

    /**
     * 后台上传文件（视频、文档等），立即返回其地址；失败时提示原因
     */
    fun pathToUploadNotPic(path: String): String {
        val name = getFriendUpdateName(path)
        uploadFile(name, path, showFailure)
        return HOST + name
    }

    fun uploadFile(objectName: String, filePath: String, callback: TransferCallback?) {
        val file = File(filePath)
        // A missing file fails at once, on the calling thread, before any request is made.
        if (!file.exists()) {
            callback?.onFailure("文件不存在")
            return
        }
        // Requests are tagged with this object, so cancelling by that tag stops all of its
        // transfers.
        OkGo.post<String>(ApiUrls.uploadFileUrl).tag(this)
            .params("key", objectName)
            .isMultipart(true)
            .params("file", file)
            .execute(object : StringCallback() {
                override fun onSuccess(response: Response<String>) {
                    val ok = try {
                        // A body with no code field counts as success, and a body that is not JSON
                        // falls back to the HTTP status. For example, a JSON body with code 500
                        // fails with 上传失败.
                        JSONObject(response.body() ?: "").optInt("code", 200) == 200
                    } catch (e: Exception) {
                        response.isSuccessful
                    }
                    if (ok) callback?.onSuccess(HOST + objectName) else callback?.onFailure("上传失败")
                }

                override fun uploadProgress(progress: Progress) {
                    callback?.onProgress(progress.currentSize, progress.totalSize)
                }

                override fun onError(response: Response<String>) {
                    callback?.onFailure(response.message() ?: "上传失败")
                }
            })
    }

    /**
     * 内存中的图片（如签名）写入临时文件后上传，立即返回其地址；失败时提示原因
     */
    fun uploadImgFromMemory(jpeg: ByteArray): String {
        // The temp file is deleted when the upload ends either way, and failures are still shown
        // through showFailure.
        val file = File.createTempFile("img", ".jpg")
        file.writeBytes(jpeg)
        val name = getFriendUpdateName(file.path)
        uploadFile(name, file.path, object : TransferCallback {
            override fun onSuccess(result: String?) {
                file.delete()
            }

            override fun onProgress(progress: Long, total: Long) {}

            override fun onFailure(error: String?) {
                file.delete()
                showFailure.onFailure(error)
            }
        })
        return HOST + name + "!resizepic"
    }

    /**
     * 上传群头像，立即返回其地址；失败时提示原因
     */
    fun uploadForGroupAvatar(localPath: String, groupId: String): String {
        // The extension is everything after the last dot, or png when there is no dot. The length
        // check used in getFriendUpdateName does not apply here.
        val name = "group/$groupId/${System.currentTimeMillis()}.${localPath.substringAfterLast('.', "png")}"
        uploadFile(name, localPath, showFailure)
        return HOST + name
    }

    /**
     * 下载对象名为 url 的文件（地址 HOST + 对象名）到 target，回调进度与结果
     */
    fun downLoadFile(url: String?, target: File, callback: TransferCallback?) {
        // url is an object name, not a full address. FileCallback writes into target's folder
        // under target's name, and success reports the saved file's path.
        OkGo.get<File>(json.AppUtils.encodeUrlHash(HOST + url)).tag(this).execute(object : FileCallback(target.parent, target.name) {
            override fun onSuccess(response: Response<File>) {
                callback?.onSuccess(response.body()?.path)
            }

            override fun downloadProgress(progress: Progress) {
                callback?.onProgress(progress.currentSize, progress.totalSize)
            }

            override fun onError(response: Response<File>) {
                callback?.onFailure(response.message() ?: "下载失败")
            }
        })
    }
}
