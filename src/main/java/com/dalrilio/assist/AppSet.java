/*
 * Fetches a remote notice and a remote cross-promotion list, then shows the notice as an
 * AlertDialog and one chosen cross entry as a full-screen popup with a remote image. onCreate
 * stores the Activity and starts two web requests. Their tag-delimited text replies are parsed by
 * FindKeyValue into fields that the later calls read. fn_공지사항보기 decides whether to show a dialog
 * and which one, while GetCrossID must run before showCross because the popup uses the index it
 * stores in m_iCrossID. All UI work is posted to the Activity's UI thread.
 */
package com.dalrilio.assist;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.lanralor.gostop_play.R;
import com.dalrilio.framework.NetworkStatus;
import com.dalrilio.framework.WebTask;

import java.util.Random;

/**
 * Lazily created single instance. onCreate must be called first, because every other public method
 * reads m_Activity or fields filled by the requests it starts.
 */
public class AppSet {

    private static AppSet m_instance = null;
    Activity m_Activity;
    /**
     * Set once a notice dialog has been dispatched, so fn_공지사항보기 shows at most one per instance.
     */
    boolean m_b공지사항;

    String 공지사항주소 = "https://config.example/notice";
    String sCrossImgUrl = "https://ads.example/cross/";
    String 크로스설정주소 = sCrossImgUrl + "cross_setting.txt";

    /**
     * Raw text of each notice tag, null until the notice reply arrives or when its tag pair is
     * missing. fn_공지사항보기 parses 노출, 버전 and 버튼개수 as integers.
     */
    String 노출, 버전, 제목, 내용, 버튼개수, 버튼1, 버튼2, 버튼2링크;
    /**
     * Index into the cross arrays chosen by GetCrossID; any negative value means no entry, which
     * showCross checks.
     */
    int m_iCrossID = -1;
    /**
     * Parallel arrays indexed by cross entry, sized to m_iTotalCross when the cross reply is
     * parsed. m_iTotalCross stays 0 until then.
     */
    String[] m_sCrossAppID;
    String[] m_sCrossAppPackage;
    String[] m_sCrossLink;
    int[] m_iCrossRate;
    int m_iTotalCross = 0;

    PopupWindow m_popupWindow;
    /**
     * True only after Glide has delivered the current popup image; it decides whether a tap on the
     * image opens the link or closes the popup.
     */
    boolean m_bLoadCross = false;

    public static AppSet GetInstance() {
        if (m_instance == null) m_instance = new AppSet();
        return m_instance;
    }

    private AppSet() {

    }

    /**
     * Returns the text between the first key1 and the next key2 after it, or null if either is
     * absent. Example: for str "{a}x{/a}" and key1 "{a}", index1 becomes 3; key2 "{/a}" is found
     * at 4, so the result is "x". Adjacent tags give an empty string.
     */
    private String FindKeyValue(String str, String key1, String key2) {
        int index1 = str.indexOf(key1);
        if (index1 == -1) return null;

        index1 += key1.length();

        int index2 = str.indexOf(key2, index1);
        if (index2 == -1) return null;
        return str.substring(index1, index2);
    }

    /**
     * A missing tag makes value null, so Integer.parseInt throws NumberFormatException, which the
     * callers' catch blocks absorb.
     */
    private int FindKeyIntValue(String str, String key1, String key2) {
        String value = FindKeyValue(str, key1, key2);
        return Integer.parseInt(value);
    }

    public void onCreate(Activity activity) {
        m_Activity = activity;
        fn_설정가져오기();
    }


