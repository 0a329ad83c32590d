/*
 * Runs four wheel columns found inside a supplied layout view, either linked or independent. In
 * linked mode, setLinkagePickerData stores a flat list plus three nested lists. Each wheel's
 * selection handler then loads the wheels to its right with the sublists under the new path and
 * resets them to index 0. In unlinked mode, setNonLinkagePickerData gives each wheel its own flat
 * list, and changes only report indices. The data setters read the listener, linkage and
 * notification settings when they attach handlers, so those settings must be made first;
 * currentItems and setCurrentItems read the stored nested lists.
 */
package address

import android.graphics.Typeface
import android.view.View
import com.contrarywind.view.WheelView
import com.gartero.chat.R
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter
import com.contrarywind.listener.OnItemSelectedListener

/**
 * The view must contain wheels with ids my_address_options1 to my_address_options4; each
 * findViewById result is assigned to a non-null property, so a missing id fails with a
 * NullPointerException during construction.
 */
class AddressOptionsPicker<T>(val view: View, private val isRestoreItem: Boolean) {
    private val wheelView1: WheelView = view.findViewById(R.id.my_address_options1)
    private val wheelView2: WheelView = view.findViewById(R.id.my_address_options2)
    private val wheelView3: WheelView = view.findViewById(R.id.my_address_options3)
    private val wheelView4: WheelView = view.findViewById(R.id.my_address_options4)

    /**
     * Set only by setLinkagePickerData. options2Items[i] holds wheel 2's choices under wheel 1
     * index i, and options3Items[i][j] holds wheel 3's under that pair, so each level needs an
     * entry for every index of the level before.
     */
    private var options1Items: List<T>? = null
    private var options2Items: List<List<T>>? = null
    private var options3Items: List<List<List<T>>>? = null
    private var options4Items: List<List<List<List<T>>>>? = null
    /**
     * Defaults to true; setLinkagePickerData reads it to decide whether to attach cascade
     * handlers, and setCurrentPositions reads it to choose between rebuilding adapters and just
     * moving wheels.
     */
    private var linkage = true

    private var optionsSelectChangeListener: OnOptionsSelectChangeListener? = null

    /**
     * Rebuilt on each setLinkagePickerData call and attached only when linkage is true.
     */
    private var options1Listener: OnItemSelectedListener? = null
    private var options2Listener: OnItemSelectedListener? = null
    private var options3Listener: OnItemSelectedListener? = null
    /**
     * Gates the listener calls in the wheel 1 to 3 cascade handlers and decides, at setup time,
     * whether wheel 4 gets a handler; the unlinked notify handlers ignore it.
     */
    private var selectChangeEnabled = true

    /**
     * Wheel 1 handler in linked mode. Picking index 2 loads wheel 2 with options2Items[2], wheel 3
     * with options3Items[2][0] and wheel 4 with options4Items[2][0][0], all at index 0, then
     * reports (2, 0, 0, 0).
     */
    private fun onOptions1Selected(options1: Int) {
        if (options2Items != null) {
            val options2List = options2Items!![options1]
            wheelView2.adapter = ArrayWheelAdapter(options2List)
            wheelView2.currentItem = 0
            if (options3Items != null) {
                // Index 0 at the second level matches wheel 2 having just been reset to 0, so the
                // chosen first-level entry must hold at least one sublist.
                val options3List = options3Items!![options1][0]
                wheelView3.adapter = ArrayWheelAdapter(options3List)
                wheelView3.currentItem = 0
            }
            if (options4Items != null) {
                val options4List = options4Items!![options1][0][0]
                wheelView4.adapter = ArrayWheelAdapter(options4List)
                wheelView4.currentItem = 0
            }
        }
        // Reports zeros for the reset wheels without reading them back.
        if (optionsSelectChangeListener != null && selectChangeEnabled) {
            optionsSelectChangeListener!!.onOptionsSelectChanged(options1, 0, 0, 0)
        }
    }

