// Stand-in backend for the tests and the start (stubs/server): the real backend can't be had.
// The third-party hosts the app calls directly: WeChat's OAuth (WeChat.java: it refuses every code
// a test has not authorised, since WeChat sign-in is not rebuilt) and the weather API (today's
// weather for the city asked, worked out from the city and the date).
package com.jallano.users.stubserver;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

/**
 * Serves requests by host: WeChat hosts get the WeChat object's answer, hosts containing "tianqi"
 * get invented weather, and any other host gets null so the caller serves it as the app's backend.
 */
final class ThirdParty {

    private static final String[][] WEATHER = {
            {"晴", "qing"}, {"多云", "yun"}, {"阴", "yin"}, {"小雨", "yu"}, {"雷阵雨", "lei"},
            {"小雪", "xue"}, {"雾", "wu"}, {"沙尘", "shachen"}, {"冰雹", "bingbao"},
    };
    private static final String[] WEEK = {"星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日"};
    private static final String[] WIND = {"北风", "东北风", "东风", "东南风", "南风", "西南风", "西风", "西北风"};

    private final String defaultCity;
    private final WeChat weChat;

    ThirdParty(JsonObject seed, WeChat weChat) {
        this.weChat = weChat;
        this.defaultCity = seed.has("weather_default_city") ? seed.get("weather_default_city").getAsString() : "北京";
    }

    /** The reply for a third-party host, or null when the request is for the app's backend. */
    Backend.Reply handle(StubRequest r) {
        if (r.host.equals("api.weixin.qq.com") || r.host.endsWith(".weixin.qq.com")) {
            return weixin(r);
        }
        if (r.host.contains("tianqi")) {
            return weather(r);
        }
        return null;
    }

    /** WeChat sns API: the stand-in that refuses every code a test has not authorised. */
    private Backend.Reply weixin(StubRequest r) {
        return Backend.Reply.json(200, weChat.answer(r));
    }

    /**
     * Weather (yiketianqi v61 style): the city from the "city" param (the real API locates the
     * caller by IP when there is none: here the seed's default city), the weather picked from the
     * city and today's date, so it is the same all day for one city.
     */
    private Backend.Reply weather(StubRequest r) {
        if (r.p("appid").isEmpty() || r.p("appsecret").isEmpty()) {
            JsonObject o = new JsonObject();
            o.addProperty("errcode", 100);
            o.addProperty("errmsg", "缺少appid或appsecret参数");
            return Backend.Reply.json(200, o);
        }
        String city = r.p("city").isEmpty() ? defaultCity : r.p("city");
        LocalDate today = LocalDate.now();
        // Unlike a real weather service, every figure below comes from this one hash of city and
        // date: highs run 8 to 32, and lows 4 to 11 below the high.
        int h = (city + today).hashCode() & 0x7fffffff;
        String[] w = WEATHER[h % WEATHER.length];
        int high = 8 + (h / 7) % 25;
        int low = high - 4 - (h / 11) % 8;
        JsonObject o = new JsonObject();
        o.addProperty("cityid", String.valueOf(101000000 + (city.hashCode() & 0x7fffffff) % 1000000));
        o.addProperty("city", city);
        o.addProperty("country", "中国");
        o.addProperty("date", today.toString());
        o.addProperty("week", WEEK[today.getDayOfWeek().getValue() - 1]);
        o.addProperty("update_time", LocalDateTime.now().format(DateTimeFormatter.ofPattern("HH:mm")));
        o.addProperty("wea", w[0]);
        o.addProperty("wea_img", w[1]);
        o.addProperty("tem", String.valueOf((high + low) / 2));
        o.addProperty("tem1", String.valueOf(high));
        o.addProperty("tem2", String.valueOf(low));
        o.addProperty("win", WIND[(h / 13) % WIND.length]);
        o.addProperty("win_speed", (1 + (h / 17) % 5) + "级");
        o.addProperty("humidity", (30 + (h / 19) % 60) + "%");
        o.addProperty("air", String.valueOf(20 + (h / 23) % 120));
        return Backend.Reply.json(200, o);
    }
}
