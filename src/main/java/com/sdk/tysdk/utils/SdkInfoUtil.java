/*
 * Reads app identifiers and the distribution channel into the static fields of TYAppService and
 * caches them through ACache and a private SharedPreferences file named "agent.sp".
 * requestPermissions_configAndSavaeData runs configAndSavaeData right away when storage read/write
 * is already granted; otherwise it only asks for storage permission with the caller's request
 * code. configAndSavaeData resolves TYAppService.agentid in order: a non-empty channel from
 * "META-INF/gamechannel" wins, and a usable agent id is written to "agent.sp". Otherwise the agent
 * stored there by an earlier run is restored.
 */
package com.sdk.tysdk.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.sdk.tysdk.db.ACache;
import com.sdk.tysdk.db.AgentDbBean;
import com.sdk.tysdk.ui.TYAppService;

/**
 * 获取SDK接入所需要的最小开发化信息:
 * 1:版本号
 * 2:渠道
 */
public final class SdkInfoUtil {

    private static final String TAG = SdkInfoUtil.class.getSimpleName();
    private static int REQUESTCAMERA = 4545;
    /**
     * Derived from REQUESTCAMERA, so it is 4546.
     */
    private static int REQUESTWRITE = REQUESTCAMERA + 1;


    public static void requestPermissions_configAndSavaeData(Activity activity, int requestCode) {
        boolean canWrite = PermissionUtil.canREAD_WRITE(activity);
        if (canWrite) {
            configAndSavaeData(activity);
        } else {
            PermissionUtil.requestPermissions_EXTERNAL_STORAGE(activity,requestCode);
        }
    }



    /**
     * 配置信息，并缓存
     */
    public static void configAndSavaeData(Activity context){

        ACache aCache = ACache.get(context);
        aCache.put("appid", TYAppService.appid, 86400);

        aCache.put("clientId", TYAppService.clientId, 86400);

        aCache.put("clientKey", TYAppService.clientKey, 86400);

        TYAppService.version = AppUtils.getVersionName(context);

        Log.e(TAG, "tysdk_app_ver: "+TYAppService.version );


        String channel = ChannelUtil.getChannel(context, "META-INF/gamechannel");
        if (!TextUtils.isEmpty(channel) ){
            TYAppService.agentid = channel;
            aCache.put("agentid", TYAppService.agentid);
            Log.e(TAG, "configAndSavaeData: channel is not null" );
        }else{
            Log.e(TAG, "configAndSavaeData: channel is null" );
        }

         LG.d(TAG, "agentid:" + TYAppService.agentid);
        Log.w(TAG, "agentid  00000000:"+TYAppService.agentid );

        // "installCode" defaults to 0 and "agent" defaults to "" when nothing has been saved yet.
        SharedPreferences agent_sp = context.getSharedPreferences("agent.sp", Context.MODE_PRIVATE);
        int localInstallCode = agent_sp.getInt("installCode", 0);
        String localAgent = agent_sp.getString("agent", "");

        // An id counts as usable only if it is non-empty and is neither "0" nor "default"; the
        // install code is written back unchanged so both keys stay together.
        if (!TextUtils.isEmpty(TYAppService.agentid) && !"0".equals(TYAppService.agentid) && !"default".equals(TYAppService.agentid)){
            Log.e(TAG, "log8 " );
            agent_sp.edit().putString("agent", TYAppService.agentid).putInt("installCode", localInstallCode).apply();
        }else{
            Log.e(TAG, "log1 " );
            AgentDbBean agentDbBean = null;
            boolean canWrite = PermissionUtil.canREAD_WRITE(context);
            if (canWrite){
                Log.e(TAG, "configAndSavaeData: canWrite" );
            }
            if (agentDbBean != null) {
                Log.e(TAG, "log2 " );
                // The bean's agent replaces the stored one only when its install code is strictly
                // greater; for example, 3 against a stored 2 switches, but 2 against 2 keeps the
                // old agent.
                if (agentDbBean.getInstallCode() > localInstallCode) {
                    Log.w(TAG, "agentid  getAgent:"+agentDbBean.getAgent() );
                    TYAppService.agentid = agentDbBean.getAgent();
                    agent_sp.edit().putInt("installCode", agentDbBean.getInstallCode())
                            .putString("agent", agentDbBean.getAgent())
                            .apply();
                    Log.e(TAG, "log3 " );
                } else {
                    Log.e(TAG, "log4 " );
                    // 读取旧的代理id
                    if (!TextUtils.isEmpty(localAgent)) {
                        Log.e(TAG, "log5 " );
                        TYAppService.agentid = localAgent;
                        aCache.put("agentid", TYAppService.agentid, 86400);
                    }
                }
            } else {
                Log.w(TAG, "agentid  localAgent:"+localAgent );
                Log.e(TAG, "log6 " );
                // With nothing better, a previously saved agent is restored into TYAppService and
                // the cache; an empty saved value leaves agentid as it was.
                if (!TextUtils.isEmpty(localAgent)) {
                    TYAppService.agentid = localAgent;
                    aCache.put("agentid", TYAppService.agentid, 86400);
                    Log.e(TAG, "log7 " );
                }
            }
            Log.w(TAG, "agentid  1111111111:"+TYAppService.agentid );
        }
        Log.w(TAG, "agentid  222222222:"+TYAppService.agentid );
    }

}
