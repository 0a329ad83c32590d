/*
 * Opens either the free consultation list or the gift list in one frame, chosen by the "type"
 * extra. Type "1" shows ClinicListFragment. Any other value shows ClinicGiftListFragment and also
 * requests the gift read URL, announcing success with a WorkTableMenuEvent.
 */
package com.gartero.chat.activity.patient

import android.os.Bundle
import android.view.View
import android.widget.TextView
import api.ApiUrls
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.activity.patient.fragment.ClinicGiftListFragment
import com.gartero.chat.activity.patient.fragment.ClinicListFragment
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.event.WorkTableMenuEvent
import org.greenrobot.eventbus.EventBus
import network.HttpClient
import org.json.JSONObject

//门诊号
class ClinicNumberActivity : BaseCommonActivity<Any>(){
    /**
     * Only one of the two fragments is assigned per launch, depending on type; reading the other
     * throws because it is lateinit.
     */
    lateinit var consultFragment: ClinicListFragment
    lateinit var giftFragment: ClinicGiftListFragment
    private var type: String? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_clinic_number
    }

    override fun initView2(savedInstanceState: Bundle?) {
        type = intent.getStringExtra("type")
        // Both branches pass type!! on, so the "type" extra must be present.
        if(type.equals("1")){
            (getCachedView(R.id.tv_title) as TextView).text = "公益咨询"


            (getCachedView(R.id.tv_ranking) as TextView).visibility = View.GONE

            consultFragment = ClinicListFragment.newInstance(type!!,"")
            replaceFragment(R.id.fl_fragment, consultFragment)

        }else{
            (getCachedView(R.id.tv_title) as TextView).text = "暖心礼物"

            (getCachedView(R.id.tv_ranking) as TextView).visibility = View.GONE

            giftFragment = ClinicGiftListFragment.newInstance(type!!,"")
            replaceFragment(R.id.fl_fragment, giftFragment)

            // Only the gift branch loads menu data. On success a WorkTableMenuEvent is passed to
            // EventBus.getDefault().q; failures are ignored and nothing is passed.
            loadMenuData()
        }
    }

    fun loadMenuData() {
        // The request carries no parameters, and the reply's data is not read: the posted event is
        // built with no arguments.
        HttpClient.post(this, ApiUrls.gitfReadUrl, emptyMap(), object : HttpClient.Listener {
            override fun onSuccess(jsonObject: JSONObject, msg: String, params: Map<String, Any>) {
                val event = WorkTableMenuEvent()
                EventBus.getDefault().post(event)
            }

            override fun onFailure(msg: String) {
            }
        })
    }
    @OnClick(R.id.iv_back)
    fun onClick(view: View) {
        // Back only finishes; no result is set.
        when(view.id){
            R.id.iv_back->{
                this@ClinicNumberActivity.finish()
            }
            else -> {}
        }
    }

    private val viewCache = mutableMapOf<Int?, View?>()

    /**
     * Null lookups are not cached and are retried on the next call.
     */
    fun getCachedView(viewId: Int): View? {
        if (viewCache[viewId] == null) {
            viewCache[viewId] = findViewById(viewId)
        }
        return viewCache[viewId]
    }
}
