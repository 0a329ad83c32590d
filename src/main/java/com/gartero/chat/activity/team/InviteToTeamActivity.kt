/*
 * Shows an invitation QR code for one team and lets the user save the screen as an image or share
 * an invite link to WeChat. initView2 reads teamId and teamName from the intent and starts two
 * separate POST requests. One returns an invite number that sets qrContent and shareLink and draws
 * the QR image; the other fetches the team entity and may replace the shown name. Saving and
 * sharing read the state those callbacks fill, so the share action waits on the QR request and
 * uses whatever teamName holds at that moment. Contacts chosen in SelectDoctorFriendActivity come
 * back through onActivityResult under request code 1001.
 */
package com.gartero.chat.activity.team

import android.Manifest
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import api.ApiUrls
import app.main.PermissionHelper2
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.activity.invite.SelectDoctorFriendActivity
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.ConsultTeamEntity
import com.gartero.chat.entity.UserInfo
import com.gartero.chat.utils.BitmapSaver
import com.gartero.chat.utils.ToastUtils
import com.gartero.chat.utils.UmengShareHelper
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import json.JsonUtils
import network.HttpClient
import org.json.JSONObject
import callback.PermissionCallback
import qrcode.QrCodeUtils

class InviteToTeamActivity : BaseCommonActivity<Any>() {

    private var teamName: String? = null
    private var teamId: String? = null
    /**
     * The full QR payload, with both teamno and teamId; shareLink carries the same host and teamno
     * but no teamId.
     */
    private var qrContent: String? = null
    private var shareLink: String? = null
    private var teamNoCache: String? = null
    private var teamEntity: ConsultTeamEntity? = null
    /**
     * Replaced as a whole, not appended to, by the list the contact picker returns.
     */
    private var selectedContacts: MutableList<String> = mutableListOf()
    private val requiredPermissions = arrayOf(Manifest.permission.READ_CONTACTS)

    override fun getLayoutId(): Int {
        return R.layout.activity_invite_to_team
    }

    /**
     * Ignores its arguments and always passes colorAccent with a light font, to match the white
     * title text and back icon set in initView2.
     */
    override fun initStatusBar(color: Int, darkFont: Boolean) {
        super.initStatusBar(R.color.colorAccent, false)
    }

