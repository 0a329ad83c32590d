/*
 * Declares no members of its own; every field and method comes from BaseEntity, and this type only
 * adds the Serializable marker.
 */
package com.gartero.chat.entity;

import java.io.Serializable;

public class ConsultServiceEntity extends BaseEntity implements Serializable {
}