    /**
     * Wheel 2 handler: takes the path from wheel 1's current index, reloads wheels 3 and 4 from
     * the sublists under it at index 0, and reports zeros for them.
     */
    private fun onOptions2Selected(options2: Int) {
        if (options3Items != null) {
            val options3List = options3Items!![wheelView1.currentItem][options2]
            wheelView3.adapter = ArrayWheelAdapter(options3List)
            wheelView3.currentItem = 0
            if (options4Items != null) {
                val options4List = options4Items!![wheelView1.currentItem][options2][0]
                wheelView4.adapter = ArrayWheelAdapter(options4List)
                wheelView4.currentItem = 0
            }
        }
        if (optionsSelectChangeListener != null && selectChangeEnabled) {
            optionsSelectChangeListener!!.onOptionsSelectChanged(
                wheelView1.currentItem,
                options2,
                0,
                0
            )
        }
    }

    /**
     * Only wheel 4 depends on wheel 3; its list comes from the current wheel 1 and wheel 2 indices
     * plus the new index.
     */
    private fun onOptions3Selected(options3: Int) {
        if (options4Items != null) {
            val options4List =
                options4Items!![wheelView1.currentItem][wheelView2.currentItem][options3]
            wheelView4.adapter = ArrayWheelAdapter(options4List)
            wheelView4.currentItem = 0
        }
        if (optionsSelectChangeListener != null && selectChangeEnabled) {
            optionsSelectChangeListener!!.onOptionsSelectChanged(
                wheelView1.currentItem,
                wheelView2.currentItem,
                options3,
                0
            )
        }
    }

    /**
     * Attached only if a listener existed and notifications were enabled when setLinkagePickerData
     * ran; it does not recheck selectChangeEnabled, so wheel 4 changes are still reported after
     * notifications are disabled.
     */
    private fun onOptions4Selected(options4: Int) {
        optionsSelectChangeListener!!.onOptionsSelectChanged(
            wheelView1.currentItem,
            wheelView2.currentItem,
            wheelView3.currentItem, options4
        )
    }

    /**
     * Unlinked handlers: each puts its wheel's new index in its own slot and the other wheels'
     * current indices in theirs, without touching adapters. They are attached only if a listener
     * was set before setNonLinkagePickerData.
     */
    private fun notifyOptions1Changed(options1: Int) {
        optionsSelectChangeListener!!.onOptionsSelectChanged(
            options1,
            wheelView2.currentItem,
            wheelView3.currentItem,
            wheelView4.currentItem
        )
    }

    private fun notifyOptions2Changed(options2: Int) {
        optionsSelectChangeListener!!.onOptionsSelectChanged(
            wheelView1.currentItem,
            options2,
            wheelView3.currentItem,
            wheelView4.currentItem
        )
    }

    private fun notifyOptions3Changed(options3: Int) {
        optionsSelectChangeListener!!.onOptionsSelectChanged(
            wheelView1.currentItem,
            wheelView2.currentItem, options3, wheelView4.currentItem
        )
    }

    private fun notifyOptions4Changed(options4: Int) {
        optionsSelectChangeListener!!.onOptionsSelectChanged(
            wheelView1.currentItem,
            wheelView2.currentItem,
            wheelView3.currentItem, options4
        )
    }

    // 不联动调用此函数
    fun setNonLinkagePickerData(
        options1Items1: List<T>?,
        option2sItems1: List<T>?,
        options3Items1: List<T>?,
        options4: List<T>?){
        // Unlinked setup never writes the stored nested lists, so currentItems and setCurrentItems
        // keep using whatever setLinkagePickerData stored earlier, or null. Wheel 1 gets a fresh
        // adapter at index 0, while wheels 2 to 4 keep their previous index.
        wheelView1.adapter = ArrayWheelAdapter<T>(options1Items1)
        wheelView1.currentItem = 0
        // A null list keeps the wheel's previous adapter; the wheel is hidden further down.
        option2sItems1?.let { wheelView2.adapter = ArrayWheelAdapter<T>(it) }
        wheelView2.currentItem = wheelView2.currentItem
        options3Items1?.let { wheelView3.adapter = ArrayWheelAdapter<T>(it) }
        wheelView3.currentItem = wheelView3.currentItem
        if (options4 != null) {
            wheelView4.adapter = ArrayWheelAdapter<T>(options4)
        }
        wheelView4.currentItem = wheelView4.currentItem

        wheelView1.setIsOptions(true)
        wheelView2.setIsOptions(true)
        wheelView3.setIsOptions(true)
        wheelView4.setIsOptions(true)
        if (optionsSelectChangeListener != null) {
            wheelView1.setOnItemSelectedListener { index: Int -> notifyOptions1Changed(index) }
        }
        // Visibility follows nullness only, so an empty list still shows its wheel.
        if (option2sItems1 == null) {
            wheelView2.visibility = View.GONE
        } else {
            wheelView2.visibility = View.VISIBLE
            if (optionsSelectChangeListener != null) {
                wheelView2.setOnItemSelectedListener { index: Int -> notifyOptions2Changed(index) }
            }
        }
        if (options3Items1 == null) {
            wheelView3.visibility = View.GONE
        } else {
            wheelView3.visibility = View.VISIBLE
            if (optionsSelectChangeListener != null) {
                wheelView3.setOnItemSelectedListener { index: Int -> notifyOptions3Changed(index) }
            }
        }

        if (options4 == null) {
            wheelView4.visibility = View.GONE
        } else {
            wheelView4.visibility = View.VISIBLE
            if (optionsSelectChangeListener != null) {
                wheelView4.setOnItemSelectedListener { index: Int -> notifyOptions4Changed(index) }
            }
        }
    }

