/*
 * Shows one pending member application (name, masked ID number, start time and up to three
 * work-proof images) and lets the reviewer refuse or approve it. Requests go out through
 * handleMessage2 with codes 0 (approve), 1 (list groups) and 2 (add to groups), and onSuccess2
 * branches on the same codes to chain them. Approving first fetches the group list. With no groups
 * the approval is sent at once; otherwise the group picked in the popup is sent with the approval,
 * and the member is then added to that group. applyingEntity must be read from the intent in
 * initView2 before any of this runs.
 */
package com.gartero.chat.activity.find

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.collection.ArrayMap
import api.ApiUrls
import butterknife.OnClick
import com.bumptech.glide.Glide
import com.google.gson.JsonArray
import com.gartero.chat.R
import com.gartero.chat.activity.common.PicturePreviewV2Activity
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.JkhGroupEntity
import com.gartero.chat.entity.XhApplyEntity.XhApplyingEntity
import com.gartero.chat.event.CircleEventV2
import com.gartero.chat.utils.ImageOptions
import com.gartero.chat.utils.LogUtils
import com.gartero.chat.utils.StringUtils
import com.gartero.chat.widget.pop.PopApplyGroup
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.tencent.qcloud.tuicore.util.ToastUtil
import org.greenrobot.eventbus.EventBus
import java.io.Serializable
import json.JsonUtils
import network.HttpClient
import org.json.JSONObject

class MemberApplyDetailXzqActivity : BaseCommonActivity<Any?>() {

    /**
     * Set once in initView2 from the "entity" extra; every request and view reads it, so nothing
     * may touch it earlier.
     */
    private lateinit var applyingEntity: XhApplyingEntity
    /**
     * Lazy so the popup is only built on first use, after initView2 has set applyingEntity;
     * reading cycleId earlier would throw. The chosen group ids in text[0] ride along with the
     * approval so they can be passed on to request 2.
     */
    private val popApplyLazy = lazy{
        PopApplyGroup(applyingEntity.cycleId,this@MemberApplyDetailXzqActivity){ view, position, text ->
            // 选择群后提交审核，成功后再将成员加入所选群
            handleMessage2(0,text[0])
        }
    }
    /**
     * 查询到的群列表
     */
    private var groupList: MutableList<JkhGroupEntity?>? = null
    override fun isBackEnabled(): Boolean {
        return false
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_member_apply_xzq
    }

    override fun handleMessage2(what: Int, vararg args: String) {
        // A fresh map per call, so keys from an earlier request never leak into this one.
        dataMap = ArrayMap()
        when (what) {
            // 提交审核结果
            0 -> {
                cachedString = ApiUrls.oldOpenAiAUrl
                dataMap["arg"] = "a"
                dataMap["authId"] = applyingEntity.authId
                dataMap["cycleId"] = applyingEntity.cycleId
                dataMap["result"] = 1
                dataMap["uuid"] = applyingEntity.uuid
                dataMap["authType"] = applyingEntity.authType
                dataMap["userId"] = applyingEntity.userId
            }
            // 查询群列表
            1 -> {
                cachedString = ApiUrls.listHealthnoGroupUrl
                dataMap["cycleId"] = applyingEntity.cycleId
            }
            // 将成员加入所选群
            2 -> {
                cachedString = ApiUrls.addMemberToGroupsUrl
                // args[0] is the group-id text picked in the popup, carried through the approval
                // reply.
                dataMap["GroupIds"] = args[0]
                // Member_Account is sent as JSON array text holding the one uuid, e.g. uuid u1
                // gives ["u1"].
                val members = JsonArray()
                members.add(applyingEntity.uuid)
                dataMap["Member_Account"] = members.toString()
            }
        }
        // Loading stays up on success; onSuccess2 decides when to dismiss it, since a reply may
        // chain straight into the next request.
        showLoading()
        HttpClient.postRaw(this, cachedString, dataMap, object : StringCallback() {
            override fun onError(response: Response<String>) {
                super.onError(response)
                dismissLoading()
                LogUtils.log(simpleName, "onError:" + response.body())
                showNetworkError()
            }

            override fun onSuccess(response: Response<String>) {
                LogUtils.log(simpleName, "onSuccess:" + response.body())
                // args travel with the reply, so the group ids chosen before approval reach the
                // add-to-groups step.
                handleResponseString(what, response.body(), *args)
            }
        })
    }

    override fun initView2(savedInstanceState: Bundle?) {

        applyingEntity=intent.getSerializableExtra("entity") as XhApplyingEntity
        fillViews()

    }

