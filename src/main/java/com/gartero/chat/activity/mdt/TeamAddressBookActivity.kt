/*
 * Shows the contacts from ChatUiUtils.loadContacts as an alphabetic list with a letter index bar
 * and a name search. A submit button is added when the "showHint" extra is true or absent. On
 * load, each contact gets a one-letter index tag from the first character of its name, the list is
 * sorted by tag with "#" last, and indexMap records where each tag starts. filteredContacts is the
 * list the adapter and index bar read; searching refills it from allContacts and rebuilds the map.
 * Submitting returns the checked contacts from allContacts as the "data" extra.
 */
package com.gartero.chat.activity.mdt

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gartero.chat.R
import com.gartero.chat.adapter.ContactAdapter3
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.ContactEntity
import com.gartero.chat.utils.ChatUiUtils
import com.gartero.chat.widget.ClearEditText
import com.gartero.chat.widget.LetterIndexView
import org.json.JSONObject
import java.io.Serializable
import java.util.ArrayList
import java.util.Locale

class TeamAddressBookActivity : BaseCommonActivity<Any>() {

    /**
     * Same list object that loadContacts sorts in place, so it stays in tag order and any filtered
     * subset keeps that order.
     */
    private var allContacts: List<ContactEntity>? = null
    private var filteredContacts: MutableList<ContactEntity> = ArrayList()
    /**
     * Maps each index tag to the position of its first row in filteredContacts; the index bar uses
     * it to jump.
     */
    private var indexMap: ArrayMap<String, Int>? = null
    private var adapter: ContactAdapter3? = null
    private var showHint: Boolean = true

    override fun getLayoutId(): Int {
        return R.layout.activity_team_address_book
    }

    override fun initView2(savedInstanceState: Bundle?) {
        val tvTitle = findViewById<TextView>(R.id.tv_title)
        tvTitle.text = "通讯录好友"

        findViewById<ImageView>(R.id.iv_back).setOnClickListener { this.onBackClick(it) }

        // When false, nothing here shows the hint or submit button or attaches a submit click
        // handler.
        showHint = intent.getBooleanExtra("showHint", true)
        if (showHint) {
            findViewById<TextView>(R.id.tv_hint).visibility = View.VISIBLE
            findViewById<Button>(R.id.btn_submit).visibility = View.VISIBLE
            findViewById<View>(R.id.btn_submit)
                .setOnClickListener { this.onSubmitClick(it) }
        }

        // Contacts must be tagged, sorted and indexed before setupRecycler, which hands the filled
        // list and map to the adapter and index bar.
        loadContacts()
        setupRecycler()

        val etSearch = findViewById<ClearEditText>(R.id.et_search)
        etSearch.setEditEvent { content -> this.onSearchText(content) }
    }

    private fun loadContacts() {
        val contacts = ChatUiUtils.loadContacts(this)
        allContacts = contacts
        if (contacts != null) {
            assignIndexTags(contacts)
            sortContacts(contacts)
            filteredContacts.clear()
            filteredContacts.addAll(contacts)
            buildIndexMap()
        }
    }

    private fun assignIndexTags(contacts: List<ContactEntity>) {
        for (contact in contacts) {
            val name = contact.name
            // A null or empty name keeps whatever tag it already had.
            if (name != null && name.isNotEmpty()) {
                // Pinyin.toPinyin spells a Chinese character in pinyin and keeps other characters
                // as they are; only the first letter of the result is kept, upper-cased.
                var firstChar = com.github.promeg.pinyinhelper.Pinyin.toPinyin(name[0])
                firstChar = firstChar.substring(0, 1).uppercase(Locale.getDefault())
                contact.baseIndexTag = firstChar
            }
            val tag = contact.baseIndexTag
            // Anything that is not a single A–Z letter falls into the "#" group; e.g. a name
            // starting with "3" gets "#".
            if (tag == null || !tag.matches("[A-Z]".toRegex())) {
                contact.baseIndexTag = "#"
            }
        }
    }