    // 联动
    fun setLinkagePickerData(
        options1: List<T>?,
        options2: List<List<T>>?,
        options3: List<List<List<T>>>?,
        options4: List<List<List<List<T>>>>?
    ) {
        // Kept for the cascade handlers, currentItems and setCurrentItems.
        options1Items = options1
        options2Items = options2
        options3Items = options3
        options4Items = options4

        // 选项1
        wheelView1.adapter = ArrayWheelAdapter<T>(options1)
        // 初始化时显示的数据
        wheelView1.currentItem = 0

        // 选项2
        if (options2Items != null) {
            // The first display follows path 0 at every level, so each non-null nested list needs
            // an entry at index 0 down to the depth used; an empty outer list fails here.
            val option2sItems = options2Items!![0]
            wheelView2.adapter = ArrayWheelAdapter<T>(option2sItems)
        }
        wheelView2.currentItem = wheelView2.currentItem

        // 选项3
        if (options3Items != null) {
            val option3sItems = options3Items!![0][0]
            wheelView3.adapter = ArrayWheelAdapter<T>(option3sItems)
        }
        wheelView3.currentItem = wheelView3.currentItem

        // 选项4
        if (options4Items != null) {
            val option4sItems = options4Items!![0][0][0]
            wheelView4.adapter = ArrayWheelAdapter<T>(option4sItems)
        }
        wheelView4.currentItem = wheelView4.currentItem

        wheelView1.setIsOptions(true)
        wheelView2.setIsOptions(true)
        wheelView3.setIsOptions(true)
        wheelView4.setIsOptions(true)

        // Passing null for the third and fourth levels gives a two-column picker, since visibility
        // depends only on nullness.
        if (options2 == null) {
            wheelView2.visibility = View.GONE
        } else {
            wheelView2.visibility = View.VISIBLE
        }
        if (options3 == null) {
            wheelView3.visibility = View.GONE
        } else {
            wheelView3.visibility = View.VISIBLE
        }
        if (options4 == null) {
            wheelView4.visibility = View.GONE
        } else {
            wheelView4.visibility = View.VISIBLE
        }

        // With linkage false these handlers are stored but never attached, so the wheels show path
        // 0 and move independently without reporting.
        options1Listener = OnItemSelectedListener { options1: Int ->  onOptions1Selected(options1) }
        options2Listener = OnItemSelectedListener { options2: Int ->    onOptions2Selected(options2) }
        options3Listener = OnItemSelectedListener { options3: Int ->    onOptions3Selected(options3) }
        if (linkage) {
            wheelView1.setOnItemSelectedListener(options1Listener)
            wheelView2.setOnItemSelectedListener(options2Listener)
            wheelView3.setOnItemSelectedListener(options3Listener)
            if (optionsSelectChangeListener != null && selectChangeEnabled) {
                // Wheel 4 has no dependent wheels, so it needs a handler only when changes are to
                // be reported.
                wheelView4.setOnItemSelectedListener { index: Int ->  onOptions4Selected(index) }
            }
        }
    }

