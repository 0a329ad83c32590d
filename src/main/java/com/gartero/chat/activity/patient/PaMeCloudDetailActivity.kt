/*
 * Hosts a MedicalCloudFragment for the id read from the intent and offers only a back button.
 * initView2 reads the id, builds the fragment with it and places it in the content container.
 * handleMessage2 posts to whatever address cachedString currently holds, using a fresh empty
 * dataMap. It shows loading and passes the raw body to handleResponseString along with the same
 * responseType and params. onSuccess2 does nothing with any result.
 */
package com.gartero.chat.activity.patient

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.collection.ArrayMap
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.activity.patient.fragment.MedicalCloudFragment
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.utils.LogUtils
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import network.HttpClient
import org.json.JSONObject

class PaMeCloudDetailActivity : BaseCommonActivity<Any?>() {

    private var cloudId: String? = null
    private lateinit var mFragment: MedicalCloudFragment

    override fun getLayoutId(): Int {
        return R.layout.activity_pa_medical_detail;
    }

    override fun initView2(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_title).text = ""

        cloudId = intent.getStringExtra("")
        // The !! assertion throws NullPointerException when the intent lacks this extra.
        mFragment = MedicalCloudFragment.newInstance(cloudId!!, "");
        replaceFragment(R.id.content, mFragment);
    }


    override fun handleMessage2(responseType: Int, vararg params: String?) {
        // A new map per call keeps parameters from an earlier request from being sent again.
        this.dataMap = ArrayMap()
        showLoading()
        HttpClient.postRaw(this, cachedString, dataMap, object : StringCallback() {
            override fun onError(response: Response<String>) {
                super.onError(response)
                LogUtils.log(simpleName, "onError:" + response.body())
                // On error, dismissLoading is not called here; only the success path calls it.
                showNetworkError()
            }

            override fun onSuccess(response: Response<String>) {
                LogUtils.log(simpleName, "onSuccess:" + response.body())
                dismissLoading()
                // The spread forwards the vararg params unchanged, so the response handler gets
                // the same arguments as the request.
                handleResponseString(responseType, response.body(), *params)
            }
        })
    }

    override fun onSuccess2(responseType: Int, o: JSONObject?, msg: String?, vararg params: String?) {
    }


    @OnClick(R.id.iv_back)
    fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> {
                finish()
            }
        }
    }
}
