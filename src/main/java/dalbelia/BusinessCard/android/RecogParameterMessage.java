package dalbelia.BusinessCard.android;

/**
 * Parameters for the recognition binder. String fields default to "" rather than null, and
 * isAutoRecog defaults to false.
 */
public class RecogParameterMessage {
	//图片绝对路径名
	public String lpFileName = "";//设置识别的文件名
	//是否获取版本信息
	public boolean GetVersionInfo = true;
	//序列号
	public String sn = "";
	//授权文件名
	public String authfile = "";
	//ocr引擎参数路径
	public String dateFilePath = "";
	//客户代码
	public String devcode = "";
	//版本信息文件
	public String versionfile = "";
	//是否开启校验加密狗
	public boolean isCheckDevType = false;
	//是否自动识别，只有传名字带"_cut.jpg"的才识别
	public boolean isAutoRecog ;
	//内存识别用到
	public int recogBytes_width = 0;
	public int recogBytes_height = 0;
	//其他标记
	public String cutPicturePath = "";// 存储切边图像的位置
	public boolean isSaveCut = false;//是否保存切边图像
	
	
}