    override fun initView2(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_title).text = "邀请新成员"
        findViewById<TextView>(R.id.tv_title).setTextColor(Color.WHITE)
        findViewById<View>(R.id.title_bottom_divider).visibility = View.GONE
        findViewById<ImageView>(R.id.iv_back).imageTintList = ColorStateList.valueOf(ContextCompat.getColor(this, R.color.white))
        // Either extra may be absent; the teamName shown here is only a first value that
        // loadTeamInfo can overwrite.
        teamId = intent.getStringExtra("teamId")
        teamName = intent.getStringExtra("teamName")
        if (!TextUtils.isEmpty(teamName)) {
            findViewById<TextView>(R.id.tv_org).text = teamName
        }
        // The two requests run at the same time and may finish in either order; each callback
        // dismisses the loading indicator that loadQrCode showed.
        loadQrCode()
        loadTeamInfo()
    }


    private fun loadQrCode() {
        showLoading()
        HttpClient.post(
            this,
            ApiUrls.yaoqingCodeCreateUrl, mapOf(
                "compId" to teamId,
                "mark" to "n",
                "type" to "5",
                "cycleId" to ""
            ), object : HttpClient.Listener {
                override fun onFailure(error: String?) {
                    dismissLoading()
                }

                override fun onSuccess(json: JSONObject, data: String, desp: MutableMap<String, Any>?) {
                    dismissLoading()
                    val invite = json.getJSONObject("data").getString("no")
                    // Example: with invite number 42 and teamId 7, qrContent becomes the H5 host
                    // plus "/?teamno=42&teamId=7", and shareLink becomes the host plus
                    // "/?teamno=42".
                    qrContent = ApiUrls.getH5Host() + "/?teamno=${invite}&teamId=${teamId}"
                    shareLink = ApiUrls.getH5Host() + "/?teamno=${invite}"
                    try {
                        // The launcher icon and a 400 by 400 size go to createQrCode; a failure in
                        // decoding or QR generation is caught and only logged, so the ImageView
                        // stays empty.
                        val headDrawable = BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher)
                        val bitmap = QrCodeUtils.createQrCode(this@InviteToTeamActivity.qrContent, 400, 400, headDrawable)
                        findViewById<ImageView>(R.id.iv_qr_code).setImageBitmap(bitmap)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        )
    }

    private fun loadTeamInfo() {
        HttpClient.post(
            this,
            ApiUrls.openAiGUrl, mapOf(
                "arg" to "m",
                "id" to teamId
            ), object : HttpClient.Listener {
                override fun onFailure(error: String?) {
                    dismissLoading()
                }

                override fun onSuccess(json: JSONObject, data: String, desp: MutableMap<String, Any>?) {
                    dismissLoading()
                    // The header name changes only when the parsed teamName is non-empty, so an
                    // empty name from the server keeps the value from the intent.
                    teamEntity = JsonUtils.fromJson(json.getString("data"), ConsultTeamEntity::class.java)
                    if (!TextUtils.isEmpty(teamEntity?.teamName)) {
                        teamName = teamEntity?.teamName
                        findViewById<TextView>(R.id.tv_org).text = teamEntity?.teamName
                    }
                }
            }
        )
    }

    // Renders the view's current content into a bitmap.
    private fun captureView(view: View?): Bitmap? {
        if (view == null) return null

        // The bitmap takes the view's current width and height, so the view must already be laid
        // out when this runs.
        val bitmap = Bitmap.createBitmap(
            view.width,
            view.height,
            Bitmap.Config.ARGB_8888
        )

        val canvas = Canvas(bitmap)
        // Shifting by the negative scroll offsets makes a scrolled view draw its visible area at
        // the bitmap's top-left corner.
        canvas.translate(-view.scrollX.toFloat(), -view.scrollY.toFloat())
        view.draw(canvas)

        return bitmap
    }

    private fun saveShareImage() {
        // Capturing and saving run only after media permissions are granted; a refusal ends
        // without any message.
        PermissionHelper2.requestMediaPermissions(this,object : PermissionCallback {
            override fun onAllGranted() {
                val bitmap = captureView(findViewById<ConstraintLayout>(R.id.ctrl_main))
                // Saves as JPEG at quality 90; the toast depends only on whether saveToGallery
                // returned a Uri.
                val uri = BitmapSaver.saveToGallery(this@InviteToTeamActivity, bitmap, Bitmap.CompressFormat.JPEG, 90, true)
                if (uri != null) {
                    ToastUtils.show(activity, "已保存")
                } else {
                    ToastUtils.show(activity, "保存失败")
                }
            }

            override fun onAllRefused() {}

        })
    }

    /**
     * The listener is set before sharing so the share result reaches a toast. shareLink is set
     * only by a successful QR request; until then a share does nothing.
     */
    private fun shareInviteLink(shareMedia: SHARE_MEDIA) {
        val link = shareLink ?: return
        UmengShareHelper.INSTANCE.setListener(object : UmengShareHelper.ShareCallback {
            override fun onFinish(isSuccess: Boolean, message: String) {
                ToastUtils.show(applicationContext, message)
            }
        })
        // The title and description embed the current user's realname and whatever teamName holds
        // now, which is the intent value or the one from loadTeamInfo.
        UmengShareHelper.INSTANCE.shareLink(
            link,
            "邀请您加入${teamName}",
            "${UserInfo.getInstance().realname}邀请您加入${teamName}，快点击加入吧。",
            UMImage(this, "https://assets.example/imlogo/invite_member.png"),
            shareMedia,
            this
        )
    }

    @OnClick(
        R.id.id_0e01,
        R.id.tv_down,
        R.id.tv_wechat,
        R.id.iv_back,
        R.id.tv_contact
    )
    /**
     * Dispatches on view id. Request code 1001 for the contact picker must match the case in
     * onActivityResult.
     */
    fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> {
                finish()
            }

            R.id.tv_contact -> {
                startActivityForResult(Intent(this, SelectDoctorFriendActivity::class.java), 1001)
            }

            R.id.tv_down -> {
                saveShareImage()
            }

            R.id.tv_wechat -> {
                shareInviteLink(SHARE_MEDIA.WEIXIN)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed result returns here and leaves selectedContacts unchanged.
        if (resultCode != RESULT_OK) return
        when (requestCode) {
            1001 -> {
                if (data == null) return
                // The chosen contacts are read from the "data" extra as a string list.
                selectedContacts = data.getStringArrayListExtra("data")!!
            }
        }
    }

}
