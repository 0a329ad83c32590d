/*
 * Binds home-menu entries into cells of a fixed width, each with a title, a remote icon and badges
 * that depend on the entry's mark. It also routes each tap, by that mark string, to a screen, a
 * helper call or a tab switch. Most routes must first pass ChatUiUtils.ensureMedicalWorkerAuth
 * with the accessCode field, two use ensureRealNameAuth instead, and a few go straight through.
 * The click closures read accessCode and cycleId only when a tap happens, so setting them after
 * binding still takes effect without a rebind. requestUserStatus is a separate network call that
 * posts the current user's uuid.
 */
package app.adapter5

import android.content.Intent
import android.text.TextUtils
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import api.ApiUrls
import app.main.AppJumpHelper
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.activity.calculate.MedicalCalculateActivity
import com.gartero.chat.activity.common.MyWebViewActivity
import com.gartero.chat.activity.comp.CompListActivity
import com.gartero.chat.activity.drug.DrugActivity
import com.gartero.chat.activity.find.AllSearchActivity
import com.gartero.chat.activity.find.MedicalInterviewActivity
import com.gartero.chat.activity.find.TopicsActivity
import com.gartero.chat.activity.find.XhNewActivity
import com.gartero.chat.activity.find.ZzDetailV2Activity
import com.gartero.chat.activity.find.ZzNewActivity
import com.gartero.chat.activity.idea.WorkNoteListActivity
import com.gartero.chat.activity.ilink.ilinkCombinationActivity
import com.gartero.chat.activity.lctest.LcTestListActivity
import com.gartero.chat.activity.live.LiveMeetingActivity
import com.gartero.chat.activity.mcase.CaseChannelActivity
import com.gartero.chat.activity.mdt.DiscussListActivity
import com.gartero.chat.activity.moments.ExploreActivity
import com.gartero.chat.activity.patient.ClinicNumberActivity
import com.gartero.chat.activity.patient.FreeClinicSet2Activity
import com.gartero.chat.activity.patient.MyOrderActivity
import com.gartero.chat.activity.patient.PatientListNewV2Activity
import com.gartero.chat.activity.patient.PatientManageV3Activity
import com.gartero.chat.activity.patient.SelectCreationMethodForPostNoticeActivity
import com.gartero.chat.activity.rw.RwChannelActivity
import com.gartero.chat.app.HomeActivity
import com.gartero.chat.entity.HomeTabEntity
import com.gartero.chat.entity.UserInfo
import com.gartero.chat.utils.ChatUiUtils
import com.gartero.chat.utils.ToastUtils
import com.gartero.chat.utils.ViewUtils
import network.HttpClient
import org.json.JSONException
import org.json.JSONObject
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * mContext must be a FragmentActivity because it serves as the Glide lifecycle owner and launches
 * every screen. itemWidth is forced onto each cell's root, so the caller decides the grid's column
 * width.
 */
class HomeMenuAdapter(private val mContext: FragmentActivity, private val itemWidth: Int, data: MutableList<HomeTabEntity>? = null) : BaseQuickAdapter<HomeTabEntity, BaseViewHolder>(R.layout.item_home_menu_v3, data) {

  /**
   * Read only by mark "6". While it is null or empty, that entry passes the auth check and then
   * silently does nothing.
   */
  var cycleId: String?= null

