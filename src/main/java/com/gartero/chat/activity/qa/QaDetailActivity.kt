/*
 * Shows one question with its asker, above a paged list of answers, and lets the user post an
 * answer or adopt one. initView2 builds the adapter, attaches a header bound through
 * QaDetailHeaderBinding, and then requests the question detail. PagingHelper pages the answers,
 * with buildUrl and parseList supplying the request and parsing the response. Answer text comes
 * back from CommentDialogActivity and is posted by submitAnswer, and adopting goes through a
 * confirmation dialog to adoptAnswer. Both posts broadcast a QaEvent and reload the answers when
 * they succeed.
 */
package com.gartero.chat.activity.qa

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import butterknife.OnClick
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.gartero.chat.R
import com.gartero.chat.activity.friend.CommentDialogActivity
import com.gartero.chat.activity.friend.FriendCircleV2Activity
import com.gartero.chat.app.partial.BaseRefreshActivity
import com.gartero.chat.common.widget.CircleImageView
import com.gartero.chat.entity.QaAnswerEntity
import com.gartero.chat.entity.QaEntity
import com.gartero.chat.event.QaEvent
import com.gartero.chat.utils.ChatUiUtils
import com.gartero.chat.utils.DateUtils2
import com.gartero.chat.utils.ImageOptions
import com.gartero.chat.utils.PagingHelper
import com.gartero.chat.widget.CustomDialog
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager
import app.qa.QaAnswerAdapter
import org.greenrobot.eventbus.EventBus
import json.JsonUtils
import kotlinx.android.synthetic.main.activity_qa_detail.*
import api.ApiUrls
import app.databinding.QaDetailHeaderBinding
import org.json.JSONObject
import network.HttpClient

class QaDetailActivity : BaseRefreshActivity(), PagingHelper.LoadMoreDataSource {
    private var answerList: MutableList<QaAnswerEntity>? = null
    private var answerAdapter: QaAnswerAdapter? = null
    private var pagingLoader: PagingHelper<QaAnswerEntity, QaAnswerAdapter>? = null
    private var question: QaEntity? = null
    /**
     * Read from the "questionsId" extra and sent unchanged as the question id in every request
     * here, including the paged answer request.
     */
    private var questionId: String? = null
    private var binding: QaDetailHeaderBinding? = null
    /**
     * Draft answer text. It is filled from CommentDialogActivity, sent back when that dialog
     * reopens, and cleared only after submitAnswer succeeds, so a failed post keeps the text for
     * another try.
     */
    private var replyText: String? = null
    private var filePath: String? = null
    override fun getLayoutId(): Int {
       return R.layout.activity_qa_detail
    }

    override fun initView2(savedInstanceState: Bundle?) {
        tv_title.text = "问题详情"
        questionId = intent.getStringExtra("questionsId")
        // initAnswerList must run before addHeader. addHeader attaches through answerAdapter?., so
        // with no adapter yet the header would never be shown, and parseList would update a header
        // that is not on screen.
        initAnswerList()
        addHeader()
        loadQuestionDetail()
    }

    /**
     * Handles the confirmation buttons for adopting an answer. Both buttons dismiss the dialog,
     * and only the positive one goes on to adoptAnswer with the answer id captured at
     * construction.
     */
    private class AdoptDialogListener(
        private val dialog: CustomDialog,
        private val activity: QaDetailActivity,
        private val answerId: String
    ) : CustomDialog.OnClickBottomListener {
        override fun onPositiveClick() {
            dialog.dismiss()
            activity.adoptAnswer(answerId)
        }

        override fun onNegtiveClick() {
            dialog.dismiss()
        }
    }

