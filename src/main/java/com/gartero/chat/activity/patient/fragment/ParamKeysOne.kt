/*
 * Holds the "param1" and "param2" Bundle argument keys used by these fragments.
 */
package com.gartero.chat.activity.patient.fragment

/**
 * Fragment工厂类的参数Key常量定义（param1 + param2）
 */
object ParamKeysOne {
    const val param1 = "param1"
    const val param2 = "param2"
}
