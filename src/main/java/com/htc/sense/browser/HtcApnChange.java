/*
 * Switches the browser's mobile data connection to the APN type set in the browser settings, and
 * sets or clears the WebView's mobile proxy to match. switchApnIfNeeded builds one static
 * instance, registers a connectivity receiver and runs the instance on a worker thread. run()
 * reads the carrier table for APN types, stops early when Wi-Fi or type 55 is connected or mobile
 * data is off, and otherwise asks ConnectivityManager to start a network feature. Results and
 * connectivity broadcasts come back through a Handler, and its messages settle the static
 * mAPNConnected/mAPNConnecting flags, which resetAPNStatus clears and onFinish tears down with the
 * instance. A second path, checkUrl, asks the user to confirm before listed pages load when the
 * has_feature_sim_check_dialog flag is set, using SimUtils to read SIM state from system
 * properties.
 */
package com.htc.sense.browser;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.WebAddress;
import android.os.Handler;
import android.os.Message;
import android.os.SystemProperties;
import android.util.Log;
import android.util.Patterns;
import org.quateza.swe.WebSettings;
import org.quateza.swe.WebView;

import com.htc.lib1.cc.htcjavaflag.HtcBuildFlag;
import com.htc.sense.browser.htc.util.BrowserWrapCustomizationReader;
import com.htc.sense.browser.htc.util.BrowserWrapCustomizationReader.FLAG_TYPE;
import com.htc.telephony.HtcTelephonyManager;
import com.htc.lib1.cc.widget.HtcAlertDialog;
import com.htc.wrap.android.net.HtcWrapConnectivityManager;
import com.htc.wrap.android.provider.HtcWrapTelephony;
import com.htc.wrap.android.webkit.HtcWrapWebSettings;
import com.htc.wrap.com.android.internal.telephony.HtcWrapTelephonyProperties;

import java.io.IOException;
import java.net.InetAddress;
import java.util.HashSet;

public class HtcApnChange implements Runnable, WebViewController.IChangeAPN {
    private static final String LOGTAG = "browser";
    /**
     * Gates every Logd call, so debug output appears only on builds with this flag.
     */
    private static final boolean ENABLE_DEBUG_FLAG = HtcBuildFlag.Htc_DEBUG_flag;
    /**
     * Returned by enableAPNChange, which is the first gate in switchApnIfNeeded.
     */
    private static final boolean ENABLE_DIALOG = false;

    /**
     * Proxy host and port are copied from the carrier table by isAPNTypeExist and read by
     * setProxySettings and requestRouteToHost. The port stays a string and is parsed only when
     * applied.
     */
    private static String HTTP_PROXY_HOST = null;
    private static String HTTP_PROXY_PORT = null;

    public static final String APN_TYPE_INTERNET = "internet";
    public static final String APN_TYPE_HTTPPROXY = "httpproxy";

    /**
     * Cached preferred APN type from BrowserSettings.getPreferAPN. It is loaded lazily by run()
     * and startSpecificAPN, replaced by updatePreferedAPN, and always compared ignoring case.
     */
    private static String PREFERED_APN_TYPE = null;

    /**
     * APN names recorded by isAPNTypeExist for the matching carrier rows.
     */
    private static String APN_INTERNET = null;
    private static String APN_HTTPPROXY = null;

    /**
     * Static URL set by the constructor and switchApnIfNeeded; the shown code only logs it.
     */
    private static String mCurrentUrl = null;

    /**
     * Per-instance results of the carrier-table query. Only isAPNTypeExist writes them, and it
     * only ever sets them to true.
     */
    private boolean isHttpproxyTypeExisted = false;
    private boolean isInternetTypeExisted = false;

    /**
     * Shared across instances: mAPNConnecting is true while a feature request is pending, and
     * mAPNConnected is true once done() or a result settled it. isChanged reports either, which
     * blocks a new change. mAPN_DB_Checked limits the carrier query to once per resetAPNStatus.
     */
    private static boolean mAPNConnected = false;
    private static boolean mAPNConnecting = false;
    private static boolean mAPN_DB_Checked = false;

    /**
     * Message codes dispatched by mHandler.
     */
    private static final int MSG_APN_CHANGE_TIMEOUT = 9001;
    private static final int MSG_APN_CONNECTED = 9002;
    private static final int MSG_DELAY_LOADING = 9003;
    private static final int MSG_ALREADY_CONNECTED = 9004;
    private static final int MSG_CONNECTIVITY_CHANGE = 9005;
    private static final int MSG_APN_CONNECT_TIMEOUT = 9006;

    private static final int MSG_SHOW_CU_DIALOG = 9007;

    /**
     * 20000 ms: how long a pending request may wait before MSG_APN_CHANGE_TIMEOUT forces done().
     */
    private static final int APN_CHANGE_TIMEOUT = 20000;
    /**
     * Delay in ms between done() and its MSG_DELAY_LOADING message.
     */
    private static final int DELAY_LOADING_TIME = 1000;

    /**
     * Single live instance. switchApnIfNeeded creates it and onFinish clears it. The static
     * callbacks route through it and do nothing while it is null.
     */
    private static HtcApnChange INSTANCE = null;

    private Activity mActivity;
    private WebView mWebView = null;

    private boolean mIsLoading = false;

    /**
     * Refreshed by getActiveNetwork from getMobileDataPhoneType and -1 before the first call.
     * checkCurrentMobileDataNetwork uses it only when it is above 0, with 5 selecting the sub SIM.
     */
    private static int mDataPhoneType = -1;

    /**
     * Reads SIM and network state from system properties. The keys depend on whether
     * dualPhoneEnable or dualGSMPhoneEnable is set, so one set of callers serves single- and
     * dual-SIM phones.
     */
    static class SimUtils {
        public static final String STATE_READY = "READY";
        public static final String TYPE_UNKNOWN = "Unknown:0";

        private static SimUtils INSTANCE = null;

        public SimUtils() {
        }

        /**
         * Lazily creates the shared instance on first call.
         */
        public static SimUtils getInstance() {
            if (INSTANCE == null) {
                INSTANCE = new SimUtils();
            }
            return INSTANCE;
        }

