package com.gartero.chat.entity

import app.clinic.ContentNode

/**
 * <p><b>类名称：</b> MdtOrderImageEntity </p>
 * <p><b>类描述：</b> 订单图片 </p>
 */
class MdtOrderImageEntity(var detailId: String? = null) : ContentNode()
