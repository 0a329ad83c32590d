/*
 * Shows the entry screen for sending a group notice: each time the screen resumes, it requests
 * template counts and writes them into four category labels. The user then picks where to go next.
 * handleMessage2 posts the request with an empty body and hands the response to the base class's
 * handleResponseString under the same tag; onSuccess2 reads tag 0 and fills the labels. onClick
 * routes the taps. The compose entry opens PostNoticeActivity, five list entries open
 * GroupMsgRecordListV2Activity with type "0" to "4", and the help entry opens
 * CommonProblemActivity.
 */
package com.gartero.chat.activity.patient

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.collection.ArrayMap
import butterknife.OnClick
import com.gyf.immersionbar.ImmersionBar
import com.gartero.chat.R
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.utils.LogUtils
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import api.ApiUrls
import network.HttpClient
import org.json.JSONObject

class SelectCreationMethodForPostNoticeActivity :
    BaseCommonActivity<Any?>() {

    override fun getLayoutId(): Int {

        return R.layout.activity_select_creation_method_for_post_notice
    }


    override fun handleMessage2(what: Int, vararg args: String) {
        // A new, empty map goes into dataMap on every call, so the request body has no parameters
        // and nothing left over from an earlier call.
        dataMap = ArrayMap<String, Any?>()
        val params = dataMap
        // Only tag 0 sets the URL; any other tag posts to whatever cachedString already holds.
        // onResume is the only caller here and always passes 0.
        if (what == 0) {
            cachedString = ApiUrls.getTemplateNumberUrl
        }
        HttpClient.postRaw(this, cachedString, params, object : StringCallback() {
            // On failure the labels are not touched, so they keep the counts from the last
            // successful load, or their layout text on first entry.
            override fun onError(response: Response<String?>) {
                super.onError(response)
                LogUtils.log(simpleName, "onError:" + response.body())
                showNetworkError()
            }

            override fun onSuccess(response: Response<String?>) {
                LogUtils.log(simpleName, "onSuccess:" + response.body())
                dismissLoading()
                // Passes the tag what through unchanged, so the response is matched to the request
                // that produced it.
                handleResponseString(what, response.body(), *args)
            }
        })
    }

    override fun initStatusBar(color: Int, darkFont: Boolean) {

        // The color and darkFont arguments are not used; the bars always get a white status bar
        // with dark font and a gray navigation bar with dark icons.
        ImmersionBar.with(this)
            .statusBarColor(R.color.white)
            .statusBarDarkFont(true)
            .navigationBarColor(R.color.gray_10)
            .navigationBarDarkIcon(true)
            .init()
    }

    override fun initView2(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_title).text = "群发医信"
        findViewById<TextView>(R.id.tv_right).text = "群发记录"
        findViewById<TextView>(R.id.tv_right).visibility = View.VISIBLE
    }

    override fun onSuccess2(tag: Int, jsonObject: JSONObject?, msg: String?, vararg strings: String?) {
        // Every count comes from the "data" object, and a missing key makes getInt throw. If
        // jsonObject is null, the ?. chain gives null and the label shows "null" in the brackets.
        // For example, collectNum 3 makes the first label end in "(3)".
        if (tag == 0) {
            var num1 = jsonObject?.getJSONObject("data")?.getInt("collectNum")
            var num2 = jsonObject?.getJSONObject("data")?.getInt("deptNum")
            var num3 = jsonObject?.getJSONObject("data")?.getInt("curationNum")
            var num4 = jsonObject?.getJSONObject("data")?.getInt("linkTogetherNum")
            findViewById<TextView>(R.id.tv_my_fav).text = "我的收藏($num1)"
            findViewById<TextView>(R.id.tv_dept).text = "科室模板($num2)"
            findViewById<TextView>(R.id.tv_best).text = "精选模板($num3)"
            findViewById<TextView>(R.id.tv_ilink).text = "科联体模板($num4)"
        }

    }

     override fun onResume() {

        super.onResume()
        // Loading here rather than in initView2 refreshes the counts each time the user comes back
        // from one of the screens opened below.
        handleMessage2(0)
    }

    /**
     * A view gets to onClick only if its id is listed in this annotation, so a new when branch
     * also needs its id added here.
     */
    @OnClick(R.id.iv_back, R.id.tv_new, R.id.tv_template, R.id.tv_user, R.id.tv_dept, R.id.tv_best, R.id.tv_ilink, R.id.tv_desc)
    fun onClick(v: View?) {

        when (v?.id) {
            R.id.iv_back -> {
                finish()
            }

            R.id.tv_new -> {
                //群发
                startActivity(
                    Intent(this, PostNoticeActivity::class.java)
                        .putExtra("businessType", "1")
                )
            }

            R.id.tv_template -> {
                // The list screens get type as a String extra, from "0" to "4". The help screen
                // below gets an Int extra, so the receiving side has to read each one with the
                // matching getter.
                startActivity(
                    Intent(this, GroupMsgRecordListV2Activity::class.java)
                        .putExtra("type", "0")
                )
            }

            R.id.tv_user -> {
                startActivity(
                    Intent(this, GroupMsgRecordListV2Activity::class.java)
                        .putExtra("type", "1")
                )
            }

            R.id.tv_dept -> {
                startActivity(
                    Intent(this, GroupMsgRecordListV2Activity::class.java)
                        .putExtra("type", "2")
                )
            }

            R.id.tv_best -> {
                startActivity(
                    Intent(this, GroupMsgRecordListV2Activity::class.java)
                        .putExtra("type", "3")
                )
            }

            R.id.tv_ilink -> {
                startActivity(
                    Intent(this, GroupMsgRecordListV2Activity::class.java)
                        .putExtra("type", "4")
                )
            }

            R.id.tv_desc -> {
                startActivity(
                    Intent(this, CommonProblemActivity::class.java)
                        .putExtra("type", 5)
                )

            }

        }
    }
}
