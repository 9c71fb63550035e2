package com.aldanor.question.ui.sevice;

import android.app.Service;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.IBinder;

import com.aldanor.question.bean.request.AppActiveRequest;
import com.aldanor.question.ui.model.SplashModel;
import com.aldanor.question.ui.presenter.SplashPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Reports the device and the app's activation once per start: the installed apps and the last
 * known location, through SplashPresenter; then stops.
 */
public class AppActiveSevice extends Service {
    private SplashPresenter mPresenter;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        mPresenter = new SplashPresenter();
        mPresenter.mContext = this;
        mPresenter.setVM(null, new SplashModel());
        mPresenter.deviceRegister();
        mPresenter.appActive(installedApps(), location());
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    private List<AppActiveRequest.AppsBean> installedApps() {
        PackageManager pm = getPackageManager();
        List<AppActiveRequest.AppsBean> apps = new ArrayList<>();
        for (ApplicationInfo info : pm.getInstalledApplications(0)) {
            apps.add(new AppActiveRequest.AppsBean(String.valueOf(pm.getApplicationLabel(info)), info.packageName));
        }
        return apps;
    }

    /**
     * The last known location, or null without the location permission or a fix.
     */
    private AppActiveRequest.LocationBean location() {
        try {
            LocationManager lm = (LocationManager) getSystemService(LOCATION_SERVICE);
            Location last = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            return last == null ? null : new AppActiveRequest.LocationBean(last.getLatitude(), last.getLongitude());
        } catch (SecurityException e) {
            return null;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
