/*
 * Shows an invitation QR code for joining an organization and offers ways to pass that invitation
 * on. On start, initView2 reads the organization details from the intent extras and posts a
 * code-creation request (reqCode 0); onSuccess2 parses the returned QrNoEntity, builds inviteUrl
 * and an InviteOrgMessage, and draws the QR image from inviteUrl. The buttons depend on that
 * reply: the address-book screen gets the invite number, contacts picked in
 * SelectDoctorFriendActivity come back through onActivityResult and are sent the InviteOrgMessage
 * (reqCode 11), and WeChat sharing uses inviteUrl. The main layout can also be captured and saved
 * as a JPEG.
 */
package com.gartero.chat.activity.invite

import android.Manifest
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.util.ArrayMap
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.QrNoEntity
import com.gartero.chat.entity.UserInfo
import com.gartero.chat.utils.LogUtils
import com.gartero.chat.utils.UmengShareHelper
import com.gartero.chat.utils.ToastUtils
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.tencent.qcloud.tuikit.tuichat.bean.InviteOrgMessage
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import qrcode.QrCodeUtils
import api.ApiUrls
import app.main.PermissionHelper2
import app.main.ShareMessageBuilder
import callback.PermissionCallback
import json.JsonUtils
import network.HttpClient
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import java.io.FileOutputStream

class InviteQrJoinOrgActivity : BaseCommonActivity<Any>() {
    /**
     * Compared against "6" (to show the department line) and "7" (to send cycleId as compId), and
     * sent to the server unchanged.
     */
    private var mark: String? = null
    private var cycleId: String? = null
    private var orgId: String? = null
    private var orgName: String? = null
    private var orgDept: String? = null
    private var orgLogo: String? = null
    /**
     * Null until the code-creation reply arrives; shareToPlatform does nothing while it is null.
     */
    private var inviteUrl: String? = null
    private var inviteMessage: InviteOrgMessage? = null
    private var qrNoEntity: QrNoEntity? = null

    override fun getLayoutId(): Int = R.layout.activity_invite_qr_join_org

    override fun initStatusBar(color: Int, darkFont: Boolean) {
        // Ignores the passed colour and font flag and always uses the accent colour with light
        // text, matching the white title and back arrow set below.
        super.initStatusBar(R.color.colorAccent, false)
    }

