/*
 * Hosts a DocEvaFragment built from the intent's businessType and secondBusinessType, each
 * defaulting to "1". It sets the screen title from businessType and sends taps on the search field
 * to the search screen for that type.
 */
package com.gartero.chat.activity.patient

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.activity.patient.fragment.DocEvaFragment
import com.gartero.chat.app.BaseCommonActivity

class DocEvaActivity : BaseCommonActivity<Any?>() {
  private var businessType: String? = null
  private lateinit var fragment: DocEvaFragment

  override fun getLayoutId(): Int {
    return R.layout.activity_doc_eva
  }

  override fun initView2(savedInstanceState: Bundle?) {
    findViewById<View>(R.id.title_bottom_divider).visibility = View.GONE

    // Only businessType is kept in a field, because onClick needs it later to choose the search
    // screen.
    businessType = intent.getStringExtra("businessType") ?: "1"
    val secondBusinessType = intent.getStringExtra("secondBusinessType") ?: "1"
    // Any businessType other than "1", including unexpected values, gets the second title.
    findViewById<TextView>(R.id.tv_title).setText(if (TextUtils.equals("1", businessType)) "医评总览" else "患评总览")
    // The non-null assertion holds because the line above replaces a missing extra with "1".
    fragment = DocEvaFragment.newInstance(businessType!!, secondBusinessType)
    replaceFragment(R.id.fl_content, fragment)
  }

  @OnClick(R.id.iv_left, R.id.et_search)
  fun onClick(v: View) {
    when (v.id) {
      R.id.iv_left -> {
        finish()
      }
      R.id.et_search -> {
        // Type "1" opens SearchDocEvaActivity with fixed extras "3", "2" and an empty third type.
        // Type "2" opens SearchPatEvaActivity. Any other type does nothing.
        if (TextUtils.equals("1", businessType)) {
          startActivity(
            Intent(this, SearchDocEvaActivity::class.java)
              .putExtra("businessType", "3")
              .putExtra("secondBusinessType", "2")
              .putExtra("thirdBusinessType", "")
          )
        } else if (TextUtils.equals("2", businessType)) {
          startActivity(Intent(this, SearchPatEvaActivity::class.java))
        }
      }
    }
  }
}
