package app.base

import app.model.TypedItem
import s7.d_2

abstract class TypedBase : BaseTypedAdapter<TypedItem>(){
    override fun getTyped(): d_2? {
        val t = super.getTyped()
        // Yields null instead of throwing when the base value is not a d_2.
        return t as? d_2
    }
}
