/*
 * Shows a titled screen that embeds a DynamicFragment, built from the constant 73 and the
 * "clinicalId" intent extra. The base class's refresh callback is forwarded to that fragment, and
 * tv_left closes the screen.
 */
package com.gartero.chat.activity.guide

import android.os.Bundle
import android.view.View
import android.widget.TextView
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.app.partial.BaseRefreshActivity
import com.gartero.chat.fragment.DynamicFragment

class ClinicalNewsActivity : BaseRefreshActivity() {
    private var newsFragment: DynamicFragment? = null
    private var clinicalId: String? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_clinical_news
    }

    override fun initView2(bundle: Bundle?) {
        findViewById<TextView>(R.id.tv_title).setText("星医解读")
        clinicalId = intent.getStringExtra("clinicalId")
        newsFragment = DynamicFragment.newInstance(73, clinicalId)

        replaceFragment(R.id.activity_clinical_news_fl_content, newsFragment!!)
    }

    @OnClick(R.id.tv_left)
    fun onClick(view: View) {
        when (view.getId()) {
            R.id.tv_left -> finish()
        }
    }

    /**
     * The ?. call skips a refresh that arrives before initView2 has created the fragment, instead
     * of throwing.
     */
    override fun onRefreshData() {
        newsFragment?.refresh()
    }
}