    private fun sortContacts(contacts: MutableList<ContactEntity>) {
        // Puts "#" after every letter and orders the rest by tag string; e.g. tags B, #, A sort to
        // A, B, #. The sort is stable, so contacts sharing a tag keep their loaded order.
        contacts.sortWith { o1, o2 ->
            if (o1.baseIndexTag.equals("#") && !o2.baseIndexTag.equals("#")) {
                1
            } else if (!o1.baseIndexTag.equals("#") && o2.baseIndexTag.equals("#")) {
                -1
            } else {
                o1.baseIndexTag.compareTo(o2.baseIndexTag)
            }
        }
    }

    private fun buildIndexMap() {
        indexMap = ArrayMap()
        val contacts = filteredContacts
        val size = contacts.size
        // Only the first row of each tag is stored; e.g. tags A, A, B, # give A→0, B→2, #→3.
        for (i in 0 until size) {
            val tag = contacts[i].baseIndexTag

            if (!indexMap!!.containsKey(tag)) {
                indexMap!!.put(tag, i)
            }
        }
    }

    private fun setupRecycler() {
        val rv = findViewById<RecyclerView>(R.id.rv_recycle)
        adapter = ContactAdapter3(filteredContacts)
        rv.layoutManager = LinearLayoutManager(this)
        rv.adapter = adapter

        val layoutManager = rv.layoutManager as LinearLayoutManager
        LetterIndexView.IndexControl(
            layoutManager,
            findViewById(R.id.index_bar),
            findViewById(R.id.tv_letter),
            indexMap,
            filteredContacts.size
        )
    }

    fun filterContacts(content: String?) {
        if (allContacts == null) return

        // The same list instance is cleared and refilled, since the adapter was built on it.
        filteredContacts.clear()

        if (content == null || content.isEmpty()) {
            filteredContacts.addAll(allContacts!!)
        } else {
            for (contact in allContacts!!) {
                val name = contact.name
                // A case-sensitive substring match on the name; contacts with no name never match
                // a non-empty search.
                if (name != null && name.contains(content)) {
                    filteredContacts.add(contact)
                }
            }
        }

        buildIndexMap()
        if (adapter != null) {
            adapter!!.notifyDataSetChanged()
        }

        val layoutManager =
            findViewById<RecyclerView>(R.id.rv_recycle).layoutManager as LinearLayoutManager
        // Built again so the index bar uses the new map and row count.
        LetterIndexView.IndexControl(
            layoutManager,
            findViewById(R.id.index_bar),
            findViewById(R.id.tv_letter),
            indexMap,
            filteredContacts.size
        )
    }

    fun onSearchText(content: String?) {
        this.filterContacts(content)
    }

    fun onSubmitClick(v: View?) {
        collectCheckedContacts()
        finish()
    }

    fun onBackClick(v: View?) {
        finish()
    }

    private fun collectCheckedContacts() {
        if (adapter == null) return

        val data = allContacts
        if (data == null) return

        // Reads isChecked from allContacts, not filteredContacts, so checks on contacts hidden by
        // the current search still count.
        var list: MutableList<ContactEntity?>? = ArrayList()
        for (o in data) {
            val contact = o as ContactEntity
            if (contact.isChecked) {
                list!!.add(contact)
            }
        }

        // With nothing checked no result is set, so the caller receives RESULT_CANCELED when the
        // screen finishes.
        if (list!!.isEmpty()) {
            return
        }

        val intent = Intent().putExtra("data", list as Serializable?)
        setResult(RESULT_OK, intent)
    }

    override fun handleMessage2(tag: Int, vararg strings: String?) {
    }

    override fun onSuccess2(
        tag: Int,
        jsonObject: JSONObject?,
        msg: String?,
        vararg strings: String
    ) {
    }
}
