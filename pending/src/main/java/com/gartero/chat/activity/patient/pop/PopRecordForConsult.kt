package com.gartero.chat.activity.patient.pop

import android.content.Context
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import com.gartero.chat.R
import com.lxj.xpopup.impl.FullScreenPopupView
import app.main.VoiceRecordButton

/**
 * 底部录音弹窗
 */

class PopRecordForConsult(
    context: Context,
    val container: View,
    private val iconView: ImageView,
    private val tipView: TextView,
    val mapper: (String, Int, Int) -> Unit
) : FullScreenPopupView(context) {

    /**
     * Written only by findCachedView and emptied by clearViewCache.
     */
    private val viewCache: MutableMap<Int, View> = mutableMapOf()

    private var emptyLayer: View? = null
    private var recordButton: ImageButton? = null

    /**
     * Stays null until onCreate() runs. onDestroy relies on that through its safe call.
     */
    private var voiceRecordHelper: VoiceRecordButton? = null

    override fun getImplLayoutId(): Int {
        return R.layout.view_bottom_voice_record
    }

    // 弹窗内容创建后查找控件并绑定录音逻辑
    public override fun onCreate() {
        emptyLayer = findViewById<View>(R.id.v_empty_layer)
        recordButton = findViewById<ImageButton>(R.id.btn_record)

        // 添加点击事件监听器到遮罩层，点击后关闭弹窗
        emptyLayer?.setOnClickListener {
            // 关闭当前弹窗
            dismiss()
        }

        // recordButton!! throws NullPointerException if the layout has no btn_record. The helper
        // works on the container, iconView and tipView passed in by the caller, not on views of
        // this popup.
        voiceRecordHelper = VoiceRecordButton(
            recordButton!!,
            container,
            iconView,
            tipView,
            { path, first, second -> mapper(path, first, second) }
        )
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    fun findCachedView(viewId: Int): View? {
        var view = viewCache[viewId]
        if (view == null) {
            view = findViewById(viewId)
            if (view != null) {
                viewCache[viewId] = view
            }
        }
        return view
    }

    override fun onDestroy() {
        // Skipped when onCreate() never ran and no helper exists.
        voiceRecordHelper?.cancelScheduledHide()
    }
}
