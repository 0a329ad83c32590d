/*
 * Lets the user rate a course and post a written comment on it. The course id comes from the
 * "courseId" intent extra, and loadCourseInfo fetches the course's name and cover for the header.
 * Three rating bars are kept at one star or more. On submit, the text must be non-empty. The three
 * ratings and the text are then posted. A successful post broadcasts a CourseNewComment event and
 * closes the screen.
 */
package com.gartero.chat.activity.course

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.RatingBar
import api.ApiUrls
import butterknife.OnClick
import com.bumptech.glide.Glide
import com.gartero.chat.R
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.CourseEntity
import com.gartero.chat.event.CourseNewComment
import com.gartero.chat.utils.ToastUtils
import org.greenrobot.eventbus.EventBus
import json.JsonUtils
import kotlinx.android.synthetic.main.activity_post_course_comment.*
import network.HttpClient
import org.json.JSONObject

class PostCourseCommentActivity : BaseCommonActivity<Any?>() {
    var courseId: String? = null
    /**
     * Filled only by a successful loadCourseInfo response; it stays null otherwise.
     */
    private var course: CourseEntity? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_post_course_comment
    }

    override fun initView2(savedInstanceState: Bundle?) {
        tv_title.text = "发布评价"
        title_bottom_divider.visibility = View.GONE
        // Is null if the extra is missing, and the null is then sent in both requests.
        courseId = intent.getStringExtra("courseId")
        loadCourseInfo()
        // A bar dragged down to zero by the user is reset to one star
        rb_content.onRatingBarChangeListener = RatingBar.OnRatingBarChangeListener { ratingBar, rating, b ->
            if (rating == 0f && b) rb_content.rating = 1f
        }
        // Same reset for the rb_lj bar. Because b is true only for user changes, setting the
        // rating here does not trigger the reset again.
        rb_lj.onRatingBarChangeListener = RatingBar.OnRatingBarChangeListener { ratingBar, rating, b ->
            if (rating == 0f && b) rb_lj.rating = 1f
        }
        // Same reset for rb_ts. A user drag to 0 becomes 1, so every submitted rating is at least
        // 1.
        rb_ts.onRatingBarChangeListener = RatingBar.OnRatingBarChangeListener { ratingBar, rating, b ->
            if (rating == 0f && b) rb_ts.rating = 1f
        }
    }

    @OnClick(R.id.flow_back, R.id.btn_submit)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.flow_back -> finish()
            R.id.btn_submit -> {
                // TextUtils.isEmpty checks only the length, so whitespace such as "  " (length 2)
                // passes and is submitted.
                if (TextUtils.isEmpty(et_content.text.toString())) {
                    ToastUtils.show(this, "请输入评论内容")
                    return
                }
                submitComment()
            }
        }
    }

    private fun submitComment() {
        showLoading()
        // Ratings are sent as Float values, for example 4.0. nrsy comes from rb_content, tsyd from
        // rb_ts and ljqx from rb_lj.
        HttpClient.post(
            this,
            ApiUrls.openAiAUrlAlt,
            mapOf(
                "arg" to "c",
                "courseId" to courseId,
                "nrsy" to rb_content.rating,
                "tsyd" to rb_ts.rating,
                "ljqx" to rb_lj.rating,
                "evaluation" to et_content.text.toString()
            ),
            object : HttpClient.Listener {
                // On failure the screen stays open with the user's input, so they can submit
                // again.
                override fun onFailure(errorMsg: String?) {
                    dismissLoading()
                }

                override fun onSuccess(jsonObject: JSONObject, msg: String, map: Map<String, Any>?) {
                    dismissLoading()
                    // The event is posted before finish, so any subscriber hears about the new
                    // comment while this screen closes.
                    EventBus.getDefault().post(CourseNewComment())
                    finish()
                }
            })
    }

    private fun bindCourseInfo() {
        // Does nothing when the course has not been parsed.
        course?.let {
            tv_name.text = it.name
            Glide.with(this).load(it.img).into(iv_cover)
        }
    }

    private fun loadCourseInfo() {
        showLoading()
        // The loading indicator started just above is dismissed on both outcomes.
        HttpClient.post(this, ApiUrls.courseOneUrl, mapOf("id" to courseId), object : HttpClient.Listener {
            override fun onFailure(errorMsg: String?) {
                dismissLoading()
            }

            override fun onSuccess(jsonObject: JSONObject, msg: String, map: Map<String, Any>?) {
                dismissLoading()
                // Parses the response's "data" field into the course, then binds the name and
                // cover.
                course = JsonUtils.fromJson(jsonObject.getString("data"), CourseEntity::class.java)
                bindCourseInfo()
            }
        })
    }
}
