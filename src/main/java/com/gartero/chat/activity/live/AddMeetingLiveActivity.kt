/*
 * Lets the user create or edit a meeting live entry by filling in one form fragment and posting it
 * to the server. initViews reads the launch extras and, when an existing entity is passed, fills
 * the fragment from it after a short delay. The submit button calls handleMessage2(0), which reads
 * the fragment's fields directly, picks the add or edit URL and posts the form. A successful reply
 * lands in onSuccess2, which returns RESULT_OK and closes the screen.
 */
package com.gartero.chat.activity.live

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.fragment.app.Fragment

import butterknife.OnClick

import api.ApiUrls
import androidx.collection.ArrayMap
import com.gartero.chat.R
import com.gartero.chat.activity.live.fragment.AddLiveOneFragment
import com.gartero.chat.adapter.ContactPagerAdapter
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.MeetingLiveEnity
import com.gartero.chat.event.CircleEventV2
import com.gartero.chat.utils.DateUtils2
import com.gartero.chat.utils.LogUtils
import com.gartero.chat.utils.ToastUtils
import com.gartero.chat.widget.NoScrollViewPager
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import org.greenrobot.eventbus.EventBus
import network.HttpClient
import oss.OssService

import org.json.JSONObject

class AddMeetingLiveActivity : BaseCommonActivity<Any>() {
    /**
     * Read from the "mark" and "cycleId" extras. Each one is sent with the form only when it is
     * non-empty.
     */
    private var linkType: String? = null
    private var linkId: String? = null

    private lateinit var liveFragment: AddLiveOneFragment
    private var imageUrl: String? = null
    /**
     * A non-null value means edit mode: it selects the edit URL, adds its id to the form and
     * pre-fills the fragment.
     */
    private var meeting: MeetingLiveEnity? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_add_live
    }

    override fun handleMessage2(what: Int, vararg params: String?) {
        // A fresh map is made on each call, so fields from an earlier submit never carry over into
        // the next one.
        dataMap = ArrayMap()
        when (what) {
            0 -> {
                cachedString = if (meeting == null) {
                    ApiUrls.meetingAddUrl
                } else {
                    //编辑、修改项目信息
                    dataMap["id"] = "" + meeting?.id
                    ApiUrls.meetingEditUrl
                }
                dataMap["title"] =
                    liveFragment.requireView().findViewById<EditText>(R.id.et_title).text.toString()
                val startTime =
                    liveFragment.requireView().findViewById<TextView>(R.id.select_time).text.toString()
                // The text shown by the fragment's time label is converted to seconds by
                // DateUtils2 before it is sent as startTime.
                val time = DateUtils2.parseSlashDateTimeToSeconds(startTime)
                dataMap["startTime"] = time
                dataMap["videoUrl"] =
                    liveFragment.requireView().findViewById<EditText>(R.id.et_link).text.toString()
                imageUrl = null
                if (liveFragment.mAdapter.data != null) {
                    if (liveFragment.mAdapter.data.size > 0) {
                        // Each local item overwrites imageUrl, so with three selected media only
                        // the third is sent. The compressed path is used when the media was
                        // compressed, and the chosen path is then passed through
                        // OssService.pathToUpload.
                        for (media in liveFragment.mAdapter.data) {
                            imageUrl = if (media.isCompressed) {
                                media.compressPath
                            } else {
                                media.realPath
                            }
                            imageUrl = OssService.pathToUpload(imageUrl!!)
                        }
                    }
                }

                //原始图片
                if (liveFragment.mAdapter.remoteData != null) {
                    val oldMedias = liveFragment.mAdapter.remoteData
                    if (oldMedias.isNotEmpty()) {
                        // Remote images are read after the local ones and also overwrite imageUrl,
                        // so when both lists hold items the last remote path replaces any local
                        // one.
                        for (media in liveFragment.mAdapter.remoteData) {
                            imageUrl = media.realPath
                        }
                    }
                }
                // imageUrl is reset on each submit. If both lists are empty it is null.
                dataMap["img"] = imageUrl
                if(!TextUtils.isEmpty(linkType)){
                    dataMap["linkType"]=linkType
                }
                if(!TextUtils.isEmpty(linkId)){
                    dataMap["linkId"]=linkId
                }
                showLoading()
                // cachedString holds the add or edit URL chosen above. Loading is dismissed only
                // in the success branch; the error branch logs the body and calls
                // showNetworkError.
                HttpClient.postRaw(this, cachedString, dataMap, object : StringCallback() {
                    override fun onError(response: Response<String?>) {
                        super.onError(response)
                        LogUtils.log(simpleName, "onError:" + response.body())
                        showNetworkError()
                    }

                    override fun onSuccess(response: Response<String?>) {
                        LogUtils.log(simpleName, "onSuccess:" + response.body())
                        dismissLoading()
                        handleResponseString(what, response.body(), *params)
                    }
                })
            }
        }
    }

    override fun initView2(savedInstanceState: Bundle?) {
        initViews()
    }

    override fun onSuccess2(what: Int, jsonResult: JSONObject?, msg: String?, vararg params: String?) {
        when (what) {
            0 -> {
                ToastUtils.show(this, "发布成功")
                // Event code 46 with -1 is posted before the result is set.
                // MeetingLiveListActivity starts this screen with request code 4243 and reloads
                // its list when it sees RESULT_OK.
                EventBus.getDefault().post(CircleEventV2(46, -1))
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is also passed on to the form fragment, whatever its request code.
        liveFragment.onActivityResult(requestCode, resultCode, data)
    }


    @OnClick(R.id.btn_submit, R.id.iv_back)
    fun onClick(view: View) {
        when (view.id) {
            R.id.iv_back -> {
                finish()
            }
            R.id.btn_submit -> {
                handleMessage2(0)
            }
        }
    }


    private fun initViews() {
        linkType=intent.getStringExtra("mark")
        linkId=intent.getStringExtra("cycleId")
        // getSerializableExtra returns null when no entity was passed, which leaves the screen in
        // add mode.
        meeting=intent!!.getSerializableExtra("entity") as MeetingLiveEnity?

        val fragments = mutableListOf<Fragment>()
        liveFragment = AddLiveOneFragment.newInstance("", "")
        fragments.add(liveFragment)
        val adapter = ContactPagerAdapter(supportFragmentManager, null, fragments)
        findViewById<NoScrollViewPager>(R.id.vp_pager).adapter = adapter
        // With a single fragment this limit is 1, which keeps the form page alive.
        findViewById<NoScrollViewPager>(R.id.vp_pager).offscreenPageLimit = fragments.size

        if (meeting != null) {
            // fillFromEntity runs 100 ms later, which gives the pager time to attach the fragment
            // and build its view before the fields are written.
            Handler().postDelayed({
                refreshFragment(this)
            }, 100)
        }
    }

    private fun refreshFragment(activity: AddMeetingLiveActivity) {
        activity.liveFragment.fillFromEntity(activity.meeting)
    }
}
