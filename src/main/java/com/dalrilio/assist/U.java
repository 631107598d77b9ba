/*
 * Gathers app-wide helpers behind one lazily created instance: splitting millisecond counts,
 * random numbers, toasts and dialogs, file and network I/O, package and service queries, device ID
 * hashing and locale checks. Most methods reach the platform through AppManager's main context or
 * main activity, so that must be set before they are called. Some network and activity work runs
 * on the caller's thread, and the thread-based variants start a fresh thread on each call. The
 * progress dialog is the only instance state, so ShowProgressDialog must run before
 * HideProgressDialog. LoadUUID builds on LoadFile and SaveFile to keep one identifier in a private
 * file.
 */
package com.dalrilio.assist;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import com.lanralor.gostop_play.R;
import com.dalrilio.framework.AppManager;
import com.dalrilio.framework.NetworkStatus;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLConnection;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.UUID;

public final class U
{		
	/**
	 * Holds the shared instance; it stays null until the first GetInstance call and again after
	 * Destroy.
	 */
	private static U m_instance = null;
	/**
	 * Set by ShowProgressDialog and read by HideProgressDialog; it is null until the first show.
	 */
	private ProgressDialog m_ProgressDlg;
	
	public static U GetInstance()
	{
		if (m_instance == null)
			m_instance = new U();
		
		return m_instance;
	}
	
	/**
	 * Only drops the static reference, so the next GetInstance builds a new object without the old
	 * progress dialog reference.
	 */
	public void Destroy()
	{
		m_instance = null;
	}
	
	/**
	 * Each time helper divides by the unit size and truncates. For 3,725,000 ms: hours 1, whole
	 * minutes 62, minute part 2, whole seconds 3725, second part 5.
	 */
	public int GetHour(long nMS)
	{
		return (int)(nMS/1000/60/60);
	}
	
	public int GetMinuteL(long nMS)
	{
		return (int)(nMS/1000/60);
	}
	
	public int GetMinuteS(long nMS)
	{
		return (int)((nMS/1000/60) % 60);
	}
	
	public int GetSecondL(long nMS)
	{
		return (int)(nMS/1000);
	}
	
	public int GetSecondS(long nMS)
	{
		return (int)((nMS/1000) % 60);
	}
	
	/**
	 * Gives hundredths of a second within the current second, for example 12,345 ms gives 345 / 10
	 * = 34.
	 */
	public int GetMSecond(long nMS)
	{
		return (int)((nMS % 1000) / 10);
	}
	
	public int GetMSecondL(long nMS)
	{
		return (int) (nMS % 1000);
	}
	
	/**
	 * Day of month from 1 to 31, taken from the default calendar and time zone.
	 */
	public int GetCurrentDay() 
	{
		return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
	}
	
	public int GetRandom(int nRangeS, int nRangeE)
	{
        // Takes a draw from 0 to 99998 and reduces it modulo the range width, so with nRangeS 3
        // and nRangeE 5 the offset is draw % 3, giving 3, 4 or 5; nRangeE must not be below
        // nRangeS.
        return nRangeS + (new Random().nextInt(99999) % (nRangeE-nRangeS+1));
    }
		
	/**
	 * Builds and starts the intent on a new thread; SINGLE_TOP makes the platform reuse the target
	 * activity if it is already on top instead of stacking a copy.
	 */
	public void CallActivity(final Class<?> tClass)
	{
		Runnable run_task = new Runnable()
		{			
			 public void run() 
			 {
				 final Intent intent = new Intent(AppManager.GetMainContext(), tClass);
				 intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				 AppManager.GetMainContext().startActivity(intent);				 
			 }
		 };
		 
		 new Thread(run_task).start();
	}
	
	public void ToastMessage(final String message, final int nDurationTime)
	{
		Toast.makeText(AppManager.GetMainContext(), message, nDurationTime).show();
	}
	
