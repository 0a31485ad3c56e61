/*
 * Keeps a rolling list of at most 16 temperature readings, newest first, in a four-column grid.
 * The view is bound and the fragment registers on the default EventBus while its view is built,
 * and it unregisters in onDestroyView. Each TemperatureInfo event is delivered on the main thread.
 * It is dropped if it matches the last accepted reading. Otherwise it goes to the front of the
 * list, and the adapter is only refreshed while the first PandaDeviceActivity shows the
 * temperature record page.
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
import com.briviren.IPXPROV4.adapter.TemRecordRecyclerViewAdapter;
import com.briviren.IPXPROV4.bean.PandaDevice.TemperatureInfo;
import com.briviren.IPXPROV4.factory.PandaDeviceFragmentFactory;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TemRecordFragment extends Fragment {

    @BindView(R.id.panda_device_temp_record)
    RecyclerView panda_device_temp_record;
    private boolean m_bIsPauseRefresh = false;

    private TemRecordRecyclerViewAdapter temRecordRecyclerViewAdapter;
    private ArrayList<TemperatureInfo> temperatureInfos;
    /**
     * name, time, personID and temperature together hold the last accepted reading, and an event
     * equal on all four is ignored.
     */
    private String name = "";   //名字  用来过滤相同数据
    private String time = "";   //体温时间  用来过滤相同数据
    private int personID = 0;   //身份信息  用来过滤相同数据
    private double temperature = 0;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RelativeLayout temp_record_fragment = (RelativeLayout) inflater.inflate(R.layout.temp_record_fragment, container,
                false);
        ButterKnife.bind(this, temp_record_fragment);
        // initView registers for events and sets the layout manager, and initData then creates the
        // backing list and attaches the adapter.
        initView();
        initData();
        return temp_record_fragment;
    }


    private void initView() {
        if (!EventBus.getDefault().isRegistered(TemRecordFragment.this)) {
            EventBus.getDefault().register(TemRecordFragment.this);//注册
        }

        GridLayoutManager layoutManager = new GridLayoutManager(getContext(),4);
        panda_device_temp_record.setLayoutManager(layoutManager);
    }

    private void initData() {
        temperatureInfos = new ArrayList<>();
        temRecordRecyclerViewAdapter = new TemRecordRecyclerViewAdapter(getActivity(),temperatureInfos);
        panda_device_temp_record.setAdapter(temRecordRecyclerViewAdapter);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(TemperatureInfo msg) {

        // All four fields must match exactly, the temperature by plain double equality, for the
        // event to count as a repeat.
        if (name.equals(msg.getName()) && time.equals(msg.getTime())
                && personID == msg.getPersonID() && temperature == msg.getTemperature()) {
            return;
        } else {
            name = msg.getName();
            time = msg.getTime();
            personID = msg.getPersonID();
            temperature = msg.getTemperature();
        }
        // The reading has already been recorded as the last one seen, so if no PandaDeviceActivity
        // is registered it is neither stored nor accepted when it comes again.
        ArrayList<PandaDeviceActivity> pandaDeviceActivityList =
                PandaDeviceActivityManager.getInstance().getPandaDeviceActivityList();
        if (pandaDeviceActivityList.size() != 0) {
            // The oldest entry is removed before the insert, so with 16 items the list drops the
            // 16th and stays at 16 after the new reading goes in at index 0.
            if (temperatureInfos.size() >= 16){
                temperatureInfos.remove(temperatureInfos.size()-1);
            }
            temperatureInfos.add(0, msg);
            // While another page is shown, the list still changes but the adapter is not told.
            if (pandaDeviceActivityList.get(0).getTitelPosition() == PandaDeviceFragmentFactory.TEMPERATURE_RECORD){
                temRecordRecyclerViewAdapter.notifyDataSetChanged();
            }
        }


    }
    /**
     * Lets the owner redraw the grid after switching to this page, picking up readings that
     * arrived while it was hidden.
     */
    public void notifyDataSetChanged(){
        temRecordRecyclerViewAdapter.notifyDataSetChanged();
    }
}
