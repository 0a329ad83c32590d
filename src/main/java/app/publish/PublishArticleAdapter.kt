/*
 * Edits an article made of typed blocks: 1 text, 2 images, 3 video, 4 voice, 5 files, 6 links,
 * each bound by convert to its own layout. List blocks build a child adapter once and keep it on
 * the entity, so rebinding reuses it and its data. Removing a child row through its check view
 * updates that child list, then refreshes the owning block, found by adapter identity. Text edits
 * flow back into the entity and fire onOptEventListener, and file taps lead to a disk-file screen,
 * a cached or permission-gated download, or a local open.
 */
package app.publish

import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.activity.common.MyWebViewActivity
import com.gartero.chat.activity.contact.GroupDiskFileActivity
import com.gartero.chat.adapter.PublishImgAdapter
import com.gartero.chat.entity.PublishArticleEntity
import com.gartero.chat.utils.ChatUiUtils
import com.lzy.okgo.callback.FileCallback
import com.lzy.okgo.model.Response
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager
import com.tencent.qcloud.tuikit.tuichat.component.AudioPlayer
import app.clinic.FileEntity
import app.clinic.FileRecord
import app.adapter4.NoticeAudioAdapter
import app.adapter4.NoticeFileAdapter2
import app.main.PermissionHelper2
import network.HttpClient
import callback.PermissionCallback
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import java.io.File

class PublishArticleAdapter(val mContext: FragmentActivity, data: MutableList<PublishArticleEntity>?) : BaseMultiItemQuickAdapter<PublishArticleEntity, BaseViewHolder>(data) {

    /**
     * Each view type number maps to one layout; convert dispatches on the same numbers, so a new
     * block type needs both an entry here and a branch there.
     */
    init {
        addItemType(1, R.layout.view_publish_article_text)
        addItemType(2, R.layout.view_publish_article_imgs)
        addItemType(3, R.layout.view_publish_article_video)
        addItemType(4, R.layout.view_publish_article_voice)
        addItemType(5, R.layout.view_publish_article_file)
        addItemType(6, R.layout.view_publish_article_link)
    }

