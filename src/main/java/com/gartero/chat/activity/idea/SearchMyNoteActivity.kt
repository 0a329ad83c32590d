/*
 * Search screen for the notes, where one search box drives three tabbed note lists. setupFragments
 * creates the three fragments, keeps them in fields and wires them into the pager. setupSearchBox
 * then forwards every edit to each of them. The fields must therefore be assigned before the first
 * edit event, or the lateinit access throws. Cancel closes the screen.
 */
package com.gartero.chat.activity.idea

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import butterknife.OnClick
import com.flyco.tablayout.SlidingTabLayout
import com.gartero.chat.R
import com.gartero.chat.activity.drug.fragment.DrugEssayListFragment
import com.gartero.chat.activity.idea.fragment.MedicalEssayListFragment
import com.gartero.chat.adapter.ContactPagerAdapter
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.widget.ClearEditText
import org.json.JSONObject

/**
 * 搜索笔记
 */
class SearchMyNoteActivity : BaseCommonActivity<Any>() {

    private var keyword: String? = null
    private var pageState: Int = 0
    private lateinit var fragments: MutableList<Fragment>
    /**
     * Held as fields, not only in the list, so the search callback can reach each page directly.
     */
    lateinit var guideFragment: com.gartero.chat.fragment.MedicalEssayListFragment
    lateinit var drugFragment: DrugEssayListFragment
    lateinit var workNoteFragment: MedicalEssayListFragment

    override fun getLayoutId(): Int {
        return R.layout.activity_search_my_note
    }

    override fun initView2(savedInstanceState: Bundle?) {
        setupFragments()
        setupSearchBox()
    }

    override fun handleMessage2(tag: Int, vararg args: String?) {
    }

    override fun onSuccess2(tag: Int, json: JSONObject?, ret: String?, vararg args: String?) {
    }

    @OnClick(R.id.tv_cancel)
    fun onClick(view: View?) {
        when (view?.id) {
            R.id.tv_cancel -> finish()
        }
    }

    private fun setupSearchBox() {
        val et_search: ClearEditText = findViewById(R.id.et_search)
        // Each edit goes to all three pages at once, whichever tab is visible. The drug page takes
        // it through setKeyword, and the other two take it through setSearchValue.
        et_search.setEditEvent { msg: String? ->
            keyword = msg
            guideFragment.setSearchValue(msg)
            drugFragment.setKeyword(msg)
            workNoteFragment.setSearchValue(msg)
        }
    }


    private fun setupFragments() {
        // Three titles for three pages, in the same order as the fragments added below; unlike
        // MyNoteActivity there is no comment tab.
        val titles = arrayOf<CharSequence>(
            "指南笔记",
            "用药笔记",
            "工作笔记"
        )
        fragments = ArrayList()
        // This is the com.gartero.chat.fragment class, written in full because the short name
        // refers to the imported one used for workNoteFragment.
        guideFragment =
            com.gartero.chat.fragment.MedicalEssayListFragment.newInstance(
                1,
                null, null)
        drugFragment = DrugEssayListFragment.newInstance(
            1,
            null, null
        )
        workNoteFragment = MedicalEssayListFragment.create(
            0
        )

        fragments.add(guideFragment)
        fragments.add(drugFragment)
        fragments.add(workNoteFragment)
        val viewPager =
            findViewById<ViewPager>(R.id.viewPager)
        // Keeps all three pages alive, so none has its view destroyed while it is off screen.
        viewPager.setOffscreenPageLimit(fragments.size)

        viewPager.setAdapter(
            ContactPagerAdapter(
                getSupportFragmentManager(),
                titles,
                fragments
            )
        )

        val tabLayout =
            findViewById<SlidingTabLayout>(R.id.tabLayout)

        tabLayout.setViewPager(viewPager)
    }
}
