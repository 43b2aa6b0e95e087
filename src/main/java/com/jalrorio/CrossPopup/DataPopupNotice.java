/*
 * Plain mutable holder pairing a popup notice's PID with its MTYPE. The empty constructor starts
 * both at 0, the other constructor takes both values, and each getter or setter reads or replaces
 * one value.
 */
package com.jalrorio.CrossPopup;

public class DataPopupNotice 
{
	// -------------------- default 설정 --------------------
	private int 			intPid; 			// 팝업 공지사항의 PID
	private int 			intMtype; 			// 팝업 공지사항의 MTYPE
	
	
	// -------------------- 구성자 --------------------
	public DataPopupNotice() 
	{
		this.intPid = 0;
		this.intMtype = 0;
	}
	public DataPopupNotice(int intPid_Input, int intMtype_Input) 
	{
		this.intPid = intPid_Input;
		this.intMtype = intMtype_Input;
	}
	
	
	// -------------------- Get/Set 모음 --------------------
	public int getIntPid() {
		return intPid;
	}
	public void setIntPid(int intPid) {
		this.intPid = intPid;
	}
	public int getIntMtype() {
		return intMtype;
	}
	public void setIntMtype(int intMtype) {
		this.intMtype = intMtype;
	}
	
}
