/*
 * Shows up to 16 over-temperature capture records in a four-column grid, newest first. Records
 * arrive as TemperatureInfo events delivered on the main thread through EventBus. The fragment
 * subscribes when its view is built and unsubscribes when the view is destroyed. The list and
 * adapter are rebuilt in each onCreateView, so records collected earlier are dropped when the view
 * is recreated.
 */
package com.briviren.IPXPROV4.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briviren.IPXPROV4.R;
import com.briviren.IPXPROV4.activity.ActivityManager.PandaDeviceActivityManager;
import com.briviren.IPXPROV4.activity.PandaDeviceActivity;
import com.briviren.IPXPROV4.adapter.OverTemCapAdapter;
import com.briviren.IPXPROV4.bean.PandaDevice.TemperatureInfo;
import com.briviren.IPXPROV4.factory.PandaDeviceFragmentFactory;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OverTemCaptureFragment extends Fragment {

    @BindView(R.id.panda_device_over_temp_capture)
    RecyclerView panda_device_over_temp_capture;

    private boolean m_bIsPauseRefresh = false;

    private ArrayList<TemperatureInfo> temperatureInfos;
    private OverTemCapAdapter overTemCapAdapter;

    /**
     * These four fields hold the values of the last accepted event. An incoming event that matches
     * all four is treated as a repeat and ignored.
     */
    private String name = "";
    private String time = "";
    private int personID = 0;
    private double temperature = 0;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RelativeLayout over_temp_capture_fragment = (RelativeLayout) inflater.inflate(R.layout.over_temp_capture_fragment, container, false);

        ButterKnife.bind(this, over_temp_capture_fragment);

        initView();
        initData();
        return over_temp_capture_fragment;
    }


    private void initView() {

        // EventBus throws when an object registers twice, so the check guards against a repeated
        // registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        panda_device_over_temp_capture.setLayoutManager(layoutManager);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        temperatureInfos = new ArrayList<TemperatureInfo>();
        overTemCapAdapter = new OverTemCapAdapter(getActivity(), temperatureInfos);
        panda_device_over_temp_capture.setAdapter(overTemCapAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(TemperatureInfo msg) {

        // For example, an event with the same name, time, person ID and temperature as the
        // previous one is skipped. Any differing value is stored and the event is processed.
        // Temperature is compared with exact double equality.
        if (!name.equals(msg.getName()) || !time.equals(msg.getTime()) || personID != msg.getPersonID() || temperature != msg.getTemperature() ) {
            name = msg.getName();
            time = msg.getTime();
            personID = msg.getPersonID();
            temperature=msg.getTemperature();
            ArrayList<PandaDeviceActivity> pandaDeviceActivityList = PandaDeviceActivityManager.getInstance().getPandaDeviceActivityList();
            // Only records flagged with overed == 1 are kept, and only while at least one panda
            // device activity is listed, because the first one is read below.
            if(msg.getOvered()==1 && pandaDeviceActivityList.size() != 0 ) {
                // Caps the list at 16: with 16 entries, the oldest one at the end is removed
                // before the new one is inserted at the front.
                if (temperatureInfos.size() >= 16) {
                    temperatureInfos.remove(temperatureInfos.size() - 1);
                }
                temperatureInfos.add(0, msg);
                // The adapter is refreshed only when the first activity's selected tab is this
                // capture tab. Otherwise the list changes silently until notifyDataSetChanged is
                // called.
                if (pandaDeviceActivityList.get(0).getTitelPosition() == PandaDeviceFragmentFactory.OVER_TEMPERATURE_CAPTURE) {
                    overTemCapAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Refreshes the grid from the current list, including records added while the tab was not
     * selected. The adapter exists only after onCreateView has run.
     */
    public void notifyDataSetChanged(){
        overTemCapAdapter.notifyDataSetChanged();
    }

}
