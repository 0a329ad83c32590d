/*
 * Shows a menu of publishing and social actions anchored on a ConstraintLayout root, where each
 * direct child except the close button acts as a menu item. initUI stores the root and wires the
 * close button, and show() later makes this class the click listener of the other children, so
 * initUI must run before show(). onClick closes the popup, lets the scan item through without
 * further checks, requires real-name verification for every other item, and then opens the
 * matching screen. The department-notice item first asks the server for the user's label data and
 * opens its screen only when that data passes every check.
 */
package com.gartero.chat.widget.pop

import android.annotation.SuppressLint
import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import app.main.PermissionHelper2
import api.ApiUrls
import com.gartero.chat.R
import com.gartero.chat.activity.common.SearchPeopleActivity
import com.gartero.chat.activity.find.ArticleIssueHintActivity
import com.gartero.chat.activity.find.DynamicIssueActivity
import com.gartero.chat.activity.moments.MomentsActivity
import com.gartero.chat.activity.patient.PostDeptNoticeActivity
import com.gartero.chat.activity.patient.SelectCreationMethodForPostNoticeActivity
import com.gartero.chat.entity.AuthDefaultEntity
import com.gartero.chat.entity.AuthMyBasics
import com.gartero.chat.utils.ChatUiUtils
import com.gartero.chat.utils.OvershootEvaluator
import json.JsonUtils
import network.HttpClient
import org.json.JSONException
import org.json.JSONObject

/**
 * 多功能弹框
 */
