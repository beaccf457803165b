/*
 * A bound Android service that checks this app's licence, prepares a business-card recognition
 * engine and offers recognition through a Binder. onCreate loads the mode settings from assets and
 * copies the engine data files to external storage when the bundled version text differs from the
 * stored one. It then builds a machine code from device identifiers, decides whether this device
 * may initialise, and stores the engine's init code in ReturnInitBuCard. Clients bind, set the
 * static input fields, and call getVicardRecogResult, which rechecks the licence on every request,
 * runs recognition and collects the fields. The binder methods share the service's resultMessage,
 * so BuCardAuthAndInit must run before BuCardRecogImage and BuCardReturnRecognitionResult.
 */
package dalbelia.BusinessCard.android;

import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Binder;
import android.os.Environment;
import android.os.IBinder;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import com.dalbelia.lisence.CDKey;
import com.dalbelia.lisence.Common;
import com.dalbelia.lisence.DateAuthFileOperate;
import com.dalbelia.lisence.DeviceFP;
import com.dalbelia.lisence.MachineCode;
import com.dalbelia.lisence.ModeAuthFileOperate;
import com.dalbelia.lisence.ModeAuthFileResult;
import com.dalbelia.lisence.ProcedureAuthOperate;
import com.dalbelia.lisence.SqliteHelperUtils;
import com.dalbelia.lisence.VersionAuthFileOperate;
import com.dalbelia.lisence.DalbeliaAuthOperateTools;
import com.dalbelia.lisence.DalbeliaLSCOperateTools;
import com.dalbelia.lisence.DalbeliaLSCXMLInformation;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;

public class RecogService extends Service {
	private String TAG = "RecogService";
	/**
	 * Engine init code. It starts at -10012 and changes only in onCreate, to an InitBusinessCard
	 * result, -10501 or -10003. Recognition, side-line detection and clarity checks run only when
	 * it is 0.
	 */
	private int ReturnInitBuCard = -10012;
	private Common common = new Common();
	/**
	 * Both paths are built once, when the instance is constructed, from Common.getSDPath().
	 */
	private String bucardpath = common.getSDPath() + "/AndroidWT/BuCard/";
	private String rootpath  = common.getSDPath() + "/AndroidWT";
	/**
	 * Set in onCreate when the mode file marks this project as TF. BuCardAuthAndInit then grants
	 * authority in its self-auth branch without any file checks.
	 */
	private Boolean isTF = false;
	/**
	 * Replaced in onCreate by the parsed authmode asset. The default instance is used only before
	 * that.
	 */
	private ModeAuthFileResult mafr = new ModeAuthFileResult();
	/**
	 * Machine code built in onCreate from the device identifiers and compared with activation data
	 * by CDKey.checkjhm. It stays null when onCreate takes the TF branch or returns early in SIM
	 * mode.
	 */
	private String mcode;
	private static String query_old_lsc = "select * from old_lsc where _id=1";
	/**
	 * Last authorization code computed by getVicardRecogResult, after -10090 has been mapped to 0.
	 */
	private int ReturnAuthority = -10012;
	/**
	 * Shared between binder calls. BuCardAuthAndInit creates it and the recognition methods fill
	 * and return it.
	 */
	private ResultMessage resultMessage;
	/**
	 * Passed to every licence and mode check so each one looks up this project's entry.
	 */
	private static final String projectType = "12";
	/**
	 * onCreate also reads this value to choose engine init mode 11 (value 0) or 10 (values 1 and
	 * 2). It must therefore be set before the service is created, not only before recognition.
	 */
	public static int byteDataType = 0; // 0,1,2 byteData, bitmapPath, bitmapData (imageIntsBGR)
	/**
	 * Input buffers set by the client before calling getVicardRecogResult. Both are set to null
	 * after a successful result collection.
	 */
	public static byte[] recogBytes;
	public static int[] recogInts;
	
	static final int RECOGTYPE = 1;
	private recogBinder rgBinder;
	/**
	 * Reads the config file and joins its lines with no separator, so the lines "a" and "b" give
	 * "ab". It returns "" when the SD path is null or empty or the file does not exist.
	 */
	public String readtxt() throws IOException {
		String ret="";
        String res = new Common().getSDPath();
		if (res!=null) {
			if (!res.equals("")) {
				String path = res+"/AndroidWT/bucard.cfg";
				if (new File(path).exists()) {
					FileReader fr= new FileReader(path);
					BufferedReader line = new BufferedReader(fr);
					String shuaxin = line.readLine();//读取到的新内容
					while (shuaxin != null) {
						ret +=shuaxin; 
						shuaxin = line.readLine(); //读取一行
					}
					line.close(); //关闭文件流
					fr.close();
				}
			}
		}
		return ret;
	}
	