  override fun convert(holder: BaseViewHolder, item: HomeTabEntity) {
    holder.setText(R.id.tv_title_item, item.name)
    // The red dot appears only for marks "18", "28" and "36", and only when msgNum is nonzero. For
    // example, "28" with msgNum 0 hides it and "28" with msgNum 3 shows it. Every other mark
    // always hides it.
    if ( listOf("18","28","36").contains(item.mark)  ){
      holder.setGone(R.id.v_red_dot_num,item.msgNum==0)
    }else{
      holder.setGone(R.id.v_red_dot_num, true)
    }

    // The numeric badge is only for mark "32" with a positive count. A msgNum of 5 shows "5",
    // while 0 or a negative count hides the badge.
    if ( listOf("32").contains(item.mark) && item.msgNum > 0){
      holder.setText(R.id.tv_patient_ill_num, item.msgNum.toString())
      holder.setGone(R.id.tv_patient_ill_num, false)
    }else{
      holder.setGone(R.id.tv_patient_ill_num, true)
    }

    // Overrides whatever width the item layout declares, so every cell takes the adapter's
    // itemWidth. Assigning layoutParams back is what makes the view apply the new width.
    val v= holder.getView<ConstraintLayout>(R.id.cl_root_item)
    val layoutParams= v.layoutParams
    layoutParams.width=itemWidth
    v.layoutParams=layoutParams
    val imgView: ImageView= holder.getView(R.id.iv_logo_item)
    // imgUrl is passed through ApiUrls.getFullUrl before loading, so entries may carry a path
    // rather than a full URL.
    Glide.with(mContext).load(ApiUrls.getFullUrl(item.imgUrl)).into(imgView)
    holder.itemView.apply {
      // Rebinding a recycled view replaces its listener, so a tap always uses the item that was
      // bound last.
      setOnClickListener {
        // Each menu mark opens its own screen; most of them need the access check first
        when(item.mark){
          "1" -> {
            // A false result from the auth helper ends the click with no navigation. Every gated
            // branch below relies on the same early return.
            if( !ChatUiUtils.ensureMedicalWorkerAuth(mContext,accessCode)  )return@setOnClickListener
            mContext.startActivity(Intent(mContext, TopicsActivity::class.java))
          }

          "2" -> {
            if( !ChatUiUtils.ensureMedicalWorkerAuth(mContext,accessCode)  )return@setOnClickListener
            // Marks "2" and "7" open the same screen and differ only in the "mark" extra they
            // pass.
            mContext.startActivity(Intent(mContext, XhNewActivity::class.java)
                    .putExtra("mark","2"))

          }
          "3" -> {
            if( !ChatUiUtils.ensureMedicalWorkerAuth(mContext,accessCode) )return@setOnClickListener
            mContext.startActivity(Intent(mContext, ZzNewActivity::class.java))

          }
          "4" -> {
            if( !ChatUiUtils.ensureMedicalWorkerAuth(mContext,accessCode) ) return@setOnClickListener
            // Marks "4" and "31" both open this same screen, with no extras.
            mContext.startActivity(Intent(mContext, PatientManageV3Activity::class.java))
          }
          "5" -> {
            if( !ChatUiUtils.ensureMedicalWorkerAuth(mContext,accessCode) ) return@setOnClickListener
            mContext.startActivity(Intent(mContext, RwChannelActivity::class.java))
          }
          "6" -> {
            if( !ChatUiUtils.ensureMedicalWorkerAuth(mContext,accessCode) )return@setOnClickListener
            // Runs only after the auth check passes, so a missing cycleId still lets that check
            // run, with whatever effects it has.
            if (TextUtils.isEmpty(cycleId)) return@setOnClickListener
            mContext.startActivity(Intent(mContext,ZzDetailV2Activity::class.java)
                    .putExtra("mark","6")
                    .putExtra("cycleId",cycleId))
          }
          "7" ->{
            if( !ChatUiUtils.ensureMedicalWorkerAuth(mContext,accessCode) ) return@setOnClickListener
            mContext.startActivity(Intent(mContext,XhNewActivity::class.java)
                    .putExtra("mark","7"))
          }
          "8" ->{
            if( !ChatUiUtils.ensureMedicalWorkerAuth(mContext,accessCode) ) return@setOnClickListener
            mContext.startActivity(Intent(mContext,AllSearchActivity::class.java)
                    .putExtra("mark","8"))
          }

          "9" ->{
            if( !ChatUiUtils.ensureMedicalWorkerAuth(mContext,accessCode) ) return@setOnClickListener
            mContext.startActivity(Intent(mContext,CaseChannelActivity::class.java))
          }

          "27" ->{
            if( !ChatUiUtils.ensureMedicalWorkerAuth(mContext,accessCode)  ) return@setOnClickListener
            mContext.startActivity(Intent(mContext,
                    LcTestListActivity::class.java))
          }

          "28" ->{
            if( !ChatUiUtils.ensureMedicalWorkerAuth(mContext,accessCode)  ) return@setOnClickListener
            mContext.startActivity(Intent(mContext,
                    ilinkCombinationActivity::class.java))
          }

          "29" ->{
            if( !ChatUiUtils.ensureMedicalWorkerAuth(mContext,accessCode)  ) return@setOnClickListener
            mContext.startActivity(Intent(mContext,
                    FreeClinicSet2Activity::class.java))
          }

          "30" ->{
            if( !ChatUiUtils.ensureMedicalWorkerAuth(mContext,accessCode)  ) return@setOnClickListener
            mContext.startActivity(Intent(mContext,
                    MyOrderActivity::class.java))
          }

          "31" ->{
            if( !ChatUiUtils.ensureMedicalWorkerAuth(mContext,accessCode)  ) return@setOnClickListener
            mContext.startActivity(Intent(mContext, PatientManageV3Activity::class.java))
          }

          "32" ->{
            if( !ChatUiUtils.ensureMedicalWorkerAuth(mContext,accessCode) ) return@setOnClickListener
            mContext.startActivity(Intent(mContext, PatientListNewV2Activity::class.java))

          }
          "33" ->{
            if( !ChatUiUtils.ensureMedicalWorkerAuth(mContext,accessCode)  ) return@setOnClickListener
            mContext.startActivity(Intent(mContext,
                    SelectCreationMethodForPostNoticeActivity::class.java))
          }

          "35" ->{
            // Not gated by the auth check. It passes 1 and the user's authType straight to the
            // sheet helper.
            ChatUiUtils.showPostContentSheetWithLink(mContext,1,UserInfo.getInstance().authType)
          }

          "36" ->{
            if( !ChatUiUtils.ensureMedicalWorkerAuth(mContext,accessCode)  ) return@setOnClickListener
            // The "type" extra is the string "2", not an integer.
            val intent= Intent(mContext, ClinicNumberActivity::class.java).putExtra("type","2")
            mContext.startActivity(intent)


          }

          "37" ->{
            // Marks "37", "97" and "98" call helpers directly, with no auth check.
            ViewUtils.openCustomerService(mContext)
          }

          "97" ->{
            AppJumpHelper.openWakeMiniProgram(mContext)
          }

          "98" ->{
            ChatUiUtils.openPointsMall(mContext)
          }

          "99" ->{
            if( !ChatUiUtils.ensureMedicalWorkerAuth(mContext,accessCode) ) return@setOnClickListener
            // The entry's redirect field becomes the web view's "url" extra. An entry with no
            // redirect passes null.
            val intent = Intent(mContext, MyWebViewActivity::class.java).putExtra("url", item.redirect)
            mContext.startActivity(intent)
          }

          "18" ->{
            // Marks "18" and "15" open their screens without any auth check.
            mContext.startActivity(Intent(mContext, ExploreActivity::class.java))
          }
          "17" ->{
            if( !ChatUiUtils.ensureMedicalWorkerAuth(mContext,accessCode) ) return@setOnClickListener
            mContext.startActivity(Intent(mContext, DiscussListActivity::class.java))
          }

          "50" ->{
            if( !ChatUiUtils.ensureMedicalWorkerAuth(mContext,accessCode)  ) return@setOnClickListener
            mContext.startActivity(Intent(mContext,
                    LiveMeetingActivity::class.java))
          }

          "25" ->{
            if( !ChatUiUtils.ensureMedicalWorkerAuth(mContext,accessCode)  ) return@setOnClickListener
            mContext.startActivity(Intent(mContext,
                    MedicalCalculateActivity::class.java))
          }

          "21" ->{
            if( !ChatUiUtils.ensureMedicalWorkerAuth(mContext,accessCode)  ) return@setOnClickListener
            mContext.startActivity(Intent(mContext,
                    MedicalInterviewActivity::class.java))
          }

          "15" ->{
            mContext.startActivity(Intent(mContext, DrugActivity::class.java))
          }

          "13" ->{
            // Marks "13" and "11" use the real-name check instead of the access-code check. Mark
            // "13" switches the hosting activity to tab index 3 rather than starting a new screen.
            if (!ChatUiUtils.ensureRealNameAuth(mContext)) {
              return@setOnClickListener
            }
            (mContext as HomeActivity).selectRadioTab(3)
          }

          "11" ->{
            if (!ChatUiUtils.ensureRealNameAuth(mContext)) {
              return@setOnClickListener
            }
            mContext.startActivity(Intent(mContext,
                    WorkNoteListActivity::class.java))
          }

          "10" ->{
            if( !ChatUiUtils.ensureMedicalWorkerAuth(mContext,accessCode) ) return@setOnClickListener
            mContext.startActivity(Intent(mContext,
                    CompListActivity::class.java))
          }

          else ->{
            // Any mark not listed above, such as "12", only shows a toast.
            ToastUtils.show(mContext,"菜单类型未匹配")
          }
        }

      }

    }

  }

  /**
   * Passed to every ensureMedicalWorkerAuth call in the click handler and read at tap time, so it
   * can be set after the list has been bound.
   */
  var accessCode: String?= null

  /**
   * Posts the current user's uuid to the auth-status URL. If the request fails, a toast is shown
   * on mContext.
   */
  fun requestUserStatus() {
    HttpClient.post(this, ApiUrls.getUserAuthStatusByUuidUrl, mapOf("uuid" to UserInfo.getInstance().uuid), object : HttpClient.Listener {
      @Throws(JSONException::class)
      override fun onFailure(desc: String) {
        ToastUtils.show(mContext,"系统出小差了，请稍候再试")
      }

      override fun onSuccess(respObj: JSONObject, msg: String, req: Map<String, Any>) {
        if (respObj.has("data")){
          respObj.isNull("data")
        }

      }

    })
  }

}