        /**
         * True only when the SIM state is READY, gsm.network.type is present and the MCC/MNC of
         * the SIM carrying data equals mccmnc, ignoring case. Example: a dual phone with
         * mDataPhoneType 5 and a ready sub SIM whose operator is "12345" matches the argument
         * "12345". The same phone with mDataPhoneType -1 returns false whatever the operators are.
         */
        public boolean checkCurrentMobileDataNetwork(String mccmnc) {
            boolean media = false;

            // A missing gsm.sim.state property gives null here and an immediate false.
            if (mccmnc == null || getSimState() == null || !getSimState().equalsIgnoreCase(STATE_READY)) {
                return false;
            }

            String mainMCCMNC = null;
            String subMCCMNC = null;

            String currentNetwork = getCurrentNetworkType();
            Logd("SimUtils: currentNetwork="+currentNetwork);
            Logd("SimUtils: dual GSM phone="+HtcTelephonyManager.dualGSMPhoneEnable()+
                ", dual phone="+HtcTelephonyManager.dualPhoneEnable());

            if (currentNetwork != null)
            {
                String mainNetwork;
                // Single-SIM phone: only the main operator can match.
                if(!HtcTelephonyManager.dualPhoneEnable() && !HtcTelephonyManager.dualGSMPhoneEnable()){
                    mainMCCMNC = getSimOperator();
                    mainNetwork = getMainNetworkType();
                    Logd("mainMCCMNC="+mainMCCMNC+", main network="+mainNetwork);

                    if (mainMCCMNC!=null && mainMCCMNC.equalsIgnoreCase(mccmnc))
                    {
                        media = true;
                    }
                }
                else {
                    // An operator is read only for a slot in READY state. A slot that is not ready
                    // leaves its MCC/MNC null, so it can never match.
                    if(getMainSimState() != null && getMainSimState().equalsIgnoreCase(STATE_READY)) {
                        mainMCCMNC = getSimOperator();
                        mainNetwork = getMainNetworkType();
                        Logd("mainMCCMNC="+mainMCCMNC+", main network="+mainNetwork);
                    }

                    if(getSubSimState() != null && getSubSimState().equalsIgnoreCase(STATE_READY)) {
                        subMCCMNC = getSubSimOperator();
                        String subNetwork = getSubNetworkType();
                        Logd("subMCCMNC="+subMCCMNC+", sub network="+subNetwork);
                    }

                    // On dual phones a data phone type of 0 or less, including -1 before
                    // getActiveNetwork has run, leaves the result false.
                    if (mDataPhoneType > 0)
                    {
                        if (mDataPhoneType == 5) // data on the sub SIM
                        {
                            Logd("DataPhoneType="+mDataPhoneType+", slot=SIM2");
                            if (subMCCMNC!=null && subMCCMNC.equalsIgnoreCase(mccmnc))
                            {
                                media = true;
                            }
                        }
                        else // data on the main SIM
                        {
                            Logd("DataPhoneType="+mDataPhoneType+", slot-SIM1");
                            if (mainMCCMNC!=null && mainMCCMNC.equalsIgnoreCase(mccmnc))
                            {
                                media = true;
                            }
                        }
                    }
                }
            }

            return media;
        }
        public String getSimState(){
            // Single-SIM phones return the raw property, which is null when it is unset.
            String mState = SystemProperties.get("gsm.sim.state", null);
            // on dual SIM phones, the state is READY if either SIM is ready
            if (HtcTelephonyManager.dualGSMPhoneEnable() || HtcTelephonyManager.dualPhoneEnable()) {
                String subState = SystemProperties.get(HtcWrapTelephonyProperties.PROPERTY_ICC_SUB_STATE,null);
                if ( STATE_READY.equalsIgnoreCase(mState) || STATE_READY.equalsIgnoreCase(subState)){
                    mState = STATE_READY;
                }
            }
            return mState;
        }
        /**
         * Returns null on single-SIM phones because neither branch runs. When both dual flags are
         * set, the dualGSM key wins here.
         */
        public String getMainSimState(){

            String simstate=null;
            Logd("SimUtils:getMainSimState(), dual gsm phone="+HtcTelephonyManager.dualGSMPhoneEnable());
            if (HtcTelephonyManager.dualGSMPhoneEnable()){
                simstate= SystemProperties.get(HtcWrapTelephonyProperties.PROPERTY_ICC_SIM_STATE,null);
            }else if (HtcTelephonyManager.dualPhoneEnable()){
                simstate= SystemProperties.get(HtcWrapTelephonyProperties.PROPERTY_ICC_UIM_STATE,null);
            }
            Logd("SimUtils:getMainSimState()="+simstate);

            return simstate;
        }
       public String getSubSimState(){

            String simstate=null;
            simstate= SystemProperties.get(HtcWrapTelephonyProperties.PROPERTY_ICC_SUB_STATE,null);
            Logd("SimUtils:getSubSimState()="+simstate);

            return simstate;
       }
        /**
         * dualPhoneEnable is checked first here; single-SIM phones fall through to
         * gsm.sim.operator.numeric.
         */
        public String getSimOperator(){

            String mccmnc = null;
            if (HtcTelephonyManager.dualPhoneEnable()){
                mccmnc = SystemProperties.get(
                    HtcWrapTelephonyProperties.PROPERTY_ICC_OPERATOR_NUMERIC_CDMA, null);
            }
            else if (HtcTelephonyManager.dualGSMPhoneEnable()) {
                mccmnc = SystemProperties.get(
                    HtcWrapTelephonyProperties.PROPERTY_ICC_OPERATOR_NUMERIC_GSM, null);
            }
            else {
                mccmnc = SystemProperties.get("gsm.sim.operator.numeric", null);
            }

            return mccmnc;
        }
        public String getSubSimOperator(){

            String mccmnc = null;
            mccmnc = SystemProperties.get(HtcWrapTelephonyProperties.PROPERTY_ICC_OPERATOR_NUMERIC_SUB_PHONE, null);
            return mccmnc;
        }
        public String getCurrentNetworkType(){
            return SystemProperties.get("gsm.network.type", null);
        }
        /**
         * Same key choice as getSimOperator, applied to the data network type.
         */
        public String getMainNetworkType(){
            String mainNetwork = null;
            if(HtcTelephonyManager.dualPhoneEnable()){
                mainNetwork = SystemProperties.get(
                    HtcWrapTelephonyProperties.PROPERTY_DATA_NETWORK_TYPE_CDMA, null);
            }
            else if (HtcTelephonyManager.dualGSMPhoneEnable()) {
                mainNetwork = SystemProperties.get(
                    HtcWrapTelephonyProperties.PROPERTY_DATA_NETWORK_TYPE_GSM, null);
            }
            else {
                mainNetwork = SystemProperties.get("gsm.network.type", null);
            }
            return mainNetwork;
        }
        public String getSubNetworkType(){
            return SystemProperties.get(HtcWrapTelephonyProperties.PROPERTY_DATA_NETWORK_TYPE_SUB_PHONE, null);
        }
    }

