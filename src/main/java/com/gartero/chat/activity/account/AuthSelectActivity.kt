/*
 * Shows the identity-authentication choice screen: it fetches the auth_type dictionary to label
 * three AuthSelectView cards, and a tap on a card highlights it and opens SetBasicsActivity with
 * that card's index. Both network calls go through handleMessage2. Its request type, 1 for the
 * dictionary and 2 for logout, comes back as the tag that onSuccess2 branches on. Logout is
 * confirmed in a dialog before request 2 is sent, and a successful logout then logs out of IM. The
 * screen stays registered with EventBus from initView2 until onDestroy and finishes when a
 * HomeTjEvent arrives.
 */
package com.gartero.chat.activity.account

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.collection.ArrayMap
import api.ApiUrls
import app.main.AccountManager
import butterknife.OnClick
import com.gyf.immersionbar.ImmersionBar
import com.gartero.chat.R
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.AuthTypeEntity
import com.gartero.chat.entity.event.HomeTjEvent
import com.gartero.chat.utils.LogUtils
import com.gartero.chat.utils.ToastUtils
import com.gartero.chat.widget.AuthSelectView
import com.gartero.chat.widget.CustomDialog
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import json.JsonUtils
import kotlin.properties.Delegates
import kotlin.system.exitProcess
import kotlinx.android.synthetic.main.activity_auth_select.*
import network.HttpClient
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class AuthSelectActivity : BaseCommonActivity<Any>() {
    /**
     * Index of the highlighted card, from 0 to 2; it stays -1 until a card is tapped.
     */
    private var type = -1

    /** 登出弹窗 */
    private var logoutDialog: CustomDialog? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_auth_select
    }

    /**
     * Only type 1 adds a body field; type 2 posts an empty map. On success the body and
     * requestType go to handleResponseString, so onSuccess2 receives the same number as its tag.
     */
    override fun handleMessage2(requestType: Int, vararg args: String) {
        dataMap = ArrayMap<String, Any>().apply {
            when (requestType) {
                1 -> {
                    cachedString = ApiUrls.dictListUrl
                    this["dictType"] = "auth_type"
                }
                2 -> cachedString = ApiUrls.logoutUrl
            }
        }
        showLoading()
        HttpClient.postRaw(this, cachedString, dataMap, object : StringCallback() {
            override fun onError(response: Response<String>) {
                super.onError(response)
                LogUtils.log(simpleName, "onError:" + response.body())
                showNetworkError()
            }

            override fun onSuccess(response: Response<String>) {
                LogUtils.log(simpleName, "onSuccess:" + response.body())
                dismissLoading()
                handleResponseString(requestType, response.body(), *args)
            }
        })
    }

    /**
     * Both arguments are ignored: the status bar always gets dark icons.
     */
    override fun initStatusBar(color: Int, darkFont: Boolean) {
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .init()
    }

    /**
     * Runs the dictionary request first, then subscribes so that onTjEvent can close this screen.
     */
    override fun initView2(savedInstanceState: Bundle?) {
        handleMessage2(1)
        //注册EventBus
        EventBus.getDefault().register(this@AuthSelectActivity)
    }

    override fun onSuccess2(tag: Int, response: JSONObject?, resultMsg: String?, vararg args: String) {
        when (tag) {
            2 -> {
                //退出IM登入
                AccountManager.logoutIm(1)
            }
            1 -> {
                // auth_type is a JSON array held as a string, so it is read as text and then
                // parsed into AuthTypeEntity items.
                val authTypeJsonString =response?.getJSONObject("data")?.getString("auth_type")
                val list = JsonUtils.fromJsonList(authTypeJsonString, AuthTypeEntity::class.java)
                // Entries with dictValue "1", "2" and "3" fill asv_one, asv_two and asv_three; any
                // other value is skipped.
                for (entity in list) {
//                        dictLabel(String)：字典标签  dictValue(String)：字典键值  remark(String)：备注
                    when(entity.dictValue){
                        "1" ->{
                            asv_one.setTitle(entity.dictLabel)
                            asv_one.setHint(entity.remark)
                        }
                        "2" ->{
                            asv_two.setTitle(entity.dictLabel)
                            asv_two.setHint(entity.remark)
                        }
                        "3" ->{
                            asv_three.setTitle(entity.dictLabel)
                            asv_three.setHint(entity.remark)
                        }
                        else ->{}
                    }
                }
            }
        }
    }

    @OnClick(R.id.asv_one, R.id.asv_two, R.id.asv_three,R.id.logout)
    fun onClick(v: View?) {
        when (v?.getId()) {
            R.id.asv_one -> switchType(0)
            R.id.asv_two -> switchType(1)
            R.id.asv_three -> switchType(2)
            R.id.logout ->{
                // The dialog is built on the first tap and reused afterwards; its listener reaches
                // the dialog through logoutDialog, which is set before any of its buttons can be
                // clicked.
                if (logoutDialog == null) {
                    logoutDialog = CustomDialog(this)
                        .apply {
                            setTitle("登出提示")
                            setPositive("退出")
                            setMessage("您确定要退出当前登录账号吗?")
                            setOnClickBottomListener(object : CustomDialog.OnClickBottomListener {
                                override fun onNegtiveClick() = logoutDialog?.dismiss() ?: Unit

                                override fun onPositiveClick() {
                                    logoutDialog?.dismiss()
                                    //开始请求登出
                                    handleMessage2(2)
                                }
                            })

                        }
                }
                logoutDialog?.show()
            }
        }
    }

    // 1.5秒内连按两次返回键退出应用, 否则提示进行身份认证
    private var mBackPressedTime by Delegates.observable(0L) { _, lastTime, time ->
        when {
            // The first press compares with 0, so it always shows the reminder; presses at 10,000
            // and 11,200 ms differ by 1,200 and end the process.
            time - lastTime > 1500 ->
                ToastUtils.show(this, "为了让我们更好的为你提供服务, 请进行身份认证")
            time - lastTime <= 1500 -> {
                exitProcess(0)
            }
        }
    }

    /**
     * Super is not called, so back never does the default finish; the assignment alone drives the
     * observer above.
     */
    override fun onBackPressed() {
        mBackPressedTime = System.currentTimeMillis()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this@AuthSelectActivity)
    }

    /**
     * Runs on the main thread, so finish is called there whichever thread posts the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTjEvent(event: HomeTjEvent) {
        finish()
    }

    /**
     * When the index changes, all three cards are cleared and only the chosen one is lit;
     * SetBasicsActivity is started on every tap, even a repeat. Example: tapping asv_two sets type
     * to 1 and sends the extra type=1.
     */
    private fun switchType(newType: Int) {
        if (type != newType) {
            type = newType
            findViewById<AuthSelectView>(R.id.asv_one).switchStatus(false);
            findViewById<AuthSelectView>(R.id.asv_two).switchStatus(false);
            findViewById<AuthSelectView>(R.id.asv_three).switchStatus(false);
            when (type) {
                0 -> {
                    asv_one.switchStatus(true)
                }
                1 -> {
                    asv_two.switchStatus(true)
                }
                2 -> {
                    asv_three.switchStatus(true)
                }
            }
        }
        startActivity(Intent(this@AuthSelectActivity, SetBasicsActivity::class.java).putExtra("type", type));

    }
}
