/*
 * Carries the current user's profile reply and lets it travel between Android components as a
 * Parcelable. writeToParcel and the protected Parcel constructor move only four strings, openId,
 * name, avatar and invitationCode, in the same fixed order. The nested extra binding data and the
 * phone value are never written. The static CREATOR rebuilds instances from a parcel by calling
 * that constructor.
 */
package com.aldanor.question.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 描述：
 * 获取用户信息
 */

public class UserInfoBean implements Parcelable {

    /**
     * Not parcelled: after a round trip through a Parcel this field is null, as is phone.
     */
    private ExtraBean extra;
    private String openId;
    private String name;
    private String avatar;
    private String invitationCode;
    /**
     * Typed as Object, so it holds whatever value was set; no type is enforced here.
     */
    private Object phone;

    /**
     * Reads must follow the exact write order in writeToParcel. Swapping two lines would put, for
     * example, the name into openId without any error, since all four values are strings.
     */
    protected UserInfoBean(Parcel in) {
        openId = in.readString();
        name = in.readString();
        avatar = in.readString();
        invitationCode = in.readString();
    }

    public ExtraBean getExtra() {
        return extra;
    }

    public String getOpenId() {
        return openId;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getInvitationCode() {
        return invitationCode;
    }

    public Object getPhone() {
        return phone;
    }

    public void setExtra(ExtraBean extra) {
        this.extra = extra;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }

    public void setPhone(Object phone) {
        this.phone = phone;
    }

    /**
     * Nested binding data: ExtraBean holds a BindMapBean, which holds one entry for Alipay and one
     * for WeChat. None of these levels is Parcelable.
     */
    public static class ExtraBean {

        private BindMapBean bindMap;

        public BindMapBean getBindMap() {
            return bindMap;
        }

        public void setBindMap(BindMapBean bindMap) {
            this.bindMap = bindMap;
        }

        public static class BindMapBean {

            private AlipayBean alipay;
            private WechatBean wechat;

            public AlipayBean getAlipay() {
                return alipay;
            }

            public WechatBean getWechat() {
                return wechat;
            }

            public void setAlipay(AlipayBean alipay) {
                this.alipay = alipay;
            }

            public void setWechat(WechatBean wechat) {
                this.wechat = wechat;
            }

            public static class AlipayBean {

                /**
                 * The field is named isBind, so its getter becomes isIsBind. Gson matches the
                 * field name, not the getter, to a JSON key.
                 */
                private boolean isBind;

                public boolean isIsBind() {
                    return isBind;
                }

                public void setIsBind(boolean isBind) {
                    this.isBind = isBind;
                }
            }

            public static class WechatBean {

                private String headImg;
                private boolean isBind;
                private String nickName;
                private String openid;

                public String getHeadImg() {
                    return headImg;
                }

                public String getNickName() {
                    return nickName;
                }

                public String getOpenid() {
                    return openid;
                }

                public boolean isIsBind() {
                    return isBind;
                }

                public void setHeadImg(String headImg) {
                    this.headImg = headImg;
                }

                public void setIsBind(boolean isBind) {
                    this.isBind = isBind;
                }

                public void setNickName(String nickName) {
                    this.nickName = nickName;
                }

                public void setOpenid(String openid) {
                    this.openid = openid;
                }
            }
        }
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(openId);
        dest.writeString(name);
        dest.writeString(avatar);
        dest.writeString(invitationCode);
    }

    public static final Creator<UserInfoBean> CREATOR = new Creator<UserInfoBean>() {
        @Override
        public UserInfoBean createFromParcel(Parcel in) {
            return new UserInfoBean(in);
        }

        @Override
        public UserInfoBean[] newArray(int size) {
            // Returns an array of the requested length with every slot null.
            return new UserInfoBean[size];
        }
    };
}
