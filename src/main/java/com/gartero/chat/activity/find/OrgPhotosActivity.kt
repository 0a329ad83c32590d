/*
 * Shows an album of photos in a three-column grid and lets the user preview, add and remove them,
 * in one of two modes chosen by the isMDT extra. handleMessage2 builds a request for an action
 * code (1 load, 2 delete by id, 3 rewrite a group's image list), posts it, and passes the reply
 * with the same code to handleResponseString. onSuccess2 branches on those codes, and both
 * changing actions end by reloading with code 1. The fields photos, oldImg and isEditing are
 * shared between the request builders, the reply handler and the click handlers. Adding goes
 * through OrgPhotosUploadActivity with request code 101, and its OK result triggers a reload.
 */
package com.gartero.chat.activity.find

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.ArrayMap
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.ApiUrls
import butterknife.OnClick
import app.clinic.ContentNode
import com.gartero.chat.R
import com.gartero.chat.activity.common.PicturePreviewV2Activity
import com.gartero.chat.adapter.OrgPhotoAdapter
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.OrgPhotoEntity
import com.gartero.chat.event.CircleEventV2
import com.gartero.chat.utils.LogUtils
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import json.JsonUtils
import network.HttpClient
import org.json.JSONObject
import java.io.Serializable

class OrgPhotosActivity : BaseCommonActivity<Any?>() {
    override fun getLayoutId(): Int = R.layout.activity_org_photos

    private var adapter: OrgPhotoAdapter? = null
    private var cycleId: String? = null
    private var uuid: String? = null
    private var mark: String? = null


    private var groupId: String? = null
    /**
     * Read once from the intent. When true, the album is a group's comma-separated URL string
     * addressed by groupId; otherwise it is a list of records addressed by cycleId, uuid and mark.
     */
    private var isMDT = false
    /**
     * Last loaded comma-separated URL string in group mode, or empty. It is handed to the upload
     * screen so that new images are appended to it.
     */
    private var oldImg: String? = null
    private var photos = mutableListOf<OrgPhotoEntity>()
    /**
     * True is the browsing state: taps open a preview, the add button shows and the delete button
     * is hidden. False lets taps toggle each photo's check mark.
     */
    private var isEditing = true
    /**
     * Reused buffer for the preview screen, cleared and refilled on every browsing tap.
     */
    private val orgPhotos: MutableList<ContentNode> = ArrayList()
    override fun handleMessage2(what: Int, vararg params: String) {
        // A fresh map on each call keeps keys from an earlier action out of this request.
        dataMap = ArrayMap<String, Any>()
        when (what) {
            // load the photos
            1 -> {
                showLoading()
                if (isMDT) {
                    cachedString = ApiUrls.getStoreDataConsultImgUrl
                    dataMap["id"] = groupId
                } else {
                    cachedString = ApiUrls.cycleImgListUrl
                    if (!TextUtils.isEmpty(cycleId)) {
                        dataMap["cycleId"] = cycleId
                    }
                    if (!TextUtils.isEmpty(uuid)) {
                        dataMap["uuid"] = uuid
                    }
                    if (!TextUtils.isEmpty(mark)) {
                        dataMap["mark"] = mark
                    }
                }
            }

            // delete the checked photos by id
            2 -> {
                showLoading()
                cachedString = ApiUrls.cycleImgDeleteUrl
                val ids = StringBuilder()
                for (photo in photos) {
                    if (photo.isChecked) {
                        ids.append(photo.id).append(",")
                    }
                }
                // Drops the trailing comma, so checked ids 4 and 9 give "4,9". The loop must have
                // appended at least one id, which onClick ensures by sending code 2 only when some
                // photo is checked.
                ids.deleteCharAt(ids.length - 1)
                dataMap["ids"] = ids.toString()
            }

            // save the group's images without the checked ones
            3 -> {
                showLoading()
                cachedString = ApiUrls.addStoreDataConsultImgUrl
                dataMap["id"] = groupId
                val imgUrl = StringBuilder("")
                // Group mode keeps no per-photo ids, so removal resends only the unchecked URLs as
                // the whole list: photos a, b, c with b checked give "a,c".
                for (photo in photos) {
                    if (!photo.isChecked) {
                        imgUrl.append(photo.imgUrl).append(",")
                    }
                }
                // The guard covers the case where every photo is checked, which sends an empty img
                // value.
                if (imgUrl.isNotEmpty()) {
                    imgUrl.deleteCharAt(imgUrl.length - 1)
                }
                dataMap["img"] = imgUrl.toString()
            }
        }
        // Both the request URL and the body come from the fields set above, and the reply is
        // routed by the same what code.
        HttpClient.postRaw(this, cachedString, dataMap, object : StringCallback() {
            override fun onError(response: Response<String>) {
                super.onError(response)
                showNetworkError()
                // A failed delete returns the screen to browsing mode; other failures leave the
                // mode unchanged.
                if (what == 2) {
                    setEditMode(true)
                }
            }

            override fun onSuccess(response: Response<String>) {
                LogUtils.log(simpleName, "onSuccess:${response.body()}")
                handleResponseString(what, response.body(), *params)
                dismissLoading()
            }
        })
    }

