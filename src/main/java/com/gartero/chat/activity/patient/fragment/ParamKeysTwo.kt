/*
 * Holds the same two Bundle argument key strings as ParamKeysOne.
 */
package com.gartero.chat.activity.patient.fragment

/**
 * Fragment工厂类的参数Key常量定义（param1 + param2）
 */
object ParamKeysTwo {
    const val param1 = "param1"
    const val param2 = "param2"
}