	/**
	 * One instance is created in onCreate and returned from onBind. Its BuCard field runs
	 * recognition, side-line detection and clarity checks.
	 */
	public class recogBinder extends Binder {
		
		BusinessCardAPI BuCard = new BusinessCardAPI();
		/**
		 * 返回扫描识别结果
		 */
		public ResultMessage getVicardRecogResult(RecogParameterMessage parameterMessage) {

			// The licence is checked on every request. -10090 from the checks is accepted as
			// success.
			ReturnAuthority = BuCardAuthAndInit(parameterMessage);
			if (ReturnAuthority == -10090) {
				ReturnAuthority = 0;
			}
			ResultMessage rusultMessage;
			// Both codes must be 0. Otherwise the result carries only the two codes, with no
			// recognition data.
			if (ReturnAuthority == 0 && BuCardGetInit() == 0) {
				BuCardRecogImage(parameterMessage);
				rusultMessage = BuCardReturnRecognitionResult();
			} else {
				rusultMessage = new ResultMessage();
				rusultMessage.ReturnAuthority = ReturnAuthority;
				rusultMessage.ReturnInitBuCard = BuCardGetInit();
			}
			return rusultMessage;
		}

		/**
		 * Takes the first licence source that applies, in this order: version file, date file,
		 * then self-auth (TF flag, project mode, original auth file, database record, wt.lsc). The
		 * code is left in resultMessage.ReturnAuthority and also returned. If no check sets it, it
		 * stays 0. At the end a 0 is replaced by the device-type result, but the two early returns
		 * skip that step.
		 */
		public int BuCardAuthAndInit(RecogParameterMessage parameterMessage) {
			resultMessage = new ResultMessage();
			resultMessage.ReturnAuthority = 0;
			// [1]: check whether the device type and device code are allowed
			int isAllowDevTypeAndDevCodeReturnAuthority = 0;
			// The device-type check runs when the mode file requires it or the caller asks for it.
			// Otherwise its result stays 0.
			if (mafr.isCheckDevType(projectType) || parameterMessage.isCheckDevType == true)
				isAllowDevTypeAndDevCodeReturnAuthority = mafr.isAllowDevTypeAndDevCode(projectType,
						parameterMessage.devcode);
			if (parameterMessage.versionfile != null && !parameterMessage.versionfile.equals("")) //[2]: version license file
			{
				// The keyword "assets" points to the wtversion.lsc that copyDataBase places in the
				// BuCard folder on external storage.
				if (parameterMessage.versionfile.equals("assets")) {
					parameterMessage.versionfile = Environment.getExternalStorageDirectory().toString()
							+ "/AndroidWT/BuCard/wtversion.lsc";
				}

				VersionAuthFileOperate mVersionAuth = new VersionAuthFileOperate();
				resultMessage.ReturnAuthority = mVersionAuth.verifyVersionAuthFile(parameterMessage.versionfile, parameterMessage.devcode, projectType,
						"");
			} else {
				if (parameterMessage.dateFilePath != null && !parameterMessage.dateFilePath.equals("")) // [3]: date license file
				{
					if (new File(parameterMessage.dateFilePath).exists()) {
						// This check picks the verifier: the new-format date file or the old one.
						// Both map -10090 to 0.
						Boolean judgeResult = DateAuthFileOperate
								.judgeDateAuthFileBoolean(parameterMessage.dateFilePath);
						DateAuthFileOperate mDateAuthFileOperate = new DateAuthFileOperate();
						if (judgeResult) // new-format date license
						{
							resultMessage.ReturnAuthority = mDateAuthFileOperate.verifyDateAuthFile(
									parameterMessage.dateFilePath, parameterMessage.devcode, projectType);
							if (resultMessage.ReturnAuthority == -10090) {
								resultMessage.ReturnAuthority = 0;
							}
						} else // old-format date license
						{
							resultMessage.ReturnAuthority = mDateAuthFileOperate.verifyOldDateAuthFile(
									parameterMessage.dateFilePath, parameterMessage.devcode);
							if (resultMessage.ReturnAuthority == -10090) {
								resultMessage.ReturnAuthority = 0;
							}
						}
					}
				} else // [4]: no license file given, the SDK authenticates by itself
				{
					if (isTF)
						resultMessage.ReturnAuthority = 0;
					else if (mafr.isCheckPRJMode(projectType)) {
						// project authorization: package name, app name and company name
						String packageName =getPackageName();
						PackageInfo info =null;
						try {
							info = getPackageManager().getPackageInfo(getApplication().getPackageName(), 0);
						} catch (PackageManager.NameNotFoundException e) {
						}
						String mAppName = info.applicationInfo.loadLabel(getPackageManager()).toString();
						// the company name is read from the string resource company_name
						String mCompanyName = null;
						try {
							// The resource is looked up by name in the host app. If it is missing,
							// a long toast is shown, mCompanyName stays null and isCheckPRJOK is
							// not called.
							int stringId = getResources().getIdentifier("company_name", "string" , getPackageName());
							mCompanyName = getResources().getString(stringId);
						} catch (Resources.NotFoundException e1) {
							e1.printStackTrace();
							Toast.makeText(getApplicationContext(), "在strings文件中未找到company_name字段", Toast.LENGTH_LONG).show();
						}
						if (mAppName != null && mCompanyName != null) {
							resultMessage.ReturnAuthority = mafr.isCheckPRJOK(projectType, parameterMessage.devcode, packageName,
									mAppName, mCompanyName);
							// Here -10090 is accepted only when the device-type check has passed.
							if (resultMessage.ReturnAuthority == -10090 && isAllowDevTypeAndDevCodeReturnAuthority == 0) {
								resultMessage.ReturnAuthority = 0;
							}
						}
					} else //[5]: default mode, check the original authorization file
					{
						ProcedureAuthOperate procedureAuthOperate = new ProcedureAuthOperate(getApplicationContext());
						String projectAuthPath = procedureAuthOperate.getOriginalAuthFilePathByProjectType(projectType);
						File projectAuthFile = new File(projectAuthPath);
						// Slots 1 and 2 hold the pair checked against mcode. Slots 7 and 8 hold a
						// second pair that is tried when the first pair fails.
						String[] originalAuthXMLContent = new String[12];
						CDKey mCDKey = new CDKey();
						if (projectAuthFile.exists()) {
							try {
								originalAuthXMLContent = procedureAuthOperate
										.readOriginalAuthFileContent(projectAuthPath);
							} catch (Exception e) {
								// If reading fails, slots 1 and 2 become empty strings, so
								// checkjhm still receives non-null arguments.
								originalAuthXMLContent[1] = "";
								originalAuthXMLContent[2] = "";
							}
							boolean checkValue = mCDKey.checkjhm(originalAuthXMLContent[2], mcode, originalAuthXMLContent[1]);
							if(checkValue == false){
								if (originalAuthXMLContent.length>=8) {
									if (originalAuthXMLContent[8]!=null && originalAuthXMLContent[7]!=null) {
										checkValue = mCDKey.checkjhm(originalAuthXMLContent[8], mcode, originalAuthXMLContent[7]);
									}else{
										checkValue = false;
									}
								}
							}
							if (checkValue) {
								resultMessage.ReturnAuthority = 0;
								resultMessage.ReturnInitBuCard = ReturnInitBuCard;
							} else {
								resultMessage.ReturnAuthority = -10015;
								resultMessage.ReturnInitBuCard = ReturnInitBuCard;
							}
							// This early return skips the device-type merge at the end of the
							// method.
							return resultMessage.ReturnAuthority;
						} else// no original authorization file: fall back to the record in the database
						{
							SqliteHelperUtils sqliteHelperUtils = new SqliteHelperUtils(getApplicationContext(),
									"wt.db", 2);
							// query_old_lsc reads row _id=1 of the old_lsc table.
							String baseXMLContent = sqliteHelperUtils.queryData(query_old_lsc, null);
							if (baseXMLContent != null && !baseXMLContent.equals("")) {
								try {
									// verify the stored record and save it as the original authorization file
									Common common = new Common();

									// getSrcPassword turns the stored record into comma-separated
									// fields. Fields 1 and 2 form the pair checked against mcode.
									String result = common
											.getSrcPassword(baseXMLContent, "wtversion5_5");
									String[] value = result.split(",");
									boolean checkValue = mCDKey.checkjhm(value[2], mcode, value[1]);
									File file = new File(Environment.getExternalStorageDirectory().toString()
											+ "/dalbelia/");
									if (!file.exists()) {
										file.mkdirs();
									}
									// The raw record is written to the original auth file path, so
									// the next call takes the auth-file branch above.
									FileOutputStream fos = new FileOutputStream(projectAuthPath);
									fos.write(baseXMLContent.getBytes());
									fos.close();
									if (checkValue) {
										resultMessage.ReturnAuthority = 0;
										resultMessage.ReturnInitBuCard = ReturnInitBuCard;
									} else {
										resultMessage.ReturnAuthority = -10015;
										resultMessage.ReturnInitBuCard = ReturnInitBuCard;
									}
									return resultMessage.ReturnAuthority;
								} catch (Exception e) {
									e.printStackTrace();
								}
							} else // fall back to the wt.lsc authorization file
							{
								String wtPath = common.getSDPath() + "/AndroidWT/wt.lsc";
								if (new File(wtPath).exists()) {
									DalbeliaLSCXMLInformation lsc = null;
									TelephonyManager systemService = null;
									systemService = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
							        // wt.lsc is read using the telephony device id when it is
							        // non-empty, and ANDROID_ID otherwise.
							        if (systemService.getDeviceId() != null && !systemService.getDeviceId().equals("")) {
							        	lsc = DalbeliaLSCOperateTools
												.ReadAuthFile(systemService.getDeviceId());
							        }else{
							        	lsc = DalbeliaLSCOperateTools
										.ReadAuthFile(Settings.Secure.getString(getContentResolver(),  
							                    Settings.Secure.ANDROID_ID));  
							        }

									// Checks the type, due-date and count entries read from wt.lsc
									// for this project. On success the stored count for the
									// project is updated.
									resultMessage.ReturnAuthority = DalbeliaAuthOperateTools.accordTypeDateNumber(
											projectType, lsc.typeStrings, lsc.duedateStrings, lsc.sumStrings);
									if (resultMessage.ReturnAuthority == 0) {
										DalbeliaLSCOperateTools.ModifyNumberInAuthFileByProjectType(projectType);
									}
								}
							}
						}
					}
				}
			}
			// A passing licence check still fails if the device-type check returned nonzero.
			if (resultMessage.ReturnAuthority == 0)
				resultMessage.ReturnAuthority = isAllowDevTypeAndDevCodeReturnAuthority;
			resultMessage.ReturnInitBuCard = ReturnInitBuCard;
			return resultMessage.ReturnAuthority;
		}// BuCardAuthAndInit
		
		
		/**
		 * Must run after BuCardAuthAndInit, because it writes into that call's resultMessage.
		 * byteDataType selects the input: 0 uses recogBytes with colour argument 12, 1 uses the
		 * file in lpFileName, and 2 uses recogInts with 24. Any other value leaves RecogReturn
		 * unset.
		 */
		public void BuCardRecogImage(RecogParameterMessage parameterMessage) {
			
			{
				if (parameterMessage.GetVersionInfo)
					resultMessage.ReturnGetVersionInfo = BuCard.ObtainVersionInfo();
			}
			// The cut-image path is passed to the engine only when saving is requested and the
			// path is non-null and non-empty.
			if (parameterMessage.isSaveCut) {
				if (parameterMessage.cutPicturePath != null) {
					if (!parameterMessage.cutPicturePath.equals("")) {
						BuCard.SetSaveImagePath(parameterMessage.cutPicturePath);
					}
				}
			}
			// The elapsed recognition time is printed to standard output.
			long t1 = System.currentTimeMillis();
			if (byteDataType == 0) {
				resultMessage.RecogReturn = BuCard.RecogSideLineImage(recogBytes, parameterMessage.recogBytes_width, parameterMessage.recogBytes_height, 12, 1);
			} else if (byteDataType == 1) {
				resultMessage.RecogReturn = BuCard.RecogImage(parameterMessage.lpFileName, 1);
			} else if (byteDataType == 2) {
				resultMessage.RecogReturn = BuCard.RecogMemory(recogInts, parameterMessage.recogBytes_width, parameterMessage.recogBytes_height, 24, 1);
			}
			long t2 = System.currentTimeMillis();
			long dur = t2 - t1;
			System.out.println("识别时间:" + dur + " ms");
		}
		
		
		/**
		 * Goes through field ids 0 to 12. Each result becomes a map with nId, Index, Name and Val.
		 * A field with no result still gets one row with Index 0 and an empty Val, so data holds
		 * at least 13 rows. For example, field 3 with 2 results gives rows with Index 0 and 1.
		 */
		public ResultMessage BuCardReturnRecognitionResult() {
			
			Log.e(TAG, "ReturnAuthority:" + resultMessage.ReturnAuthority);
			if (resultMessage.ReturnAuthority == 0) {
				BusinessCardAPI BuCard = new BusinessCardAPI();
				resultMessage.data = new ArrayList<HashMap<String, String>>();
				for (int i = 0; i < 13; i++) {
					int nNum = BuCard.ObtainResultCount(i);
					String nName = BuCard.ObtainFieldName(i);
					if (nNum == 0) {
						HashMap<String, String> item = new HashMap<String, String>();
						item.put("nId", String.valueOf(i));
						item.put("Index", String.valueOf(0));
						item.put("Name", nName);
						item.put("Val", "");
						resultMessage.data.add(item);
					}
					for (int j = 0; j < nNum; j++) {
						String nVal = BuCard.ObtainRecogResult(i, j);
						HashMap<String, String> item = new HashMap<String, String>();
						item.put("nId", String.valueOf(i));
						item.put("Index", String.valueOf(j));
						item.put("Name", nName);
						item.put("Val", nVal);
						resultMessage.data.add(item);
					}
				}
				// The static input buffers are released only on this success path.
				recogBytes = null;
				recogInts = null;
				return resultMessage;
			} else {
				// On failure a fresh message carries only the two codes. RecogReturn and version
				// info set earlier are dropped.
				ResultMessage rusultMessage = new ResultMessage();
				rusultMessage.ReturnAuthority = resultMessage.ReturnAuthority;
				rusultMessage.ReturnInitBuCard = resultMessage.ReturnInitBuCard;
				return rusultMessage;
			}
		}

