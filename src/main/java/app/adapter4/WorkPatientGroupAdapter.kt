/*
 * Binds one card per WorkPatientGroupEntity in a patient-management list, choosing title text,
 * visible views, condition counts and an optional nested child list from the item's type string.
 * convert first resets the card to a baseline, because RecyclerView reuses rows and a previous
 * item's state would otherwise stay; each type branch then turns on only what it needs. Types with
 * child groups get a fresh PatientManageChildAdapter2 through setupChildList, and a tap on a child
 * goes through openGroupList to PatientListByGroupActivity, with extras built from the parent type
 * and the tapped child. The 管理分组 link in types 6, 7 and 8 opens a management screen, and all
 * navigation uses the Context given to the constructor.
 */
package app.adapter4

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.legacy.widget.Space
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.activity.patient.DiseaseGroupingManageActivity
import com.gartero.chat.activity.patient.GroupLabelsActivity
import com.gartero.chat.activity.patient.PatientListByGroupActivity
import com.gartero.chat.activity.patient.PersonGroupActivity
import com.gartero.chat.entity.WorkPatientGroupEntity
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager

/**
 * mContext is kept as a property because the companion's navigation helpers reach it through the
 * adapter instance they are handed, and setupChildList passes it on to each child adapter and
 * layout manager.
 */
