/*
 * Stand-in for the reward-video ad server, which cannot be had here: the adapi/video endpoints of
 * the test stub server. getinfo hands out an ad (video, landing page, images, all on this server)
 * under a fresh serial number; videoShow and videoComplete record that serial number, and stats
 * (for tests) answers how often each was recorded.
 */
package stubserver;

import static stubserver.StubServer.obj;

import java.util.HashMap;
import java.util.Map;

final class RewardVideoAds {

    private final String base;
    /** Serial number to {shows, completions}. */
    private final Map<String, int[]> serials = new HashMap<>();
    private int nextSerial = 1;

    RewardVideoAds(String base) {
        this.base = base;
    }

    /** Answers one endpoint (the path after adapi/video/), or null when there is no such endpoint. */
    synchronized Map<String, Object> handle(String endpoint, Map<String, String> params) {
        switch (endpoint) {
            case "getinfo":
                return info(params);
            case "videoShow":
                return record(params.get("serialNumber"), 0);
            case "videoComplete":
                return record(params.get("serialNumber"), 1);
            case "stats":
                int[] counts = serials.getOrDefault(params.get("serialNumber"), new int[2]);
                return obj("shows", counts[0], "completions", counts[1]);
            default:
                return null;
        }
    }

    private Map<String, Object> info(Map<String, String> params) {
        if (isBlank(params.get("appKey")) || isBlank(params.get("adslotId"))) {
            return reply(1, "缺少 appKey 或 adslotId");
        }
        String serial = String.format("NV%08d", nextSerial++);
        serials.put(serial, new int[2]);
        Map<String, Object> answer = reply(0, "成功");
        answer.put("data", obj("title", "答题赚钱小助手", "content", "每天答题领红包，边玩边赚",
                "buttonContent", "立即查看", "logoUrl", base + "static/logo.png",
                "bannerUrl", base + "static/banner.png", "url", base + "page/landing.html?serial=" + serial,
                "videoUrl", base + "static/ad.mp4", "serialNumber", serial));
        return answer;
    }

    private Map<String, Object> record(String serial, int which) {
        int[] counts = serial == null ? null : serials.get(serial);
        if (counts == null) {
            return reply(1, "未知的序列号：" + serial);
        }
        counts[which]++;
        return reply(0, "成功");
    }

    private static Map<String, Object> reply(int code, String message) {
        return obj("code", code, "message", message, "status", code == 0 ? "success" : "fail");
    }

    private static boolean isBlank(String value) {
        return value == null || value.isBlank();
    }
}
