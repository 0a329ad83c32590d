/*
 * Renders question rows showing disease, question, relative time, a nested horizontal list of
 * answers and, depending on mode, a status tag and a best-answer line. convert fills the common
 * fields and then branches on mode: "1" and "3" go straight to setBestAnswer, while "2" first sets
 * the review status tag and calls setBestAnswer only for approved questions. mode must be set
 * before binding; with any other value, neither the status tag nor the best-answer block is
 * touched.
 */
package app.qa

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.QaEntity
import com.gartero.chat.utils.DateUtils2

import com.chad.library.adapter.base.BaseQuickAdapter

class QaAdapter(
    val context: Context,
    data: MutableList<QaEntity>?
) :
    BaseQuickAdapter<QaEntity, BaseViewHolder>(R.layout.item_aq, data) {
    //列表类型，决定状态标签与最佳答案的显示
    var mode: String? = null

    /**
     * Shows answerItem as a best-answer line when it is adopted (approve 1) or when mode is "3".
     * In mode "3" an unadopted answer is still shown, but without the adopted icon and tag. A null
     * or empty answerItem hides the whole block.
     */
    fun setBestAnswer(holder: BaseViewHolder, item: QaEntity) {
        val answerItem = item.answerItem
        if (answerItem.isNullOrEmpty()) {
            holder.setGone(R.id.ctrl_best_answer, true)
            return
        }
        val approve = answerItem["approve"]?.toInt()
        //1: 采纳
        if (approve == 1 || TextUtils.equals("3", mode)) {
            holder.setGone(R.id.ctrl_best_answer, false)
            holder.setGone(R.id.iv_adopted, approve == null || 1 != approve)
            holder.setGone(R.id.tv_best_answer_tag, approve == null || 1 != approve)
            val name = answerItem["realName"]
            val content = answerItem["answer"]
            // Missing values become empty strings, so nameParam is never null at the !! below, and
            // an empty name still leaves the colon at index 0.
            val nameParam = if (!TextUtils.isEmpty(name)) name else ""
            val contentParam = if (!TextUtils.isEmpty(content)) content else ""
            val spanBuilder = SpannableStringBuilder(nameParam)
            spanBuilder.append("：")
            spanBuilder.append(contentParam)

            //名字及冒号的颜色
            spanBuilder.setSpan(
                ForegroundColorSpan(Color.parseColor("#1D1D1D")),
                0, nameParam!!.length + 1,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            //回答内容的颜色
            spanBuilder.setSpan(
                ForegroundColorSpan(Color.parseColor("#999999")),
                nameParam.length + 1, spanBuilder.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            holder.setText(R.id.tv_best_answer, spanBuilder)
        } else {
            holder.setGone(R.id.ctrl_best_answer, true)
        }
    }

    override fun convert(holder: BaseViewHolder, item: QaEntity) {
        holder.setText(R.id.tv_disease, item.disease)
        holder.setText(R.id.tv_content, item.question)
        holder.setText(R.id.tv_time, DateUtils2.formatTimeAgo(item.addTime))

        //回答
        val recyclerView = holder.getView<RecyclerView>(R.id.rv_respond)
        val tvRespondNum = holder.getView<TextView>(R.id.tv_respond_num)
        val answerList = item.answersList

        // The count text comes from answerCount while the nested list shows answersList, so the
        // two numbers are taken from different fields.
        if (answerList.isNullOrEmpty()) {
            recyclerView.visibility = View.GONE
            tvRespondNum.visibility = View.GONE
        } else {
            recyclerView.visibility = View.VISIBLE
            tvRespondNum.visibility = View.VISIBLE
            tvRespondNum.text = item.answerCount.toString() + "人回答"
            // A new layout manager and QaAnswerAdapter are created on every bind, replacing
            // whatever a recycled holder carried.
            val linearLayoutManager = LinearLayoutManager(context)
            linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
            val adapter = QaAnswerAdapter(context, item.answersList)
            recyclerView.layoutManager = linearLayoutManager
            recyclerView.adapter = adapter
        }

        if (TextUtils.equals("1", mode)) {
            setBestAnswer(holder, item)
        } else if (TextUtils.equals("2", mode)) {
            holder.setGone(R.id.tv_status, false)
            // Pending and rejected questions hide the best-answer block. Any other status value
            // leaves the tag text and the block as the holder last had them.
            when (item.status) {
                0 -> { //待审核
                    holder.setText(R.id.tv_status, "待审核")
                    holder.setTextColor(R.id.tv_status, ContextCompat.getColor(context, R.color.colorAccent))
                    holder.setBackgroundResource(R.id.tv_status, R.drawable.blue_stroke_r3)
                    holder.setGone(R.id.ctrl_best_answer, true)
                }

                1 -> { //已驳回
                    holder.setText(R.id.tv_status, "已驳回")
                    holder.setTextColor(R.id.tv_status, ContextCompat.getColor(context, R.color.orange_reason))
                    holder.setBackgroundResource(R.id.tv_status, R.drawable.shape_ffedeb_r3)
                    holder.setGone(R.id.ctrl_best_answer, true)
                }

                2 -> { //已通过,才显示采纳的
                    holder.setText(R.id.tv_status, "已通过")
                    holder.setTextColor(R.id.tv_status, ContextCompat.getColor(context, R.color.green_25d49d))
                    holder.setBackgroundResource(R.id.tv_status, R.drawable.shape_e9fbf5_r2)
                    setBestAnswer(holder, item)
                }

                else -> {}
            }
        } else if (TextUtils.equals("3", mode)) {
            setBestAnswer(holder, item)
        }
    }
}
