/*
 * Bound service that places recognition data files on external storage and answers license checks.
 * onCreate reads the device, Android and SIM identifiers. If external storage is available and the
 * bundled version.txt differs from the copy under AndroidWT/BuCard, or there is no copy, it copies
 * the bundled files and joins the split library. Clients bind and call getBuCardAuth with an
 * AuthParameterMessage. That call reads the bundled authmode.lsc and picks one check, in this
 * order: version file, date file, TF mode, project mode, and otherwise the serial-number
 * procedure. The identifiers gathered in onCreate are shared fields used by those checks.
 */
package dalbelia.BusinessCard.android;

import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.os.Binder;
import android.os.Environment;
import android.os.IBinder;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import com.dalbelia.lisence.Common;
import com.dalbelia.lisence.DateAuthFileOperate;
import com.dalbelia.lisence.MachineCode;
import com.dalbelia.lisence.ModeAuthFileOperate;
import com.dalbelia.lisence.ModeAuthFileResult;
import com.dalbelia.lisence.ProcedureAuthOperate;
import com.dalbelia.lisence.VersionAuthFileOperate;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class AuthService extends Service {
	private Common c=new Common();
	private String bucardpath=c.getSDPath()+"/AndroidWT/BuCard/";
	private String rootpath=c.getSDPath()+"/AndroidWT";
	/**
	 * Holds the result of the last check. It is reset to -1 at the start of each getBuCardAuth.
	 */
	private int ReturnAuthority;
	/**
	 * Only ever set to true, so once a call finds TF mode, later calls on the same service see it
	 * as well.
	 */
	private Boolean isTF=false;
	private ModeAuthFileResult mafr=new ModeAuthFileResult();
	private String deviceId;
	private String androId;
	private String simId;
	private String mcode;
	/**
	 * Product code passed to every mode and license query.
	 */
	private static final String productType = "12";
	private authBinder authBinder;
	
	@Override
	public void onCreate() {
		super.onCreate();
		authBinder = new authBinder();
		TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		// Appending "" turns a null identifier into the text "null", which the SIM check later
		// tests for.
		deviceId = tm.getDeviceId()+""; 
        androId = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID)+"";
        simId = tm.getSimSerialNumber()+"";
        try { 
        	String versionName = "";
        	//获取assets目录下的版本信息文件
        	InputStream is = getAssets().open("bucard/version.txt");
        	int size = is.available();
        	byte[] buffer = new byte[size];
        	is.read(buffer);
        	is.close();
        	versionName = new String(buffer);
        	String versiontxt="";
        	String path=c.getSDPath();
        // With no external-storage path, nothing is compared or copied.
        if(path!=null&&!path.equals("")){
        	//判断sdcard中是否有版本信息文件
        	String bucardfile = bucardpath+"version.txt";
        	File bucardfolder = new File(bucardfile);
        	if(bucardfolder.exists()){
        	FileReader fr=new FileReader(bucardfile);
        	BufferedReader line=new BufferedReader(fr);
            // The lines are joined without their line breaks before the comparison.
            String str=line.readLine();
            while(str!=null){
            	versiontxt=versiontxt+str;
            	str=line.readLine();
            }
			line.close();
			fr.close();
        	}
        	//sdcard中无版本说明文件，或者assets目录下版本信息文件与sdcard中版本信息文件不符
        	if(!versionName.equals(versiontxt)){//判断SDcard中是否有Android WT文件夹，没有则新建
        		File rootfolder=new File(rootpath);
        		if(!rootfolder.exists()){
        			rootfolder.mkdirs();
        		}
        		//复制assets中的数据文件
				copyDataBase();
				//合并复制分割的大文件
				copyBigFile();
        		System.out.println("Copy assets files. versionName:"+versionName+" versiontxt:"+versiontxt);
        	}
        }
		}catch(Exception e){
			e.printStackTrace();
		}
	}


	//把assets中分割存放的大文件合并复制到sdcard中去
	public void copyBigFile() throws IOException
	{
		// The parts are appended in array order, so this order defines the content of the joined
		// file.
		String[] files = new String[]{"pntWTPENPDABC1.lib","pntWTPENPDABC2.lib"};
		String bigFileName = "pntWTPENPDABC.lib";
		mergeFile(files, bigFileName);  
	}

	public void mergeFile(String[] fileName, String bigFileName) throws IOException   
	{   
		Common c=new Common();
		String fileTarget =c.getSDPath()+"/AndroidWT/BuCard/"+bigFileName;   
		File fileFolder = new File(fileTarget);
		// An old joined file is removed before the parts are written again.
		if(fileFolder!=null&&fileFolder.exists()&&fileFolder.isFile()){
			fileFolder.delete();
		}
		OutputStream outpuStream = new FileOutputStream(fileTarget);   
		byte[] buffer = new byte[1024];   

		for (int i = 0; i < fileName.length; i++)   
		{
			InputStream inputStream = getAssets().open("bucard/"+fileName[i]);
			int temp = 0;   
			while ( (temp = inputStream.read(buffer)) != -1)   
			{   
				outpuStream.write(buffer, 0, temp);   
			}   
			outpuStream.flush();   
			inputStream.close();
		}   
		outpuStream.close();   
	}  

	public void copyDataBase() throws IOException
	{
		Common c=new Common();
		String databasePath =c.getSDPath()+"/AndroidWT/BuCard/";
		// version.txt is among these, and its copy is what onCreate compares against on the next
		// start.
		String files[]=new String[]{"Address.txt",
				"thocr_Driver_License.lib","THOCR_LP.lib","THOCR_pspt.lib","version.txt",
				"wtdate.lsc","wtversion.lsc","wintonexingkai.lib"};
		for(int i=0;i<files.length;i++){
			String dbfile =databasePath+files[i];   
			File S = new File(databasePath);   
			// The folder check runs on every iteration but creates the folder only the first time.
			if(!S.exists()){   
				S.mkdirs();   
			} 
			File T = new File(dbfile);   
			if(T.exists()){   
				T.delete();   
			}  
			try
			{
				InputStream is = this.getAssets().open("bucard/"+files[i]);   
				OutputStream os = new FileOutputStream(dbfile);   
				byte[] buffer = new byte[1024]; //1k   
				int length;   
				while ((length = is.read(buffer)) > 0)   
				{   
					os.write(buffer, 0, length);   
				}   
				os.flush();   
				os.close();   
				is.close();  
			}
			catch(Exception  e)
			{
				System.out.println(files[i]+"is not fount");
			}
		}
	} 

	@Override
	public IBinder onBind(Intent intent) {
		return authBinder;
	}
	
	

	public class authBinder extends Binder{
		/**
		 * Returns 0 when the check passes, otherwise a code from the chosen check or from the
		 * device-type check. For example, a versionfile of "assets" is rewritten to the
		 * wtversion.lsc copy on external storage, and the date, TF, project and procedure branches
		 * are then not consulted.
		 */
		public int getBuCardAuth(AuthParameterMessage aPm){
			
			String serNo=aPm.sn;
			String datefi=aPm.datefile;
			String devi=aPm.devcode;
			String authfi=aPm.authfile;
			String versionfi=aPm.versionfile;
			String sServer = aPm.server;
			ReturnAuthority = -1;
			boolean isCheckDev=false;
			
			AssetManager Am = getAssets();
			String result = readAssetFile(Am,"authmode.lsc"); 
			ModeAuthFileOperate mafo = new ModeAuthFileOperate();
			mafr = mafo.ReadAuthFile(result);
			// TF and SIM mode are only taken from the mode file when the bundled file could be
			// read.
			if(result!=null&&mafr.isTF(productType)){
				isTF=true;
			}
			
			boolean isSIM=false;			
			if(result!=null&&mafr.isSIM(productType)){
				// The "null" test catches the text onCreate produces from a null SIM serial. In
				// that case the call returns -10501 before any other check.
				if(simId==null||simId.equals("")||simId.equals("null")){
					ReturnAuthority=-10501;
					return ReturnAuthority;
				}else{
					isSIM=true;
					// This overwrites the shared field, so the machine code, this call and later
					// calls all use the SIM serial.
					deviceId=simId;
					Log.e("Debug__CPY","SIM激活方式");
				}
			}else{
				isSIM=false;
			}
			
			MachineCode mach=new MachineCode();
			mcode=mach.MachineNO("1.0",deviceId,androId,simId);
						
			if(mafr.isCheckDevType(productType)||aPm.isCheckDevType){
				isCheckDev=true;
			}else{
				isCheckDev=false;
			}
		
			// Stays 0 when the device check is off, so in that case it cannot change the final
			// result.
			int devAuthority=0;//device
			if(isCheckDev){
				devAuthority=mafr.isAllowDevTypeAndDevCode(productType,devi);
			}
			

			if(versionfi!=null&&!versionfi.equals("")){			
				// "assets" means the copy that onCreate placed on external storage, not the
				// bundled asset itself.
				if(versionfi.equals("assets")){
					versionfi=Environment.getExternalStorageDirectory().toString()+"/AndroidWT/BuCard/wtversion.lsc";								
				}
				VersionAuthFileOperate vafo=new VersionAuthFileOperate();
				ReturnAuthority = vafo.getVersionAuthFile(versionfi, devi, productType, "", deviceId);
				

			}else if(datefi!=null&&!datefi.equals("")){
				if(datefi.equals("assets")){
					datefi=Environment.getExternalStorageDirectory().toString()+"/AndroidWT/BuCard/wtdate.lsc";								
				}
				// Chooses between the newer and older date-file checks.
				Boolean isDateNew = DateAuthFileOperate.judgeDateAuthFileBoolean(datefi);				
				DateAuthFileOperate dafo = new DateAuthFileOperate();
				if(isDateNew){
					ReturnAuthority = dafo.getDateAuth(datefi, devi, productType, deviceId);
					// When the check returns -10090, a long toast gives the end date as an expiry
					// warning and the result becomes 0, so the check still passes.
					if(ReturnAuthority == -10090){
						Toast.makeText(getApplicationContext(), "您的授权已于"+dafo.getEndDateString()+"到期，请更新授权，否则识别功能将停止使用！", Toast.LENGTH_LONG).show();
						ReturnAuthority = 0;
					}
				}else{
					ReturnAuthority = dafo.getOldDateAuth(datefi, devi, deviceId);
					if(ReturnAuthority == -10090){
						Toast.makeText(getApplicationContext(), "您的授权已于"+dafo.getEndDateString()+"到期，请更新授权，否则识别功能将停止使用！", Toast.LENGTH_LONG).show();
						ReturnAuthority = 0;
					}
				}		
				
			}else if(isTF){
				ReturnAuthority=0;
			}else if(mafr.isCheckPRJMode(productType)){
				String pkgname=getPackageName();
				PackageInfo pinfo = null;
				try {
					pinfo = getPackageManager().getPackageInfo(getApplication().getPackageName(), 0);
				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
				}
				String appName = pinfo.applicationInfo.loadLabel(getPackageManager()).toString();
				// Looks up a string resource named company_name by its name at run time.
				int company_name = getResources().getIdentifier("company_name", "string",
						getPackageName());
				
				String companyName = getResources().getString(company_name);
				
				ReturnAuthority = mafr.isCheckPRJOK(productType, devi, pkgname, appName, companyName);
				// Unlike the date branch, -10090 is turned into 0, with a short toast, only when
				// devAuthority is 0.
				if(ReturnAuthority==-10090){
					if(devAuthority==0){
						Toast.makeText(getApplicationContext(), "您的授权已于"+mafr.getExpiratioTime()+"到期，请更新授权，否则识别功能将停止使用！", Toast.LENGTH_SHORT).show();
						ReturnAuthority=0;
					}
					}
			}else{
				ProcedureAuthOperate pao=new ProcedureAuthOperate(getApplicationContext());
				// In SIM mode deviceId already holds the SIM serial, so a fixed placeholder text
				// is passed in its place.
				if(isSIM){					
					deviceId="DeviceIdIsNull";					
				}
				ReturnAuthority=pao.getDalbeliaAuth(productType, serNo, authfi, mcode, deviceId,androId,simId,sServer);				
			}
			// A passing main check is replaced by the device-type result, so a device failure
			// still shows. Any non-zero result from the main check is returned unchanged.
			if(ReturnAuthority==0){
				ReturnAuthority=devAuthority;
			}
			
			
			return ReturnAuthority;
		

		}
		
	}
	@SuppressWarnings("resource")
	private String readAssetFile(AssetManager Am, String fileName) { 
        String result = null; 
        try { 
            InputStream is = Am.open("bucard/"+fileName); 
            // 获取文件的字节数 
            int lenght = is.available(); 
            // 创建byte数组 
            byte[] buffer = new byte[lenght]; 
            // 将文件中的数据读到byte数组中 
            is.read(buffer); 
            is.close();
            result = new String(buffer); 
        } catch (IOException e) { 
        } catch ( Exception e ){
        }
        return result; 
    }
	
}