    /**
     * Applies to later cascade events on wheels 1 to 3 without reattaching handlers.
     */
    fun setSelectChangeEnabled(selectChangeEnabled: Boolean) {
        this.selectChangeEnabled = selectChangeEnabled
    }

    /**
     * Reads the four wheels and sets any index past the end of the sublist under the current path
     * back to 0. With wheel 1 at 1, options2Items[1] holding 3 items and wheel 2 at 5, maxIndex is
     * 2, so slot 1 becomes 0.
     */
    val currentItems: IntArray
        get() {
            val currentItems = IntArray(4)
            currentItems[0] = wheelView1.currentItem
            // A level without stored lists returns the raw wheel index unchecked, as in unlinked
            // mode.
            if (options2Items.isNullOrEmpty()) {
                currentItems[1] = wheelView2.currentItem
            } else {
                val maxIndex = options2Items!![currentItems[0]].size - 1
                currentItems[1] =
                    if (wheelView2.currentItem > maxIndex) 0 else wheelView2.currentItem
            }
            if (options3Items.isNullOrEmpty()) {
                currentItems[2] = wheelView3.currentItem
            } else {
                // The path uses the already-adjusted earlier indices, so a reset at one level
                // carries into the lookup for the next.
                val maxIndex = options3Items!![currentItems[0]][currentItems[1]].size - 1
                currentItems[2] =
                    if (wheelView3.currentItem > maxIndex) 0 else wheelView3.currentItem
            }
            if (options4Items.isNullOrEmpty()) {
                currentItems[3] = wheelView4.currentItem
            } else {
                val maxIndex = options4Items!![currentItems[0]][currentItems[1]][currentItems[2]].size - 1
                currentItems[3] =
                    if (wheelView4.currentItem > maxIndex) 0 else wheelView4.currentItem
            }
            return currentItems
        }

    fun setAlphaGradient(alphaGradient: Boolean) {
        wheelView1.setAlphaGradient(alphaGradient)
        wheelView2.setAlphaGradient(alphaGradient)
        wheelView3.setAlphaGradient(alphaGradient)
        wheelView4.setAlphaGradient(alphaGradient)
    }

    /**
     * Loads each linked wheel from the sublist under the given path and sets its index. Indices
     * are not range-checked, so a path outside the stored lists fails on the list lookup. Levels
     * without stored lists are skipped.
     */
    fun setCurrentItems(
        option1: Int,
        option2: Int,
        option3: Int,
        option4: Int
    ) {
        if (options1Items != null) {
            // Wheel 1 keeps its adapter; only its index moves.
            wheelView1.setCurrentItem(option1)
        }
        if (options2Items != null) {
            wheelView2.adapter = ArrayWheelAdapter(
                options2Items!![option1]
            )
            wheelView2.currentItem = option2
        }
        if (options3Items != null) {
            wheelView3.adapter = ArrayWheelAdapter(
                options3Items!![option1][option2]
            )
            wheelView3.currentItem = option3
        }
        if (options4Items != null) {
            wheelView4.adapter = ArrayWheelAdapter(
                options4Items!![option1][option2][option3]
            )
            wheelView4.currentItem = option4
        }
    }

    /**
     * With linkage true and only unlinked data loaded, the stored lists are null and
     * setCurrentItems moves no wheel, so unlinked pickers need setLinkage(false) before this call.
     */
    fun setCurrentPositions(
        options1: Int,
        optins2: Int,
        options3: Int,
        options4: Int
    ) {
        if (linkage) {
            setCurrentItems(options1, optins2, options3, options4)
        } else {
            wheelView1.setCurrentItem(options1)
            wheelView2.setCurrentItem(optins2)
            wheelView3.setCurrentItem(options3)
            wheelView4.setCurrentItem(options4)
        }
    }

    fun setCyclic(cyclic : Boolean) {
        wheelView1.setCyclic(cyclic)
        wheelView2.setCyclic(cyclic)
        wheelView3.setCyclic(cyclic)
        wheelView4.setCyclic(cyclic)
    }

    fun setCyclicEach(
        cyclic1 : Boolean, cyclic2 : Boolean, cyclic3 : Boolean, cyclic4 : Boolean
    ) {
        wheelView1.setCyclic(cyclic1)
        wheelView2.setCyclic(cyclic2)
        wheelView3.setCyclic(cyclic3)
        wheelView4.setCyclic(cyclic4)
    }

