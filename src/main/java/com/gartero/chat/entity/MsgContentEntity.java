/*
 * Plain holder of five message text parts; setters store values as given and getters return null
 * until set.
 */
package com.gartero.chat.entity;

public class MsgContentEntity {
	private String Data;
	private String Desc;
	private String Ext;
	private String Sound;
	private String Text;
	public String getData() {
		return Data;
	}
	public String getDesc() {
		return Desc;
	}
	public String getExt() {
		return Ext;
	}
	public String getSound() {
		return Sound;
	}
	public String getText() {
		return Text;
	}
	/**
	 * No this. is needed because the capitalized field names differ from the lowercase parameters;
	 * renaming a parameter to match its field would turn the line into a self-assignment.
	 */
	public void setData(String data) {
		Data = data;
	}
	public void setDesc(String desc) {
		Desc = desc;
	}
	public void setExt(String ext) {
		Ext = ext;
	}
	public void setSound(String sound) {
		Sound = sound;
	}
	public void setText(String text) {
		Text = text;
	}
}
