/*
 * Shows the mascot screen for a mascot not yet adopted, with a fixed title and a right-hand link
 * to BananaPointActivity. initView2 builds one description in tv2 by appending plain and coloured
 * pieces in order; the coloured pieces carry spans in the orange_reason color. handleMessage2
 * posts the type 0 request to jfTaskListUrl with a loading indicator.
 */
package com.gartero.chat.activity.my

import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import api.ApiUrls
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.utils.LogUtils
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import kotlinx.android.synthetic.main.activity_mascot_unclaimed.*
import network.HttpClient
import org.json.JSONObject

/**
 * Desc:我的吉祥物  未领取
 */
class MascotUnclaimedActivity : BaseCommonActivity<Any>() {

    override fun getLayoutId(): Int {
        return R.layout.activity_mascot_unclaimed
    }

    override fun initView2(savedInstanceState: Bundle?) {
        tv_title.text = "我的吉祥物"
        tv_right.visibility = View.VISIBLE
        tv_right.text = "更多积分"

        // The span starts at index 3, after the three-character prefix, so for a length of 6 only
        // the characters "100" at 3 to 6 are coloured.
        val favorability = SpannableString("好感度" + "100")
        favorability.setSpan(ForegroundColorSpan(ContextCompat.getColor(this, R.color.orange_reason)), 3, favorability.length, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Pieces are appended in order and each keeps its colour span, so the order of these calls
        // fixes the final text.
        tv2.append(favorability)
        tv2.append("可")
        val mascot = SpannableString("领养吉祥物")
        // This piece, and the gift-box piece below, are coloured from 0 to their full length.
        mascot.setSpan(ForegroundColorSpan(ContextCompat.getColor(this, R.color.orange_reason)), 0, mascot.length, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE)
        tv2.append(mascot)
        tv2.append("，")
        val favorability2 = SpannableString("好感度" + "100")
        favorability2.setSpan(ForegroundColorSpan(ContextCompat.getColor(this, R.color.orange_reason)), 3, favorability2.length, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE)
        tv2.append(favorability2)
        tv2.append("还\n可获得一个吉祥物限量版")
        val dmysterious = SpannableString("神秘礼盒")
        dmysterious.setSpan(ForegroundColorSpan(ContextCompat.getColor(this, R.color.orange_reason)), 0, dmysterious.length, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE)
        tv2.append(dmysterious)
        tv2.append("（包邮到\n家），喂香蕉可以快速增加吉祥物的好感度吆，\n快去寻找更多的香蕉吧！")

        // LinkMovementMethod passes touch events to any clickable spans in the text.
        tv2.setMovementMethod(LinkMovementMethod.getInstance())
    }

    @OnClick(R.id.iv_back, R.id.tv_right)
    fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> {//返回
                finish()
            }
            R.id.tv_right -> {//香蕉点
                // Passes the "point" extra as an empty string.
                startActivity(Intent(this, BananaPointActivity::class.java).putExtra("point", ""))
            }
        }
    }

    override fun onSuccess2(tag: Int, data: JSONObject?, msg: String?, vararg params: String?) {

    }

    override fun handleMessage2(type: Int, vararg params: String?) {
        // A new map is used for each call; only type 0 sets a URL, so any other type posts to
        // whatever cachedString already holds.
        dataMap = HashMap()
        when (type) {
            0 -> {
                showLoading()
                cachedString = ApiUrls.jfTaskListUrl
            }
        }
        // The indicator is shown before posting and dismissed on success before the body is
        // handled; the error path only shows the network error.
        showLoading()
        HttpClient.postRaw(this, cachedString, dataMap, object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                LogUtils.log(simpleName, "onSuccess:${response.body()}")
                dismissLoading()
                handleResponseString(type, response.body(), *params)
            }

            override fun onError(response: Response<String>) {
                super.onError(response)
                LogUtils.log(simpleName, "onError:${response.body()}")
                showNetworkError()
            }
        })
    }
}
