package com.gartero.chat.common.entity;

import app.clinic.ContentNode;

import java.io.Serializable;

/**
 * An image of a list of images; ContentNode holds its imgUrl.
 */
public class ImageEntity extends ContentNode implements Serializable {
}
