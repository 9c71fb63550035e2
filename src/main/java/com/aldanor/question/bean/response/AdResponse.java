package com.aldanor.question.bean.response;

import java.util.List;

/**
 * The ads of one slot: each an image and the page it opens.
 */
public class AdResponse {
    private List<MapListBean> mapList;

    public List<MapListBean> getMapList() {
        return mapList;
    }

    public static class MapListBean {
        private String image;
        private String url;

        public String getImage() {
            return image;
        }

        public String getUrl() {
            return url;
        }
    }
}