class WorkPatientGroupAdapter(
    private val mContext: Context,
    data: MutableList<WorkPatientGroupEntity>?
) :
    BaseQuickAdapter<WorkPatientGroupEntity, BaseViewHolder>(
        R.layout.item_work_patient_manage,
        data
    ) {

    // 根据分组类型设置卡片的显示内容
    protected override fun convert(helper: BaseViewHolder, item: WorkPatientGroupEntity) {
        // Every view the branches toggle is looked up once at the top, so the reset below and the
        // type branches act on the same references.
        val iv_right_arrow =
         helper.getView<ImageView>(R.id.iv_right_arrow)
        val rv_child = helper.getView<RecyclerView>(R.id.rv_child)
        val tv_expand = helper.getView<TextView>(R.id.tv_expand)
        val tv_title = helper.getView<TextView>(R.id.tv_title)
        // This spacer id comes from the app's resources, so the item layout must contain
        // a Space with that id.
        val sp_bottom = helper.getView<Space>(R.id.sp_bottom)
        val tv_high_danger = helper.getView<TextView>(R.id.tv_high_danger)
        val tv_in_hosp = helper.getView<TextView>(R.id.tv_in_hosp)
        val tv_in_hosp_not = helper.getView<TextView>(R.id.tv_in_hosp_not)
        val v_divider_bottom = helper.getView<View>(R.id.v_divider_bottom)
        // Baseline before the type switch: title and bottom divider shown; the three status
        // labels, the expand link and the arrow hidden. Without it, a row recycled from a type 6
        // card could keep its visible 管理分组 link when rebound as type 1.
        tv_title.setVisibility(View.VISIBLE)
        v_divider_bottom.setVisibility(View.VISIBLE)
        tv_high_danger.setVisibility(View.GONE)
        tv_in_hosp.setVisibility(View.GONE)
        tv_in_hosp_not.setVisibility(View.GONE)
        tv_expand.setVisibility(View.GONE)
        iv_right_arrow.setVisibility(View.GONE)
        // Passing 0 hides each count label. Branches with counts later call setConditionCounts to
        // show the nonzero ones. Types 1, 12, 6, 7, 8, 25, 26 and the else branch never call it,
        // so their labels stay hidden.
        setCountText(0, helper.getView<TextView>(R.id.tv_1), "加重")
        setCountText(0, helper.getView<TextView>(R.id.tv_2), "平稳")
        setCountText(0, helper.getView<TextView>(R.id.tv_3), "减轻")
        setCountText(0, helper.getView<TextView>(R.id.tv_4), "正常")
        // type is matched as a string, for example "4" and not 4. Any value not listed falls to
        // else, which hides the card's content.
        when (item.type) {
            "1" -> {
                // Online consultation is a plain count card with an arrow, no child list and,
                // unlike most count cards, no condition counts.
                rv_child.setVisibility(View.GONE)
                tv_expand.setVisibility(View.GONE)
                iv_right_arrow.setVisibility(View.VISIBLE)
                sp_bottom.setVisibility(View.VISIBLE)
                // The title embeds countNumber, so countNumber 12 shows 线上咨询(12); every count
                // branch builds its title this way.
                tv_title.setText("线上咨询(" + item.countNumber.toString() + ")")
            }

            "28" -> {
                // A VIP card has no child list, an arrow, a bottom spacer and condition counts;
                // tv_expand keeps its hidden baseline.
                rv_child.setVisibility(View.GONE)
                sp_bottom.setVisibility(View.VISIBLE)
                iv_right_arrow.setVisibility(View.VISIBLE)
                tv_title.setText("VIP(" + item.countNumber.toString() + ")")
                setConditionCounts(helper, item)
            }

            "29" -> {
                // The child list is made visible here and given this item's own child adapter.
                rv_child.setVisibility(View.VISIBLE)
                tv_expand.setVisibility(View.GONE)
                iv_right_arrow.setVisibility(View.VISIBLE)
                tv_title.setText("日间病房(" + item.countNumber.toString() + ")")
                // When the child list has rows, the spacer is hidden and the list takes the bottom
                // of the card; an empty list leaves the spacer to fill that space. Types 3, 13, 4,
                // 5, 6, 7 and 8 repeat this rule.
                if (!item.childGroup.isEmpty()) {
                    sp_bottom.setVisibility(View.GONE)
                } else {
                    sp_bottom.setVisibility(View.VISIBLE)
                }
                setConditionCounts(helper, item)
                // A child tap on this type reaches the else branch of openGroupList, so only
                // businessType "29" is sent.
                setupChildList(rv_child, item)
            }

            "17" -> {
                // Personal-notes card: same layout as the VIP card, with its own title.
                rv_child.setVisibility(View.GONE)
                sp_bottom.setVisibility(View.VISIBLE)
                iv_right_arrow.setVisibility(View.VISIBLE)
                tv_title.setText("个人备注(" + item.countNumber.toString() + ")")
                setConditionCounts(helper, item)
            }

            "18" -> {
                // Favourites card: same layout as the VIP card, with its own title.
                rv_child.setVisibility(View.GONE)
                sp_bottom.setVisibility(View.VISIBLE)
                iv_right_arrow.setVisibility(View.VISIBLE)
                tv_title.setText("我的收藏(" + item.countNumber.toString() + ")")
                setConditionCounts(helper, item)
            }

            "15" -> {
                // Doctor-review overview card; no child list is set up here, so only a tap on the
                // card itself could lead anywhere, and that is handled outside this adapter.
                rv_child.setVisibility(View.GONE)
                tv_expand.setVisibility(View.GONE)
                iv_right_arrow.setVisibility(View.VISIBLE)
                sp_bottom.setVisibility(View.VISIBLE)
                tv_title.setText("医评总览(" + item.countNumber.toString() + ")")
                setConditionCounts(helper, item)
            }

            "2" -> {
                // The 智连 card shows counts but no children.
                rv_child.setVisibility(View.GONE)
                tv_expand.setVisibility(View.GONE)
                iv_right_arrow.setVisibility(View.VISIBLE)
                sp_bottom.setVisibility(View.VISIBLE)
                tv_title.setText("智连(" + item.countNumber.toString() + ")")
                setConditionCounts(helper, item)

            }

            "12" -> {
                // Like type 2 but without setConditionCounts, so all four count labels stay
                // hidden.
                rv_child.setVisibility(View.GONE)
                tv_expand.setVisibility(View.GONE)
                iv_right_arrow.setVisibility(View.VISIBLE)
                sp_bottom.setVisibility(View.VISIBLE)
                tv_title.setText("单纯智连科室(" + item.countNumber.toString() + ")")
            }

            "3" -> {
                // Outpatient card. Its children open the patient list with secondBusinessType
                // "301" for position 0 and "302" for any other position.
                rv_child.setVisibility(View.VISIBLE)
                tv_expand.setVisibility(View.GONE)
                iv_right_arrow.setVisibility(View.VISIBLE)
                if (!item.childGroup.isEmpty()) {
                    sp_bottom.setVisibility(View.GONE)
                } else {
                    sp_bottom.setVisibility(View.VISIBLE)
                }
                setConditionCounts(helper, item)
                // The title is set after the counts here and before them in other branches; the
                // two calls touch different views, so the order has no effect.
                tv_title.setText("门诊(" + item.countNumber.toString() + ")")
                setupChildList(rv_child, item)
            }

            "13" -> {
                // Awaiting-admission card. Its children map to "1301" for the first position and
                // "1302" for the rest.
                rv_child.setVisibility(View.VISIBLE)
                tv_expand.setVisibility(View.GONE)
                iv_right_arrow.setVisibility(View.VISIBLE)
                if (!item.childGroup.isEmpty()) {
                    sp_bottom.setVisibility(View.GONE)
                } else {
                    sp_bottom.setVisibility(View.VISIBLE)
                }
                setConditionCounts(helper, item)
                tv_title.setText("待住院(" + item.countNumber.toString() + ")")
                setupChildList(rv_child, item)
            }

            "4" -> {
                // Inpatient card. Its children map to "401" and "402" by position.
                rv_child.setVisibility(View.VISIBLE)
                tv_expand.setVisibility(View.GONE)
                iv_right_arrow.setVisibility(View.VISIBLE)
                if (!item.childGroup.isEmpty()) {
                    sp_bottom.setVisibility(View.GONE)
                } else {
                    sp_bottom.setVisibility(View.VISIBLE)
                }
                setConditionCounts(helper, item)
                tv_title.setText("住院(" + item.countNumber.toString() + ")")
                setupChildList(rv_child, item)
            }

            "5" -> {
                // Non-inpatient card. Its children map to "501" and "502" by position.
                rv_child.setVisibility(View.VISIBLE)
                tv_expand.setVisibility(View.GONE)
                iv_right_arrow.setVisibility(View.VISIBLE)
                if (!item.childGroup.isEmpty()) {
                    sp_bottom.setVisibility(View.GONE)
                } else {
                    sp_bottom.setVisibility(View.VISIBLE)
                }
                tv_title.setText("非住院(" + item.countNumber.toString() + ")")
                setConditionCounts(helper, item)
                setupChildList(rv_child, item)
            }

            "6" -> {
                //管理分组（疾病分组）
                rv_child.setVisibility(View.VISIBLE)
                // The management groups show the expand link instead of the arrow, which keeps its
                // hidden baseline, and their titles carry no count.
                tv_expand.setVisibility(View.VISIBLE)
                if (!item.childGroup.isEmpty()) {
                    sp_bottom.setVisibility(View.GONE)
                } else {
                    sp_bottom.setVisibility(View.VISIBLE)
                }
                tv_title.setText("疾病分组")
                tv_expand.setText("管理分组")
                setupChildList(rv_child, item)
                // The listener is replaced on every bind, so the link always belongs to the
                // current binding; openDiseaseGrouping ignores both the item and the clicked view.
                tv_expand.setOnClickListener { v: View -> openDiseaseGrouping(this, v) }
            }

            "7" -> {
                //管理分组（科室分组）
                rv_child.setVisibility(View.VISIBLE)
                // Made visible here, but the line below overrides it with the permission check.
                tv_expand.setVisibility(View.VISIBLE)
                if (!item.childGroup.isEmpty()) {
                    sp_bottom.setVisibility(View.GONE)
                } else {
                    sp_bottom.setVisibility(View.VISIBLE)
                }
                tv_title.setText("科内分组")
                tv_expand.setText("管理分组")
                // The link shows only when userAuthType equals "-10". TextUtils.equals treats a
                // null userAuthType as unequal, so null hides the link.
                tv_expand.setVisibility(if (TextUtils.equals("-10",item.userAuthType)) View.VISIBLE else View.GONE)
                setupChildList(rv_child, item)
                // The lambda captures this item, so openGroupLabels forwards this card's
                // userAuthType and not one left over from an earlier binding of the recycled row.
                tv_expand.setOnClickListener { v: View ->
                    openGroupLabels(
                        this,
                        item,
                        v
                    )
                }
            }

            "8" -> {
                //管理分组
                rv_child.setVisibility(View.VISIBLE)
                // Personal groups: the manage link is always visible, unlike type 7.
                tv_expand.setVisibility(View.VISIBLE)
                if (!item.childGroup.isEmpty()) {
                    sp_bottom.setVisibility(View.GONE)
                } else {
                    sp_bottom.setVisibility(View.VISIBLE)
                }
                tv_title.setText("个人分组")
                tv_expand.setText("管理分组")
                setupChildList(rv_child, item)
                // openPersonGroup opens the personal-group screen with no extras.
                tv_expand.setOnClickListener { v: View -> openPersonGroup(this, v) }
            }

            "25" -> {//只有下级不为空，才显示，否则不显示该分组
                // Types 25 and 26 hide the title, so the card is only its child list. With no
                // children, only the spacer stays, with no list and no divider, so the group looks
                // absent.
                tv_title.setVisibility(View.GONE)
                if (item.childGroup != null && !item.childGroup.isEmpty()) {
                    sp_bottom.setVisibility(View.GONE)
                    rv_child.setVisibility(View.VISIBLE)
                    // Children here carry their own businessType, which openGroupList reads to
                    // choose the extras.
                    setupChildList(rv_child, item) // 将子项放置于子RV之中
                    v_divider_bottom.setVisibility(View.VISIBLE)
                } else {
                    sp_bottom.setVisibility(View.VISIBLE)
                    rv_child.setVisibility(View.GONE)
                    v_divider_bottom.setVisibility(View.GONE)
                }
            }

            "26" -> {//只有下级不为空，才显示，否则不显示该分组
                tv_title.setVisibility(View.GONE)
                // Same rule as type 25; the two differ only in the fourthBusinessType that
                // openGroupList sends.
                if (item.childGroup != null && !item.childGroup.isEmpty()) {
                    sp_bottom.setVisibility(View.GONE)
                    rv_child.setVisibility(View.VISIBLE)
                    setupChildList(rv_child, item) // 将子项放置于子RV之中
                    v_divider_bottom.setVisibility(View.VISIBLE)
                } else {
                    sp_bottom.setVisibility(View.VISIBLE)
                    rv_child.setVisibility(View.GONE)
                    v_divider_bottom.setVisibility(View.GONE)
                }
            }

            "16" -> {
                // The "all" card is a plain count card with condition counts and no child list.
                rv_child.setVisibility(View.GONE)
                sp_bottom.setVisibility(View.VISIBLE)
                iv_right_arrow.setVisibility(View.VISIBLE)
                tv_title.setText("全部(" + item.countNumber.toString() + ")")
                setConditionCounts(helper, item)
            }

            else -> {
                // Everything this adapter toggles is hidden, including the spacer, title and
                // divider; the count labels are already hidden by the baseline.
                rv_child.setVisibility(View.GONE)
                tv_expand.setVisibility(View.GONE)
                iv_right_arrow.setVisibility(View.GONE)
                sp_bottom.setVisibility(View.GONE)
                tv_title.setVisibility(View.GONE)
                v_divider_bottom.setVisibility(View.GONE)
            }
        }
    }

    // 显示各病情状态（加重、平稳、减轻、正常）的数量
    private fun setConditionCounts(helper: BaseViewHolder, workPatientGroup: WorkPatientGroupEntity) {
        // Fixed mapping: severeNum to tv_1 as 加重, middleNum to tv_2 as 平稳, mildNum to tv_3 as 减轻,
        // normalNum to tv_4 as 正常.
        setCountText(workPatientGroup.severeNum, helper.getView<TextView>(R.id.tv_1), "加重")
        setCountText(workPatientGroup.middleNum, helper.getView<TextView>(R.id.tv_2), "平稳")
        setCountText(workPatientGroup.mildNum, helper.getView<TextView>(R.id.tv_3), "减轻")
        setCountText(workPatientGroup.normalNum, helper.getView<TextView>(R.id.tv_4), "正常")
    }

    // 数量大于0时显示“文字 数量”，否则隐藏
    private fun setCountText(count: Int = 0, tv: TextView, text: String) {
        // A positive count shows the label followed by a space and the number, so count 3 with 平稳
        // shows "平稳 3"; zero or a negative count hides the label entirely.
        if (count > 0) {
            tv.setText(text + " " + count)
            tv.setVisibility(View.VISIBLE)
        } else {
            tv.setVisibility(View.GONE)
        }
    }

    /**
     * Builds a new child adapter from the parent's type and childGroup on every bind. The click
     * listener captures the parent item and this child adapter, so openGroupList can read the
     * tapped child by position.
     */
    private fun setupChildList(rv_menu: RecyclerView?, workPatientGroup: WorkPatientGroupEntity) {
        val childAdapter = PatientManageChildAdapter2(
            mContext, workPatientGroup.type, workPatientGroup.childGroup
        )
        childAdapter.setOnItemClickListener(OnItemClickListener { adapter, view, position ->
            openGroupList(
                workPatientGroup,
                this@WorkPatientGroupAdapter,
                childAdapter,
                adapter,
                view,
                position
            )
        }
        )
        // A new layout manager and adapter replace any left from an earlier bind of this recycled
        // row; rv_menu!! throws if a null view is passed.
        rv_menu!!.setLayoutManager(
            CustomLinearLayoutManager(
                mContext
            )
        )
        rv_menu.setAdapter(childAdapter)
    }

    /**
     * The helpers take the adapter instance as a parameter because companion functions cannot
     * reach the instance's mContext otherwise.
     */
    companion object {
        // 点击子分组，进入对应的患者列表
        private fun openGroupList(
            item: WorkPatientGroupEntity,
            manageActiveGroupAdapter: WorkPatientGroupAdapter,
            childAdapter: PatientManageChildAdapter2,
            adapter: BaseQuickAdapter<*, *>?,
            view: View?,
            position: Int
        ) {
            // Position-coded types tell apart only the first child from all others: tapping the
            // second or third child of a type 4 card both send "402".
            if ("4" == item.type) {
                manageActiveGroupAdapter.mContext.startActivity(
                    Intent(manageActiveGroupAdapter.mContext, PatientListByGroupActivity::class.java
                    )
                        .putExtra("businessType", item.type)
                        .putExtra("secondBusinessType", if (position == 0) "401" else "402")
                )
            } else if ("5" == item.type) {
                // Type 5 uses the same two-way split, with "501" for position 0 and "502"
                // otherwise.
                manageActiveGroupAdapter.mContext.startActivity(
                    Intent(manageActiveGroupAdapter.mContext, PatientListByGroupActivity::class.java
                    )
                        .putExtra("businessType", item.type)
                        .putExtra("secondBusinessType", if (position == 0) "501" else "502")
                )
            } else if ("8" == item.type) {
                // Personal groups use the tapped child's groupId and name instead of a position
                // code, so any number of children can be told apart.
                manageActiveGroupAdapter.mContext.startActivity(
                    Intent(manageActiveGroupAdapter.mContext, PatientListByGroupActivity::class.java
                    )
                        .putExtra("businessType", item.type)
                        .putExtra("secondBusinessType", childAdapter.getItem(position).groupId)
                        .putExtra("child_group_name", childAdapter.getItem(position).name)
                )
            } else if ("13" == item.type) {
                // Type 13 follows the positional scheme with "1301" and "1302".
                manageActiveGroupAdapter.mContext.startActivity(
                    Intent(manageActiveGroupAdapter.mContext, PatientListByGroupActivity::class.java
                    )
                        .putExtra("businessType", item.type)
                        .putExtra("secondBusinessType", if (position == 0) "1301" else "1302")
                )
            } else if ("3" == item.type) {
                // Type 3 follows the positional scheme with "301" and "302".
                manageActiveGroupAdapter.mContext.startActivity(
                    Intent(
                        manageActiveGroupAdapter.mContext, PatientListByGroupActivity::class.java
                    )
                        .putExtra("businessType", item.type)
                        .putExtra("secondBusinessType", if (position == 0) "301" else "302")
                )
            } else if ("15" == item.type) {
                // Only businessType "15" is sent, with no second-level key.
                manageActiveGroupAdapter.mContext
                    .startActivity(
                        Intent(
                            manageActiveGroupAdapter.mContext, PatientListByGroupActivity::class.java
                        )
                            .putExtra("businessType", item.type)
                    )
            } else if ("26" == item.type) {
                // For type 26 the child's own businessType ("7" or "6") becomes businessType, its
                // groupId the second key, an empty third key, and "26" as the fourth key to mark
                // the parent. A child with any other businessType starts nothing.
                if ("7" == childAdapter.getItem(position).businessType) {
                    manageActiveGroupAdapter.mContext
                        .startActivity(
                            Intent(
                                manageActiveGroupAdapter.mContext,
                                PatientListByGroupActivity::class.java
                            )
                                .putExtra(
                                    "businessType",
                                    childAdapter.getItem(position).businessType
                                )
                                .putExtra(
                                    "secondBusinessType",
                                    childAdapter.getItem(position).groupId
                                )
                                .putExtra("thirdBusinessType", "")
                                .putExtra("fourthBusinessType", "26")
                                .putExtra("child_group_name", childAdapter.getItem(position).name)
                        )
                } else if ("6" == childAdapter.getItem(position).businessType) {
                    // Same extras as the "7" child above; only the matched businessType differs.
                    manageActiveGroupAdapter.mContext
                        .startActivity(
                            Intent(
                                manageActiveGroupAdapter.mContext,
                                PatientListByGroupActivity::class.java
                            )
                                .putExtra(
                                    "businessType",
                                    childAdapter.getItem(position).businessType
                                )
                                .putExtra(
                                    "secondBusinessType",
                                    childAdapter.getItem(position).groupId
                                )
                                .putExtra("thirdBusinessType", "")
                                .putExtra("fourthBusinessType", "26")
                                .putExtra("child_group_name", childAdapter.getItem(position).name)
                        )
                }
            } else if ("25" == item.type) {
                // Type 25 mirrors type 26, with "25" as fourthBusinessType; a child whose
                // businessType is neither "6" nor "7" again starts nothing.
                if ("6" == childAdapter.getItem(position).businessType) {
                    manageActiveGroupAdapter.mContext
                        .startActivity(
                            Intent(
                                manageActiveGroupAdapter.mContext,
                                PatientListByGroupActivity::class.java
                            )
                                .putExtra(
                                    "businessType",
                                    childAdapter.getItem(position).businessType
                                )
                                .putExtra(
                                    "secondBusinessType",
                                    childAdapter.getItem(position).groupId
                                )
                                .putExtra("thirdBusinessType", "")
                                .putExtra("fourthBusinessType", "25")
                                .putExtra("child_group_name", childAdapter.getItem(position).name)
                        )
                } else if ("7" == childAdapter.getItem(position).businessType) {
                    // Same extras as the "6" child above, for a child whose businessType is "7".
                    manageActiveGroupAdapter.mContext
                        .startActivity(
                            Intent(
                                manageActiveGroupAdapter.mContext,
                                PatientListByGroupActivity::class.java
                            )
                                .putExtra(
                                    "businessType",
                                    childAdapter.getItem(position).businessType
                                )
                                .putExtra(
                                    "secondBusinessType",
                                    childAdapter.getItem(position).groupId
                                )
                                .putExtra("thirdBusinessType", "")
                                .putExtra("fourthBusinessType", "25")
                                .putExtra("child_group_name", childAdapter.getItem(position).name)
                        )
                }
            } else if ("7" == item.type) {
                // Department groups send the child's id as secondBusinessType, while type 6 and
                // the 25/26 paths send groupId.
                manageActiveGroupAdapter.mContext
                    .startActivity(
                        Intent(
                            manageActiveGroupAdapter.mContext,
                            PatientListByGroupActivity::class.java
                        )
                            .putExtra("businessType", item.type)
                            .putExtra(
                                "secondBusinessType",
                                childAdapter.getItem(position).id
                            )
                            .putExtra("thirdBusinessType", "")
                            .putExtra("child_group_name", childAdapter.getItem(position).name)
                    )
            } else if ("6" == item.type) {
                // Disease groups send the parent type with the child's groupId and name and an
                // empty third key.
                manageActiveGroupAdapter.mContext
                    .startActivity(
                        Intent(
                            manageActiveGroupAdapter.mContext,
                            PatientListByGroupActivity::class.java
                        )
                            .putExtra("businessType", item.type)
                            .putExtra("secondBusinessType", childAdapter.getItem(position).groupId)
                            .putExtra("thirdBusinessType", "")
                            .putExtra("child_group_name", childAdapter.getItem(position).name)
                    )
            } else {
                // Any other parent type, such as 29, sends only its own type, so every child of
                // that card opens the same list.
                manageActiveGroupAdapter.mContext.startActivity(
                    Intent(manageActiveGroupAdapter.mContext, PatientListByGroupActivity::class.java
                    )
                        .putExtra(
                            "businessType",
                            item.type
                        )
                )
            }
        }

        // 疾病分组管理
        private fun openDiseaseGrouping(workPatientGroupAdapter: WorkPatientGroupAdapter, view: View) {
            // Opens disease-group management with no extras; the view parameter is not read.
            workPatientGroupAdapter.mContext
                .startActivity(
                    Intent(
                        workPatientGroupAdapter.mContext,
                        DiseaseGroupingManageActivity::class.java
                    )
                )
        }

        // 科室分组管理
        private fun openGroupLabels(workPatientGroupAdapter: WorkPatientGroupAdapter, item: WorkPatientGroupEntity, view: View) {
            // Forwards the same userAuthType that decided whether the link was visible.
            workPatientGroupAdapter.mContext
                .startActivity(
                    Intent(workPatientGroupAdapter.mContext, GroupLabelsActivity::class.java)
                        .putExtra("userAuthType", item.userAuthType)
                )
        }

        // 个人分组管理
        private fun openPersonGroup(workPatientGroupAdapter: WorkPatientGroupAdapter, view: View) {
            // Opens personal-group management with no extras.
            workPatientGroupAdapter.mContext
                .startActivity(
                    Intent(
                        workPatientGroupAdapter.mContext,
                        PersonGroupActivity::class.java
                    )
                )
        }
    }
}
