/*
 * Shows a team's photos in a three-column grid and lets the user switch into an edit mode to mark
 * photos and delete them. handleMessage2 builds and posts a request by code: code 1 loads the
 * team's image list by teamId, and code 2 saves the list of photos to keep. onSuccess2 reacts by
 * the same code: code 1 rebuilds photos from the returned JSON and refreshes the grid, and code 2
 * reloads and returns to browse mode. Adding photos is handed to ConsultTeamGalleryUploadActivity
 * along with the current JSON, and an OK result for request 101 triggers a reload. viewMode is the
 * shared state that decides whether a tap opens a preview or toggles a photo's isChecked flag.
 */
package com.gartero.chat.activity.team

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
import app.clinic.ContentNode
import butterknife.OnClick
import androidx.core.content.ContextCompat
import com.gartero.chat.R
import com.gartero.chat.activity.common.PicturePreviewV2Activity
import com.gartero.chat.adapter.OrgPhotoAdapter
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.OrgPhotoEntity
import com.gartero.chat.event.CircleEventV2
import com.gartero.chat.utils.LogUtils
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import org.greenrobot.eventbus.EventBus
import network.HttpClient
import org.json.JSONArray
import org.json.JSONObject
import java.io.Serializable

/**
 * 相册
 */
class ConsultTeamGalleryActivity : BaseCommonActivity<Any>() {
    /**
     * True means browse mode: taps open a preview and btn_add is shown. False means edit mode:
     * taps toggle isChecked and btn_del is shown. It starts true, matching the adapter, which is
     * built with edit mode off.
     */
    private var viewMode: Boolean = true
    /**
     * Each successful load replaces this with a new list, so checked flags never survive a reload.
     * The existing adapter is handed the new list through setList.
     */
    private var photos = mutableListOf<OrgPhotoEntity>()
    private var photoAdapter: OrgPhotoAdapter? = null
    /**
     * Raw teamImg array text from the last load, or "" when the server returned none. It is
     * forwarded to the upload screen as oldImg so new images are appended to it.
     */
    private var teamImgJson: String? = null
    private var teamId: String? = null
    /**
     * A reused buffer for the preview list, cleared before each fill so repeated taps don't
     * accumulate entries.
     */
    private val selectedPreviews: MutableList<ContentNode> = arrayListOf()

    override fun getLayoutId(): Int = R.layout.activity_consult_team_gallery

    override fun handleMessage2(what: Int, vararg arg: String) {
        // A fresh map on every call, so keys from a previous request never carry over.
        dataMap = ArrayMap()
        when (what) {
            1 -> {
                showLoading()
                cachedString = ApiUrls.openAiGUrl
                dataMap.put("id", teamId)
                dataMap.put("arg", "m")
            }
            2 -> {
                showLoading()
                cachedString = ApiUrls.openAiAUrlAlt
                // The save sends the photos to keep, not the ones to delete. For example, with
                // URLs a, b and c where b is checked, the request sends ["a","c"].
                val arr = JSONArray()
                photos.forEach {
                    if (!it.isChecked) {
                        arr.put(it.imgUrl)
                    }
                }
                dataMap.put("teamImg", arr.toString())
                dataMap.put("id", teamId)
                dataMap.put("arg", "i")
            }
        }

        HttpClient.postRaw(this, cachedString, dataMap, object : StringCallback() {
            override fun onError(response: Response<String>) {
                super.onError(response)
                showNetworkError()
                // Only a failed save leaves edit mode; a failed load keeps the current mode.
                if (what == 2) {
                    setViewMode(true)
                }
            }

            override fun onSuccess(response: Response<String>) {
                LogUtils.log(this@ConsultTeamGalleryActivity.simpleName, "onSuccess:${response.body()}")
                handleResponseString(what, response.body(), *arg)
                dismissLoading()
            }
        })
    }

    override fun initView2(bundle: Bundle?) {
        findViewById<TextView>(R.id.tv_title).text = "团队相册"
        setupGridLayout()
        // teamId must be set before request 1, because the load puts it into dataMap.
        teamId = intent.getStringExtra("teamId")
        handleMessage2(1)
    }

