package com.gartero.chat.adapter

/** Image grid of a detail page: the same rows as PublishImageAdapter (media already chosen, tap to preview). */
typealias DynamicGridAdapter = PublishImageAdapter

