package com.gartero.chat.activity.referral

import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.referral.AddressBookAdapter
import butterknife.OnClick
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.gartero.chat.R
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.ContactEntity
import com.gartero.chat.entity.UserInfo
import com.gartero.chat.utils.ChatUiUtils
import com.gartero.chat.utils.ScreenUtils
import com.gartero.chat.utils.StringUtils
import com.gartero.chat.utils.UmengShareHelper
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager
import com.tencent.qcloud.tuikit.tuicontact.component.indexlib.IndexBar.widget.IndexBar
import com.tencent.qcloud.tuikit.tuicontact.component.indexlib.suspension.SuspensionDecoration
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage

class SelectAddressBookForReferralActivity : BaseCommonActivity<Any>() {

    private var contacts: MutableList<ContactEntity>? = null
    private var adapter: AddressBookAdapter? = null

    private var selectedPosition = -1
    private var dialog: BottomSheetDialog? = null

    override fun getLayoutId(): Int = R.layout.activity_select_address_book_referral

    override fun initView2(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_title).text = "通讯录好友"
        setupRecyclerView()
        loadContactData()
    }

    private fun loadContactData() {
        // Loading happens synchronously. finally dismisses the loading view even if loading or
        // adapter setup throws.
        showLoading()
        try {
            contacts = ChatUiUtils.loadContacts(this)
            setupAdapter()
        } finally {
            dismissLoading()
        }
    }

    /**
     * The list and IndexBar share one layout manager, so picking a letter scrolls the list. This
     * runs before loadContactData because setupAdapter feeds the bar.
     */
    private fun setupRecyclerView() {
        val layoutManager = CustomLinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rv_contact).layoutManager = layoutManager

        findViewById<IndexBar>(R.id.index_bar)
            .setPressedShowTextView(findViewById<TextView>(R.id.tvSideBarHint))
            .setNeedRealIndex(true)
            .setLayoutManager(layoutManager)
    }

    /**
     * The first call creates the adapter and adds the section decoration once. Later calls only
     * hand the new list to the existing adapter, so no second decoration is added.
     */
    private fun setupAdapter() {
        if (adapter == null) {
            adapter = AddressBookAdapter(this, contacts).apply {
                addChildClickViewIds(R.id.tv_invite)
                setOnItemChildClickListener { _, view, position ->
                    selectedPosition = position
                    if (view.id == R.id.tv_invite) {
                        showShareSheet(position)
                    }
                }
            }

            findViewById<RecyclerView>(R.id.rv_contact).apply {
                adapter = this@SelectAddressBookForReferralActivity.adapter
                addItemDecoration(
                    SuspensionDecoration(this@SelectAddressBookForReferralActivity, contacts)
                        .setTitleFontSize(ScreenUtils.sp2px(this@SelectAddressBookForReferralActivity, 12f).toInt())
                        .setColorTitleFont(getColor(R.color.gray_8))
                        .setColorTitleBg(getColor(R.color.white))
                )
            }
        } else {
            adapter?.setNewInstance(contacts)
        }

        // The bar is given the same list on every call and redrawn, keeping its letters in step
        // with the rows.
        findViewById<IndexBar>(R.id.index_bar)
            .setSourceDatas(contacts)
            .invalidate()
    }

    /**
     * A new sheet is built on every tap. position is captured here and used by all three buttons.
     */
    private fun showShareSheet(position: Int) {
        dialog = BottomSheetDialog(this, R.style.BottomSheetDialogTransparentBG)
        val sheetView = LayoutInflater.from(this).inflate(R.layout.view_address_book_share, null)

        dialog?.setContentView(sheetView)

        sheetView.findViewById<View>(R.id.tv_wechat).setOnClickListener {
            val medium = SHARE_MEDIA.WEIXIN
            shareContact(medium, (adapter?.getItem(position) as ContactEntity?)!!)
            dialog?.dismiss()
        }

        sheetView.findViewById<View>(R.id.tv_sms).setOnClickListener {
            val phoneNumber = (adapter?.getItem(position) as ContactEntity?)?.phone
            // The message is smsdesc, then url, then "?uuid=" and the current user's uuid. For
            // example "Join", "u" and uuid "42" give "Joinu?uuid=42".
            val message = "${adapter?.getItem(position)?.smsdesc}${adapter?.getItem(position)?.url}?uuid=${UserInfo.getInstance().getUuid()}"
            StringUtils.sendSms(this, phoneNumber, message)
            dialog?.dismiss()
        }

        sheetView.findViewById<View>(R.id.tv_cancel).setOnClickListener {
            dialog?.dismiss()
        }

        dialog?.show()
    }

    private fun shareContact(medium: SHARE_MEDIA, contact: ContactEntity) {
        val shareHelper = UmengShareHelper.INSTANCE
        // The helper is a shared instance, so each share replaces the previous listener.
        shareHelper.setListener(ShareResultListener())

        // 使用默认图标
        val bitmap = BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher)
        val thumb = UMImage(this, UmengShareHelper.compressBitmap(bitmap))

        shareHelper.shareLink(
            contact.url,
            contact.title,
            contact.desc,
            thumb,
            medium,
            this
        )
    }


    @OnClick(R.id.iv_back)
    fun onClick(view: View) {
        if (view.id == R.id.iv_back) {
            finish()
        }
    }
}