    override fun onSuccess2(tag: Int, jsonObject: JSONObject?, msg: String?, vararg strings: String) {

        when (tag) {
            0 -> {
                EventBus.getDefault().post(CircleEventV2(2))
                ToastUtil.toastShortMessage(msg)
                // Strings present means groups were chosen in the popup, so the approval is
                // followed by adding the member to them; with none, as when the cycle has no
                // groups, the screen closes at once.
                if (strings.isNotEmpty()) {
                    handleMessage2(2,*strings)
                }else{
                    dismissLoading()
                    setResult(RESULT_OK, Intent().putExtra("receive",true))
                    finish()
                }
            }
            1 -> {
                // The group list is read from data.groupInfo in the reply.
                groupList = JsonUtils.fromJsonList(jsonObject?.getJSONObject("data")?.getString("groupInfo"),JkhGroupEntity::class.java)
                // No groups to choose from: approve straight away with no group args, so tag 0
                // then finishes the screen.
                if (groupList.isNullOrEmpty()){
                    handleMessage2(0)
                }else{
                    getPopApplyGroup().show()
                    // Null entries are dropped before the list reaches the popup.
                    getPopApplyGroup().initRecycle(groupList!!.filterNotNull())
                    dismissLoading()
                }
            }
            2 -> {
                dismissLoading()
                // The "receive" extra marks an approval, unlike the refusal path in
                // onActivityResult.
                setResult(RESULT_OK, Intent().putExtra("receive",true))
                finish()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A completed refusal closes this screen too, without the "receive" extra.
        if (resultCode==RESULT_OK){
            when(requestCode){
                // Request code 1 is the refusal screen launched from btn_refuse.
                1 -> {
                    setResult(RESULT_OK)
                    finish()
                }
            }
        }
    }

    @OnClick(R.id.btn_refuse,R.id.iv_one,R.id.iv_two,R.id.iv_three,R.id.iv_back,R.id.btn_submit)
    fun onClick(v: View){

        when(v.id){
            R.id.btn_refuse ->{
                var intent = Intent(this, ApplyRefuseActivity::class.java)
                startActivityForResult(intent.putExtra("entity",applyingEntity),1)
            }
            com.gartero.chat.R.id.btn_submit -> {
                // Null means request 1 has not answered yet; once it has, the stored list is
                // reused and the popup reopened without querying again.
                if (groupList == null){
                    handleMessage2(1)
                }else{
                    getPopApplyGroup().show()
                }
            }
            R.id.iv_close ->{
                finish()
            }
            // Each thumbnail opens the preview at its own index.
            R.id.iv_one ->{
                previewImage(0)
            }
            R.id.iv_two ->{
                previewImage(1)
            }
            R.id.iv_three ->{
                previewImage(2)
            }
        }

    }

    private fun fillViews() {

        val tv_name = findViewById<TextView>(R.id.tv_name)
        tv_name.text=applyingEntity.realname

        val tv_idcard = findViewById<TextView>(R.id.tv_idcard)
        tv_idcard.text = StringUtils.mask(applyingEntity.cardid, 4, 4)

        val tv_time = findViewById<TextView>(R.id.tv_time)
        tv_time.text=applyingEntity.beginTimeS
        loadImages()
    }

    /**
     * 加载工作证的预览图片
     */
    private fun loadImages() {

        // With no images the work section is left as the layout declares it.
        if (applyingEntity.imgs==null) return
        if (applyingEntity.imgs!!.isEmpty()) return
        val ll_work = findViewById<LinearLayout>(R.id.ll_work)
        ll_work.visibility=View.VISIBLE
        val iv_one = findViewById<ImageView>(R.id.iv_one)
        Glide.with(this).load(ApiUrls.getFullUrl(applyingEntity.imgs!![0].imgUrl)).apply(ImageOptions.defaultOptions()).into(iv_one)

        // The second and third thumbnails are shown only when that many images exist, e.g. 2
        // images show iv_one and iv_two and hide iv_three.
        if (applyingEntity.imgs!!.size>1){
            val iv_two = findViewById<ImageView>(R.id.iv_two)
            iv_two.visibility=View.VISIBLE
            Glide.with(this).load(ApiUrls.getFullUrl(applyingEntity.imgs!![1].imgUrl)).apply(ImageOptions.defaultOptions()).into(iv_two)
        }else{
            val iv_two = findViewById<ImageView>(R.id.iv_two)
            iv_two.visibility=View.GONE
        }

        if (applyingEntity.imgs!!.size>2){
            val iv_three = findViewById<ImageView>(R.id.iv_three)
            iv_three.visibility=View.VISIBLE
            Glide.with(this).load(ApiUrls.getFullUrl(applyingEntity.imgs!![2].imgUrl)).apply(ImageOptions.defaultOptions()).into(iv_three)
        }else{
            val iv_three = findViewById<ImageView>(R.id.iv_three)
            iv_three.visibility=View.GONE
        }
    }
    private fun getPopApplyGroup():PopApplyGroup = popApplyLazy.value
    private fun previewImage(position: Int){
        if (applyingEntity.imgs==null) return
        // Capped to match the three thumbnails, e.g. 5 images give indices 0..2, so position lines
        // up with the tapped view. Copied into an ArrayList, since a subList view is not Serializable.
        val list=ArrayList(applyingEntity.imgs!!.subList(0,if (applyingEntity.imgs!!.size>3)3 else applyingEntity.imgs!!.size))

        startActivity(Intent(this, PicturePreviewV2Activity::class.java).putExtra("position",position).putExtra("list",list as Serializable))
    }
}
