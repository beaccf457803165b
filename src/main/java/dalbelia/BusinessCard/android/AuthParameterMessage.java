/*
 * Plain holder for the inputs to a license check: serial number, the date, auth and version file
 * paths, device code, server, and a flag that forces the device-type check.
 */
package dalbelia.BusinessCard.android;

public class AuthParameterMessage {
	public  String datefile = "";
	public  String devcode = "";		
	public  String authfile = "";
	public  String versionfile = "";
	public  String sn ="";
	public  String server="";
	public boolean isCheckDevType=false;
	
	 //sn  号码，传入你们的SN号码
	//versionfile  授权和版本号一体文件
}