	public void ToastMessage(final String message)
	{
		Toast.makeText(AppManager.GetMainContext(), message, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * This overload treats the int as a string resource ID, not as text.
	 */
	public void ToastMessage(final int message)
	{
		Toast.makeText(AppManager.GetMainContext(), message, Toast.LENGTH_SHORT).show();
	}
	
	public boolean FileExists(String strFilePath)
	{	
		File file = new File(strFilePath);		
		return file.exists();
	}
	
	public long GetFileSize(String strFilePath)
	{
		File file = new File(strFilePath);		
		// File.length returns 0 for a missing file, so a zero size does not tell an empty file
		// from an absent one.
		return file.length();
	}
	
	public void MakeDir(String strDir)
	{
		File file = new File(strDir);
		// mkdir creates only the last path element, so the parent must already exist; the boolean
		// result is ignored.
		file.mkdir();
	}
	
	public boolean SDCardMountedCheck()
	{
		String sdStatus = Environment.getExternalStorageState();
		// Returns true only for the fully mounted state; a read-only mount reports a different
		// state and gives false.
		if (sdStatus.equals(Environment.MEDIA_MOUNTED))
		{
			return true;
		}
		else
		{
			return false;
		}		
	}
	
	public String GetSDCardPath()
	{
		return Environment.getExternalStorageDirectory().getAbsolutePath();	
	}

	//-----------------------------------------------------------------------------
	// Image get from remote url
	//-----------------------------------------------------------------------------
	public Bitmap GetImageFromURL(String strImageURL)
	{
		// Stays null when the connection fails or BitmapFactory cannot decode the stream, so
		// callers must check for null.
		Bitmap bi = null;
        try
        {
            URL url = new URL(strImageURL);
            URLConnection conn = url.openConnection();
            conn.connect();
            try (BufferedInputStream bis = new BufferedInputStream(conn.getInputStream()))
            {
                bi = BitmapFactory.decodeStream(bis);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        
        return bi;
	}
	
	//-----------------------------------------------------------------------------
	// File Dowload form remote url
	//-----------------------------------------------------------------------------
	public boolean DownloadFile(String Url, String FileName, boolean bSDCardSave)
	{
		try 
		{
			// Create URL
			URL url = new URL(Url);
			// Open connection
			URLConnection conn = url.openConnection();
			conn.connect();
			// Fetch Bytes
			byte[] buff = new byte[8192]; 
			InputStream is = conn.getInputStream(); 
			FileOutputStream fos;

			// With bSDCardSave true, FileName is used as a full path; otherwise it is a bare name
			// in the app's private storage, overwritten by MODE_PRIVATE.
			if(bSDCardSave)
			{
				File file = new File(FileName);
				fos = new FileOutputStream(file);
			}
			else
			{
				fos = AppManager.GetMainContext().openFileOutput(FileName, Context.MODE_PRIVATE);
			}
			int nRead = 0; 
			// Copies in 8 KB chunks until read reports no more bytes; the true return is reached
			// only after both streams are closed.
			while ((nRead = is.read(buff)) > 0) 
			{ 
				fos.write(buff, 0, nRead); 
			} 
			fos.close();
			is.close();

			return true;

		}
		catch (MalformedURLException e)
		{
			e.printStackTrace();
		}
		catch (ProtocolException e)
		{
			e.printStackTrace();
		}
		catch (FileNotFoundException e)
		{
			e.printStackTrace();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		// Every caught failure, from a bad URL to a write error, ends here as false.
		return false;
	}

	/**
	 * Runs DownloadFile on a new thread and returns at once, so the caller never sees the success
	 * flag.
	 */
	public void DownloadFileByThread(final String Url, final String FileName, final boolean bSDCardSave)
	{
		 Runnable run_task = new Runnable()
		 {			
			 public void run() 
			 {
				 DownloadFile(Url, FileName, bSDCardSave);
			 }
		 };

		 new Thread(run_task).start();
	}

	//-----------------------------------------------------------------------------
	// Get HTML data form remote url
	//-----------------------------------------------------------------------------
	public String DownloadHtml(String addr) 
	{
		StringBuilder html = new StringBuilder();

		try 
		{
			URL url = new URL(addr);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			if (conn != null) 
			{
				// Limits the connect phase to 10 seconds; reading has no timeout set here.
				conn.setConnectTimeout(10000);
				conn.setUseCaches(false);
				// Any status other than 200 leaves the builder empty, so an error page yields an
				// empty string.
				if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) 
				{
					BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream()));
					for (;;) 
					{
						String line = br.readLine();
						if (line == null) break;
						// readLine strips line endings, so one newline is added back per line and
						// non-empty output always ends with a newline.
						html.append(line + '\n');
					}
					br.close();
				}
				conn.disconnect();
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}

		// After an exception mid-read, the lines read so far are still returned.
		return html.toString();
	}

	/**
	 * Returns immediately, with no thread, when NetworkStatus reports no connection.
	 */
	public void DownloadHtmlByThread(final String addr)
	{
        // check network status
        if(!NetworkStatus.isConnected())
        {
            return;
        }

		Runnable run_task = new Runnable()
		{
			public void run()
			{
				DownloadHtml(addr);
			}
		};

		new Thread(run_task).start();
	}

	//-----------------------------------------------------------------------------
	// Show Alert Dialog
	//-----------------------------------------------------------------------------
	public void ShowAlertDialog(String message, DialogInterface.OnClickListener listener)
	{
		// Not cancelable, so back presses and outside taps do not close it; only the confirm
		// button, calling listener, dismisses it.
		new AlertDialog.Builder(AppManager.GetMainContext())
		.setTitle(R.string.app_name)
		.setIcon(R.drawable.ic_large)
		.setMessage(message)
		.setCancelable(false)
		.setPositiveButton(R.string.dlg_confirm, listener)
		.show();
	}
	
	//-----------------------------------------------------------------------------
	// Call Web Browser
	//-----------------------------------------------------------------------------
	public void CallWebBrowser(final String strURL)
	{
		Runnable run_task = new Runnable()
		{			
			 public void run() 
			 {
				 // Starts a VIEW intent for the URL on a new thread, so the platform chooses the
				 // app that handles it.
				 Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(strURL));
				 AppManager.GetMainContext().startActivity(intent);
			 }
		 };
		 
		 new Thread(run_task).start();
	}
	
	//-----------------------------------------------------------------------------
	// View Memory Information
	//-----------------------------------------------------------------------------
	public void ViewLogMemory()
	{
		// Values are whole megabytes, truncated by integer division; allocated memory is total
		// minus free.
		Log.d("dalrilio","TOTAL MEMORY : " + Runtime.getRuntime().totalMemory() / (1024 * 1024) + "MB");
		Log.d("dalrilio","MAX MEMORY : " + Runtime.getRuntime().maxMemory() / (1024 * 1024) + "MB");
		Log.d("dalrilio","FREE MEMORY : " + Runtime.getRuntime().freeMemory() / (1024 * 1024) + "MB");
		Log.d("dalrilio","ALLOCATION MEMORY : " + (Runtime.getRuntime().totalMemory()-Runtime.getRuntime().freeMemory()) / (1024 * 1024) + "MB");
	}

	//-----------------------------------------------------------------------------
	// Convert device coordinates to the 540x960 base
	//-----------------------------------------------------------------------------
	 public int Convert_540_X(int x)
	{
		// Multiplying before dividing keeps precision: on a 1080-pixel-wide screen x 540 maps to
		// 540 * 540 / 1080 = 270.
		return (x * 540 / AppManager.LCD_WIDTH);
	}
	
	 public int Convert_960_Y(int y)
	{
		return (y * 960 / AppManager.LCD_HEIGHT);
	}

	//-----------------------------------------------------------------------------
	// Package Information
	//-----------------------------------------------------------------------------
	public void GetPackageList()
	{
		// Read available application list
		final PackageManager pkgMgr = AppManager.GetMainContext().getPackageManager();
		
		Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
		mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		// Only activities that show in the launcher are returned.
		List<ResolveInfo> apps = pkgMgr.queryIntentActivities(mainIntent, 0);
		
        String p_name[] = new String[apps.size()];
        String a_name[] = new String[apps.size()];

        try
        {
            // Sorting by display label first keeps p_name and a_name aligned by index with the
            // sorted list.
            Collections.sort(apps, new ResolveInfo.DisplayNameComparator(pkgMgr));
            for (int ii=0; ii<apps.size(); ii++)
            {
                p_name[ii] = apps.get(ii).activityInfo.packageName;
                a_name[ii] = apps.get(ii).activityInfo.loadLabel(pkgMgr).toString();
            }
        }
        catch (Exception e)
        {
            // Clears the list on any failure while reading labels; the finally block clears it
            // again in every case.
            if(!apps.isEmpty())
            {
            	apps.clear();
            }
        }
        finally
        {
        	if(!apps.isEmpty())
        	{
        		apps.clear();
        	}
        }
	}
	
	// CIH 존재여부를 체크한다
	public boolean CheckGameCIH()
	{
		// Read available application list
		final PackageManager pkgMgr = AppManager.GetMainContext().getPackageManager();
		
		Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
		mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		List<ResolveInfo> apps = pkgMgr.queryIntentActivities(mainIntent, 0);
		boolean bCIH = false;
		
        for (int ii=0; ii<apps.size(); ii++)
        {
            // Matches by substring on each launcher app's package name and stops at the first hit,
            // so one match is enough to return true.
            if(apps.get(ii).activityInfo.packageName.contains("gamecih") || 
            	apps.get(ii).activityInfo.packageName.contains("game_cih") ||
            	apps.get(ii).activityInfo.packageName.contains("gamekiller") ||
            	apps.get(ii).activityInfo.packageName.contains("bulldog") ||
            	apps.get(ii).activityInfo.packageName.contains("com.cih"))
            {
            	bCIH = true;
            	break;
            }
        }

        if(!apps.isEmpty())
        {
        	apps.clear();
        }
        
        return bCIH;
	}
	
	//-----------------------------------------------------------------------------
	// Progress Dialog
	//-----------------------------------------------------------------------------
	public void ShowProgressDialog(String strTitle, String strMessage)
	{
		// The dialog is tied to the main activity, not the application context, and replaces any
		// earlier reference without dismissing it.
		m_ProgressDlg = ProgressDialog.show(AppManager.GetMainActivity(), strTitle, strMessage);
	}
	
	public void HideProgressDialog()
	{
		// Throws if ShowProgressDialog was never called, because the field is still null.
		m_ProgressDlg.dismiss();
	}
	
	//-----------------------------------------------------------------------------
	// UUID
	//-----------------------------------------------------------------------------
	public String GetUUID()
	{
		return UUID.randomUUID().toString();
	}
	
	public String LoadUUID()
	{
		String strUUID = null;
		
		// LoadFile returns null when uuid.dat is missing, which is the first-run signal to
		// generate and store a new value.
		byte[] bytes = LoadFile("uuid.dat");
		if(bytes == null)
		{
			strUUID = GetUUID();
			SaveUUID(strUUID);
		}
		else
		{
			try
			{
				// If decoding fails the method returns null, even though the file exists.
				strUUID = new String(bytes, "UTF-8");
			}
			catch (UnsupportedEncodingException e)
			{
				e.printStackTrace();
			}
		}
		
		return strUUID;
	}
	
	public void SaveUUID(String strUUID)
	{
		// Null, empty or whitespace-only values are not written, leaving any stored file
		// untouched.
		if(IsStringEmptyOrNull(strUUID)) return;
		
		byte[] bytes = null;
		try
		{
			bytes = strUUID.getBytes("UTF-8");
		}
		catch (UnsupportedEncodingException e)
		{
			e.printStackTrace();
		}
		
		if(bytes != null)
		{
			SaveFile("uuid.dat", bytes);
		}
	}
	
	//-----------------------------------------------------------------------------
	// File IO
	//-----------------------------------------------------------------------------
	public byte[] LoadFile(String strFileName)
	{
		byte[] bytes = null;
		
		// Reads from app-private storage; a missing file is caught and the method returns null.
		try (FileInputStream fin = AppManager.GetMainContext().openFileInput(strFileName))
		{
			// Sizes the buffer from available() and fills it with a single read, which assumes the
			// whole local file is reported at once.
			bytes = new byte[fin.available()];
			fin.read(bytes);
			fin.close();
		}
		catch (FileNotFoundException e)
		{
			e.printStackTrace();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}

		return bytes;
	}
	
	/**
	 * Returns true only after write, flush and close all finish without an exception.
	 */
	public boolean SaveFile(String strFileName, byte[] bytes)
	{
		boolean bResult = false;
		
		// Private mode overwrites any existing file of the same name in app-internal storage.
		try (FileOutputStream out = AppManager.GetMainContext().openFileOutput(strFileName, Context.MODE_PRIVATE))
		{
			out.write(bytes);
			out.flush();
			out.close();
			bResult = true;
		}
		catch (FileNotFoundException e)
		{
			e.printStackTrace();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}

		return bResult;
	}
	
	public boolean saveBitmapImage(Bitmap bitmap, String strPath, String strFileName)
	{
		try
		{
			// Joins the directory and name with a slash; an existing file is replaced.
			File fileCacheItem = new File(strPath+"/"+strFileName);
		    OutputStream out = new FileOutputStream(fileCacheItem);
		    // Quality 100 is the highest JPEG quality setting; the compression is still lossy.
		    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);		    
		    out.close();
		    return true;
		}
		catch (FileNotFoundException exception)
		{ 
			Log.e("FileNotFoundException", exception.getMessage());
		}
		catch (IOException exception) 
		{
			Log.e("IOException", exception.getMessage());
		}
		
		return false;
	}

	public boolean IsStringEmptyOrNull(String str)
	{
		// Whitespace-only text counts as empty, so "  " gives true.
		if(str == null || str.trim().length() == 0)	return true;
		else 										return false;
	}
	
	// Shifts every byte of the string by 35
	public String StringSimpleEncrypt(String str)
	{		
		// Null or empty input gives an empty string rather than null.
		if(str == null || str.length() < 1) return "";
		
		// Uses the platform default charset both ways; each byte wraps on overflow, so 'A' (65)
		// becomes 'd' (100).
		byte[] bStr = str.getBytes(); 
		for(int i = 0; i < bStr.length; i++)
		{ 
			bStr[i] += 35;
		}
		return new String(bStr);
	}

	final static int NOT 		= 0;
	final static int OLD_VER	= 1;
	final static int NEW_VER	= 2;

	/**
	 * True only when the package is installed and enabled; an unknown name is caught and gives
	 * false.
	 */
	public boolean CheckInstallPackage(String packagename)
	{
		final PackageManager pm = AppManager.GetMainContext().getPackageManager();
		ApplicationInfo appInfo;
		try
		{
			appInfo = pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES).applicationInfo;
			if (appInfo.enabled)
			{
				return true;
			}
			else
			{
				return false;
			}
		}
		catch(PackageManager.NameNotFoundException e)
		{
			return false;
		}
	}

