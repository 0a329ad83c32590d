package app.patient

import android.content.Context
import com.gartero.chat.entity.WorkServiceEntity

/** The work-service grid of a profile page: the rows of app.adapter5.WorkServiceAdapter. */
class WorkServiceAdapter(context: Context, data: MutableList<WorkServiceEntity>?) :
    app.adapter5.WorkServiceAdapter(context, data)
