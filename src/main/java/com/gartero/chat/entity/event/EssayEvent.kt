/*
 * Pairs an integer type with a MedicalEssayEntity; both are required and read-only.
 */
package com.gartero.chat.entity.event

import com.gartero.chat.entity.MedicalEssayEntity

class EssayEvent(val type: Int, val entity: MedicalEssayEntity)
