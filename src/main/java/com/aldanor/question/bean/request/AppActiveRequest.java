/*
 * Carries the installed apps and one latitude/longitude pair as a single request. Every value is
 * set through the constructors, and none of the classes offers getters.
 */
package com.aldanor.question.bean.request;

import com.aldanor.question.bean.BaseRequest;

import java.util.List;

/**
 * The apps installed on the device and its location, sent once when the app is activated.
 */
public class AppActiveRequest extends BaseRequest {
    private List<AppsBean> apps;
    private LocationBean location;

    public AppActiveRequest(List<AppsBean> apps, LocationBean location) {
        this.apps = apps;
        this.location = location;
    }

    /**
     * One installed app: the appName and packageName exactly as the caller gives them.
     */
    public static class AppsBean {
        private String appName;
        private String packageName;

        public AppsBean(String appName, String packageName) {
            this.appName = appName;
            this.packageName = packageName;
        }
    }

    public static class LocationBean {
        private double latitude;
        private double longitude;

        /**
         * Both values are stored as given, with no range check, so callers must pass valid
         * coordinates.
         */
        public LocationBean(double latitude, double longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
        }
    }
}