    fun setDividerColor(dividerColor: Int) {
        wheelView1.setDividerColor(dividerColor)
        wheelView2.setDividerColor(dividerColor)
        wheelView3.setDividerColor(dividerColor)
        wheelView4.setDividerColor(dividerColor)
    }

    fun setDividerType(dividerType: WheelView.DividerType?) {
        wheelView1.setDividerType(dividerType)
        wheelView2.setDividerType(dividerType)
        wheelView3.setDividerType(dividerType)
        wheelView4.setDividerType(dividerType)
    }

    fun setItemsVisibleCount(itemsVisableCount: Int) {
        wheelView1.setItemsVisibleCount(itemsVisableCount)
        wheelView2.setItemsVisibleCount(itemsVisableCount)
        wheelView3.setItemsVisibleCount(itemsVisableCount)
        wheelView4.setItemsVisibleCount(itemsVisableCount)
    }

    // 设置选项的单位
    fun setLabels(label1: String?, label2: String?, label3: String?, label4: String?) {
        // A null label leaves that wheel's existing label unchanged.
        if (label1 != null) {
            wheelView1.setLabel(label1)
        }
        if (label2 != null) {
            wheelView2.setLabel(label2)
        }
        if (label3 != null) {
            wheelView3.setLabel(label3)
        }
        if (label4 != null) {
            wheelView4.setLabel(label4)
        }
    }

    fun setLabelVisible(visibility : Boolean) {
        wheelView1.isCenterLabel(visibility)
        wheelView2.isCenterLabel(visibility)
        wheelView3.isCenterLabel(visibility)
        wheelView4.isCenterLabel(visibility)
    }

    /**
     * Set this before setLinkagePickerData or setNonLinkagePickerData, because they check it to
     * decide whether to attach reporting handlers.
     */
    fun setOptionsSelectChangeListener(listener: OnOptionsSelectChangeListener?) {
        optionsSelectChangeListener = listener
    }

    fun setLineSpacingMultiplier(lineSpacingMultiplier: Float) {
        wheelView1.setLineSpacingMultiplier(lineSpacingMultiplier.toFloat())
        wheelView2.setLineSpacingMultiplier(lineSpacingMultiplier.toFloat())
        wheelView3.setLineSpacingMultiplier(lineSpacingMultiplier.toFloat())
        wheelView4.setLineSpacingMultiplier(lineSpacingMultiplier.toFloat())
    }

    /**
     * Call before setLinkagePickerData to stop cascading; it also picks the branch taken in
     * setCurrentPositions.
     */
    fun setLinkage(linkage: Boolean) {
        this.linkage = linkage
    }

    fun setTextColorCenter(centerTextColor: Int) {
        wheelView1.setTextColorCenter(centerTextColor)
        wheelView2.setTextColorCenter(centerTextColor)
        wheelView3.setTextColorCenter(centerTextColor)
        wheelView4.setTextColorCenter(centerTextColor)
    }

    fun setTextColorOut(outTextColor: Int) {
        wheelView1.setTextColorOut(outTextColor)
        wheelView2.setTextColorOut(outTextColor)
        wheelView3.setTextColorOut(outTextColor)
        wheelView4.setTextColorOut(outTextColor)
    }

    fun setTextSize(textSize: Int) {
        wheelView1.setTextSize(textSize.toFloat())
        wheelView2.setTextSize(textSize.toFloat())
        wheelView3.setTextSize(textSize.toFloat())
        wheelView4.setTextSize(textSize.toFloat())
    }

    /**
     * Unlike the shared styling setters above, offsets are given per wheel, in wheel order.
     */
    fun setTextXOffset(
        xOffset1: Int,
        xOffset2: Int,
        xOffset3: Int,
        xOffset4: Int
    ) {
        wheelView1.setTextXOffset(xOffset1)
        wheelView2.setTextXOffset(xOffset2)
        wheelView3.setTextXOffset(xOffset3)
        wheelView4.setTextXOffset(xOffset4)
    }

    fun setTypeface(font: Typeface?) {
        wheelView1.setTypeface(font)
        wheelView2.setTypeface(font)
        wheelView3.setTypeface(font)
        wheelView4.setTypeface(font)
    }

}