@SuppressLint("NonConstantResourceId")
class PopDynamicAdd constructor(
    activity: FragmentActivity,
    callBack: PopCallBack? = null,
    private val fromType: Int = 0
) : BasePopWindow(activity, callBack), View.OnClickListener {
    /**
     * The root of this layout must be a ConstraintLayout, because initUI casts the inflated view
     * to that type.
     */
    override fun getLayoutId(): Int {
        return R.layout.pop_dynamic_add
    }

    /**
     * Assigned in initUI and read in show(), so calling show() before initUI throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mClRoot: ConstraintLayout

    override fun initUI(view: View?) {
        // The cast fails if the layout root is not a ConstraintLayout or the view is null.
        mClRoot = view as ConstraintLayout
        //处理关闭
        mClRoot.findViewById<ImageButton>(R.id.ib_home_add).setOnClickListener {
            // The isShowing guard means a second tap while the popup is closing does nothing.
            if (isShowing) {
                dismiss()
            }
        }
    }

    override fun onClick(view: View?) {
        // Dismissing before routing closes the popup even when the auth check below stops the
        // action or the id matches no branch.
        dismiss()
        //扫一扫
        if (view != null && view.id == R.id.ll_pub_scan) {
            // Scan is handled ahead of the real-name check, so it works for unverified users, and
            // the return keeps it out of the when below.
            PermissionHelper2.requestCameraAndStoragePermissions(mActivity)
            return
        }
        // When this returns false, every remaining item is blocked, and the popup has already
        // closed.
        if (!ChatUiUtils.ensureRealNameAuth(mActivity)) {
            return
        }
        // An id with no branch here gets only the dismiss above.
        when (view?.id) {

            R.id.ll_pub_dynamic -> {//发布动态
                // This item, the department item and the translation item all use request code
                // 4232, so the host activity's onActivityResult can tell them apart only by what
                // the result carries.
                mActivity.startActivityForResult(
                    Intent(mActivity, DynamicIssueActivity::class.java)
                        .putExtra("position", 0).putExtra("fromType", fromType), 4232
                )
            }

            R.id.ll_pub_center -> {//发布科室动态
                // pubType -1 sets this launch apart from the plain dynamic item, which sends no
                // pubType, and from the translation item, which sends 3.
                mActivity.startActivityForResult(
                    Intent(mActivity, DynamicIssueActivity::class.java)
                        .putExtra("pubType", -1).putExtra("fromType", fromType)
                        .putExtra("position", 0), 4232
                )
            }

            R.id.ll_pub_article -> {//发布文章
                mActivity.startActivity(Intent(mActivity, ArticleIssueHintActivity::class.java))
            }

            R.id.ll_pub_tran -> {//发布都翻译版
                // Unlike the other two DynamicIssueActivity launches, this one sends no fromType.
                mActivity.startActivityForResult(
                    Intent(mActivity, DynamicIssueActivity::class.java)
                        .putExtra("pubType", 3).putExtra("position", 0), 4232
                )
            }

            R.id.ll_pub_six -> {//添加好友
                mActivity.startActivity(Intent(mActivity, SearchPeopleActivity::class.java))
            }

            R.id.ll_pub_group_msg -> {//创建发布群信息
                mActivity.startActivity(
                    Intent(mActivity, SelectCreationMethodForPostNoticeActivity::class.java)
                )
            }

            R.id.ll_pub_notice -> {//发布科室通知
                // No screen opens yet, because the launch waits for the server reply in getDepts.
                getDepts()
            }

            R.id.ll_pub_moments -> {//朋友圈
                mActivity.startActivity(
                    Intent(mActivity, MomentsActivity::class.java).putExtra("type", 1)
                )
            }
        }
    }

    private fun getDepts() {
        // The request carries no parameters of its own.
        val params = mapOf<String, Any>(

        )
        HttpClient.post(this, ApiUrls.userLabelUrl, params, object : HttpClient.Listener {
            @Throws(JSONException::class)
            override fun onSuccess(jsonObject: JSONObject, msg: String, params: Map<String, Any>) {
                // Throws JSONException when "data" is absent, as the @Throws annotation above
                // declares.
                val data = jsonObject.getJSONObject("data")

                // userLabelList holds JSON as a string, so it is parsed a second time into an
                // entity.
                val defaultEntity = JsonUtils.fromJson(
                    data.getString("userLabelList"),
                    AuthDefaultEntity::class.java
                )
                if (defaultEntity == null) return

                // Only authType "1" goes on, and TextUtils.equals treats a null authType as not
                // equal, so it stops here.
                if (!TextUtils.equals("1", defaultEntity.authType)) {
                    return
                }

                // authinfo is itself a JSON string, which is decoded into a third object.
                val authMyBasics = JsonUtils.fromJson(
                    defaultEntity.authinfo,
                    AuthMyBasics::class.java
                )

                if (authMyBasics == null) return

                var cycleId = authMyBasics.cycleId

                // isEmpty rejects both null and "".
                if (TextUtils.isEmpty(cycleId)) {
                    return
                }

                // For example, authType "1" with cycleId "42" opens PostDeptNoticeActivity with
                // cycleId "42" and this popup's fromType, while any failed check above returns
                // with nothing opened.
                mActivity.startActivity(
                    Intent(
                        mActivity,
                        PostDeptNoticeActivity::class.java
                    ).putExtra("cycleId", cycleId)
                        .putExtra("fromType", fromType)
                )
            }

            override fun onFailure(msg: String) {
            }

        })
    }


    private val mHandler: Handler by lazy { Handler() }

    override fun show() {
        super.show()

        // Listeners are attached on every show; attaching them again replaces the same listener,
        // so repeated shows do no harm.
        showAnimation(mClRoot)
    }

    /**
     * Despite its name, this starts no animation and only sets click listeners, and it walks
     * direct children only, so views nested inside a child get no listener of their own.
     */
    private fun showAnimation(rootView: ViewGroup) {
        val length = rootView.childCount
        for (i in 0 until length) {
            val childAt = rootView.getChildAt(i)

            //2.不要让它显示隐藏
            if (childAt.id == R.id.ib_home_add) {
                // Skipping the close button keeps the dismiss-only listener from initUI instead of
                // routing that button through onClick.
                continue
            }
            //3.给每一个View设置点击事件
            childAt.setOnClickListener(this)
        }
    }

    //关闭动画
    private fun closeAnimation(rootView: ViewGroup) {

        var length = rootView.childCount

        for (i in 0 until length) {
            val childAt = rootView.getChildAt(i)

            //2.不要让它显示隐藏
            if (childAt.id == R.id.ib_home_add) {
                continue
            }
            mHandler.postDelayed({
                //4.设置显示
                childAt.visibility = View.VISIBLE
                //6.开启动画
                val objectAnimator =
                    ObjectAnimator.ofFloat(childAt, "translationY", 0f, 600f)
                objectAnimator.duration = 200
                //7.设置估值算法
                val overshootEvaluator = OvershootEvaluator()
                overshootEvaluator.setTension(100f)
                objectAnimator.setEvaluator(overshootEvaluator)
                objectAnimator.start()

                objectAnimator.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator) {

                    }

                    override fun onAnimationEnd(animation: Animator) {
                        //8.设置隐藏
                        childAt.visibility = View.INVISIBLE
                    }

                    override fun onAnimationCancel(animation: Animator) {

                    }

                    override fun onAnimationStart(animation: Animator) {

                    }


                })
            }, (rootView.childCount - i - 1) * 50L)

            if (childAt.id == R.id.ll_pub_dynamic) {
                mHandler.postDelayed({
                    //9.关闭自己
                    dismiss()
                }, ((rootView.childCount - i) * 30 + 80).toLong())
            }

        }
    }
}