    override fun initView2(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_title).text = "邀请新成员"
        findViewById<TextView>(R.id.tv_title).setTextColor(Color.WHITE)
        findViewById<View>(R.id.title_bottom_divider).visibility = View.GONE
        findViewById<ImageView>(R.id.iv_back).imageTintList =
            ColorStateList.valueOf(
                ContextCompat.getColor(this, R.color.white))
        mark = intent.getStringExtra("mark")
        cycleId = intent.getStringExtra("cycleId")
        orgId = intent.getStringExtra("orgId")
        orgName = intent.getStringExtra("orgName")
        orgDept = intent.getStringExtra("orgDept")
        orgLogo = intent.getStringExtra("orgLogo")
        orgName?.apply {
            findViewById<TextView>(R.id.tv_org).text = this@InviteQrJoinOrgActivity.orgName
        }
        // The department line stays hidden unless mark is exactly "6" and a non-empty department
        // was passed.
        if (TextUtils.equals("6", mark) && !TextUtils.isEmpty(orgDept)) {
            findViewById<TextView>(R.id.tv_org_dept).apply {
                visibility = View.VISIBLE
                text = orgDept}
        }
        // Requests the invitation code as soon as the view is set up, since the QR image, sharing
        // and contact sending all depend on its reply.
        handleMessage2(0)
    }

    override fun onErrorCode(reqCode: Int, errCode: Int) {
        // An error code of 0 shows a toast and closes the screen for any reqCode, including the
        // contact send; other codes are not handled here.
        if (errCode == 0) {
            ToastUtils.show(this, "数据错误，请稍候再试")
            finish()
        }
    }

    @Throws(JSONException::class)
    override fun onSuccess2(reqCode: Int, json: JSONObject?, msg: String?, vararg params: String?) {
        if (reqCode == 0) {
            // getJSONObject throws JSONException if the reply has no "data" object, and @Throws
            // lets it pass to the caller.
            qrNoEntity = JsonUtils.fromJson(json?.getJSONObject("data").toString(), QrNoEntity::class.java)
            // For example, with invite number ABC the link is the H5 host followed by
            // "/?inviteno=ABC"; the QR code and the WeChat share both carry this link.
            inviteUrl = ApiUrls.getH5Host() + "/?inviteno=" + qrNoEntity?.no
            //显示二维码等
            if (TextUtils.isEmpty(orgName)) {
                orgName = qrNoEntity?.compName
                findViewById<TextView>(R.id.tv_org).text = qrNoEntity?.compName
            }
            // Built on each successful code reply and later handed to ShareMessageBuilder when
            // contacts are picked; its fields come from the reply, except subTitle and imgUrl.
            inviteMessage = InviteOrgMessage()
            inviteMessage?.mark = qrNoEntity?.mark
            inviteMessage?.cycleId = qrNoEntity?.cycleId
            inviteMessage?.orgId = qrNoEntity?.compId
            inviteMessage?.orgName = qrNoEntity?.compName
            inviteMessage?.businessType = qrNoEntity?.type
            inviteMessage?.no = qrNoEntity?.no
            inviteMessage?.hospId = qrNoEntity?.hospId
            inviteMessage?.hospName = qrNoEntity?.hospName

            inviteMessage?.subTitle = "${UserInfo.getInstance().realname}邀请您加入${qrNoEntity?.compName}，快点击加入吧。"
            // An empty or missing orgLogo falls back to the fixed default share image, the same
            // fallback shareToPlatform applies.
            inviteMessage?.imgUrl = if (TextUtils.isEmpty(orgLogo)) {
                "https://share-assets.example/imlogo/share_comp.png"
            } else {
                orgLogo
            }
            try {
                val logoBitmap = BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher)

                // 创建默认二维码
                val qrBitmap = QrCodeUtils.createQrCode(
                    inviteUrl,
                    400,
                    400,
                    logoBitmap
                )
                findViewById<ImageView>(R.id.iv_qr_code).setImageBitmap(qrBitmap)
            } catch (e: Exception) {
                // A failure here leaves the QR image empty, but inviteUrl and inviteMessage are
                // already set, so sharing and contact sending still work.
                e.printStackTrace()
            }
        }
    }

    override fun handleMessage2(reqCode: Int, vararg params: String?) {
        // Loading is shown before the request map is built; within this callback only onSuccess
        // calls dismissLoading directly.
        showLoading()
        dataMap = ArrayMap()
        if (reqCode == 0) {
            cachedString = ApiUrls.yaoqingCodeCreateUrl
            dataMap["type"] = "2"
            dataMap["cycleId"] = cycleId
            dataMap["mark"] = mark
            // For mark "7" the cycle id is sent in place of orgId.
            dataMap["compId"] = if (TextUtils.equals("7", mark)) cycleId else orgId
            // compName is only sent when one was passed in the intent.
            if (!TextUtils.isEmpty(orgName)) dataMap["compName"] = orgName
        } else if (reqCode == 11) {
            cachedString = ApiUrls.batchSendMsgUrl
            try {
                // If building fails, dataMap stays the empty map created above and the post still
                // goes out.
                dataMap = ShareMessageBuilder.buildOrgInviteShare(selectedContacts, inviteMessage)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        // For a reqCode other than 0 or 11, the post reuses the last cachedString with an empty
        // map.
        HttpClient.postRaw(this, cachedString, dataMap, object : StringCallback() {
            override fun onError(response: Response<String?>) {
                super.onError(response)
                LogUtils.log(simpleName, "onError:" + response.body())
                showNetworkError()
            }

            override fun onSuccess(response: Response<String?>) {
                LogUtils.log(simpleName, "onSuccess:" + response.body())
                dismissLoading()
                this@InviteQrJoinOrgActivity.handleResponseString(reqCode, response.body(), * params)
            }
        })
    }

    @OnClick(R.id.iv_back, R.id.tv_book, R.id.tv_contact, R.id.tv_wechat, R.id.tv_down)
    fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> finish()
            // Opens the address-book invite only after READ_CONTACTS is granted; qrNoEntity?.no is
            // null if the code request has not succeeded yet.
            R.id.tv_book -> PermissionHelper2.requestPermissions(this, permissions,
                object : PermissionCallback {
                    override fun onAllGranted() {
                        startActivity(
                            Intent(
                                this@InviteQrJoinOrgActivity,
                                InviteByAddressBookActivity::class.java
                            ).putExtra("inviteNo", qrNoEntity?.no).putExtra("cycleId", cycleId)
                        )
                    }

                    override fun onAllRefused() {}
                })

            R.id.tv_contact -> {
                // 1001 is the request code matched in onActivityResult.
                startActivityForResult(
                    Intent(this@InviteQrJoinOrgActivity, SelectDoctorFriendActivity::class.java),
                    1001
                )
            }

            R.id.tv_wechat -> shareToPlatform(SHARE_MEDIA.WEIXIN)
            R.id.tv_down -> saveQrImage()
        }
    }

    /**
     * Strings returned by the contact picker; replaced on each pick and sent with reqCode 11.
     */
    private var selectedContacts: MutableList<String?> = mutableListOf()
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick changes nothing and sends nothing.
        if (RESULT_OK != resultCode) {
            return
        }
        if (requestCode == 1001) {
            if (null == data) return
            // The result must carry a "data" string list; the !! throws if it is missing.
            selectedContacts = data.getStringArrayListExtra("data")!!
            handleMessage2(11)
        }
    }

    /**
     * 权限
     */
    private val permissions = arrayOf(Manifest.permission.READ_CONTACTS, )

    /**
     * 获取控件截屏Bitmap，绘制到另一个Bitmap上完成截屏
     *
     * @param view 控件
     * @return Bitmap
     */
    private fun captureView(view: View?): Bitmap? {
        if (view == null) {
            return null
        }
        // A view that has not been laid out has zero width or height, and createBitmap throws for
        // a zero size.
        val bitmap =
            Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // Shifting by the scroll offset draws the part of the view that is currently scrolled into
        // place, not its top-left corner.
        canvas.translate(-view.scrollX.toFloat(), -view.scrollY.toFloat())
        view.draw(canvas)
        return bitmap
    }

    private fun scanSavedFile(jpegFile: File) {
        // The scanner broadcast makes the gallery index the new file right away.
        val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        val contentUri = Uri.fromFile(jpegFile)
        intent.setData(contentUri)
        sendBroadcast(intent)
        ToastUtils.show(this, "已保存")
    }

    fun saveBitmap(bitName: String, mBitmap: Bitmap?) {
        if (mBitmap == null) return
        // Brands are matched exactly, case included: "xiaomi" and "Huawei" save into DCIM/Camera,
        // any other brand saves directly into DCIM.
        val fileName0 = if (Build.BRAND == "xiaomi") Environment.getExternalStorageDirectory().path + "/DCIM/Camera/" + bitName else if (Build.BRAND == "Huawei") Environment.getExternalStorageDirectory().path + "/DCIM/Camera/" + bitName else Environment.getExternalStorageDirectory().path + "/DCIM/" + bitName
        val file = File(fileName0)

        if (file.exists()) {
            // A file with the same name is replaced; names carry a millisecond timestamp, so a
            // clash needs two saves in the same millisecond.
            file.delete()
        }
        var fos: FileOutputStream
        try {
            fos = FileOutputStream(file)
            fos.use {
                // JPEG at quality 90; if compress returns false, nothing is broadcast and no toast
                // is shown.
                if (mBitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos)) {
                    fos.flush()
                    fos.close()
                    scanSavedFile(file) //发送广播刷新相册
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Covers failures while opening or writing the file.
            ToastUtils.show(this, "保存失败")
        }
    }

    private fun saveQrImage() {
        PermissionHelper2.requestMediaPermissions(this, object : PermissionCallback {
            override fun onAllGranted() {
                // The saved picture is whatever ctrl_main currently shows, not only the QR bitmap.
                val bitmap = captureView(findViewById<ConstraintLayout>(R.id.ctrl_main))
                // The name is "ilink", then the current time in milliseconds, then ".jpg".
                saveBitmap("ilink" + System.currentTimeMillis() + ".jpg", bitmap)
            }

            override fun onAllRefused() {}
        })
    }

    private fun shareToPlatform(platform: SHARE_MEDIA) {
        // Nothing happens before the invitation code has loaded.
        val url = inviteUrl ?: return
        // The listener is set on the shared INSTANCE on every share, replacing any earlier one; it
        // toasts the message passed to onFinish.
        UmengShareHelper.INSTANCE.setListener(object : UmengShareHelper.ShareCallback {
            override fun onFinish(success: Boolean, msg: String) {
                ToastUtils.show(applicationContext, msg)
            }
        })
        var logoUrl=orgLogo
        if(TextUtils.isEmpty(orgLogo)){
            logoUrl="https://share-assets.example/imlogo/share_comp.png"
        }
        val image = UMImage(this, logoUrl)
        // The title and description are built from orgName and the current user's real name, using
        // the same wording as inviteMessage.subTitle.
        UmengShareHelper.INSTANCE.shareLink(
            url,
            "邀请您加入" + orgName,
            UserInfo.getInstance().getRealname() + "邀请您加入" + orgName + "，快点击加入吧。",
            image,
            platform,
            this
        )
    }
}
