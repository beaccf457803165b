/*
 * Declares the Java side of native business-card recognition functions. Every method is native,
 * and the static block loads the BusinessCardAndroid library when the class is first initialized,
 * so a missing library fails at that point rather than at the first call.
 */
package dalbelia.BusinessCard.android;

import android.telephony.TelephonyManager;

import com.dalbelia.lisence.DeviceFP;

public class BusinessCardAPI {
	public native int InitBusinessCard(int RecogLang, String AuthKey,
			TelephonyManager telephonyManager,DeviceFP mLing);

	public native String ObtainVersionInfo();

	public native int SetSaveImagePath(String pImagePath);

	public native int SetCardROI(int nFormatType, int nLeft, int nTop,
			int nRight);

	public native int RecogImage(String pImageName, int nImageType);

	public native int RecogMemory(int[] pImageData, int imagewidth,
			int imageheight, int nFormatType, int nImageType);

	public native String ObtainRecogResult(int line, int index);

	public native String ObtainFieldName(int index);

	public native int ObtainResultCount(int line);

	public native void FreeBusinessCard();
	
	public native int RecogSideLineImage(byte[] imagedata, int lineaspect, int type,int offdirection, int offset);
	
	public native boolean DetectSideLine(byte[] imagedata,int imagewidth,int imageheight,int format,int[] type,int angle);
	
	public native boolean CheckPicIsClear(byte[] imagedata,int imagewidth,int imageheight,int format);

	static {
		// loadLibrary maps the name to a platform file such as libBusinessCardAndroid.so and
		// throws UnsatisfiedLinkError when it is not found.
		System.loadLibrary("BusinessCardAndroid");
	}
}
