package com.gartero.chat.adapter

/** Horizontal health-account row of the home circle tab: CircleListAdapter2 rows of type 100 (item_jkh_common). */
typealias HomeJkhAdapter = CircleListAdapter2
