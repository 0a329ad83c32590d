package app.base

import app.model.TypedItem
import com.chad.library.adapter.base.BaseNodeAdapter

abstract class TypedBase : BaseTypedAdapter<TypedItem>(){
    override fun getTyped(): BaseNodeAdapter? {
        val t = super.getTyped()
        // Yields null instead of throwing when the base value is not a BaseNodeAdapter.
        return t as? BaseNodeAdapter
    }
}
