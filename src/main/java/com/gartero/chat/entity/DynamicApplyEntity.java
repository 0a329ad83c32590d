/*
 * Empty serializable type with no fields or methods of its own.
 */
package com.gartero.chat.entity;

import java.io.Serializable;

public class DynamicApplyEntity implements Serializable {
}
