/*
 * Arithmetic helpers that pass Number values through BigDecimal and return the result as a Double.
 */
package com.gartero.chat.utils

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * 金额计算：经 BigDecimal 按十进制运算，避免 double 的二进制误差
 */
object PriceUtils {

    /**
     * Goes through toString so a Double 0.1 becomes exactly 0.1; add(0.1, 0.2) then gives 0.3, not
     * 0.30000000000000004.
     */
    private fun dec(v: Number): BigDecimal = BigDecimal(v.toString())

    @JvmStatic
    fun add(v1: Number, v2: Number): Double = dec(v1).add(dec(v2)).toDouble()

    @JvmStatic
    fun multiply(v1: Number, v2: Number): Double = dec(v1).multiply(dec(v2)).toDouble()

    /**
     * v1 / v2，保留 scale 位小数（四舍五入）
     */
    @JvmStatic
    fun divide(v1: Number, v2: Number, scale: Int): Double =
        dec(v1).divide(dec(v2), scale, RoundingMode.HALF_UP).toDouble()

    /**
     * v1 / v2，保留 10 位小数
     */
    @JvmStatic
    fun div(v1: Number, v2: Number): Double = divide(v1, v2, 10)
}
