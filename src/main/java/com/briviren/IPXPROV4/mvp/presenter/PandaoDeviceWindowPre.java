/*
 * Passes one window's play requests to a PandaDeviceVideoPlayer that is created with the presenter
 * and shared by every call. initPlayer registers the surface, device, channel and org id.
 * openVideo adds the stored hard-decode choice. StopVideo stops by device and channel.
 */
package com.briviren.IPXPROV4.mvp.presenter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.Surface;

import com.briviren.IPXPROV4.base.MyApplication;
import com.briviren.IPXPROV4.mvp.view.PandaDeviceWindowInterfase;
import com.briviren.IPXPROV4.nativeFuntion.PandaDeviceVideoPlayer;
import com.briviren.IPXPROV4.utils.CommUtils;

public class PandaoDeviceWindowPre {

    private Context mContext;
    private PandaDeviceWindowInterfase mPlayWindowInterface;//接口
    private final PandaDeviceVideoPlayer pandaDeviceVideoPlayer = new PandaDeviceVideoPlayer();//底层播放器

    public PandaoDeviceWindowPre(PandaDeviceWindowInterfase playWindowInterface,Context context){
        this.mPlayWindowInterface = playWindowInterface;
        this.mContext = context;
    }
    //打开视频
    public void openVideo(String m_DeviceID,int m_ChannelID ){
        boolean hardDecodFlag;
        SharedPreferences sharedPreferences = MyApplication.getContext().getSharedPreferences("hardDecod", Context.MODE_PRIVATE);
        // Hard decoding is on when the preference has never been stored.
        hardDecodFlag = sharedPreferences.getBoolean("hardDecodFlag", true);
        pandaDeviceVideoPlayer.openVideo(m_DeviceID, m_ChannelID,hardDecodFlag);

    }
    //初始化播放器
    public void initPlayer(String m_DeviceID,int m_ChannelID,Surface surface){
        int orgID = CommUtils.getInstant().getOrgID();
        pandaDeviceVideoPlayer.registerDeviceInfo(surface,m_DeviceID,m_ChannelID,orgID);
    }
    //停止播放视频
    public void StopVideo(String m_DeviceID,int m_ChannelID){
        pandaDeviceVideoPlayer.stopVideo(m_DeviceID, m_ChannelID);
    }
}
