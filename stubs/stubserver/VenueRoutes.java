// Stands in for the app's server: venue routes (filter, detail, comments, reports, booking times,
// booking, payment, orders).
package stubserver;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class VenueRoutes {
    /** name, district code, district full name, parent code, latitude, longitude, tag ids, hourly price. */
    private static final String[][] VENUES = {
            {"徐家汇羽毛球馆", "310104011", "徐汇区 徐家汇街道", "310104", "31.1885", "121.4365", "1,5", "40"},
            {"静安篮球中心", "310106013", "静安区 静安寺街道", "310106", "31.2290", "121.4480", "2", "80"},
            {"陆家嘴足球公园", "310115004", "浦东新区 陆家嘴街道", "310115", "31.2215", "121.5447", "3", "300"},
            {"外滩网球俱乐部", "310101013", "黄浦区 外滩街道", "310101", "31.2317", "121.4846", "4,1", "100"},
    };

    static void register(StubServer s) {
        Store store = s.store;
        seed(store);

        s.get("api/sportVenue/filter", r -> {
            double[] from = {num(r.param("latitude")), num(r.param("longitude"))};
            List<String> tags = list(r.param("tags")), districts = list(r.param("districtCodes"));
            String key = r.param("searchKey"), range = r.param("range");
            List<Store.Venue> found = new ArrayList<>();
            for (Store.Venue v : store.venues.values()) {
                double km = km(from, v);
                v.ext.put("prettyDistance", Double.isNaN(km) ? "" : String.format("%.1fkm", km));
                if (!tags.isEmpty() && v.tagList.stream().noneMatch(t -> tags.contains(t.id))) continue;
                Object parent = v.district.get("parent");
                if (!districts.isEmpty() && !districts.contains(v.district.get("code"))
                        && !(parent instanceof Map && districts.contains(((Map<?, ?>) parent).get("code")))) continue;
                if (key != null && !String.valueOf(v.venueName).contains(key) && !String.valueOf(v.address).contains(key)) continue;
                if (range != null && !range.isEmpty() && km > Double.parseDouble(range)) continue;
                found.add(v);
            }
            if (!Double.isNaN(from[0])) found.sort(Comparator.comparingDouble(v -> km(from, v)));
            return r.page(found);
        });

        s.get("api/sportVenue/{id}", r -> venue(store, r.var("id")));

        s.get("api/sportVenue/comment/list", r -> {
            List<Map<String, Object>> list = new ArrayList<>(store.comments.getOrDefault(r.required("venueId"), new ArrayList<>()));
            Collections.reverse(list);
            return r.page(list);
        });

        s.post("api/sportVenue/comment/post", r -> {
            User me = r.me();
            Store.Venue v = venue(store, r.required("venueId"));
            int[] rating = {stars(r, "ratingEnv"), stars(r, "ratingSev"), stars(r, "ratingComp")};
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("id", store.newId());
            c.put("content", r.required("content"));
            c.put("owner", me);
            c.put("sendTime", StubServer.now());
            c.put("ratingEnv", rating[0]);
            c.put("ratingSev", rating[1]);
            c.put("ratingComp", rating[2]);
            c.put("average", (rating[0] + rating[1] + rating[2]) / 3f);
            List<Map<String, String>> pictures = new ArrayList<>();
            for (Request.Upload file : r.files("file")) {
                String name = "comment" + c.get("id") + "_" + pictures.size() + ".jpg";
                store.files.put(name, file.bytes);
                pictures.add(s.picture(name));
            }
            c.put("resourcesList", pictures);
            List<Map<String, Object>> all = store.comments.computeIfAbsent(v.id, k -> new ArrayList<>());
            all.add(c);
            // the venue's ratings are the means of all its comments'
            String[] keys = {"ratingEnv", "ratingSev", "ratingComp"};
            float[] mean = new float[3];
            for (Map<String, Object> one : all) {
                for (int i = 0; i < 3; i++) mean[i] += (Integer) one.get(keys[i]) / (float) all.size();
            }
            v.ratingEnv = String.format("%.1f", mean[0]);
            v.ratingSev = String.format("%.1f", mean[1]);
            v.ratingComp = String.format("%.1f", mean[2]);
            v.rating = (mean[0] + mean[1] + mean[2]) / 3;
            v.ratingCount = all.size();
            return c;
        });

        s.post("api/sportVenue/reportErrOrMissing", r -> {
            String type = r.required("reportType");
            if (!Arrays.asList("MISSING", "WRONG_INFO", "CLOSED", "DUPLICATE", "WRONG_LOCATION").contains(type)) {
                throw new ApiError(400, "未知的报告类型 " + type);
            }
            if (type.equals("MISSING")) r.required("venueName");
            else venue(store, r.required("sportVenue.id"));
            store.venueReports.add(new LinkedHashMap<>(r.params));
            return null;
        });

        s.get("api/sportVenue/listSportTimeForBooking", r -> {
            Store.Venue v = venue(store, r.required("venueId"));
            String tagId = r.param("tagId"), date = r.required("date");
            Map<String, Map<String, Object>> subVenues = new LinkedHashMap<>();
            for (Store.Bucket b : store.buckets.values()) {
                if (!b.venue.get("id").equals(v.id) || !b.openDate.equals(date) || (tagId != null && !b.tag.id.equals(tagId))) continue;
                Map<String, Object> sub = subVenues.computeIfAbsent(b.subVenue.get("id"), k -> new LinkedHashMap<>(b.subVenue));
                sub.put("sportTag", b.tag);
                ((List<Store.Bucket>) sub.computeIfAbsent("sportTimeBuckets", k -> new ArrayList<Store.Bucket>())).add(b);
            }
            return subVenues.values();
        });

        s.post("api/sportVenue/book", r -> {
            User me = r.me();
            List<String> ids = list(r.required("timeBucketId"));
            if (ids.size() > 4) throw new ApiError(400, "最多添加4个场地");
            Store.Order o = new Store.Order();
            float price = 0;
            for (String id : ids) {
                Store.Bucket b = store.buckets.get(id);
                if (b == null) throw new ApiError(404, "场地时间不存在");
                if (!b.bucketStatus.equals("AVALIABLE")) throw new ApiError(400, "该时间段已被预订");
                o.bucketList.add(b);
                price += Float.parseFloat(b.price);
            }
            for (Store.Bucket b : o.bucketList) b.bucketStatus = "ORDERED";
            o.id = store.newId();
            o.userId = me.id;
            o.orderName = o.bucketList.get(0).venue.get("venueName");
            o.price = String.format("%.2f", price);
            o.orderTime = StubServer.now();
            o.outTradeNo = "ST" + System.currentTimeMillis() + o.id;
            store.orders.add(o);
            return o;
        });

        s.post("api/pay", r -> {
            Store.Order o = order(store, r);
            if (!o.orderStatus.equals("WAITING_FOR_PAY")) throw new ApiError(400, "订单无需支付");
            Map<String, Object> ext = new LinkedHashMap<>();
            if ("ALIPAY".equals(r.param("payType"))) {
                // The Alipay order string carries only these three fields, with no partner, sign
                // or sign_type entries, so the Alipay SDK would not accept it as a signed order.
                ext.put("req", "out_trade_no=\"" + o.outTradeNo + "\"&subject=\"" + o.orderName + "\"&total_fee=\"" + o.price + "\"");
            } else if ("WECHAT_PAY".equals(r.param("payType"))) {
                Map<String, String> wx = new LinkedHashMap<>();
                wx.put("appid", "YOUR_WECHAT_APP_ID");
                wx.put("partnerid", "stub");
                wx.put("prepayid", o.outTradeNo);
                wx.put("noncestr", o.id);
                wx.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                // The sign is the hex of the trade number's String.hashCode, not the keyed MD5 or
                // HMAC-SHA256 over all the request fields that WeChat Pay checks.
                wx.put("sign", Integer.toHexString(o.outTradeNo.hashCode()));
                ext.put("wxPayReq", wx);
            } else {
                throw new ApiError(400, "未知的支付方式");
            }
            return Collections.singletonMap("ext", ext);
        });

        s.post("api/sportVenue/order/cancel", r -> {
            Store.Order o = order(store, r);
            if (o.orderStatus.equals("WAITING_FOR_PAY")) o.orderStatus = "CANCELED_BEFORE_PAY";
            else if (o.orderStatus.equals("PAID")) o.orderStatus = "CANCELED_AFTER_PAY_BY_USER";
            else throw new ApiError(400, "订单无法取消");
            o.canCreateActivity = false;
            for (Store.Bucket b : o.bucketList) b.bucketStatus = "AVALIABLE";
            return o;
        });

        s.post("api/sportVenue/order/remove", r -> {
            store.orders.remove(order(store, r));
            return null;
        });

        s.get("api/user/order/myList", r -> {
            List<Store.Order> mine = new ArrayList<>();
            for (Store.Order o : store.orders) {
                if (o.userId.equals(r.me().id)) mine.add(0, o);
            }
            return r.page(mine);
        });
    }

    /** The venues, each with two sub-venues per tag and hourly buckets 09:00-21:00 for the coming week. */
    private static void seed(Store store) {
        for (String[] row : VENUES) {
            Store.Venue v = new Store.Venue();
            v.id = store.newId();
            v.venueName = row[0];
            v.venueDesc = row[0] + "，设施齐全，欢迎预订。";
            v.tel = "021-6" + (1234560 + store.venues.size());
            v.address = row[2].replace(" ", "") + (88 + store.venues.size()) + "号";
            v.district.put("code", row[1]);
            v.district.put("name", row[2].split(" ")[1]);
            v.district.put("prettyFullName", row[2]);
            v.district.put("parent", Collections.singletonMap("code", row[3]));
            v.location.put("latitude", row[4]);
            v.location.put("longitude", row[5]);
            v.openingHoursInWorkday.put("openTime", "09:00");
            v.openingHoursInWorkday.put("closeTime", "21:00");
            v.ext.put("minPrice", row[7]);
            for (String tagId : row[6].split(",")) {
                Store.Tag tag = store.tags.get(Integer.parseInt(tagId) - 1);
                v.tagList.add(tag);
                for (int n = 1; n <= 2; n++) {
                    Map<String, String> sub = new LinkedHashMap<>();
                    sub.put("id", store.newId());
                    sub.put("subVenueName", tag.tagName + n + "号场");
                    v.subVenues.add(sub);
                    for (int day = 0; day < 7; day++) {
                        for (int hour = 9; hour < 21; hour++) {
                            Store.Bucket b = new Store.Bucket();
                            b.id = store.newId();
                            b.openDate = LocalDate.now().plusDays(day).toString();
                            b.price = row[7];
                            b.openingHours.put("openTime", String.format("%02d:00", hour));
                            b.openingHours.put("closeTime", String.format("%02d:00", hour + 1));
                            b.tag = tag;
                            b.subVenue = sub;
                            b.venue.put("id", v.id);
                            b.venue.put("venueName", v.venueName);
                            store.buckets.put(b.id, b);
                        }
                    }
                }
            }
            store.venues.put(v.id, v);
        }
    }

    private static Store.Venue venue(Store store, String id) {
        Store.Venue v = store.venues.get(id);
        if (v == null) throw new ApiError(404, "场馆不存在");
        return v;
    }

    /** The signed-in user's order named by orderId. */
    private static Store.Order order(Store store, Request r) {
        String id = r.required("orderId");
        for (Store.Order o : store.orders) {
            if (o.id.equals(id) && o.userId.equals(r.me().id)) return o;
        }
        throw new ApiError(404, "订单不存在");
    }

    private static List<String> list(String text) {
        return text == null || text.isEmpty() ? new ArrayList<>() : Arrays.asList(text.split(","));
    }

    private static int stars(Request r, String name) {
        int n = Integer.parseInt(r.required(name));
        if (n < 0 || n > 5) throw new ApiError(400, "评分须在0到5之间");
        return n;
    }

    private static double num(String text) {
        try {
            return Double.parseDouble(text);
        } catch (RuntimeException e) {
            return Double.NaN;
        }
    }

    /** Great-circle distance in km from the point to the venue; NaN when the point is unknown. */
    static double km(double[] from, Store.Venue v) {
        double lat1 = Math.toRadians(from[0]), lat2 = Math.toRadians(Double.parseDouble(v.location.get("latitude")));
        double dLng = Math.toRadians(Double.parseDouble(v.location.get("longitude")) - from[1]);
        return 6371 * Math.acos(Math.min(1, Math.sin(lat1) * Math.sin(lat2) + Math.cos(lat1) * Math.cos(lat2) * Math.cos(dLng)));
    }
}
