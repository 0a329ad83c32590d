package com.gartero.chat.entity;

import java.io.Serializable;

/**
 * One picked image in a Serializable list; the detail screens only name the type.
 */
public class ImageItem implements Serializable {
}
