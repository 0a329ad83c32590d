package address

import android.content.Context
import com.gartero.chat.R

class OptionsPickerBuilder(buildType: Int) :
    com.bigkoo.pickerview.configure.PickerOptions(buildType) {
    var optionsSelectChangeListener: OnOptionsSelectChangeListener? = null
        private set
    var xOffset = 0
    var yOffset = 0
    var isLoop = false
    val submitText = "submit"
    val cancelText: String = "cancel"
    var titleText = ""

    init {
        // Only build type 1 assigns the address options layout to layoutRes; other types leave it
        // untouched here.
        if (buildType == 1) {
            layoutRes = R.layout.pv_addressview_options
        }
    }

    fun setOptionsAddSelectChangeListener(listener: OnOptionsSelectChangeListener?) {
        optionsSelectChangeListener = listener
    }

    /**
     * The time screens' form: four wheels with the picker's own title bar; the listener hears each
     * wheel change with type 0 and the confirm button with type 1.
     */
    constructor(context: Context, listener: OnOptionsSelectChangeListener) : this(0) {
        this.context = context
        setOptionsAddSelectChangeListener(listener)
    }

    fun <T> build(): AddressPickerView<T> = AddressPickerView(this)
}
