/*
 * Keys for fragment argument bundles that the course fragments' newInstance factories write.
 */
package com.gartero.chat.activity.course

const val courseIdKey = "courseId"
const val param2Key = "param2"
