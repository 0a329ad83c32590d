/*
 * Lets the user give a reason for refusing an ilink application and sends the refusal to the
 * server. The application id comes from the "ilinkId" intent extra. Checking rb_other shows a
 * free-text box, and any other choice clears and hides it. Submit first runs isBackEnabled as a
 * validation gate, then handleMessage2 posts the id, type 2 and the reason. On success the screen
 * posts an ilinkDeptChangeEvent(1) on EventBus, shows the server message, sets RESULT_OK and
 * finishes.
 */
package com.gartero.chat.activity.ilink

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.RadioButton
import api.ApiUrls
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.ilinkDeptChangeEvent
import com.gartero.chat.utils.LogUtils
import com.gartero.chat.utils.ToastUtils
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import org.greenrobot.eventbus.EventBus
import java.util.HashMap
import kotlinx.android.synthetic.main.activity_refuse_ilink_combination.*
import network.HttpClient
import org.json.JSONObject

class RefuseilinkCombinationActivity : BaseCommonActivity<Any?>() {

    private var ilinkId: String? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_refuse_ilink_combination
    }

    override fun initView2(savedInstanceState: Bundle?) {
        // May be null if the caller left out the extra; it is sent in the request unchanged.
        ilinkId = intent.getStringExtra("ilinkId")
        tv_title.text = "拒绝申请"
        title_bottom_divider.visibility = View.GONE
        radioGroup.setOnCheckedChangeListener { group, checkedId ->
            if (checkedId == R.id.rb_other) {
                et_other.visibility = View.VISIBLE
            } else {
                // Clearing the text means that choosing "other" again starts with an empty box.
                et_other.setText("")
                et_other.visibility = View.GONE
            }
        }
    }

    @OnClick(R.id.btn_back, R.id.btn_submit)
    fun onClick(v: View) {
        when (v.id) {
            R.id.btn_back -> finish()
            R.id.btn_submit -> {
                // A false result has already shown a toast explaining what is missing, so
                // submission simply stops.
                if (!isBackEnabled()) {
                    return
                }

                handleMessage2(0)
            }
        }
    }

    override fun isBackEnabled(): Boolean {
        // RadioGroup reports -1 when no button is checked.
        if (radioGroup.checkedRadioButtonId == -1) {
            ToastUtils.show(this, "请选择拒绝原因")
            return false
        }
        // The text is trimmed first, so a reason made only of spaces counts as empty.
        if (radioGroup.checkedRadioButtonId == R.id.rb_other && TextUtils.isEmpty(et_other.text.toString().trim())) {
            ToastUtils.show(this, "请填写拒绝原因")
            return false
        }

        // Only after both reason checks pass is the base class's own rule consulted.
        return super.isBackEnabled()
    }

    override fun handleMessage2(tag: Int, vararg args: String) {
        // A fresh map on each call keeps fields from an earlier submission out of this request.
        dataMap = HashMap<String, Any?>()
        cachedString = ApiUrls.auditLinkDeptUrl
        dataMap["id"] = ilinkId
        dataMap["type"] = 2 // 2：拒绝申请
        // For a preset option the reason sent is the label text of the checked RadioButton, found
        // by its id. For "other" it is the trimmed text the user typed.
        val refuseRemark =
            if (radioGroup.checkedRadioButtonId == R.id.rb_other) et_other.text.toString()
                .trim() else (findViewById<View>(
                radioGroup.checkedRadioButtonId
            ) as RadioButton).text.toString()
        dataMap["refuseRemark"] = refuseRemark

        // On error the body is logged and a network error is shown. On success the raw body and
        // the same tag are handed to handleResponseString to be parsed.
        HttpClient.postRaw(this, cachedString, dataMap, object : StringCallback() {
            override fun onError(response: Response<String?>) {
                super.onError(response)
                LogUtils.log(simpleName, "onError:" + response.body())
                showNetworkError()
            }

            override fun onSuccess(response: Response<String>) {
                LogUtils.log(simpleName, "onSuccess:" + response.body())
                handleResponseString(tag, response.body(), *args)
            }
        })
    }

    override fun onSuccess2(
        tag: Int,
        jsonObject: JSONObject?,
        msg: String?,
        vararg args: String
    ) {
        // Tells EventBus subscribers that department links changed before this screen closes.
        EventBus.getDefault().post(ilinkDeptChangeEvent(1))
        ToastUtils.show(this, msg)
        setResult(RESULT_OK)
        finish()
    }
}