	public boolean IsRunService(String packagename)
	{
		boolean isRunning = false;

		try
		{
			ActivityManager actMgr = (ActivityManager) AppManager.GetMainContext().getSystemService(Context.ACTIVITY_SERVICE);
			// Asks for at most 100 running services, so a match beyond that count is not seen.
			List<ActivityManager.RunningServiceInfo> serviceList = actMgr.getRunningServices(100);
			int numServices = serviceList.size();

			for (int i = 0; i < numServices; i++)
			{
				ActivityManager.RunningServiceInfo service = serviceList.get(i);
				// Compares exact package names; any exception during the scan leaves the result
				// false.
				if (service.service.getPackageName().equals(packagename))
				{
					isRunning = true;
					break;
				}
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}

		return isRunning;
	}

	/**
	 * Returns 32 lowercase hex characters, or an empty string if MD5 is unavailable.
	 */
	public final String md5(final String s) 
	{
	    try 
	    {
	        // Create MD5 Hash
	        MessageDigest digest = MessageDigest.getInstance("MD5");
	        digest.update(s.getBytes());
	        byte messageDigest[] = digest.digest();
	         
	        // Create Hex String
	        StringBuffer hexString = new StringBuffer();
	        for (int i=0; i<messageDigest.length; i++) 
	        {
	        	String h = Integer.toHexString(0xFF & messageDigest[i]);
	        	// Integer.toHexString drops the leading zero, so a byte of 0x0A would give "a";
	        	// padding restores "0a" and keeps two characters per byte.
	        	while (h.length() < 2)
	        		h = "0" + h;
	        	hexString.append(h);
	        }
	        
	        return hexString.toString();
	    } 
	    catch(NoSuchAlgorithmException e) 
	    {
	    	Log.e("ADD TEST DEVICE", "ADD TEST DEVICE ERROR!!");
	    }
	    
	    return "";
	}
	
	public String getDeviceID()
	{
		String deviceID = Settings.Secure.getString(AppManager.GetMainContext().getContentResolver(), Settings.Secure.ANDROID_ID);
		// Hashing the Android ID and uppercasing gives a fixed 32-character uppercase hex string.
		return md5(deviceID).toUpperCase();
	}
	
	public int getCountry()
	{
		Resources res = AppManager.GetMainActivity().getResources();
		String strCountry = res.getConfiguration().locale.getCountry();
		
		// Returns 1 only for the KR country code of the current locale, and 0 for any other.
		if(strCountry.equals("KR"))
		{
			return 1;
		}
		else
		{
			return 0;
		}
	}
	
	public int getLanguage()
	{
		Resources res = AppManager.GetMainActivity().getResources();
		String strLang = res.getConfiguration().locale.getLanguage();
		
		// Returns 1 only when the locale language is "ko", and 0 otherwise.
		if(strLang.equals("ko"))
		{
			return 1;
		}
		else
		{
			return 0;
		}
	}
	
	public boolean copyFile(File file, String save_file)	//파일복사
	{
		boolean result = false;
		// Returns true only when the whole source was copied and both files were closed.
		if(file != null && file.exists())
		{
			try (FileInputStream fis = new FileInputStream(file);
				FileOutputStream newfos = new FileOutputStream(save_file))
			{
				int readcount = 0;
				// Copies in 1 KB chunks until read returns -1; an existing target is overwritten.
				byte[] buffer = new byte[1024];
				
				// read 함수가 -1을 리턴할때 까지 파일의 끝까지 읽음.
				while((readcount = fis.read(buffer,0,1024)) != -1)
				{
					newfos.write(buffer,0,readcount);
				}
				newfos.close();
				fis.close();
				result = true;
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
		return result;
	}
}
