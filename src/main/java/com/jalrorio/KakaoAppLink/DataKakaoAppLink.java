/*
 * Holds the parts of one KakaoLink message: the title, the body text, the Android execute and
 * install URLs, and a single iOS URL. Each part has a plain getter and setter, and
 * Xml_KakaoAppLink fills them from the parsed feed.
 */
package com.jalrorio.KakaoAppLink;

public class DataKakaoAppLink {
	private String strTitle;
	private String strText;
	private String strUrlAnd_execute;
	private String strUrlAnd_install;
	private String strUrlIos;
	
	/**
	 * Starts every field as an empty string, so values read before any setter are never null; this
	 * matters because KakaoAppLink puts the URLs into a Hashtable, which rejects null.
	 */
	public DataKakaoAppLink() {
		strTitle = "";
		strText = "";
		strUrlAnd_execute = "";
		strUrlAnd_install = "";
		strUrlIos = "";
	}
	
	/**
	 * Stores the arguments as given, including null, with no trimming.
	 */
	public DataKakaoAppLink(String strTitle_Input, String strText_Input, String strUrlAnd_execute_Input, String strUrlAnd_install_Input, String strUrlIos_Input) {
		this.strTitle = strTitle_Input;
		this.strText = strText_Input;
		this.strUrlAnd_execute = strUrlAnd_execute_Input;
		this.strUrlAnd_install = strUrlAnd_install_Input;
		this.strUrlIos = strUrlIos_Input;
	}
	
	public String getStrTitle() {
		return strTitle;
	}
	public void setStrTitle(String strTitle) {
		this.strTitle = strTitle;
	}
	public String getStrText() {
		return strText;
	}
	public void setStrText(String strText) {
		this.strText = strText;
	}
	public String getStrUrlAnd_execute() {
		return strUrlAnd_execute;
	}
	public void setStrUrlAnd_execute(String strUrlAnd_execute) {
		this.strUrlAnd_execute = strUrlAnd_execute;
	}
	public String getStrUrlAnd_install() {
		return strUrlAnd_install;
	}
	public void setStrUrlAnd_install(String strUrlAnd_install) {
		this.strUrlAnd_install = strUrlAnd_install;
	}
	public String getStrUrlIos() {
		return strUrlIos;
	}
	public void setStrUrlIos(String strUrlIos) {
		this.strUrlIos = strUrlIos;
	}
}