    private fun showAdoptDialog(answerId: String) {
        val customDialog = CustomDialog(this)
        // With both cancel paths turned off, the two buttons are the only way to close the dialog.
        customDialog.setCanceledOnTouchOutside(false)
        customDialog.setCancelable(false)
        customDialog.setTitle("温馨提示")
        customDialog.setPositive("采纳")
        customDialog.setNegtive("取消")
        val content = "确定采纳后 100 积分会\n发放给该回答者。"
        val spannableString = SpannableString(content)
        // The range 5 to 9 (end exclusive) covers the space and the digits "100", which are
        // coloured yellow4.
        spannableString.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(this, R.color.yellow4)),
            5, 9, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        customDialog.setMessage(spannableString, "1")
            .setOnClickBottomListener(AdoptDialogListener(customDialog, this, answerId))
            .show()
    }

    private fun showQuestion() {
        // Does nothing until loadQuestionDetail has stored a parsed question.
        if (question == null) return
        binding?.textView1?.text = question!!.question
        binding?.textView3?.text = question!!.disease
        binding?.textView2?.text = DateUtils2.formatChatTime(question!!.addTime)
    }

    private fun showUserInfo(`object`: JSONObject) {
        val title = `object`.getString("realName")
        val url = `object`.getString("imgUrl")
        // Masks the name to its first character plus "**". A name "Lee" shows as "L**", and an
        // empty name shows only "**".
        binding?.textView4?.text = if (TextUtils.isEmpty(title)) "**" else title.substring(0, 1) + "**"
        Glide.with(this).load(ApiUrls.getFullUrl(url))
            .apply(ImageOptions.defaultOptions())
            .into(binding?.avatarImage as CircleImageView)
    }

    private fun loadQuestionDetail() {
        HttpClient.post(
            this,
            ApiUrls.doctorQuestionDetailsUrl,
            mapOf(
                "id" to questionId
            ),
            object : HttpClient.Listener {
                override fun onFailure(msg: String) {
                    dismissLoading()
                }

                override fun onSuccess(
                    jo: JSONObject,
                    msg: String,
                    params: Map<String, Any>
                ) {
                    dismissLoading()
                    // The response carries the question as a JSON string under data.detail, which
                    // is parsed into QaEntity, and the asker under data.title. The user info is
                    // shown before the question text.
                    val `object` = jo.getJSONObject("data")
                    val detail = `object`.getString("detail")
                    question = JsonUtils.fromJson(detail, QaEntity::class.java)
                    val userObject = `object`.getJSONObject("title")
                    showUserInfo(userObject)
                    showQuestion()
                }
            })
    }

    private fun addHeader() {
        binding = QaDetailHeaderBinding.inflate(layoutInflater)
        answerAdapter?.addHeaderView(binding!!.root)
    }

    private fun initAnswerList() {
        answerAdapter = QaAnswerAdapter(this, answerList).apply {
            // Only these two child views raise child clicks. tv_adopt opens the adopt dialog for
            // that answer's id, and v_top opens FriendCircleV2Activity for the answerer's uuid.
            addChildClickViewIds(R.id.tv_adopt, R.id.v_top)
            setOnItemChildClickListener { adapter, view, position ->
                if (R.id.tv_adopt == view.id) {
                    showAdoptDialog(answerAdapter!!.getItem(position)!!.id)
                } else if (R.id.v_top == view.id) {
                    startActivity(
                        Intent(this@QaDetailActivity, FriendCircleV2Activity::class.java)
                        .putExtra("uuid", answerAdapter!!.getItem(position)!!.uuid))
                }
            }
        }
        rv_recycler.layoutManager = CustomLinearLayoutManager(this)
        rv_recycler.adapter = answerAdapter
        // This activity is the helper's LoadMoreDataSource. pagingLoader.reload() is how adoption,
        // a new answer and pull-to-refresh all fetch the answers again.
        pagingLoader = PagingHelper(
            answerAdapter!!,
            rv_recycler,
            this,
            14
        )
    }

    /**
     * Sends both the answer id and the question id. On success it posts a QaEvent on the default
     * EventBus for any subscribers and reloads the answers so the adoption shows. On failure it
     * only hides the loader, and the dialog is already closed.
     */
    private fun adoptAnswer(answerId: String) {
        showLoading()
        HttpClient.post(
            this,
            ApiUrls.doctorAnswerListForAcceptUrl,
            mapOf("id" to answerId, "questionsId" to questionId),
            object : HttpClient.Listener {
                override fun onFailure(msg: String) {
                    dismissLoading()
                }

                override fun onSuccess(
                    jo: JSONObject,
                    msg: String,
                    params: Map<String, Any>
                ) {
                    dismissLoading()
                    EventBus.getDefault().post(QaEvent())
                    pagingLoader?.reload()
                }
            })
    }

    private fun submitAnswer(answer: String) {
        showLoading()
        HttpClient.post(
            this,
            ApiUrls.doctorAnswerAddUrl,
            mapOf("questionsId" to questionId, "answer" to answer),
            object : HttpClient.Listener {
                override fun onFailure(msg: String) {
                    dismissLoading()
                }

                override fun onSuccess(
                    jo: JSONObject,
                    msg: String,
                    params: Map<String, Any>
                ) {
                    dismissLoading()
                    // Because the draft is cleared only here, the next CommentDialogActivity opens
                    // empty only after a post that went through.
                    replyText = null
                    EventBus.getDefault().post(QaEvent())
                    pagingLoader?.reload()
                }
            })
    }

    override fun parseList(`object`: JSONObject): List<*> {
        val count = `object`.getInt("totalNum")
        // With totalNum 3 the header title shows the answer label followed by (3). With 0 or less
        // the title is blanked.
        binding?.titleText?.text =  if (count>0) "回答（$count)"  else "";
        // The "list" field is read as a JSON string and mapped to QaAnswerEntity items for the
        // adapter.
        return JsonUtils.fromJsonList(`object`.getString("list"), QaAnswerEntity::class.java)
    }

    override fun buildUrl(params: androidx.collection.ArrayMap<String, Any?>): String {
        // Adds the question id to the shared request params before returning the answers endpoint.
        params.put("questionsId", questionId)
        return ApiUrls.questionAnswersUrl
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) return
        // Text entered in CommentDialogActivity is posted as a new answer
        if (2456 == requestCode) {
            // The text is kept in replyText and passed back as "text" the next time the dialog
            // opens, until the answer is posted.
            replyText = data?.getStringExtra("text")
            // replyText is assigned before this check, so an OK result with no text clears an
            // earlier draft without posting anything.
            if (replyText.isNullOrEmpty()) return
            submitAnswer(replyText!!)
        }
    }

    @OnClick(R.id.iv_left, R.id.tv_to_answer)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.iv_left -> finish()
            R.id.tv_to_answer ->{
                // Without real-name authentication, the answer dialog is not opened.
                if (!ChatUiUtils.ensureRealNameAuth(this)) return
                // Request code 2456 must match onActivityResult. The current draft and filePath
                // are handed to the dialog as the "text" and "path" extras.
                startActivityForResult(
                    Intent(this, CommentDialogActivity::class.java)
                        .putExtra("type", 99)
                        .putExtra("text", replyText)
                        .putExtra("path", filePath),
                    2456
                ) }
            else -> {}
        }
    }

    override fun onRefreshData() {
        // Pull-to-refresh reloads both the question header and the answers, as two separate
        // requests.
        loadQuestionDetail()
        pagingLoader?.reload()
    }
}