    /**
     * Without a connection nothing is requested, so every parsed field keeps its initial value.
     * The two requests are independent and may complete in either order.
     */
    private void fn_설정가져오기 () {
        if (!NetworkStatus.isConnected()) return;
        new WebTask(m_Activity).Get(공지사항주소, new WebTask.StringListener() {
            @Override
            public void onComplete(String strMessage) {
                if (U.GetInstance().IsStringEmptyOrNull(strMessage)) return;

                try {
                    노출 = FindKeyValue(strMessage, "{노출}", "{/노출}");
                    버전 = FindKeyValue(strMessage, "{버전}", "{/버전}");
                    제목 = FindKeyValue(strMessage, "{제목}", "{/제목}");
                    내용 = FindKeyValue(strMessage, "{내용}", "{/내용}");
                    버튼개수 = FindKeyValue(strMessage, "{버튼개수}", "{/버튼개수}");
                    버튼1 = FindKeyValue(strMessage, "{버튼1}", "{/버튼1}");
                    버튼2 = FindKeyValue(strMessage, "{버튼2}", "{/버튼2}");
                    버튼2링크 = FindKeyValue(strMessage, "{버튼2링크}", "{/버튼2링크}");
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        new WebTask(m_Activity).Get(크로스설정주소, new WebTask.StringListener() {
            @Override
            public void onComplete(String strMessage) {
                if (U.GetInstance().IsStringEmptyOrNull(strMessage)) return;

                try {
                    // A count below 1 leaves the earlier list and m_iTotalCross unchanged, so on
                    // first load getCrossPackageCheck keeps returning -1.
                    int iTotalCross = FindKeyIntValue(strMessage, "{TotalCross}", "{/TotalCross}");
                    if (iTotalCross < 1) return;
                    m_iTotalCross = iTotalCross;
                    m_sCrossAppID = new String[m_iTotalCross];
                    m_sCrossAppPackage = new String[m_iTotalCross];
                    m_sCrossLink = new String[m_iTotalCross];
                    m_iCrossRate = new int[m_iTotalCross];

                    // Tags are numbered from 0, so a count of 3 reads CrossID_0 through CrossID_2
                    // and the matching package, link and rate tags.
                    for (int i = 0; i < m_iTotalCross; ++i) {
                        m_sCrossAppID[i] = FindKeyValue(strMessage, String.format("{CrossID_%d}", i), String.format("{/CrossID_%d}", i));
                        m_sCrossAppPackage[i] = FindKeyValue(strMessage, String.format("{CrossPackage_%d}", i), String.format("{/CrossPackage_%d}", i));
                        m_sCrossLink[i] = FindKeyValue(strMessage, String.format("{CrossLink_%d}", i), String.format("{/CrossLink_%d}", i));
                        m_iCrossRate[i] = FindKeyIntValue(strMessage, String.format("{CrossRate_%d}", i), String.format("{/CrossRate_%d}", i));
                    }
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void fn_공지사항보기() {
        // Any failed check below returns without setting the flag, so a later call can retry once
        // the replies have arrived.
        if (m_b공지사항) return;

        if (U.GetInstance().IsStringEmptyOrNull(노출)) return;


        try {
            // 노출 must parse to exactly 1 for anything to show. 0, or any value outside 0..1, stops
            // here, and text that isn't a number throws into the catch below.
            int iOpen = Integer.parseInt(노출);
            if (IntValueErrorCheck(iOpen, 0, 1)) return;
            if (iOpen == 0) return;

            if (U.GetInstance().IsStringEmptyOrNull(제목)) return;
            if (U.GetInstance().IsStringEmptyOrNull(내용)) return;
            if (U.GetInstance().IsStringEmptyOrNull(버튼개수)) return;
            if (U.GetInstance().IsStringEmptyOrNull(버튼1)) return;

            // An absent 버전 leaves iVersion at 0, which skips the installed-version comparison and
            // shows the notice to every version.
            int iVersion = 0;
            if (!U.GetInstance().IsStringEmptyOrNull(버전)) {
                iVersion = Integer.parseInt(버전);
            }

            int iBtnCount = Integer.parseInt(버튼개수);
            if (IntValueErrorCheck(iBtnCount, 1, 2)) return;

            if (iBtnCount == 2) {
                if (U.GetInstance().IsStringEmptyOrNull(버튼2)) return;
                if (U.GetInstance().IsStringEmptyOrNull(버튼2링크)) return;
            }

            // Shows the notice only to older installs: with 버전 5, versionCode 4 continues, while 5
            // or 6 returns.
            if (iVersion > 0) {
                PackageInfo pInfo = m_Activity.getPackageManager().getPackageInfo(m_Activity.getPackageName(), PackageManager.GET_META_DATA);
                int cVersion = pInfo.versionCode;

                if (cVersion >= iVersion) return;
            }

            // 공지사항 보여주기
            if (iBtnCount == 2) {
                ShowDialog2();
            } else {
                ShowDialog1();
            }

            // Set once the dialog has been handed to runOnUiThread, so later calls return at the
            // first check.
            m_b공지사항 = true;
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Picks a cross entry by weighted random choice among entries whose package differs from this
     * app and for which CheckInstallPackage returns false. Returns the entry's index, or -1.
     */
    public int getCrossPackageCheck() {
        if (m_iTotalCross < 1) return -1;

        String PackageName;

        int[] arrayCross = new int[m_iTotalCross];
        int nAvailableCross = 0;
        int nTotalRate = 0;

        for (int i = 0; i < m_iTotalCross; ++i) {
            PackageName = m_sCrossAppPackage[i];

            if (AppConfig.BUILD.PACKAGE_NAME.equals(PackageName)) continue;

            if (!U.GetInstance().CheckInstallPackage(PackageName)) {
                arrayCross[nAvailableCross] = i;
                nTotalRate += m_iCrossRate[i];

                ++nAvailableCross;
            }
        }

        // With no candidate, or only candidates of rate 0, there is nothing to pick.
        if (nAvailableCross < 1 || nTotalRate < 1) return -1;

        int nRandom = new Random().nextInt(nTotalRate);
        int nLastRate = 0;

        // Walks the cumulative rates. For candidate rates 3 and 1, nTotalRate is 4, so nRandom
        // 0..2 picks the first and 3 picks the second. A rate of 0 is never picked, because it
        // cannot newly make nRandom < nLastRate true.
        for (int i = 0; i < nAvailableCross; ++i) {
            int nIndex = arrayCross[i];

            nLastRate += m_iCrossRate[nIndex];

            if (nRandom < nLastRate) return nIndex;
        }

        return -1;
    }


    /**
     * Stores the pick in m_iCrossID for showCross. When offline it returns -1 without changing the
     * stored index.
     */
    public int GetCrossID() {
        if (!NetworkStatus.isConnected()) return -1;

        m_iCrossID = getCrossPackageCheck();
        return m_iCrossID;
    }

    /**
     * Does nothing until GetCrossID has stored a non-negative index.
     */
    public void showCross() {
        if (!NetworkStatus.isConnected()) return;
        if (m_iCrossID < 0) return;

        m_Activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                makePopupView();
            }
        });
    }

    // Popup 만들기
    private void makePopupView() {
        LayoutInflater inflater = (LayoutInflater) m_Activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

        // Inflated without a parent, hence the lint suppression; only the inner linear_layout view
        // becomes the popup content.
        @SuppressLint("InflateParams") LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.cross_portrait, null);
        View linear = layout.findViewById(R.id.linear_layout);

        final String sID = m_sCrossAppID[m_iCrossID];

        ImageButton topImage = layout.findViewById(R.id.image_top);
        // The top button always closes the popup.
        topImage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                m_popupWindow.dismiss();
            }
        });

        ImageButton CrossImage = layout.findViewById(R.id.image);
        m_bLoadCross = false;
        // m_bLoadCross is reset first so a previous popup's success does not carry over. Both
        // listener methods return false, so Glide still puts the loaded image or the error
        // drawable into CrossImage.
        Glide.with(m_Activity).load(sCrossImgUrl + sID).placeholder(R.drawable.loading).error(R.drawable.error).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                m_bLoadCross = false;
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                m_bLoadCross = true;
                return false;
            }
        }).into(CrossImage);

        // Before the image is ready, or after it has failed, a tap closes the popup instead of
        // opening the link.
        CrossImage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (m_bLoadCross) {
                    String Link = m_sCrossLink[m_iCrossID];
                    U.GetInstance().CallWebBrowser(Link);
                } else {
                    m_popupWindow.dismiss();
                }
            }
        });

        // Focusable and full-screen, so it takes input from the Activity until it is dismissed.
        m_popupWindow = new PopupWindow(linear, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

        View parent = m_Activity.findViewById(android.R.id.content).getRootView();

        m_popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);

        // Dimming needs the popup's window, which exists only after showAtLocation.
        dimBehind(m_popupWindow);
    }


    /**
     * Finds the popup's root view, which sits one or two parents above the content depending on
     * the API level and on whether a background wrapper is present. It then updates that view's
     * window layout params to dim what lies behind at 0.7, where 1.0 is fully dark.
     */
    private static void dimBehind(PopupWindow popupWindow) {
        View container;
        if (popupWindow.getBackground() == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                container = (View) popupWindow.getContentView().getParent();
            } else {
                container = popupWindow.getContentView();
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                container = (View) popupWindow.getContentView().getParent().getParent();
            } else {
                container = (View) popupWindow.getContentView().getParent();
            }
        }
        Context context = popupWindow.getContentView().getContext();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams p = (WindowManager.LayoutParams) container.getLayoutParams();
        p.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        p.dimAmount = 0.7f;
        wm.updateViewLayout(container, p);
    }


    /**
     * Single-button notice: 버튼1 only dismisses the dialog.
     */
    private void ShowDialog1() {
        m_Activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new AlertDialog.Builder(m_Activity)
                        .setTitle(제목)
                        .setMessage(내용)
                        .setPositiveButton(버튼1, null)
                        .show();
            }
        });

    }

    /**
     * Two-button notice: 버튼2 opens 버튼2링크 with an ACTION_VIEW intent, while 버튼1 only dismisses the
     * dialog.
     */
    private void ShowDialog2() {
        m_Activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new AlertDialog.Builder(m_Activity)
                        .setTitle(제목)
                        .setMessage(내용)
                        .setPositiveButton(버튼2, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(버튼2링크));
                                m_Activity.startActivity(intent);
                            }
                        })
                        .setNegativeButton(버튼1, null)
                        .show();
            }
        });
    }


    /**
     * Returns true when iValue is outside the inclusive range; for example, (2, 0, 1) gives true
     * and (1, 0, 1) gives false.
     */
    private boolean IntValueErrorCheck(int iValue, int iMin, int iMax) {
        if (iValue < iMin || iValue > iMax) return true;
        return false;
    }
}
