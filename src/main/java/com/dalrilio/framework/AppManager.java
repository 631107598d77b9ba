/*
 * Keeps process-wide static state for the app: the main activity and its context, device facts
 * such as screen size, density, locale codes and heap limit, and a storage-permission flag.
 * SetMainContext must run first with an AppActivity, because GetMainActivity, Finish,
 * onRequestPermission and NetworkStatus all read the stored references. DeviceInfoSet fills the
 * device fields from Build, U and ResourcesManager. Destroy drops both references, after which
 * Finish does nothing.
 */
package com.dalrilio.framework;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.DisplayMetrics;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.dalrilio.assist.U;

import org.cocos2dx.cpp.AppActivity;

public class AppManager {
    /**
     * Request code passed to requestPermissions, so the activity's permission-result callback
     * receives this value back for the storage request.
     */
    public static final int REQUEST_EXTERNAL_STORAGE_CODE = 1;
    /**
     * Set to true only by onRequestPermission when both storage permissions are already granted;
     * nothing here resets it to false.
     */
    public static boolean permissionCheck = false;
    // work resolution size//
    public static int WORK_WIDTH = 540;//WORK_RESOLUTION_WIDTH
    public static int WORK_HEIGHT = 960;//WORK_RESOLUTION_HEIGHT

    /**
     * Bytes the VM may use at most, read from Runtime.maxMemory in DeviceInfoSet.
     */
    public static long MAX_HEAP;

    // 국가의 타입 변수 //
    public static int APP_COUNTRY;
    // 국가의 언어 타입//
    public static int APP_LANGUAGE;

    public static String MODEL;
    public static String OS_VER;
    // LCD width = ResourcesManager.GetInstance().GetLCDWidth();//
    public static int LCD_WIDTH;
    // LCD height = ResourcesManager.GetInstance().GetLCDHeight();//
    public static int LCD_HEIGHT;
    public static int DPI;
    public static boolean HDPI = false;
    public static boolean MDPI = false;


    private static Context m_contextMain = null;
    /**
     * Holds the same object as m_contextMain, cast to AppActivity; both are null before
     * SetMainContext and after Destroy.
     */
    private static AppActivity m_startActivity = null;


    public static void Destroy() {
        m_startActivity = null;
        m_contextMain = null;
    }

    public static void Finish() {
        if (m_startActivity != null)
            m_startActivity.finish();
    }

    public static void SetMainContext(Context context) {
        m_contextMain = context;
        // A context that is not an AppActivity throws ClassCastException here, after m_contextMain
        // has already been assigned.
        m_startActivity = (AppActivity) context;
    }

    public static Context GetMainContext() {
        return m_contextMain;
    }

    public static AppActivity GetMainActivity() {
        return m_startActivity;
    }

    /**
     * All fields here stay at their defaults until this runs.
     */
    public static void DeviceInfoSet() {
        MODEL = Build.MODEL;
        OS_VER = Build.VERSION.RELEASE;
        APP_COUNTRY = U.GetInstance().getCountry();
        APP_LANGUAGE = U.GetInstance().getLanguage();
        // Stores the shorter side as width and the longer as height whatever the orientation: a
        // 1920x1080 landscape report gives LCD_WIDTH 1080 and LCD_HEIGHT 1920; equal sides take
        // the else branch with the same result.
        if (ResourcesManager.GetInstance().GetLCDWidth() < ResourcesManager.GetInstance().GetLCDHeight()) {
            LCD_WIDTH = ResourcesManager.GetInstance().GetLCDWidth();
            LCD_HEIGHT = ResourcesManager.GetInstance().GetLCDHeight();
        } else {
            LCD_WIDTH = ResourcesManager.GetInstance().GetLCDHeight();
            LCD_HEIGHT = ResourcesManager.GetInstance().GetLCDWidth();
        }
        DPI = ResourcesManager.GetInstance().GetDensityDpi();
        // Only exactly DENSITY_HIGH (240 dpi) counts as HDPI; every other density, higher or lower,
        // sets MDPI.
        if (DPI == DisplayMetrics.DENSITY_HIGH) {
            HDPI = true;
            MDPI = false;
        } else {
            HDPI = false;
            MDPI = true;
        }
        MAX_HEAP = Runtime.getRuntime().maxMemory();
    }
    /**
     * True only when APP_COUNTRY equals 1, so it is false until DeviceInfoSet has run.
     */
    public static boolean isCountryKorea() {
        boolean ret = false;
        if(APP_COUNTRY == 1) ret = true;
        return ret;
    }


    /**
     * Needs SetMainContext first, since it uses the stored activity. If either permission is
     * missing, both are requested together: read granted and write denied still asks for both.
     */
    public static void onRequestPermission() {
        int permissionRead = ContextCompat.checkSelfPermission(AppManager.GetMainActivity().getApplicationContext(),
                Manifest.permission.READ_EXTERNAL_STORAGE);
        int permissionWrite = ContextCompat.checkSelfPermission(AppManager.GetMainActivity().getApplicationContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permissionRead != PackageManager.PERMISSION_GRANTED ||
                permissionWrite != PackageManager.PERMISSION_GRANTED) {

            String[] PERMISSIONS_STORAGE = {
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            };

            //권한 승인이 안되어 있는 경우
            ActivityCompat.requestPermissions(AppManager.GetMainActivity(),
                    PERMISSIONS_STORAGE,
                    REQUEST_EXTERNAL_STORAGE_CODE);
        } else {
            AppManager.permissionCheck = true;
        }
    }


}