    /**
     * Passed to every image block's adapter at bind time and called on each text change.
     */
    var onOptEventListener: PublishImgAdapter.OnOptEventListener? = null
    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        // Disabling then enabling the field on each attach leaves it enabled; only type 1 text
        // blocks are touched.
        if (holder.itemViewType == 1) {
            holder.getView<EditText>(R.id.et_article_text).isEnabled = false
            holder.getView<EditText>(R.id.et_article_text).isEnabled = true
        }
    }

    /**
     * A null entity does nothing. Success opens the saved file from its folder in the download
     * directory; errors reach only the base callback.
     */
    fun downloadFile(fileEntity: FileEntity? = null) {
        fileEntity?.let {
            // The folder is derived from ossUrl and the file takes the entity's name;
            // onFileItemClick looks up an earlier copy from the same two values.
            HttpClient.downloadFile(this, fileEntity.ossUrl, ChatUiUtils.getDownloadDirectory(mContext, fileEntity.ossUrl), fileEntity.name, object : FileCallback() {
                override fun onError(response: Response<File>?) {
                    super.onError(response)
                }

                override fun onSuccess(response: Response<File>?) {
                    ChatUiUtils.openFile(mContext, response?.body())
                }
            })
        }
    }


    /**
     * Deleting a voice row first stops any playback, whichever clip is playing, then removes the
     * row from the child adapter.
     */
    private fun onVoiceChildClick(adapter: NoticeAudioAdapter, holder: BaseViewHolder, view: View, position: Int) {
        if (view.id == R.id.iv_check) {
            if (AudioPlayer.getInstance().isPlaying()) {
                AudioPlayer.getInstance().stopPlay()
            }
            adapter.removeAt(position)
            notifyOwnerChanged { it.getmAudioAdapter() === adapter }
        }
    }

    /**
     * Finds the block whose child adapter is the given one by reference and refreshes it;
     * headerLayoutCount is added because adapter positions include header rows, so with one
     * header, block 2 is refreshed at position 3. A miss does nothing.
     */
    private fun notifyOwnerChanged(match: (PublishArticleEntity) -> Boolean) {
        val index = data.indexOfFirst(match)
        if (index >= 0) {
            notifyItemChanged(index + headerLayoutCount)
        }
    }

    private fun callDownloadFile(fileEntity: FileEntity) {
        downloadFile(fileEntity)
    }

    /**
     * Chooses how to open a tapped file, in this order: a disk record with a positive fileId, then
     * an http or https url, then any other non-empty ossUrl used as a local path; an entity
     * matching none does nothing.
     */
    private fun onFileItemClick(adapter: NoticeFileAdapter2, view: View, position: Int) {
        var fileEntity: FileEntity = adapter.getItem(position)
        // A positive numeric fileId is copied into a FileRecord with size 0 and opened in the
        // disk-file screen instead of being downloaded.
        if (!TextUtils.isEmpty(fileEntity.fileId) && fileEntity.fileId?.toInt()!! > 0) {
            val record = FileRecord()
            record.orgialName = fileEntity.name
            record.size = 0
            record.id = fileEntity.fileId?.toInt()!!
            record.parent = fileEntity.parent
            record.sizeStr = fileEntity.fileSize
            record.sizeShow = fileEntity.fileSize
            record.filePath = fileEntity.filePath
            record.downUrl = fileEntity.ossUrl
            mContext.startActivity(Intent(mContext, GroupDiskFileActivity::class.java).putExtra("entity", record))
        }
        //网络文件
        else if (fileEntity.ossUrl != null && fileEntity.ossUrl!!.startsWith("http")) {
            // A file with this name already in the folder named from its address opens without
            // downloading again.
            var file = ChatUiUtils.getDownloadFile(fileEntity.ossUrl, fileEntity.name)
            if (file.exists()) {
                ChatUiUtils.openFile(mContext, file)
            } else {
                // The download starts only once every requested media permission is granted;
                // refusal leaves the tap without effect.
                PermissionHelper2.requestMediaPermissions(mContext, object : PermissionCallback {
                    override fun onAllGranted() {
                        callDownloadFile(fileEntity)
                    }

                    override fun onAllRefused() {
                    }
                })
            }
        }
        //本地文件
        else if (!TextUtils.isEmpty(fileEntity.ossUrl)) {
            // Here ossUrl holds a path on the device, opened directly as a File.
            ChatUiUtils.openFile(mContext, File(fileEntity.ossUrl!!))
        }
    }

    /**
     * Only the check view is registered as a child click, so this removes the file row and
     * refreshes its block.
     */
    private fun onFileChildClick(adapter: NoticeFileAdapter2, holder: BaseViewHolder, view: View, position: Int) {
        if (view.id == R.id.iv_check) {
            adapter.removeAt(position)
            notifyOwnerChanged { it.getmFileAdapter() === adapter }
        }
    }

    /**
     * Link rows register two child views: the check removes the row, and the row body opens its
     * link in the web view screen unless the link is empty.
     */
    private fun onLinkChildClick(adapter: PublishLinkAdapter, holder: BaseViewHolder, view: View, position: Int) {
        if (view.id == R.id.iv_check) {
            adapter.removeAt(position)
            notifyOwnerChanged { it.getmLinkAdapter() === adapter }
        } else if (view.id == R.id.ctrl_link) {
            if (TextUtils.isEmpty(adapter.data[position].link)) {
                return
            }
            mContext.startActivity(Intent(mContext, MyWebViewActivity::class.java).putExtra("url", adapter.data[position].link))
        }
    }

    /**
     * The video url is also the thumbnail source for Glide, cropped to fill and then rounded with
     * a 20 pixel radius; an empty url hides the whole video group.
     */
    fun bindVideo(holder: BaseViewHolder, entity: PublishArticleEntity) {
        val group = holder.getView<Group>(R.id.group_video)
        val imageView = holder.getView<ImageView>(R.id.iv_video_icon)
        if (TextUtils.isEmpty(entity.video)) {
            group.visibility = View.GONE
        } else {
            Glide.with(mContext)
                    .load(entity.video)
                    .transform(CenterCrop(), RoundedCorners(20))
                    .into(imageView)
            group.visibility = View.VISIBLE
        }
    }

    /**
     * Builds the file adapter once per entity, wiring removal and tap handlers, and stores it on
     * the entity; later binds only attach a new layout manager and the stored adapter. A null or
     * empty list hides the view.
     */
    fun bindFileList(holder: BaseViewHolder, entity: PublishArticleEntity) {
        val recyclerView: RecyclerView = holder.getView(R.id.rcy_file)
        if (entity.fileList.isNullOrEmpty()) {
            recyclerView.visibility = View.GONE
        } else {
            recyclerView.visibility = View.VISIBLE
            if (entity.getmFileAdapter() == null) {
                val fileAdapter = NoticeFileAdapter2(mContext, entity.fileList)
                fileAdapter.addChildClickViewIds(R.id.iv_check)
                fileAdapter.setOnItemChildClickListener { _, view, position ->
                    onFileChildClick(fileAdapter, holder, view, position)
                }
                fileAdapter.setOnItemClickListener { adapter, view, pos ->
                    onFileItemClick(fileAdapter, view, pos)
                }
                entity.setmFileAdapter(fileAdapter)
            }
            recyclerView.layoutManager = CustomLinearLayoutManager(mContext)
            recyclerView.adapter = entity.getmFileAdapter()
        }
    }

    /**
     * Follows bindFileList: one stored NoticeAudioAdapter per entity, whose check view deletes
     * through onVoiceChildClick; a null or empty voice list hides the list.
     */
    fun bindVoiceList(holder: BaseViewHolder, entity: PublishArticleEntity) {
        val recyclerView: RecyclerView = holder.getView(R.id.rv_voice)
        if (entity.voiceList.isNullOrEmpty()) {
            recyclerView.visibility = View.GONE
        } else {
            recyclerView.visibility = View.VISIBLE
            if (entity.getmAudioAdapter() == null) {
                entity.setmAudioAdapter(NoticeAudioAdapter(mContext, entity.voiceList, false).apply {
                    addChildClickViewIds(R.id.iv_check)
                    setOnItemChildClickListener { _, view, p ->
                        onVoiceChildClick(this, holder, view, p)
                    }
                })
            }
            recyclerView.layoutManager = CustomLinearLayoutManager(mContext)
            recyclerView.adapter = entity.getmAudioAdapter()
        }
    }

    /**
     * The previous watcher is kept in the view tag and removed before setText; otherwise a
     * recycled field would write this entity's text into the block it showed before, and setText
     * itself would trigger that old watcher.
     */
    fun bindText(holder: BaseViewHolder, entity: PublishArticleEntity) {
        val editText = holder.getView<EditText>(R.id.et_article_text)
        if (editText.tag != null && editText.tag is TextWatcher) {
            editText.removeTextChangedListener(editText.tag as TextWatcher)
        }
        editText.setText(entity.text)
        val textWatcher = ArticleTextWatcher(entity, this)
        editText.addTextChangedListener(textWatcher)
        editText.tag = textWatcher
    }


    /**
     * Copies each finished edit into the entity's text, then signals onOptEventListener through
     * onAddClicked when a listener is set.
     */
    inner class ArticleTextWatcher(private val entity: PublishArticleEntity, private val adapter: PublishArticleAdapter) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(editable: Editable?) {
            entity.text = editable.toString()
            if (adapter.onOptEventListener != null) {
                adapter.onOptEventListener?.onAddClicked()
            }
        }

    }

    /**
     * Unlike the other list blocks, images always show: the adapter is built once per entity, gets
     * the current listener and this block's layout position, and then reloads selectImageList into
     * a 4-column grid on every bind.
     */
    fun bindImageList(holder: BaseViewHolder, entity: PublishArticleEntity) {
        val recyclerView: RecyclerView = holder.getView(R.id.rcy_imgs)
        if (entity.imgAdapter == null) {
            entity.imgAdapter = PublishImgAdapter.ImageAdapterBuilder().build(mContext)
        }
        if (onOptEventListener != null) {
            entity.imgAdapter?.setOnOptEventListener(onOptEventListener)
        }
        entity.imgAdapter?.setSelectedPosition(holder.layoutPosition)
        recyclerView.layoutManager = GridLayoutManager(mContext, 4)
        recyclerView.adapter = entity.imgAdapter
        entity.imgAdapter?.setData(entity.selectImageList)
    }

    /**
     * Links follow the file-list pattern, with both the check view and the row body registered as
     * child clicks.
     */
    fun bindLinkList(holder: BaseViewHolder, entity: PublishArticleEntity) {
        val recyclerView: RecyclerView = holder.getView(R.id.rv_link)
        if (entity.linkList.isNullOrEmpty()) {
            recyclerView.visibility = View.GONE
        } else {
            recyclerView.visibility = View.VISIBLE
            if (entity.getmLinkAdapter() == null) {
                val linkAdapter = PublishLinkAdapter(mContext, entity.linkList)
                linkAdapter.addChildClickViewIds(R.id.iv_check, R.id.ctrl_link)
                linkAdapter.setOnItemChildClickListener { _, view, position ->
                    onLinkChildClick(linkAdapter, holder, view, position)
                }
                entity.setmLinkAdapter(linkAdapter)
            }
            recyclerView.layoutManager = CustomLinearLayoutManager(mContext)
            recyclerView.adapter = entity.getmLinkAdapter()
        }
    }

    override fun convert(holder: BaseViewHolder, item: PublishArticleEntity) {
        when (holder.itemViewType) {
            1 -> {
                bindText(holder, item)
            }
            3 -> {
                bindVideo(holder, item)
            }
            2 -> {
                bindImageList(holder, item)
            }
            4 -> {
                bindVoiceList(holder, item)
            }
            5 -> {
                bindFileList(holder, item)
            }
            6 -> {
                bindLinkList(holder, item)
            }
        }
    }


}