		public int BuCardGetInit() {

			return ReturnInitBuCard;
		}

		/**
		 * Returns false without calling the engine when the init code is not 0.
		 */
		public boolean ReturnDetectSideLine(byte[] ImageData, int capWidth, int capHeight, int ColorBit,
				int[] array1, int i) {
			boolean detectResultBoolean = false;
			if (BuCardGetInit() == 0) {
				{
					long t1 = System.currentTimeMillis();
					detectResultBoolean = BuCard.DetectSideLine(ImageData, capWidth, capHeight, ColorBit, array1, i);
					long t2 = System.currentTimeMillis();
					long dur = t2 - t1;
				}
			}
			return detectResultBoolean;
		}

		/**
		 * Passed straight to the engine, with no init check.
		 */
		public int SetCardROI(int i, int j, int k, int l) {

			return BuCard.SetCardROI(i, j, k, l);
		}

		/**
		 * Returns false without calling the engine when the init code is not 0.
		 */
		public boolean ReturnCheckPicIsClear(byte[] ImageData, int capWidth, int capHeight, int ColorBit) {
			boolean checkResult = false;
			if (BuCardGetInit() == 0) {
				checkResult = BuCard.CheckPicIsClear(ImageData, capWidth, capHeight, ColorBit);
			}
			return checkResult;
		}

	}