    /**
     * Pages that trigger the confirmation dialog in checkUrl_CU_Impl, filled once when the class
     * loads. The sim-check flag adds one entry. Without it, the other two entries are added only
     * when has_feature_apn_httpproxy is false and has_feature_mpdp is true; otherwise the set
     * stays empty.
     */
    private static final HashSet<String> sWAPPageList = new HashSet<String>();
    static {
        if (BrowserWrapCustomizationReader.readBoolean(
                "has_feature_sim_check_dialog",
                false, FLAG_TYPE.APP)) {
            sWAPPageList.add("http://www.wo.com.cn/");        // CU
        } else if (!BrowserWrapCustomizationReader.readBoolean(
                "has_feature_apn_httpproxy",
                false, FLAG_TYPE.APP)) {
            if (BrowserWrapCustomizationReader.readBoolean(
                    "has_feature_mpdp",
                    false, FLAG_TYPE.APP)) {
                sWAPPageList.add("http://wap.monternet.com/");    // CMCC
                sWAPPageList.add("http://s.139.com/");            // CMCC
            }
        }
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the instance, so
     * messages sent from run()'s worker thread are handled there. Each of the timeout, connected
     * and already-connected messages ends in done().
     */
    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what)
            {
                case MSG_APN_CHANGE_TIMEOUT:
                    Logd("APN change timeout.");
                    done();
                    break;
                case MSG_APN_CONNECTED:
                    if (mAPNConnected)
                        Logd("APN connected.");
                    removeMessages(APN_CHANGE_TIMEOUT);
                    // done() also removes any pending MSG_APN_CHANGE_TIMEOUT.
                    done();
                    break;
                case MSG_ALREADY_CONNECTED:
                    Logd("APN is already conntcted.");
                    removeMessages(APN_CHANGE_TIMEOUT);
                    done();
                    break;
                case MSG_DELAY_LOADING:
                    if (mActivity != null) {
                        mActivity.runOnUiThread(new Runnable() {
                            public void run() {
                            }
                        });
                    }
                    break;
                case MSG_CONNECTIVITY_CHANGE:
                    // obj is null when onConnectivityChange was given null;
                    // handleConnectivityChange then asks ConnectivityManager for the active
                    // network itself.
                    if (msg.obj != null)
                        handleConnectivityChange((NetworkInfo) msg.obj);
                    else
                        handleConnectivityChange(null);
                    break;
                case MSG_APN_CONNECT_TIMEOUT:
                    Logd("current APN connection is timeout, reset APN status.");
                    // Clears all three status flags, so the next switchApnIfNeeded call starts a
                    // fresh change.
                    resetAPNStatus();
                    break;
                default:
                    break;
            }
        }
    };

    private HtcApnChange(Activity activity, WebView webview, String currentUrl) {
        mActivity = activity;
        mWebView = webview;
        if (mWebView != null) {
            Logd("WebView url=" +mWebView.getOriginalUrl()+ ", Browser url="+currentUrl);
            mCurrentUrl = mWebView.getOriginalUrl();
        }
        if (currentUrl != null && !currentUrl.contains("file://"))
            mCurrentUrl = currentUrl;
    }

    /**
     * Returns true only when it starts a new change while getActiveNetwork finds no connected
     * network. Otherwise it returns false, including when any gate fails. webview must be non-null
     * because its settings are read before any check on it.
     */
    public static boolean switchApnIfNeeded(Activity activity, WebView webview, String currentUrl)
    {
        if (!enableAPNChange() || !getSimState() || (activity==null)) {
            return false;
        }

        WebSettings ws = webview.getSettings();
        if (ws==null)
            Logd("WebSettings is null.");

        Logd("webview is paused="+webview.isPaused()+", browser active="+WebViewTimersControl.getInstance().getBrowserActive());
        // If the browser is marked inactive, it is resumed through WebViewTimersControl before the
        // change proceeds.
        if (!WebViewTimersControl.getInstance().getBrowserActive())
            WebViewTimersControl.getInstance().onBrowserActivityResume(webview);

        // Set URL on ApnChange
        mCurrentUrl = currentUrl;
        int type = getActiveNetwork(activity);
        // A change already pending or settled starts no new thread. Only a connected type 55
        // network makes it clear the proxy.
        if (HtcApnChange.isChanged()) {
            Logd("isChanged=true, url="+mCurrentUrl);
            if (type==55) // usbnet
                setProxySettings(webview, false);
        }
        else {
            // Built once; later calls reuse it even when they pass a different activity or
            // webview.
            if (INSTANCE == null) {
                INSTANCE = new HtcApnChange(activity, webview, currentUrl);
            }

            // Registered at most once; mIsRegisterReceiver guards the registration and onFinish
            // unregisters the receiver.
            if (activity != null && !mIsRegisterReceiver) {
                activity.registerReceiver(mConnectivityChanged, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
                mIsRegisterReceiver = true;
            }
            // Runs run() on a new thread; the outcome arrives later through mHandler.
            INSTANCE.startChange();
            if (type==-1)
                return true;
        }
        return false;
    }

    /**
     * Worker-thread body. The order matters: the carrier table is read first, so the proxy
     * host/port and the type-exists flags are set before any proxy or feature decision below.
     */
    public void run()
    {
        if (!mAPN_DB_Checked) {
            isAPNTypeExist();
            mAPN_DB_Checked = true;
        }

        int type = getActiveNetwork(mActivity);
        // No connected network: instead of requesting a feature, it schedules the 20 s timeout,
        // which ends in done().
        if (type==-1) {
            Message msg = mHandler.obtainMessage(MSG_APN_CHANGE_TIMEOUT);
            mHandler.sendMessageDelayed(msg, APN_CHANGE_TIMEOUT);
            return;
        }

        // Wi-Fi or type 55 carries traffic, so no mobile APN is needed; endApnChange posts
        // MSG_APN_CONNECTED.
        if (type==ConnectivityManager.TYPE_WIFI || type==55) { // 55: usbnet
            Logd("run(), wifi or usbnet is enabled");
            endApnChange();
            return;
        }

        //Check prefered APN type for setting proxy
        if (PREFERED_APN_TYPE==null)
            PREFERED_APN_TYPE = BrowserSettings.getInstance().getPreferAPN(mActivity);
        else
            Logd("prefered APN type="+PREFERED_APN_TYPE);
        // When the browser type equals the preferred type, the proxy is applied now. That overload
        // turns the proxy on if either type is httpproxy.
        if (PREFERED_APN_TYPE!=null && PREFERED_APN_TYPE.equalsIgnoreCase(getDefaultAPNType())) {
            Logd("Browser APN type is the same as prefered APN.");
            setProxySettings(mWebView);
        }

        ConnectivityManager connMgr = (ConnectivityManager)mActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connMgr == null) {
            Logd("connectivity manager is null.");
            endApnChange();
            return;
        }

        NetworkInfo info = connMgr.getActiveNetworkInfo();
        if (info == null)
            Logd("run(), active network info is null.");
        else {
            // Rechecks with getActiveNetworkInfo, which can differ from the first connected entry
            // that getActiveNetwork returned.
            boolean isWifiActivated = ((info.getType()==ConnectivityManager.TYPE_WIFI) && (info.isConnectedOrConnecting()));
            boolean isUsbNetworkActivated = ((info.getType()==55) && (info.isConnectedOrConnecting()));
            if (isWifiActivated || isUsbNetworkActivated) {
                Logd("switchApnIfNeeded(), wifi or usbnet is enabled");
                endApnChange();
                return;
            }

            HtcWrapConnectivityManager mCm = null;
            try {
                mCm = new HtcWrapConnectivityManager(connMgr);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A wrapper that failed to build counts the same as mobile data being off.
            if (mCm == null || !mCm.getMobileDataEnabled()) {
                Logd("switchApnIfNeeded(), MobileDataEnabled=false");
                endApnChange();
                return;
            }

            //Check current APN type
            if (isCurrentNetworkAvailable(info))
            {
                endApnChange();
                return;
            }
        }

        //check APN type exist or not.
        if (!isHttpproxyTypeExisted && getDefaultAPNType().equals(APN_TYPE_HTTPPROXY)) {
            Logd("no APN type=httpproxy, use current APN.");
            Message msg = mHandler.obtainMessage(MSG_APN_CONNECTED);
            mHandler.sendMessage(msg);
        }
        else if (!isInternetTypeExisted && getDefaultAPNType().equals(APN_TYPE_INTERNET)) {
            Logd("no APN type=internet, use current APN");
            Message msg = mHandler.obtainMessage(MSG_APN_CONNECTED);
            mHandler.sendMessage(msg);
        }
        else {
            try {
                // Any exception, including the IOException from an unexpected result, still
                // finishes the change as connected.
                prepareConnect();
            }
            catch(Exception ex) {
                ex.printStackTrace();
                Log.e(LOGTAG, "set APN failed!!" + ex.getMessage());
                Message msg = mHandler.obtainMessage(MSG_APN_CONNECTED);
                mHandler.sendMessage(msg);
            }
        }
    }

    private void startChange()
    {
        // Each call starts a separate thread. Overlapping runs are held off by the check-and-set
        // in prepareConnect.
        new Thread(this).start();
    }

    public void prepareConnect() throws Exception{

        if (mWebView!=null)
            Logd("prepareConnect(), current url="+mCurrentUrl);
        else
            Logd("webview is null.");

        boolean start;
        // The check and set happen under the class lock, so only one of several concurrent runs
        // issues a feature request. The rest return without doing anything.
        synchronized (HtcApnChange.class) {
            start = !mAPNConnecting && !mAPNConnected;
            if (start)
                mAPNConnecting = true;
        }
        if (start) {

            int result = startSpecificAPN(getDefaultAPNFeature());
            // 1 means the request is pending. The timeout makes sure done() runs within 20 s even
            // if no connectivity broadcast arrives, and mAPNConnecting stays true until then.
            if (result == 1){
                // APN still needs time to connect
                Message msg = mHandler.obtainMessage(MSG_APN_CHANGE_TIMEOUT);
                mHandler.sendMessageDelayed(msg, APN_CHANGE_TIMEOUT);
            }
            else if (result == 0) {
                // APN is already active
                mAPNConnecting = false;
                mAPNConnected = true;
                Message msg = mHandler.obtainMessage(MSG_ALREADY_CONNECTED);
                mHandler.sendMessage(msg);
            }
            else {
                mAPNConnecting = false;
                mAPNConnected = true;
                throw new IOException();
            }
        }
    }

    private static boolean isChanged()
    {
        Logd("apn connected="+mAPNConnected+", connecting="+mAPNConnecting);
        // True while a request is pending or after one settled.
        if (mAPNConnected || mAPNConnecting)
            return true;
        else
            return false;
    }

    private void done()
    {
        // Cancels the pending timeout before marking the change connected, so a late timeout
        // cannot call done() a second time.
        mHandler.removeMessages(MSG_APN_CHANGE_TIMEOUT);
        Message msg = mHandler.obtainMessage(MSG_DELAY_LOADING);
        mHandler.sendMessageDelayed(msg, DELAY_LOADING_TIME);
        mAPNConnecting = false;
        mAPNConnected = true;
    }

    // Finish the APN change by posting the connected message.
    static void endApnChange() {
        // Does nothing when no instance exists.
        if (INSTANCE != null) {
            Message msg = INSTANCE.mHandler.obtainMessage(MSG_APN_CONNECTED);
            INSTANCE.mHandler.sendMessage(msg);
        }
    }

    /**
     * True only for a connected network when either of two cases holds. In the first, its type
     * equals the browser type id and is 52 or 56. In the second, the cached preferred type equals
     * the browser type, whatever the network type is. Example: browser "internet" maps to 56, so a
     * connected type 56 gives true. A connected type 0 gives true only if the preferred type is
     * also "internet".
     */
    static boolean isCurrentNetworkAvailable(NetworkInfo info)
    {
        boolean isAvailable = false;

        if (info==null)
            Logd("isCurrentNetworkAvailable(): network info is null");
        else {
            String browserType = getDefaultAPNType();
            int browserType_id = getNetworkTypeId(browserType);
            Logd("current network id="+info.getType()+", name="+info.getTypeName()+
                ", is connected="+info.isConnected()+
                ", browser type id="+browserType_id+", name="+browserType);

            if (info.isConnected()) {
                if ((info.getType() == browserType_id) && (info.getType() == 52)) { // httpproxy
                    isAvailable = true;
                    Logd(info.getTypeName()+" is already activated.");
                }
                else if ((info.getType() == browserType_id) && (info.getType() == 56)) { // internet
                    isAvailable = true;
                    Logd(info.getTypeName()+" is already activated.");
                }
                else if (PREFERED_APN_TYPE!=null && PREFERED_APN_TYPE.equalsIgnoreCase(browserType)) {
                    isAvailable = true;
                    Logd("prefered APN type="+PREFERED_APN_TYPE+" is already activated.");
                }
            }
        }

        return isAvailable;
    }

    public static void onConnectivityChange(NetworkInfo info)
    {
        // Posts to mHandler so the change is handled on the handler's thread; it does nothing
        // without an instance.
        if (INSTANCE != null)
        {
            Message msg = INSTANCE.mHandler.obtainMessage(MSG_CONNECTIVITY_CHANGE);
            msg.obj = info;
            INSTANCE.mHandler.sendMessage(msg);
        }
    }

    public static void Logd(String msg) {
        if (ENABLE_DEBUG_FLAG)
            Log.d(LOGTAG, "HtcApnChange::" + msg);
    }

    public static boolean supportAPNChange() {
        // Default 0 makes this false when the region entry is absent.
        return BrowserWrapCustomizationReader.readInteger("region", 0, FLAG_TYPE.SYSTEM)
                == 3;
    }

    public static boolean enableAPNChange() {
        return ENABLE_DIALOG;
    }

    /**
     * Any feature other than "httpproxy", including "internet" or an unknown string, stops
     * enableINTERNET. Status is reset only when a request was actually stopped; a null context or
     * feature changes nothing.
     */
    public static void stopUsingNetworkFeature(Context ctx, String feature) {
        if (ctx != null) {
            ConnectivityManager connMgr = (ConnectivityManager)ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connMgr != null && feature!=null) {
                if (feature.equals(APN_TYPE_HTTPPROXY)) {
                    connMgr.stopUsingNetworkFeature(ConnectivityManager.TYPE_MOBILE, "enableHTTPPROXY");
                    Logd("stopUsingNetworkFeature(), feature=enableHTTPPROXY");
                }
                else {
                    connMgr.stopUsingNetworkFeature(ConnectivityManager.TYPE_MOBILE, "enableINTERNET");
                    Logd("stopUsingNetworkFeature(), feature=enableINTERNET");
                }
                resetAPNStatus();
            }
        }
    }

    public static void setProxySettings(WebView webview) {
        String browserType = HtcApnChange.getDefaultAPNType();
        // && binds tighter than ||, so the proxy is turned on when either the browser type or the
        // preferred type is httpproxy. Example: browser "internet" with preferred "httpproxy"
        // still turns the proxy on.
        if (browserType!=null && browserType.equalsIgnoreCase("httpproxy") ||
            PREFERED_APN_TYPE!=null && PREFERED_APN_TYPE.equalsIgnoreCase("httpproxy"))
            setProxySettings(webview, true);
        else
            setProxySettings(webview, false);
    }

    /**
     * webview must be non-null. The proxy is turned on only with a known port; a null or empty
     * port returns early and leaves whatever proxy was set before. A non-numeric port makes
     * Integer.parseInt throw NumberFormatException.
     */
    public static void setProxySettings(WebView webview, boolean isAPNTypeHttpProxy) {
        WebSettings ws = webview.getSettings();
        if (ws == null)
            Logd("setProxySettings(), WebSettings is null");
        else {
            if (isAPNTypeHttpProxy){
                if (HTTP_PROXY_PORT==null || HTTP_PROXY_PORT.length()==0)
                    return;

                int port = Integer.parseInt(HTTP_PROXY_PORT);
                HtcWrapWebSettings.setMobileProxySettings(ws, HTTP_PROXY_HOST, port);
                Logd("set browser proxy="+HTTP_PROXY_HOST+":"+HTTP_PROXY_PORT);
            }
            else {
                // Clearing passes a null host and port 0.
                HtcWrapWebSettings.setMobileProxySettings(ws, null, 0);
                Logd("clear browser proxy.");
            }
        }
    }

    public void setProxySettings(boolean isAPNTypeHttpProxy) {
        if (mWebView == null)
            Logd("setProxySettings(), mWebView is null");
        else
            setProxySettings(mWebView, isAPNTypeHttpProxy);
    }

    /**
     * Gives httpproxy when BrowserSettings is unavailable. The has_feature_mpdp flag with a cached
     * preferred type of httpproxy also forces httpproxy. Otherwise the stored browser setting is
     * returned unchanged.
     */
    public static String getDefaultAPNType() {
        String defaultApn = null;
        BrowserSettings mBS = BrowserSettings.getInstance();

        if (mBS==null)
            defaultApn = APN_TYPE_HTTPPROXY;
        else {
            // hard code for CMCC: has_feature_mpdp = true
            if (BrowserWrapCustomizationReader.readBoolean(
                    "has_feature_mpdp",
                    false, FLAG_TYPE.APP) &&
                PREFERED_APN_TYPE!=null && PREFERED_APN_TYPE.equalsIgnoreCase("httpproxy")) {
                defaultApn = APN_TYPE_HTTPPROXY;
                Logd("CMCC and prefered APN=httpproxy");
                return defaultApn;
            }
            return mBS.getDefaultAPNType();
        }

        return defaultApn;
    }

    /**
     * Exact match only, so any other value, including null, gives null. getDefaultAPNFeature
     * instead treats anything other than "internet" as the httpproxy feature.
     */
    public static String getNetworkFeature(String apnType) {
        String networkFeature = null;
        if (apnType!=null) {
            if (apnType.equals(APN_TYPE_HTTPPROXY))
                networkFeature = "enableHTTPPROXY";
            else if (apnType.equals(APN_TYPE_INTERNET))
                networkFeature = "enableINTERNET";
        }
        return networkFeature;
    }

    public static boolean getSimState(){
        String simState = SimUtils.getInstance().getSimState();
        Logd("SIM state="+simState);
        // Exact, case-sensitive comparison with READY, unlike the ignore-case checks in SimUtils.
        return SimUtils.STATE_READY.equals(simState);
    }

    /**
     * Clearing mAPN_DB_Checked makes the next run() query the carrier table again. The existence
     * flags and proxy host/port are left as they were.
     */
    static void resetAPNStatus() {
        Logd("reset APN status.");
        mAPN_DB_Checked = false;
        mAPNConnecting = false;
        mAPNConnected = false;
    }

    /**
     * 56 and 52 are the ids compared in isCurrentNetworkAvailable and startSpecificAPN. -1 tells
     * handleConnectivityChange to do nothing.
     */
    static int getNetworkTypeId(String networkType) {
        int networkType_id = -1;
        if (networkType!=null) {
            if (networkType.equals(APN_TYPE_INTERNET))
                networkType_id = 56;
            else if (networkType.equals(APN_TYPE_HTTPPROXY))
                networkType_id = 52;
        }
        return networkType_id;
    }

    static void requestRouteToHost(Activity activity) {
        Logd("call requestRouteToHost");

        // No route is requested until isAPNTypeExist has found a proxy host.
        if (activity==null || HTTP_PROXY_HOST==null) {
            Logd("requestRouteToHost(), mActivity is null or http proxy host is "+HTTP_PROXY_HOST);
            return;
        }

        ConnectivityManager connMgr = (ConnectivityManager)activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connMgr != null) {
            try {
                Logd("requestRouteToHost(), set routing to: " + HTTP_PROXY_HOST);
                // getByName may do a name lookup. Any failure falls into the catch and is only
                // logged.
                InetAddress inetAddress = InetAddress.getByName(HTTP_PROXY_HOST);
                // Asks for the proxy host to be reached over network type 52.
                boolean isOK = connMgr.requestRouteToHostAddress(52, inetAddress); // httpproxy
                Logd("requestRouteToHost="+isOK);

            } catch (Exception e) {
                Logd(e.getMessage());
            }
        }
    }

    void requestRouteToHost() {
        requestRouteToHost(mActivity);
    }

    /**
     * Runs on the handler thread when posted, and on the receiver's thread when called from
     * mConnectivityChanged.
     */
    void handleConnectivityChange(NetworkInfo info)
    {
        if (mActivity == null)
            return;

        // The result is discarded; the call refreshes mDataPhoneType.
        getActiveNetwork(mActivity);

        ConnectivityManager connMgr = (ConnectivityManager)mActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connMgr != null) {
            NetworkInfo _info = info;

            if (_info==null)
                    _info = connMgr.getActiveNetworkInfo();

            // No network at all: status is reset and the proxy is turned on, which takes effect
            // only if a proxy port is known.
            if (_info==null) {
                Logd("handleConnectivityChange(), info is null.");
                resetAPNStatus();
                setProxySettings(true);
                return;
            }

            Logd("CONNECTIVITY_CHANGE, type=" + _info.getTypeName() + ", reason=" + _info.getReason());
            String reason = _info.getReason();

            /* judge APN change reason */
            if (reason != null && (reason.equalsIgnoreCase("apnSwitched") || reason.equalsIgnoreCase("apnChanged"))) {
                if (!_info.isConnected()) {
                    return;
                }

                // set browser default apn
                boolean hasConnect = _info.isConnected();
                if (hasConnect) {
                    String apn = BrowserSettings.getInstance().getPreferAPN(
                            mActivity);
                    Logd("update preferred APN type = " + apn);

                    BrowserSettings.getInstance().setDefaultAPNType(apn);

                    // default apn until user change it
                    updatePreferedAPN(apn);
                }
            }

            // Voice-call reasons leave the APN state untouched.
            if (reason != null
                    && (reason.equalsIgnoreCase("2GVoiceCallStarted") || reason
                            .equalsIgnoreCase("2GVoiceCallEnded"))) {
                // noop
            } else {

                /* read the APN from browser settings */
                String browserType = getDefaultAPNType();
                int networkType = getNetworkTypeId(browserType);

                Logd("browser default APN type=" + browserType + ", type id="
                        + networkType);

                // Only "internet" and "httpproxy" map to an id, so any other browser type stops
                // here.
                if (networkType <= -1)
                    return; // wrong apn action

                boolean dataEnable = true;

                HtcWrapConnectivityManager mCm = null;
                try {
                    mCm = new HtcWrapConnectivityManager(connMgr);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Data counts as disabled only when the reason says dataDisabled and the data
                // setting confirms it, or the wrapper could not be built.
                if (reason != null && reason.equalsIgnoreCase("dataDisabled") &&
                    (mCm == null || !mCm.getMobileDataEnabled())) {
                    dataEnable = false;
                }

                boolean bWifi_active = _info.getType() == ConnectivityManager.TYPE_WIFI
                        && _info.isConnected();
                boolean bWifiP2P_active = _info.getType() == 55 // usbnet
                        && _info.isConnected();
                if (!dataEnable || bWifi_active || bWifiP2P_active) {
                    Logd(_info.getTypeName() + " is connected, stop APN="
                            + browserType + " due to " + reason
                            + ", MobileDataEnabled="
                            + (mCm != null && mCm.getMobileDataEnabled()));
                    // Releases the browser's feature, which also resets the status flags.
                    stopUsingNetworkFeature(mActivity, browserType);
                    return;
                }

                // Reset the APN state if the current network is not available.
                if (isCurrentNetworkAvailable(_info)) {
                    Logd("handleConnectivityChange(), current network is available");
                    // stopUsingNetworkFeature below calls resetAPNStatus and clears these flags
                    // again. The MSG_APN_CONNECTED posted after it runs done(), which sets
                    // mAPNConnected back to true.
                    mAPNConnected = true;
                    mAPNConnecting = false;

                    // browserType is non-null here because getNetworkTypeId returned an id above
                    // -1.
                    if (browserType.equalsIgnoreCase("httpproxy")) {
                        stopUsingNetworkFeature(mActivity, "internet");
                        setProxySettings(true);
                        requestRouteToHost();
                    } else {
                        stopUsingNetworkFeature(mActivity, "httpproxy");
                        setProxySettings(false);
                    }

                    Message msg = mHandler.obtainMessage(MSG_APN_CONNECTED);
                    mHandler.sendMessage(msg);
                }
                else {
                    // The wanted network is not up, so the flags are cleared and the next
                    // switchApnIfNeeded starts over.
                    resetAPNStatus();
                }
            }
        }
    }

    String getDefaultAPNFeature() {
        String apnType = getDefaultAPNType();
        // Anything other than "internet", null included, selects enableHTTPPROXY.
        return (apnType!=null && apnType.equals("internet")) ? "enableINTERNET" : "enableHTTPPROXY";
    }

    /**
     * Reads carrier rows whose numeric equals gsm.sim.operator.numeric, ordered by _id, and takes
     * columns by projection index: 0 type, 1 apn, 3 proxy, 4 port. It returns true as soon as both
     * types are seen, and one row whose type string holds both words counts for both. Until then
     * each httpproxy row overwrites the proxy. Example: rows [httpproxy A], [httpproxy B] with no
     * internet row leave proxy B and return false.
     */
    boolean isAPNTypeExist()
    {
        if (mActivity == null) {
            return false;
        }

        ContentResolver resolver = mActivity.getContentResolver();
        if ((resolver == null) || (!getSimState())) {
            return false;
        }
        String mnc =  SystemProperties.get("gsm.sim.operator.numeric");
        String mAPN_projection[] = new String[] {
             "type",
             "apn",
             "name",
             "proxy",
             "port"
        };

        String where ="numeric = ? ";
        String whereargs[] = new String[]{mnc};
        Cursor c = resolver.query(HtcWrapTelephony.Carriers.CONTENT_URI,
                mAPN_projection,
                where,
                whereargs,
                "_id");
        if (c==null)
            return false;

        try {
            if (c.getCount() > 0) {
                if (c.moveToFirst()) {
                    do {
                        String apntype = c.getString(0);
                        String apn = c.getString(1);
                        // Rows whose apn contains "cmmm" and rows without a type are skipped.
                        if (apn.indexOf("cmmm")>-1 || apntype==null)
                            continue;

                        if (apntype.indexOf("httpproxy") > -1){
                            HTTP_PROXY_HOST = c.getString(3);
                            HTTP_PROXY_PORT = c.getString(4);
                            Logd("httpproxy is found. APN type=" + apntype + ", proxy="+HTTP_PROXY_HOST+":"+HTTP_PROXY_PORT);
                            APN_HTTPPROXY = apn;

                            isHttpproxyTypeExisted =true;
                        }

                        if (apntype.indexOf("internet") > -1){
                            Logd("internet is found. APN type=" + apntype);
                            isInternetTypeExisted = true;
                            APN_INTERNET = apn;
                        }

                        if (isHttpproxyTypeExisted && isInternetTypeExisted) {
                            return true;
                        }
                    } while (c.moveToNext());

                }
            }
        }catch (Exception e) {
            e.printStackTrace();
        }finally {
            // finally closes the cursor on every exit, including the early return inside the loop.
            if (c != null && !c.isClosed()) {
                c.close();
            }
        }

        if (!isHttpproxyTypeExisted)
            Logd("httpproxy is not found.");

        if (!isInternetTypeExisted)
            Logd("internet is not found.");

        // Also reached after an exception aborted the loop, with whatever flags were set before
        // it.
        return false;
    }

    /**
     * Returns 0 without making a request when the active network already has the browser type's id
     * and is connected. Otherwise it returns startUsingNetworkFeature's result, or -1 if the call
     * threw. Each result also adjusts the pending timeout.
     */
    @SuppressWarnings("deprecation")
    private int startSpecificAPN(String _feature) {
        int result = 0;
        String feature = _feature;
        //check current APN
        ConnectivityManager connMgr = (ConnectivityManager)mActivity.getSystemService(Context.CONNECTIVITY_SERVICE);

        String browserType = getDefaultAPNType();
        if (connMgr != null) {
            NetworkInfo info = connMgr.getActiveNetworkInfo();
            if (info != null) {
                Logd("active network = " + info.getExtraInfo() + ", isConnected=" + info.isConnected()+
                    ", browser default APN="+getDefaultAPNType());
                int networkType = getNetworkTypeId(getDefaultAPNType());
                Logd("current type id="+info.getType() + ", browser default type id="+networkType);
                if (networkType>-1 && info.getType() == networkType && info.isConnected()) {
                    Logd(info.getTypeName()+" is already activated, remove the timeout");
                    return result;
                }
            }
        }

        // hard code for CMCC that has prefered APN type=httpproxy and browser APN type=internet
        // In this case, browser switches the feature to httpproxy.
        if (BrowserWrapCustomizationReader.readBoolean(
                "has_feature_mpdp",
                false, FLAG_TYPE.APP)) {
            if (PREFERED_APN_TYPE==null)
                PREFERED_APN_TYPE = BrowserSettings.getInstance().getPreferAPN(mActivity);
            Logd("startSpecificAPN(): prefered apn type="+PREFERED_APN_TYPE);
            // With has_feature_mpdp set, a preferred httpproxy APN overrides a browser type of
            // internet, so the httpproxy feature is requested.
            if (PREFERED_APN_TYPE!=null && PREFERED_APN_TYPE.equalsIgnoreCase("httpproxy") &&
                browserType.equalsIgnoreCase("internet")) {
                Logd("prefered APN is httpproxy and browser APN is internet, switch APN type to httpproxy");
                feature = "enableHTTPPROXY";
            }
        }

        try
        {
            Logd("startUsingNetworkFeature="+feature);
            result = connMgr.startUsingNetworkFeature(
                    ConnectivityManager.TYPE_MOBILE, feature);
        }
        catch (Exception e) {
            e.printStackTrace();
            Logd("startUsingNetworkFeature fail, " +e.getMessage());
            result = -1;
        }

        Logd("result is " + result);
        switch(result){
            case -1:
                mHandler.removeMessages(MSG_APN_CHANGE_TIMEOUT);
                break;
            case 0:
                Logd("remove the timeout");
                mHandler.removeMessages(MSG_APN_CHANGE_TIMEOUT);
                break;
            case 1:
                // A timeout is scheduled only when none is pending, so repeated pending results do
                // not extend the 20 s wait.
                if (mHandler.hasMessages(MSG_APN_CHANGE_TIMEOUT)) {
                    Logd("still wait for connect");
                } else {
                    try {
                        Message msg = mHandler.obtainMessage(MSG_APN_CHANGE_TIMEOUT);
                        mHandler.sendMessageDelayed(msg, APN_CHANGE_TIMEOUT);
                        Logd("send wait timeout message");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            default:
                mHandler.removeMessages(MSG_APN_CHANGE_TIMEOUT);
                break;
        }
        return result;
    }

    @Override
    public void onChangeAPN(WebView webview) {
        // Starts another worker run() with the existing instance.
        startChange();
    }

    public static WebViewController.IChangeAPN getInstance() {
        // Null before switchApnIfNeeded creates the instance and after onFinish.
        return INSTANCE;
    }

    /**
     * Returns the type of the first connected entry in getAllNetworkInfo order, or -1 when none is
     * connected. It also refreshes mDataPhoneType, and ctx must be non-null.
     */
    public static int getActiveNetwork(Context ctx)
    {
        ConnectivityManager connMgr = (ConnectivityManager)ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        HtcWrapConnectivityManager wcm = null;
        try {
            wcm = new HtcWrapConnectivityManager(connMgr);
        } catch (Exception e) {
            e.printStackTrace();
        }

        mDataPhoneType = wcm.getMobileDataPhoneType();

        try {
            NetworkInfo[] _infoArray = connMgr.getAllNetworkInfo();
            if (_infoArray != null && _infoArray.length > 0) {
                for (NetworkInfo _info : _infoArray) {
                    if(_info!= null && _info.isConnected()) {
                            Logd("getActivityNetwork(), type=" + _info.getTypeName()+":"+_info.getSubtypeName()+", is connected="+_info.isConnected());
                        return _info.getType();
                    }
                }
            }
        } catch (NullPointerException ex) {
            //in case of NetworkInfo is null
            Log.w(LOGTAG,"getActiveNetwork, NetworkInfo is null");
        }

        return -1;
    }

    public static boolean isAPNConnecting()
    {
        return mAPNConnecting;
    }

    // Check url is the url pattern.
    public static boolean isUrlPattern(String url)
    {
        if (url==null)
            return false;

        return Patterns.WEB_URL.matcher(url).matches();
    }

    public static boolean checkPreferedAPN()
    {
        // check prefered APN
        String currentAPN = getDefaultAPNType();
        // False until a preferred type has been cached.
        return (currentAPN!=null && PREFERED_APN_TYPE!=null && currentAPN.equalsIgnoreCase(PREFERED_APN_TYPE));
    }

    public static void updatePreferedAPN(Context ctx) {
        PREFERED_APN_TYPE = BrowserSettings.getInstance().getPreferAPN(ctx);
    }

    public static void updatePreferedAPN(String apn) {
        PREFERED_APN_TYPE = apn;
    }

    /**
     * Holds at most one dialog, because createAndShowCU_Dialog dismisses the previous one. onPause
     * and onFinish also dismiss it.
     */
    static HtcAlertDialog mAlertDialog = null;
    /**
     * Set by the dialog's positive button to skip further prompts. onPageFinished clears it when a
     * page outside the list finishes, and onFinish clears it too.
     */
    static boolean mByPassCU_Dialog = false;
    private static boolean mIsRegisterReceiver=false;
    /**
     * Handles CONNECTIVITY_ACTION by calling handleConnectivityChange directly, not through
     * mHandler. Independently of that, it stops the browser's feature whenever Wi-Fi or type 55
     * connects.
     */
    private static BroadcastReceiver mConnectivityChanged = new BroadcastReceiver() {
        public void onReceive(Context ctx, Intent intent) {
            NetworkInfo connType = (NetworkInfo) intent.getParcelableExtra("networkInfo");
            if ( connType != null ){
                Logd("onReceive(), type=" + connType.getTypeName() + ", is connected=" + connType.isConnected() );
                if (INSTANCE != null)
                    INSTANCE.handleConnectivityChange(connType);

                if ((connType.getType()==ConnectivityManager.TYPE_WIFI || connType.getType()==55) && // 55: usbnet
                    connType.isConnected()) {
                    String _apnType = getDefaultAPNType();
                    Logd("wifi or usbnet is connected, stop APN type="+_apnType);
                    stopUsingNetworkFeature(ctx, _apnType);
                }
            }
        }
    };

    public static void checkUrl(Activity activity, WebView webview, Intent intent) {
        if (intent == null) {
            Logd("intent is null.");
            return;
        }

        // Only ACTION_VIEW intents with a data string are checked; the dialog result is ignored
        // here.
        String action = intent.getAction();
        Logd(action);
        if (Intent.ACTION_VIEW.equals(action)) {
            String url = intent.getDataString();
            if (url != null)
                checkUrl(activity, webview, url);
        }
    }

    /**
     * True only when the dialog was shown. It returns false when the sim-check flag is off, when
     * Wi-Fi or type 55 is connected, or when the data SIM's MCC/MNC matches.
     */
    public static boolean checkUrl(Activity activity, WebView webview, String url)
    {
        if (!BrowserWrapCustomizationReader.readBoolean(
                "has_feature_sim_check_dialog",
                false, FLAG_TYPE.APP)) {
            return false;
        }
        Logd("checkUrl(), url="+url);
        int type = getActiveNetwork(activity);
        if (type==ConnectivityManager.TYPE_WIFI || type==55) // 55: usbnet
            return false;

        // mobile data SIM operator is 46001
        if (SimUtils.getInstance().checkCurrentMobileDataNetwork("46001"))
            return false;

        return checkUrl_CU_Impl(activity, webview, url);
    }

    public static void onPageFinished(String url, boolean inPageLoad) {
        if (!BrowserWrapCustomizationReader.readBoolean(
                "has_feature_sim_check_dialog",
            false, FLAG_TYPE.APP)) {
            return;
        }

        // A listed page finishing keeps the bypass. The first unlisted page to finish clears it,
        // so the next listed URL prompts again.
        if (sWAPPageList!=null && !sWAPPageList.contains(url) && mByPassCU_Dialog)
            mByPassCU_Dialog = false;

        return;
    }

    public static void onPause() {
        if (mAlertDialog != null && mAlertDialog.isShowing()) {
            mAlertDialog.dismiss();
        }
    }
    public static void onFinish() {
        // Unregisters through the instance's activity, so it must run before INSTANCE is cleared a
        // few lines below.
        if (mIsRegisterReceiver && INSTANCE != null && INSTANCE.mActivity != null)
            INSTANCE.mActivity.unregisterReceiver(mConnectivityChanged);
        mIsRegisterReceiver = false;
        INSTANCE = null;
        resetAPNStatus();
        mByPassCU_Dialog = false;
        if (mAlertDialog != null){
            mAlertDialog.dismiss();
            mAlertDialog = null;
        }
    }

    public static boolean checkUrl_CU_Impl(final Activity activity, final WebView webview, final String url)
    {
        Logd("checkUrl_CU_Impl(), by pass dialog="+mByPassCU_Dialog);
        // Compares WebAddress's string form of the URL with the list entries. A listed URL shows
        // the dialog and returns true instead of loading.
        if (!mByPassCU_Dialog) {
            WebAddress web = new WebAddress(url);
            Logd("checkUrl_CU_Impl(): url="+url+", host="+web.getHost());
            String host = web.toString();
            if (sWAPPageList!=null && sWAPPageList.contains(host))
            {
                createAndShowCU_Dialog(activity, webview, url);
                return true;
            }
        }
        return false;
    }
    /**
     * Dismisses any earlier dialog so only one is held. The negative button resets the APN state
     * and finishes the activity; the positive one loads the page, past the dialog until a page
     * outside the list finishes (onPageFinished).
     */
    static private void createAndShowCU_Dialog(final Activity activity, final WebView webview, final String Url) {
        final Activity _activity = activity;

        if (mAlertDialog!=null) {
            mAlertDialog.dismiss();
            mAlertDialog = null;
        }

        // Cancelling runs an empty listener, so the URL stays unloaded and the bypass stays unset.
        mAlertDialog = new HtcAlertDialog.Builder(activity)
                .setCancelable(true)
                .setMessage(R.string.cu_sim_check_message)
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                    }
                })
                .setNegativeButton(com.htc.wrap.android.R.string.no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        resetAPNStatus();
                        _activity.finish();
                    }
                })
                .setPositiveButton(com.htc.wrap.android.R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Set before loadUrl, so checkUrl_CU_Impl returns false for this URL until
                        // onPageFinished clears the flag.
                        mByPassCU_Dialog = true;
                        webview.loadUrl(Url);
                    }
                })
                .show();
    }
}
