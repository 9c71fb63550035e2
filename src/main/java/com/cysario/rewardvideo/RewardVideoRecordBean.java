package com.cysario.rewardvideo;

/**
 * The ad server's answer to a show or completion report; nothing in it is read.
 */
public class RewardVideoRecordBean {
}