    override fun onSuccess2(what: Int, data: JSONObject?, msg: String?, vararg params: String) {
        when (what) {
            1 -> {
                val res = data?.getJSONObject("data")
                teamImgJson = res?.getString("teamImg")
                // A JSON null for teamImg can reach here as the text "null" from getString, so
                // both forms mean no photos.
                if (teamImgJson == null || teamImgJson == "null") {
                    teamImgJson = ""
                    photos.clear()

                } else {
                    // teamImg is a JSON array encoded inside a string. For example,
                    // "[\"u1\",\"u2\"]" yields two entities, both unchecked.
                    val arr = JSONArray(teamImgJson)
                    photos = mutableListOf()
                    for (i in 0 until arr.length()) {
                        val entity = OrgPhotoEntity()
                        entity.imgUrl = arr.getString(i)
                        photos.add(entity)
                    }
                }
                refreshPhotoList()
                // Posted after every successful load, including the reloads that follow a delete
                // or an upload.
                EventBus.getDefault().post(CircleEventV2())
            }
            2 -> {
                // After a save, the list is reloaded from the server and browse mode is restored,
                // which also turns off edit mode in the adapter.
                handleMessage2(1)
                setViewMode(true)
            }
            3 -> {
                handleMessage2(1)
                setViewMode(true)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 101 is the request code used by btn_add, so the list reloads only after an upload has
        // finished.
        if (resultCode == RESULT_OK) {
            if (requestCode == 101) {
                handleMessage2(1)
            }
        }
    }

    override fun onBackPressed() {
        // Both the back key and iv_back return RESULT_OK, whether or not anything changed.
        setResult(RESULT_OK)
        super.onBackPressed()
    }

    @OnClick(R.id.btn_right, R.id.btn_add, R.id.btn_del, R.id.iv_back)
    fun onClick(view: View?) {
        when (view?.id) {
            R.id.iv_back -> {
                setResult(RESULT_OK)
                finish()
            }
            R.id.btn_right -> {
                setViewMode(!viewMode)
            }
            R.id.btn_add -> {
                val bundle = Bundle()
                bundle.putString("teamId", teamId)
                // oldImg is omitted when the team has no photos, and the upload screen then starts
                // a new array.
                if (!TextUtils.isEmpty(teamImgJson)) {
                    bundle.putString("oldImg", teamImgJson)
                }
                openActivityForResult(ConsultTeamGalleryUploadActivity::class.java, bundle, 101)
            }
            R.id.btn_del -> {
                // When nothing is checked, no request is sent and the screen stays in edit mode.
                val shouldDel = photos.any { it.isChecked }
                if (shouldDel) {
                    handleMessage2(2)
                }
            }
        }
    }
    private fun setupGridLayout() {
        val layoutManager = GridLayoutManager(this, 3)
        findViewById<RecyclerView>(R.id.rv_photos).layoutManager = layoutManager
    }
    /**
     * Every cell's look depends on isEditMode, so the whole adapter is redrawn. The right-hand
     * button switches between the edit label and icon and the done label and icon.
     */
    private fun setViewMode(flag: Boolean) {
        viewMode = flag
        if (flag) {
            photoAdapter?.isEditMode = false
            photoAdapter?.notifyDataSetChanged()
            findViewById<Button>(R.id.btn_del).visibility = View.GONE
            findViewById<Button>(R.id.btn_add).visibility = View.VISIBLE
            findViewById<TextView>(R.id.btn_right).text = "编辑"
            findViewById<TextView>(R.id.btn_right).setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(activity, R.drawable.ic_update), null, null, null)
        } else {
            photoAdapter?.isEditMode = true
            photoAdapter?.notifyDataSetChanged()
            findViewById<Button>(R.id.btn_del).visibility = View.VISIBLE
            findViewById<Button>(R.id.btn_add).visibility = View.GONE
            findViewById<TextView>(R.id.btn_right).text = "完成"
            findViewById<TextView>(R.id.btn_right).setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(activity, R.drawable.ic_complate), null, null, null)
        }
    }
    private fun refreshPhotoList() {
        // An empty list hides the grid and shows tv_none; any existing adapter is kept for the
        // next non-empty load.
        if (photos.isEmpty()) {
            findViewById<RecyclerView>(R.id.rv_photos).visibility = View.GONE
            findViewById<TextView>(R.id.tv_none).visibility = View.VISIBLE
        } else {
            findViewById<RecyclerView>(R.id.rv_photos).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_none).visibility = View.GONE
            // The adapter and its click listener are created once, on the first non-empty load.
            // Later loads only swap the list.
            if (photoAdapter == null) {
                photoAdapter = OrgPhotoAdapter(photos, false, this)
                findViewById<RecyclerView>(R.id.rv_photos).adapter = photoAdapter
                // The listener reads photos and viewMode at tap time, so it follows later reloads
                // and mode changes without rebinding.
                photoAdapter?.setOnItemClickListener { _, _, position ->
                    if (viewMode) {
                        if (photos.isEmpty()) return@setOnItemClickListener
                        selectedPreviews.clear()
                        // The whole list is passed together with the tapped position, so the
                        // preview opens at that photo and can page through the rest.
                        photos.forEach {
                            selectedPreviews.add(ContentNode().apply { imgUrl = it.imgUrl })
                        }
                        val galleryIntent = Intent(this, PicturePreviewV2Activity::class.java).apply {
                            putExtra("position", position)
                            putExtra("list", selectedPreviews as Serializable)
                        }
                        startActivity(galleryIntent)
                    } else {
                        // In edit mode, a tap flips isChecked on the entity itself, which is the
                        // flag that btn_del and the save request read.
                        val photo = photoAdapter?.getItem(position) as OrgPhotoEntity?
                        photo?.isChecked = !(photoAdapter?.getItem(position) as OrgPhotoEntity?)?.isChecked!!
                        photoAdapter?.notifyItemChanged(position)
                    }
                }
            } else {
                photoAdapter?.setList(photos)
            }
        }
    }
}