    override fun initView2(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_title).text = "组织相册"
        initRecyclerView()
        cycleId = intent.getStringExtra("cycleId")
        uuid = intent.getStringExtra("uuid")
        mark = intent.getStringExtra("mark")
        groupId = intent.getStringExtra("groupId")
        isMDT = intent.getBooleanExtra("isMDT", false)
        // A mark of "5" takes precedence over group mode when choosing the title.
        if ("5" == mark) {
            findViewById<TextView>(R.id.tv_title).text = "封面图"
        } else if (isMDT) {
            findViewById<TextView>(R.id.tv_title).text = "团队相册"
        }
        // The first load runs only after the extras are read, because the request fields depend on
        // them.
        handleMessage2(1)
    }

    override fun onSuccess2(what: Int, jo: JSONObject?, message: String?, vararg params: String) {
        when (what) {
            1 -> {
                if (isMDT) {
                    val data = jo?.getJSONObject("data")
                    oldImg = data?.getString("img")
                    // org.json's getString returns the text "null" for a JSON null, so both cases
                    // mean an empty album, as does an empty string.
                    if (oldImg.isNullOrEmpty() || "null" == oldImg) {
                        oldImg = ""
                        photos.clear()
                    } else {
                        // Each comma-separated URL becomes an entity with only imgUrl set, so
                        // "u1,u2" yields two photos. A new list replaces the old one rather than
                        // being appended to.
                        val imgs = oldImg!!.split(",")
                        if (imgs.isNotEmpty()) {
                            photos = mutableListOf()
                            for (img in imgs) {
                                val entity = OrgPhotoEntity()
                                entity.imgUrl = img
                                photos.add(entity)
                            }
                        } else {
                            oldImg = ""
                            photos.clear()
                        }
                    }
                } else {
                    val data = jo?.getJSONObject("data")
                    val array = data?.getString("list")
                    // Record mode reads the list field as a JSON string and parses it into
                    // entities.
                    photos = JsonUtils.fromJsonList(array, OrgPhotoEntity::class.java)
                }
                refreshPhotoList()
                // The new photo count is posted on the event bus after every load, including an
                // empty one.
                org.greenrobot.eventbus.EventBus.getDefault().post(CircleEventV2(1, photos.size))
            }

            2 -> {
                // After a delete, the list is reloaded from the server rather than edited locally,
                // and the screen returns to browsing.
                handleMessage2(1)
                setEditMode(true)
            }

            3 -> {
                handleMessage2(1)
                setEditMode(true)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != RESULT_OK) {
            return
        }
        // photos were uploaded, reload the list
        if (requestCode == 101) {
            handleMessage2(1)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Back always reports RESULT_OK, so the caller gets an OK result whether or not anything
        // changed.
        setResult(RESULT_OK)
        super.onBackPressed()
    }

    @OnClick(R.id.iv_go_back, R.id.btn_del, R.id.btn_add, R.id.btn_right)
    fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_go_back -> {
                setResult(RESULT_OK)
                finish()
            }

            R.id.btn_add -> {
                val bundle = Bundle()
                // Only non-empty context values are forwarded. groupId and isMDT are always put,
                // even when groupId is null.
                if (!TextUtils.isEmpty(cycleId)) {
                    bundle.putString("cycleId", cycleId)
                }
                if (!TextUtils.isEmpty(uuid)) {
                    bundle.putString("uuid", uuid)
                }
                if (!TextUtils.isEmpty(mark)) {
                    bundle.putString("mark", mark)
                }
                bundle.putString("groupId", groupId)
                bundle.putBoolean("isMDT", isMDT)
                if (!TextUtils.isEmpty(oldImg)) {
                    bundle.putString("oldImg", oldImg)
                }
                openActivityForResult(OrgPhotosUploadActivity::class.java, bundle, 101)
            }

            R.id.btn_del -> {
                // Nothing is sent unless at least one photo is checked, which the request builders
                // for codes 2 and 3 depend on.
                val selected = photos.any { it.isChecked }
                if (!selected) {
                    return
                }
                if (isMDT) {
                    handleMessage2(3)
                } else {
                    handleMessage2(2)
                }
            }

            R.id.btn_right -> {
                setEditMode(!isEditing)
            }
        }
    }

    private fun initRecyclerView() {
        val mLayoutManager: RecyclerView.LayoutManager = GridLayoutManager(this, 3)
        findViewById<RecyclerView>(R.id.rv_photos).layoutManager = mLayoutManager
    }

    /**
     * Passing true sets the browsing state: the adapter's edit mode is off, add is shown and the
     * right button offers "编辑". Passing false turns selection on, shows delete and offers "完成".
     */
    private fun setEditMode(edit: Boolean) {
        isEditing = edit
        if (isEditing) {
            adapter?.isEditMode = false
            adapter?.notifyDataSetChanged()
            findViewById<Button>(R.id.btn_del).visibility = View.GONE
            findViewById<Button>(R.id.btn_add).visibility = View.VISIBLE
            findViewById<TextView>(R.id.btn_right).text = "编辑"
            val mDrawable = androidx.core.content.ContextCompat.getDrawable(activity, R.drawable.ic_update)
            findViewById<TextView>(R.id.btn_right).setCompoundDrawablesWithIntrinsicBounds(mDrawable, null, null, null)
        } else {
            adapter?.isEditMode = true
            adapter?.notifyDataSetChanged()
            findViewById<Button>(R.id.btn_del).visibility = View.VISIBLE
            findViewById<Button>(R.id.btn_add).visibility = View.GONE
            findViewById<TextView>(R.id.btn_right).text = "完成"
            val mDrawable = androidx.core.content.ContextCompat.getDrawable(activity, R.drawable.ic_complate)
            findViewById<TextView>(R.id.btn_right).setCompoundDrawablesWithIntrinsicBounds(mDrawable, null, null, null)
        }
    }

    private fun refreshPhotoList() {
        // An empty list only hides the grid and shows the empty view; the adapter keeps its
        // previous list.
        if (photos.isEmpty()) {
            findViewById<RecyclerView>(R.id.rv_photos).visibility = View.GONE
            findViewById<TextView>(R.id.tv_none).visibility = View.VISIBLE
        } else {
            findViewById<RecyclerView>(R.id.rv_photos).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_none).visibility = View.GONE
            if (adapter == null) {
                // The adapter is created once, on the first non-empty list, in browsing mode.
                // Later lists are handed over through setList.
                adapter = OrgPhotoAdapter(photos, false, this)
                findViewById<RecyclerView>(R.id.rv_photos).adapter = adapter
                adapter?.setOnItemClickListener { _, _, position ->
                    if (isEditing) {
                        if (photos.isEmpty()) {
                            return@setOnItemClickListener
                        }
                        orgPhotos.clear()
                        for (photo in photos) {
                            val contentNode = ContentNode()
                            contentNode.imgUrl = photo.imgUrl
                            orgPhotos.add(contentNode)
                        }
                        startActivity(Intent(this, PicturePreviewV2Activity::class.java)
                            .putExtra("position", position)
                            .putExtra("list", orgPhotos as Serializable))
                    } else {
                        // In selection mode, the tap flips the check flag of the adapter's item at
                        // that position and redraws only that cell.
                        val entity = adapter?.getItem(position) as OrgPhotoEntity?
                        if (entity != null) {
                            entity.isChecked = !adapter?.getItem(position)?.isChecked!!
                        }
                        this.adapter?.notifyItemChanged(position)
                    }
                }
            } else {
                adapter?.setList(photos)
            }
        }
    }
}
