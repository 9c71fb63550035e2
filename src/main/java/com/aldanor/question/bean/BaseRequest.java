/*
 * Gathers device, app and network details in public fields. Every field except adbEnable is filled
 * by its initializer, so each new instance reads the phone's identifiers, OS release, model,
 * screen and network state at that moment.
 */
package com.aldanor.question.bean;

import com.aldanor.question.base.BaseApplication;
import com.aldanor.question.utils.NetWorkUtils;
import com.aldanor.question.utils.ReadPhoneInfoUtil;

public class BaseRequest {
    /**
     * No initializer sets this, so it stays false unless a caller assigns it.
     */
    public boolean adbEnable;
    /**
     * Needs the application context to exist before the first instance is built. This reads slot
     * 0, as androidImei1 does.
     */
    public String imei= ReadPhoneInfoUtil.getImei(BaseApplication.getAppContext(),0);
    public String OSVersion= ReadPhoneInfoUtil.getTem_Release();
    public String model=ReadPhoneInfoUtil.getTem_Model();
    public String androidImei1=ReadPhoneInfoUtil.getImei(BaseApplication.getAppContext(),0);
    public String androidImei2=ReadPhoneInfoUtil.getImei(BaseApplication.getAppContext(),1);
    public String androidMeid=ReadPhoneInfoUtil.getMeid(BaseApplication.getAppContext());
    public String androidPhoneNumber=ReadPhoneInfoUtil.getPhoneNumber(BaseApplication.getAppContext());
    public String versionId="100";
    public String version="1.0.0";
    public String screen= ReadPhoneInfoUtil.getScreen();
    public String OSPlatform="android";
    /**
     * Any result other than a Wi-Fi connection, including no connection, gives "mobile".
     */
    public String net= NetWorkUtils.isWifiConnected(BaseApplication.getAppContext())?"wifi":"mobile";
    public String mac= ReadPhoneInfoUtil.getMacAddress();
    public String packageName= "com.aldanor.question";
    public String channel="ask_lihuamao01";

}
