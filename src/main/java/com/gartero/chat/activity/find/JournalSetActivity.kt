/*
 * Lets the user edit a circle entry passed in as the "entity" extra: its name, logo, intro, trade
 * label, photos and, for mark "6", a clinic address. initView2 reads the entity and fills the
 * views. selfClick opens selector screens, and their results come back through onActivityResult.
 * onFieldSelected fills cachedString and dataMap for id 1, the same tag the submit button passes
 * to handleMessage2. When onSuccess2 gets tag 1 it copies the saved values into mEntity and posts
 * the entity in a CircleEvent. trade and address hold picks made here until they go into the
 * request or the entity.
 */
package com.gartero.chat.activity.find

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import butterknife.OnClick
import com.google.gson.JsonObject
import com.gartero.chat.R
import com.gartero.chat.activity.profile.PersonalNickNameActivity
import com.gartero.chat.app.partial.BaseSettingsActivity
import com.gartero.chat.entity.CircleEntity
import com.gartero.chat.entity.event.CircleEvent
import com.gartero.chat.event.CircleEventV2
import com.gartero.chat.utils.StringUtils
import com.tencent.qcloud.tuicore.util.ToastUtil
import api.ApiUrls
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import oss.OssService
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject

class JournalSetActivity : BaseSettingsActivity() {
    /**
     * Set only when the "entity" extra is present, so the activity finishes at once without it.
     * The request, result and click handlers all read it.
     */
    private lateinit var mEntity: CircleEntity
    /**
     * Label for the name field, chosen from mEntity.mark; createNicknameIntent also uses it as the
     * name editor's label.
     */
    private lateinit var keyText: String
    /**
     * Comma-joined pair from the label selector; for example "a,b" splits into trade "a" and
     * tradeclass "b". It stays null until a label is picked, and while empty the trade fields are
     * neither sent nor saved.
     */
    private var trade: String? = null
    /**
     * Clinic address for mark "6". It starts from mEntity.clinicinfo and is replaced by the
     * address screen's result.
     */
    private var address: String? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_journal_set
    }

    override fun initView2(savedInstanceState: Bundle?) {
        // Registers for CircleEventV2 so photo count changes reach circleEvent on the main thread.
        EventBus.getDefault().register(this)
        (findViewById<View>(R.id.tv_title) as TextView).text = "编辑资料"
        if (intent.hasExtra("entity")) {
            mEntity = intent.getSerializableExtra("entity") as CircleEntity
            // Marks "2", "6" and "7" get their own label; any other mark falls back to the default
            // name label.
            when (mEntity.mark) {
                "2" -> keyText = "协会名称"
                "6" -> keyText = "科室名称"
                "7" -> keyText = "协作名称"
                else -> keyText = "杂志名称"
            }
            (findViewById<View>(R.id.tv_label_name) as TextView).text = keyText
            // Only mark "6" shows the address rows. The row shows StringUtils.truncate of the
            // address with 10, while the address field keeps the full value.
            if (mEntity.mark.equals("6", ignoreCase = false)) {
                (findViewById<View>(R.id.tv_address) as TextView).visibility = View.VISIBLE
                (findViewById<View>(R.id.tv_add_address) as TextView).visibility = View.VISIBLE
                if (!TextUtils.isEmpty(mEntity.clinicinfo)) {
                    address = mEntity.clinicinfo
                    (findViewById<View>(R.id.tv_add_address) as TextView).text = StringUtils.truncate(mEntity.clinicinfo, 10)
                }
            } else {
                (findViewById<View>(R.id.tv_address) as TextView).visibility = View.GONE
                (findViewById<View>(R.id.tv_add_address) as TextView).visibility = View.GONE
            }
            bindEntity()
            if (TextUtils.equals("6", mEntity.mark)) {
                // Name is not editable here: no-op click and no compound drawables
                (findViewById<View>(R.id.tv_name) as TextView).setOnClickListener { }
                (findViewById<View>(R.id.tv_name) as TextView).setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            }
        } else {
            ToastUtil.toastShortMessage("参数错误!")
            finish()
        }
    }

    @Throws(JSONException::class)
    override fun onSuccess2(tag: Int, jsonObject: JSONObject?, msg: String?, vararg strings: String?) {
        when (tag) {
            1 -> {
                ToastUtil.toastShortMessage("保存成功")
                // getJSONObject throws JSONException when "data" is missing, hence the @Throws.
                // The logo is replaced only when the response carries one.
                val logoObj: JSONObject? = if (jsonObject != null) jsonObject.getJSONObject("data") else null
                if (logoObj != null && logoObj.has("logo")) {
                    mEntity.logo = logoObj.getString("logo")
                }
                // The saved title is read back from the displayed name in tv_name, not from
                // mEntity.
                mEntity.title = (findViewById<View>(R.id.tv_name) as TextView).text.toString()
                mEntity.mani = intro
                if (!TextUtils.isEmpty(trade)) {
                    val split = trade!!.split(",")
                    mEntity.trade = split[0]
                    mEntity.tradeclass = split[1]
                    mEntity.tradeclassName = (findViewById<View>(R.id.tv_label) as TextView).text.toString()
                }
                // Posts the updated entity with type 4 so subscribers can refresh.
                EventBus.getDefault().post(CircleEvent(4, mEntity))
            }
            else -> {
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK results are handled; a cancelled picker leaves trade, address and the
        // shown labels unchanged.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                // Request 1 is the label selector. "trade" is kept for the next submit, while
                // "label" is only displayed.
                1 -> {
                    if (data == null) {
                        return
                    }
                    val label = data.getStringExtra("label")
                    trade = data.getStringExtra("trade")
                    (findViewById<View>(R.id.tv_label) as TextView).text = label
                }
                // Request 4386 is KsAddressActivity, which returns only after its own save request
                // succeeded. So the entity is updated and CircleEvent(6) is posted here, without
                // waiting for submit. With null data, address and clinicinfo become null.
                4386 -> {
                    address = if (data != null) data.getStringExtra("address") else null
                    (findViewById<View>(R.id.tv_add_address) as TextView).text = StringUtils.truncate(address, 10)
                    mEntity.clinicinfo = address
                    EventBus.getDefault().post(CircleEvent(6, mEntity))
                }
                else -> {
                }
            }
        }
    }

    override fun getAvatarBorderColor(): Int {
        return R.drawable.img_zz_default
    }

    override fun createNicknameIntent(text: String): Intent {
        // The name is limited to 30 characters.
        return PersonalNickNameActivity.newIntent(this, text, keyText, "请输入名称(最多30个字符）", null, 30)
    }

    override fun onFieldSelected(id: Int) {
        // Only id 1 builds a request. Every time it sends the update URL, cycleId, displayed title
        // and intro. It adds the logo only when an avatar path is set, and the trade fields only
        // when a label was picked.
        if (id == 1) {
            cachedString = ApiUrls.updHealthnoUrl
            dataMap["cycleId"] = mEntity.cycleId
            dataMap["title"] = (findViewById<View>(R.id.tv_name) as TextView).text
            dataMap["mani"] = intro
            if (!TextUtils.isEmpty(avatarPath)) {
                // The logo is sent as a JSON string with "type" "png" and "imgUrl" set to
                // OssService.pathToUpload of the avatar path.
                val obj = JsonObject()
                obj.addProperty("type", "png")
                obj.addProperty("imgUrl", OssService.pathToUpload(avatarPath!!))
                dataMap["logo"] = obj.toString()
            }
            if (!TextUtils.isEmpty(trade)) {
                val split = trade!!.split(",")
                dataMap["trade"] = split[0]
                dataMap["tradeclass"] = split[1]
            }
        }
    }

    private fun bindEntity() {
        // Fills the views from mEntity once at start; the logo goes through ApiUrls.getFullUrl
        // before loading.
        loadAvatar(ApiUrls.getFullUrl(mEntity.logo))
        updateIntro(mEntity.mani)
        (findViewById<View>(R.id.tv_name) as TextView).text = mEntity.title
        // Example: cameraNum 3 shows "已传 3 张", and 0 or less shows the add-picture prompt.
        // circleEvent applies the same rule to later counts.
        if (mEntity.cameraNum > 0) {
            (findViewById<View>(R.id.tv_gallery) as TextView).text = "已传 " + mEntity.cameraNum + " 张"
        } else {
            (findViewById<View>(R.id.tv_gallery) as TextView).text = "添加图片"
        }
        // Mark "3" shows the image and image-edit views; for other marks they keep their layout
        // visibility.
        if (mEntity.mark == "3") {
            (findViewById<View>(R.id.iv_img) as ImageView).visibility = View.VISIBLE
            (findViewById<View>(R.id.iv_img_edit) as ImageView).visibility = View.VISIBLE
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun circleEvent(event: CircleEventV2) {
        // Only type 1 carries a photo count; other types are ignored.
        when (event.type) {
            1 -> if (event.number > 0) {
                (findViewById<View>(R.id.tv_gallery) as TextView).text = "已传 " + event.number + " 张"
            } else {
                (findViewById<View>(R.id.tv_gallery) as TextView).text = "添加图片"
            }
        }
    }

    @OnClick(R.id.tv_label, R.id.btn_submit, R.id.tv_album, R.id.tv_add_address)
    fun selfClick(v: View) {
        when (v.getId()) {
            // Request codes match onActivityResult: 1 for the label and 4386 for the address. Code
            // 2 for photos has no branch there; its count arrives through circleEvent instead.
            R.id.tv_label -> openActivityForResult(CircleLabelSeletorActivity::class.java, null, 1)
            R.id.btn_submit -> handleMessage2(1)
            R.id.tv_album -> {
                val bundle = Bundle()
                bundle.putString("cycleId", mEntity.cycleId)
                openActivityForResult(OrgPhotosActivity::class.java, bundle, 2)
            }
            R.id.tv_add_address -> {
                val bundle = Bundle()
                // linkId and the current clinicinfo tell the address screen which record to update
                // and what to prefill.
                bundle.putString("id", mEntity.linkId)
                bundle.putString("address", mEntity.clinicinfo)
                openActivityForResult(KsAddressActivity::class.java, bundle, 4386)
            }
            else -> {
            }
        }
    }

}
