/*
 * Mutable holder for one recognition outcome. Its defaults, the -1 codes and the "lpFileName"
 * marker text, are what a receiver gets for any field left unset.
 */
package dalbelia.BusinessCard.android;

import java.util.ArrayList;
import java.util.HashMap;

public class ResultMessage {
	// 业务返回值0成功 -1失败
	public int RecogReturn = -1;
	// 版本信息
	public String ReturnGetVersionInfo;
	// 返回识别初始化成功失败的值
	public int ReturnInitBuCard = -1;
	// 获取硬件加密锁返回值
	public int ReturnAuthority = -1;
	// 名片信息
	public ArrayList<HashMap<String, String>> data;
	// lpfile文件
	public String lpFileName = "lpFileName";
	// 时间
	public String time = "";

}
