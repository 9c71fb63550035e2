/*
 * Groups three lists from one menu answer, each exposed by a getter. None of the lists has an
 * initializer, so a list missing from the data stays null and callers must check before iterating.
 */
package com.aldanor.question.bean.response;

import java.util.List;

/**
 * The menus of a page: the tabs to hide, the activity centre and the help centre.
 */
public class MenuInfoBean {
    private List<MenuListBean> menuList;
    private List<ActivityCenterListBean> activityCenterList;
    private List<HelpCenterListBean> helpCenterList;

    public List<MenuListBean> getMenuList() {
        return menuList;
    }

    public List<ActivityCenterListBean> getActivityCenterList() {
        return activityCenterList;
    }

    public List<HelpCenterListBean> getHelpCenterList() {
        return helpCenterList;
    }

    /**
     * A menu entry carries only a url, so anything matched against the tabs can use nothing else.
     */
    public static class MenuListBean {
        private String url;

        public String getUrl() {
            return url;
        }
    }

    /**
     * Activity-centre and help-centre entries have the same three fields (name, image and url) but
     * are kept as separate types.
     */
    public static class ActivityCenterListBean {
        private String name;
        private String image;
        private String url;

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }

        public String getUrl() {
            return url;
        }
    }

    public static class HelpCenterListBean {
        private String name;
        private String image;
        private String url;

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }

        public String getUrl() {
            return url;
        }
    }
}
