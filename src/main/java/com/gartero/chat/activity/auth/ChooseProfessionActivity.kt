/*
 * Shows a single-choice list whose title and entries depend on the "authType" extra, and on submit
 * routes the user to one of several verification screens. If the cached user has no cardid, the
 * real-name screen opens first instead of the type-specific one. Every launch forwards this
 * activity's intent extras and uses request code 4000. A RESULT_OK reply for that code closes this
 * screen with RESULT_OK too, so the outcome reaches whoever opened it.
 */
package com.gartero.chat.activity.auth

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.collection.ArrayMap
import androidx.recyclerview.widget.RecyclerView

import auth.ProfessionAdapter

import butterknife.OnClick

import com.gartero.chat.R
import com.gartero.chat.activity.auth.v2.AuthAssV2Activity
import com.gartero.chat.activity.auth.v2.AuthCommonV2Activity
import com.gartero.chat.activity.auth.v2.AuthHealthV2Activity
import com.gartero.chat.activity.auth.v2.AuthMagazineV2Activity
import com.gartero.chat.activity.auth.v2.AuthMedicalV2Activity
import com.gartero.chat.activity.auth.v2.AuthRealnameV2Activity
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.DictionaryEntity
import com.gartero.chat.entity.UserInfo
import com.gartero.chat.utils.LogUtils
import com.gartero.chat.utils.ViewUtils
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager

import network.HttpClient

import org.json.JSONObject

class ChooseProfessionActivity : BaseCommonActivity<Any?>() {
    /**
     * Options shown in the list, rebuilt by setupList, which has to run after authType has been
     * read.
     */
    private var professions: List<DictionaryEntity>? = null
    private var professionAdapter: ProfessionAdapter? = null

    /**
     * Raw "authType" extra, null when absent; the nullable equals checks then return false, so the
     * default title and five-item list are used.
     */
    private var authType: String? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_choose_profession
    }

    override fun handleMessage2(tag: Int, vararg extras: String?) {
        // Starts from an empty parameter map, so the request to cachedString sends no fields.
        dataMap = ArrayMap()

        showLoading()
        HttpClient.postRaw(this, cachedString, dataMap, object : StringCallback() {
            override fun onError(response: Response<String?>) {
                super.onError(response)
                LogUtils.log(simpleName, "onError:" + response.body())
                // On failure only the network-error view is shown, and handleResponseString is not
                // reached.
                showNetworkError()
            }

            override fun onSuccess(response: Response<String?>) {
                LogUtils.log(simpleName, "onSuccess:" + response.body())
                dismissLoading()
                // The tag given to handleMessage2 is passed through together with the raw body.
                handleResponseString(tag, response.body())
            }
        })
    }

    override fun onSuccess2(tag: Int, jsonObject: JSONObject?, msg: String?, vararg extra: String?) {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than RESULT_OK leaves this screen open.
        if (resultCode != RESULT_OK) {
            return
        }
        // Every launch in onClick uses 4000, so a verification screen that succeeds also closes
        // this one and reports RESULT_OK upward.
        if (requestCode == 4000) {
            setResult(RESULT_OK)
            finish()
        }
    }

    override fun initView2(savedInstanceState: Bundle?) {
        authType = this.intent.getStringExtra("authType")

        // Types "4" and "6" share the alternative title here and the two-item list in setupList.
        if (authType.equals("4") || authType.equals("6")) {
            findViewById<TextView>(R.id.tv_title).setText("添加兼职")
        } else {
            findViewById<TextView>(R.id.tv_title).setText("选择职业")
        }
        findViewById<TextView>(R.id.tv_title).setTextSize(18f)
        findViewById<ImageView>(R.id.iv_right).setVisibility(View.VISIBLE)
        findViewById<ImageView>(R.id.iv_right)
            .setImageResource(R.drawable.ic_team_helper)

        setupList()
    }

    @OnClick(R.id.btn_back, R.id.iv_right, R.id.tv_submit)
    fun onClick(view: View) {
        when (view.id) {
            R.id.btn_back -> finish()
            R.id.iv_right -> ViewUtils.openCustomerService(this)
            R.id.tv_submit -> {
                if (TextUtils.isEmpty(UserInfo.getInstance().cardid)) {
                    // The launching intent must carry extras, otherwise the !! throws. While
                    // cardid is empty, the real-name screen is opened instead of any type-specific
                    // one.
                    startActivityForResult(Intent(this, AuthRealnameV2Activity::class.java)
                        .putExtras(intent.extras!!), 4000)
                } else {
                    // An authType outside 1, 2, 3, 4 and 6, including null, matches no branch, so
                    // tapping submit does nothing.
                    when (authType) {
                        "1" -> startActivityForResult(Intent(this, AuthMedicalV2Activity::class.java)
                            .putExtras(intent.extras!!), 4000)

                        "2" -> startActivityForResult(Intent(this, AuthHealthV2Activity::class.java)
                            .putExtras(intent.extras!!), 4000)

                        "3" -> startActivityForResult(Intent(this, AuthCommonV2Activity::class.java)
                            .putExtras(intent.extras!!), 4000)

                        "4" -> startActivityForResult(Intent(this, AuthAssV2Activity::class.java)
                            .putExtras(intent.extras!!), 4000)

                        "6" -> startActivityForResult(Intent(this, AuthMagazineV2Activity::class.java)
                            .putExtras(intent.extras!!), 4000)
                    }
                }
            }
        }
    }

    fun setupList() {
        // Same split as in initView2, so the title and the list agree for any given authType.
        if (authType.equals("4") || authType.equals("6")) {
            professions = listOf(
                DictionaryEntity("","协会兼职"),
                DictionaryEntity("","杂志兼职")
            )
        } else {
            professions = listOf(
                DictionaryEntity("","医师"),
                DictionaryEntity("","医师"),
                DictionaryEntity("","医师"),
                DictionaryEntity("","医师"),
                DictionaryEntity("","医师")
            )
        }

        professionAdapter = ProfessionAdapter(this, professions).apply {
            setOnItemClickListener { _, _, position ->
                    getItem(position).isChecked = !getItem(position).isChecked
                    notifyItemChanged(position)
                    // Others are cleared only when the tapped item became checked, which keeps at
                    // most one item checked. For example, with item 0 checked, tapping item 2
                    // checks 2 and unchecks 0.
                    if (getItem(position).isChecked) {
                        // 把其它位置状态改为false
                        for (i in data.indices) {
                            if (i != position && (data[i] as DictionaryEntity).isChecked) {
                                (data[i] as DictionaryEntity).isChecked = false
                                notifyItemChanged(i)
                            }
                        }
                    }
                    // Submit is enabled exactly when the last tapped item is checked. Tapping item
                    // 2 again unchecks it, leaves nothing checked and disables submit.
                    findViewById<TextView>(R.id.tv_submit).isEnabled = getItem(position).isChecked
            }
        }
        findViewById<RecyclerView>(R.id.rv_recycle).apply {
            layoutManager = CustomLinearLayoutManager(this@ChooseProfessionActivity)
            adapter = professionAdapter
        }
    }
}