	@Override
	public IBinder onBind(Intent intent) {
		// The binder is created in onCreate, so it exists even when engine init failed. Callers
		// learn this from the init code.
		return rgBinder;
	}

	@Override
	public void onCreate() {
		// Steps in order: create the binder, parse the mode file, read the device ids, refresh the
		// copied assets, then initialise the engine.
		super.onCreate();
		// set to 1 when the SIM serial number is used as device id
		int isSIM = 0;

		rgBinder = new recogBinder();
		
		// readAssetFile returns null when the asset cannot be read. Every mode check below is
		// guarded by strAuth != null, so a null skips them all.
		String strAuth = readAssetFile(getAssets(),"authmode.lsc");
		ModeAuthFileOperate mafo = new ModeAuthFileOperate();
		mafr = mafo.ReadAuthFile(strAuth);
		
		String SIMManager = "";
		String DeviceIdManager = "";
		String AndroidIDManager = "";
		TelephonyManager mPhoneMgr = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		// Concatenating with "" turns a null id into the text "null". That is why the SIM check
		// below also compares against "null".
		DeviceIdManager = "" + mPhoneMgr.getDeviceId();
		AndroidIDManager = "" + Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
		SIMManager = "" + mPhoneMgr.getSimSerialNumber();
		// copy the asset files when their version differs from the one on the SD card
		try {
			InputStream is = getAssets().open("bucard/version.txt");
			// is.available() is used as the size of the version asset, and one read fills the
			// buffer.
			byte[] buffer = new byte[is.available()];
			is.read(buffer);
			is.close();
			String assetVersion = new String(buffer);
			String resString = "";
			String txtcontent = "";
			resString = common.getSDPath();
			if ((resString != null) && (!resString.equals("")))
			{
				String filePath = bucardpath + "version.txt";
				if (new File(filePath).exists()) {
					FileReader fr = new FileReader(filePath);
					BufferedReader line = new BufferedReader(fr);
					String shuaxin = line.readLine();
					while (shuaxin != null) {
						txtcontent += shuaxin;
						shuaxin = line.readLine();
					}
					line.close();
					fr.close();
				}
				// Any difference starts a full copy. This includes a missing SD version file,
				// where txtcontent stays "": an asset version "5" against "" copies everything.
				if (assetVersion.equals(txtcontent) == false) {
					File file = new File(rootpath);
					if (!file.exists()) {
						file.mkdirs();
					}
					copyDataBase();
					copyBigFile();
					System.out.println("Copy assets files. versionName:"+assetVersion+" versiontxt:"+txtcontent);
				}
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		// TF mode initialises the engine with no device or licence checks.
		if (strAuth != null && mafr.isTF(projectType)) {
			isTF = true;
			BusinessCardAPI BusinessCardAPI = new BusinessCardAPI();
			DeviceFP df = new DeviceFP();
			if(byteDataType==0)
			{
				// Init mode 11 is used for raw byte input. Mode 10 is used for the path and int
				// inputs.
				ReturnInitBuCard = BusinessCardAPI.InitBusinessCard(11, bucardpath, mPhoneMgr, df);
			}
			else if(byteDataType==1 || byteDataType==2)
			{
				ReturnInitBuCard = BusinessCardAPI.InitBusinessCard(10, bucardpath, mPhoneMgr, df);
			}
		} 
		else {
			new Common();
			String[] mMbxKey = new String[4];
			mMbxKey[0]="";
			mMbxKey[1] = "";
			mMbxKey[2] = "";
			mMbxKey[3] = "";
			DeviceFP df = new DeviceFP();
			Boolean isOK = false;
			TelephonyManager mPhoneMgr1 = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
			try {
				// SIM mode needs a SIM serial. Without one, onCreate returns with -10501 and the
				// engine is not initialised. With one, the serial replaces the device id in the
				// machine code.
				if (strAuth != null && mafr.isSIM(projectType)) {
					if (SIMManager == null || SIMManager.equals("") || SIMManager.equals("null")) {
						ReturnInitBuCard = -10501;
						return;
					}
					isSIM = 1;
					DeviceIdManager = SIMManager;
					Log.e(TAG, "SIM激活方式");
				}
				MachineCode mCode = new MachineCode();
				// The machine code is built from the version "1.0" and the three identifiers.
				// Later checks compare activation data against it.
				mcode = mCode.MachineNO("1.0", DeviceIdManager, AndroidIDManager, SIMManager);
				
				// Project mode allows init here with a placeholder device id. The real check
				// happens per request in BuCardAuthAndInit.
				if (strAuth != null && mafr.isCheckPRJMode(projectType)) {
					isOK = true;
					df.deviceid = "DeviceIdIsNull";
					Log.e(TAG, "执行项目授权");
				} else // version authorization, then date authorization
				{
					// The version init file passes when its decoded content equals the telephony
					// device id. A null device id passes unconditionally.
					String VersionFile = Environment.getExternalStorageDirectory() + "/AndroidWT/wtversioninit.lsc";
					if (new File(VersionFile).exists()) {
						Log.e(TAG, "执行版本授权");
						if (mPhoneMgr1.getDeviceId() == null) { 
							isOK = true;
						} else if (mPhoneMgr1.getDeviceId().equals(readInitFileString(VersionFile))) {
							df.deviceid = readInitFileString(VersionFile);
							isOK = true;
						}
					} else {
						String VersiontFile = Environment.getExternalStorageDirectory() + "/dalbelia/bucarddateinit.lsc";
						String VersionNewFile = Environment.getExternalStorageDirectory() + "/AndroidWT/wtdateinit.lsc";

						File file = new File(VersiontFile);

						// When neither date init file exists, the database record and then wt.lsc
						// decide isOK.
						if (!new File(VersionNewFile).exists() && !file.exists()) // no date init file: use the database record or wt.lsc
						{
							SqliteHelperUtils sqliteHelperUtils = new SqliteHelperUtils(getApplicationContext(),
									"wt.db", 2);
							ProcedureAuthOperate procedureAuthOperate = new ProcedureAuthOperate(
									getApplicationContext());
							String projectAuthPath = procedureAuthOperate
									.getOriginalAuthFilePathByProjectType(projectType);

							String baseXMLContent = sqliteHelperUtils.queryData(query_old_lsc, null);
							CDKey mCDKey = new CDKey();
							if (baseXMLContent != null && !baseXMLContent.equals("")) {
								try {
									// verify the stored record and save it as the original authorization file
									Common common = new Common();

									String result = common
											.getSrcPassword(baseXMLContent, "wtversion5_5");
									String[] value = result.split(",");
									isOK = mCDKey.checkjhm(value[2], mcode, value[1]);
									if (df.deviceid == null || df.deviceid.equals(" ") || df.deviceid.equals("null")) {
										if (DeviceIdManager.equals(mMbxKey[3])) {
											df.deviceid = mMbxKey[3];
										} else {
											isOK = false;
										}
									}
									if (!isOK && mMbxKey.length >= 8) {
										if (mMbxKey[8] != null && mMbxKey[7] != null) {
											isOK = mCDKey.checkjhm(mMbxKey[8], mcode, mMbxKey[7]);
										}
										if (df.deviceid == null || df.deviceid.equals(" ") || df.deviceid.equals("null")) {
											if (DeviceIdManager.equals(mMbxKey[9])) {
												df.deviceid = mMbxKey[9];
											} else {
												isOK = false;
											}
										}
									}

									File file1 = new File(Environment.getExternalStorageDirectory().toString()
											+ "/dalbelia/");
									if (!file1.exists())
										file1.mkdirs();
									// The record is persisted as the original auth file, as in
									// BuCardAuthAndInit.
									FileOutputStream fos = new FileOutputStream(projectAuthPath);
									fos.write(baseXMLContent.getBytes());
									fos.close();
								} catch (Exception e) {
									e.printStackTrace();
								}
							}else// fall back to the wt.lsc authorization file
							{
								DalbeliaLSCXMLInformation xmlInformation = null;
								TelephonyManager systemService = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
						        if (systemService.getDeviceId() != null && !systemService.getDeviceId().equals("")) {
						        	xmlInformation = DalbeliaLSCOperateTools.ReadAuthFile(systemService.getDeviceId());
						        }else{
						        	xmlInformation = DalbeliaLSCOperateTools.ReadAuthFile(Settings.Secure.getString(getContentResolver(),
							                    Settings.Secure.ANDROID_ID));
						        }
								// Activation from wt.lsc: its ano and sno values are checked
								// against mcode, and its stored device id fills df.deviceid when
								// that is empty.
								if (xmlInformation != null) {
									String deviceId = xmlInformation.deviceIdString;													
									isOK = mCDKey.checkjhm(xmlInformation.anoString, mcode,
											xmlInformation.snoString);
									if (df.deviceid == null || df.deviceid.equals(" ") || df.deviceid.equals("null")) {
										df.deviceid = deviceId;
									}
								}
							}
						} else {

							Log.e(TAG, "执行时间授权");
							if (mPhoneMgr1.getDeviceId() == null) {
								isOK = true;
							} else if (file.exists()) { // old date init file
								Log.e(TAG, "执行旧时间授权");
								if (mPhoneMgr1.getDeviceId().equals(readInitFileString(VersiontFile))) {
									df.deviceid = readInitFileString(VersiontFile);
									isOK = true;
								}
							} else {	// new date init file
								Log.e(TAG, "执行新时间授权");
								if (mPhoneMgr1.getDeviceId().equals(readInitFileString(VersionNewFile))) {
									df.deviceid = readInitFileString(VersionNewFile);
									isOK = true;
								}
							} 
						}
					}
				}
			} catch (Exception e) {
				 // Any exception during the checks blocks init, and ReturnInitBuCard keeps its
				 // earlier value.
				 isOK = false;
			}
			try {
				if (isOK) {
					// A null device id, or SIM activation below, replaces the id with a
					// placeholder so init does not bind to a device id.
					if (mPhoneMgr1.getDeviceId() == null) {
						df.deviceid = "DeviceIdIsNull";
					}
					BusinessCardAPI BusinessCardAPI = new BusinessCardAPI();
					// SIM activation does not bind to the device id
					if (isSIM != 0) {
						df.deviceid = "DeviceIdIsNull";
					}
					if(byteDataType==0)
					{
						ReturnInitBuCard = BusinessCardAPI.InitBusinessCard(11, bucardpath, mPhoneMgr1, df);
					}
					else if(byteDataType==1 || byteDataType==2)
					{
						ReturnInitBuCard = BusinessCardAPI.InitBusinessCard(10, bucardpath, mPhoneMgr1, df);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				// An exception thrown during engine init is reported as -10003.
				ReturnInitBuCard = -10003;
			}
		}
	}
	
	private void copyBigFile() throws IOException{
		// The two asset parts are joined, in this order, into one library file in the BuCard
		// folder.
		String[] files4 = new String[]{"pntWTPENPDABC1.lib","pntWTPENPDABC2.lib"};
		String outfile = "pntWTPENPDABC.lib";
		mergeFile(files4,outfile);
	}
	private void copyDataBase() {
		// Each listed asset is deleted from the BuCard folder and then copied again. A missing
		// asset is printed and skipped, and the loop goes on to the next file.
		Common common = new Common();
		String path = common.getSDPath() + "/AndroidWT/BuCard/";
		String files[] = { 
				"Address.txt", 
				"thocr_Driver_License.lib", 
				"THOCR_LP.lib", 
				"THOCR_pspt.lib",
				"version.txt", 
				"wtdate.lsc", 
				"wtversion.lsc",
				"wintonexingkai.lib"
				};
		for (int k = 0; k < files.length; k++) {
			String filePath = path + files[k];
			File bucarddir = new File(path);
			if (!bucarddir.exists()) {
				bucarddir.mkdirs();
			}
			File bucardfile = new File(filePath);
			if (bucardfile.exists()) {
				bucardfile.delete();
			}
			try {
				InputStream myInput = getAssets().open("bucard/" + files[k]);
				OutputStream myOutput = new FileOutputStream(filePath);
				byte[] buffer = new byte[1024];
				int length;
				// Copies in 1 KB chunks until read returns 0 or -1.
				while ((length = myInput.read(buffer)) > 0) {
					myOutput.write(buffer, 0, length);
				}
				myOutput.flush();
				myOutput.close();
				myInput.close();
			} catch (Exception e) {
				System.out.println(files[k]+"is not fount");
			}
		}
	}
	/**
	 * 合并文件
	 * @param fileArr 待合并的文件名字符串数组
	 * @param outputfile 合并后的文件名，已存在时先删除
	 * @throws IOException
	 */
	public void mergeFile(String[]fileArr,String outputfile) throws IOException {
		// Writes the named assets one after another into a single output file, deleting any
		// existing file first. For example, part 1 followed by part 2 gives their concatenation.
		// An asset that cannot be opened throws IOException to the caller.
		Common common = new Common();
		String sdPath = common.getSDPath() + "/AndroidWT/BuCard/";
		String outFile = sdPath + outputfile; 
		File file = new File(outFile);
		if (file!=null && file.exists() && file.isFile()) {
			file.delete();
		}
		
		OutputStream out = new FileOutputStream(outFile);
		byte[] buf = new byte[1024];
		InputStream in;
		for(int i=0;i<fileArr.length;i++){
			in = getAssets().open("bucard/" +fileArr[i]);
			while(true){
				int readcount = in.read(buf);
				if(readcount==-1){
					break;
				}
				out.write(buf,0,readcount);
			}
			out.flush();
			in.close();
		}
		out.close();
	}
	/**
	 * Reads only the first line, decodes it with getSrcPassword and returns the result. A missing
	 * file or any exception gives "", which never matches a non-null device id.
	 */
	public String readInitFileString(String path) {
		String InitFileStringDeviceId = "";
		File file = new File(path);
		if (file.exists()) {
			BufferedReader br;
			try {
				br = new BufferedReader(new FileReader(file));

				String tempString = br.readLine();
				br.close();

				InitFileStringDeviceId = common.getSrcPassword(tempString, "wtversion5_5");
			} catch (FileNotFoundException e) {
				InitFileStringDeviceId = "";
				e.printStackTrace();
			} catch (IOException e) {
				InitFileStringDeviceId = "";
				e.printStackTrace();
			} catch (Exception e) {
				InitFileStringDeviceId = "";
				e.printStackTrace();
			}
		}
		return InitFileStringDeviceId;
	}

	/**
	 * Reads a whole asset from the bucard folder as text. Returns null on any failure.
	 */
	private String readAssetFile(AssetManager am, String file) {

		String tex = null;
		try {
			InputStream is = am.open("bucard/" + file);
			byte[] buffer = new byte[is.available()];
			is.read(buffer);
			is.close();
			tex = new String(buffer);

		} catch (IOException e) {
			return tex;
		} catch (Exception e) {
			return tex;
		}

		return tex;
	}



	@Override
	public void onDestroy() {

		super.onDestroy();
		// Releases the engine's resources when the service is destroyed.
		BusinessCardAPI BusinessCardAPI = new BusinessCardAPI();
		BusinessCardAPI.FreeBusinessCard();
	}

}
