/*
 * Lists meeting lives for the cycleId and mark passed in, and offers posting a new one or
 * searching. Both extras are handed on unchanged to the list fragment, AddMeetingLiveActivity and
 * SearchMeetingLiveActivity. A new post is started for a result with request code 4243. When that
 * returns RESULT_OK, an EventBus event with code 5 is posted and the list reloads.
 */
package com.gartero.chat.activity.live

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import butterknife.OnClick

import com.gartero.chat.R
import com.gartero.chat.activity.live.fragment.MeetingLiveListFragment2
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.event.CircleEventV2
import org.greenrobot.eventbus.EventBus

import org.json.JSONObject

class MeetingLiveListActivity : BaseCommonActivity<Any>() {
    private var cycleId: String? = null
    private var mark: String? = null
    private var listFragment : MeetingLiveListFragment2? =null


    override fun getLayoutId(): Int {
        return R.layout.activity_meeting_live_list
    }

    override fun handleMessage2(what: Int, vararg params: String?) {
    }

    override fun initView2(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_title).text="会议直播"

        findViewById<ImageView>(R.id.iv_right).setImageResource(R.drawable.ic_search_title)
        findViewById<ImageView>(R.id.iv_right).visibility=View.VISIBLE

        cycleId=intent.getStringExtra("cycleId")
        mark=intent.getStringExtra("mark")
        // The first argument "0" is passed as given. cycleId and mark may be null if the launching
        // intent did not carry them.
        listFragment=MeetingLiveListFragment2.newInstance("0",cycleId,mark)
        replaceFragment(R.id.flContainer,listFragment)
    }

    override fun onSuccess2(what: Int, jsonResult: JSONObject?, msg: String?, vararg params: String?) {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any return other than RESULT_OK is ignored before the request code is checked, whatever
        // that code is.
        if(resultCode!= Activity.RESULT_OK){
            return
        }
        if(requestCode==4243){
            EventBus.getDefault().post(CircleEventV2(5))
            listFragment?.refresh()
        }
    }

    @OnClick(R.id.iv_back,R.id.iv_post,R.id.iv_right)
    fun onClick(view: View){
        when(view.id){
            R.id.iv_back->{
                finish()
            }
            R.id.iv_post->{
                startActivityForResult(Intent(this,AddMeetingLiveActivity::class.java)
                    .putExtra("cycleId",cycleId).putExtra("mark",mark),4243)
            }
            R.id.iv_right->{
                // Search is started without asking for a result, so nothing here refreshes the
                // list after it closes.
                startActivity(Intent(this,SearchMeetingLiveActivity::class.java).putExtra("cycleId",cycleId).putExtra("mark",mark))
            }
        }
    }
}
