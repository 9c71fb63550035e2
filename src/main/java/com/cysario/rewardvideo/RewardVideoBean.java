/*
 * Holds a response code, a message, a status and a nested ad record, and carries them all through
 * a Parcel so they can travel in an Intent. Each class writes its fields in writeToParcel and
 * reads them back, in the same order, in its Parcel constructor. The nested record is written with
 * writeParcelable and read back with its own class loader. Here, instances are only built from a
 * Parcel, by each CREATOR.
 */
package com.cysario.rewardvideo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The ad server's answer to getinfo: the ad and its video, handed to the player.
 */
public class RewardVideoBean implements Parcelable {
    private int code;
    private String message;
    private String status;
    private DataBean data;

    /**
     * Reads must follow the exact order of writeToParcel: an int, two strings, then the nested
     * parcelable.
     */
    protected RewardVideoBean(Parcel in) {
        code = in.readInt();
        message = in.readString();
        status = in.readString();
        // Passing DataBean's class loader lets the nested object be rebuilt when it is
        // unparcelled, and data comes back null if null was written.
        data = in.readParcelable(DataBean.class.getClassLoader());
    }

    /**
     * Parcelable requires this static field, which the platform looks up by name to rebuild single
     * instances and arrays.
     */
    public static final Creator<RewardVideoBean> CREATOR = new Creator<RewardVideoBean>() {
        @Override
        public RewardVideoBean createFromParcel(Parcel in) {
            return new RewardVideoBean(in);
        }

        @Override
        public RewardVideoBean[] newArray(int size) {
            return new RewardVideoBean[size];
        }
    };

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeString(message);
        dest.writeString(status);
        dest.writeParcelable(data, flags);
    }

    /**
     * The ad itself: its texts, image links, landing link, video link and serial number, all held
     * as strings.
     */
    public static class DataBean implements Parcelable {
        private String title;
        private String content;
        private String buttonContent;
        private String logoUrl;
        private String bannerUrl;
        private String url;
        private String videoUrl;
        private String serialNumber;

        /**
         * Reads eight strings in the order writeToParcel writes them. Adding a field means adding
         * it at the same place in both methods.
         */
        protected DataBean(Parcel in) {
            title = in.readString();
            content = in.readString();
            buttonContent = in.readString();
            logoUrl = in.readString();
            bannerUrl = in.readString();
            url = in.readString();
            videoUrl = in.readString();
            serialNumber = in.readString();
        }

        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getButtonContent() {
            return buttonContent;
        }

        public String getLogoUrl() {
            return logoUrl;
        }

        public String getBannerUrl() {
            return bannerUrl;
        }

        public String getUrl() {
            return url;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public String getSerialNumber() {
            return serialNumber;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The order here must match the Parcel constructor above, because the parcel holds only
         * the values and no field names.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeString(content);
            dest.writeString(buttonContent);
            dest.writeString(logoUrl);
            dest.writeString(bannerUrl);
            dest.writeString(url);
            dest.writeString(videoUrl);
            dest.writeString(serialNumber);
        }
    }
}
