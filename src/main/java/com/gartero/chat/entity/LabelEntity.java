/*
 * Empty serializable type: it declares no fields or methods, so its instances carry no data.
 */
package com.gartero.chat.entity;

import java.io.Serializable;

public class LabelEntity implements Serializable {
}
