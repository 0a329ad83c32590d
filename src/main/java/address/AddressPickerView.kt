package address

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter
import com.bigkoo.pickerview.view.BasePickerView

/**
 * Four independent wheels (start hour, start minute, end hour, end minute in the time screens);
 * every change and the confirm button are passed to the builder's OnOptionsSelectChangeListener.
 */
class AddressPickerView<T>(private val options: OptionsPickerBuilder) : BasePickerView(options) {

    init {
        initViews(4)
        for (wheel in wheels) {
            wheel.setIsOptions(true)
            wheel.setOnItemSelectedListener { report(0) }
        }
    }

    fun setPicker(options1: List<T>, options2: List<T>, options3: List<T>, options4: List<T>) {
        val lists = listOf(options1, options2, options3, options4)
        for (i in lists.indices) {
            wheels[i].setAdapter(ArrayWheelAdapter(lists[i]))
            wheels[i].setCurrentItem(0)
        }
    }

    private fun report(type: Int) {
        options.optionsSelectChangeListener?.onOptionsSelectChanged(
            wheels[0].currentItem, wheels[1].currentItem, wheels[2].currentItem, wheels[3].currentItem, type
        )
    }

    override fun returnData() {
        report(1)
    }
}
