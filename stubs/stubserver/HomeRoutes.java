// Stands in for the app's server: home routes (banners, inbox counts, districts).
package stubserver;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

class HomeRoutes {
    /** Banner title and colour of its image. */
    private static final Object[][] ADVERTS = {
            {"周末羽毛球约战", new Color(0x2E86DE)},
            {"城市夜跑挑战赛", new Color(0xE67E22)},
            {"新场馆开业优惠", new Color(0x27AE60)},
    };

    /** Districts of 310000: code, name, latitude, longitude, then "code:name" of each sub-district. */
    private static final String[][] DISTRICTS = {
            {"310101", "黄浦区", "31.2317", "121.4846", "310101002:南京东路街道", "310101013:外滩街道", "310101017:豫园街道"},
            {"310104", "徐汇区", "31.1885", "121.4365", "310104003:天平路街道", "310104011:徐家汇街道", "310104012:漕河泾街道"},
            {"310106", "静安区", "31.2290", "121.4480", "310106013:静安寺街道", "310106014:南京西路街道"},
            {"310115", "浦东新区", "31.2215", "121.5447", "310115004:陆家嘴街道", "310115007:花木街道", "310115125:张江镇"},
            {"310151", "崇明区", "31.6229", "121.3973"},
    };

    static void register(StubServer s) {
        Store store = s.store;
        List<Map<String, Object>> adverts = new ArrayList<>();
        for (int i = 0; i < ADVERTS.length; i++) {
            String title = (String) ADVERTS[i][0];
            store.files.put("adv" + i + ".png", png((Color) ADVERTS[i][1]));
            store.files.put("adv" + i + ".html", ("<html><body><h1>" + title + "</h1></body></html>").getBytes(StandardCharsets.UTF_8));
            Map<String, Object> adv = new LinkedHashMap<>();
            adv.put("id", String.valueOf(i + 1));
            adv.put("advTitle", title);
            adv.put("advImageUrl", s.fileUrl("adv" + i + ".png"));
            adv.put("advUrl", s.fileUrl("adv" + i + ".html"));
            adverts.add(adv);
        }

        s.get("api/adv/listAdv", r -> adverts);

        s.get("api/user/inbox", r -> {
            User me = r.me();
            int pending = 0;
            for (Store.Invite invite : store.invites) {
                if (invite.toId.equals(me.id) && "UN_HANDLED".equals(invite.status)) pending++;
            }
            Map<String, Object> inbox = new LinkedHashMap<>();
            inbox.put("NEW_FRIEND", pending);
            return inbox;
        });

        s.get("api/sportVenue/districts", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            if (!"310000".equals(r.param("districtCode"))) return list;
            for (String[] d : DISTRICTS) {
                Map<String, Object> top = district(d[0], d[1], "0", d[2], d[3]);
                List<Map<String, Object>> subs = new ArrayList<>();
                for (int i = 4; i < d.length; i++) {
                    String[] sub = d[i].split(":");
                    subs.add(district(sub[0], sub[1], d[0], d[2], d[3]));
                }
                if (!subs.isEmpty()) top.put("subDistrictList", subs);
                list.add(top);
            }
            return list;
        });
    }

    /** id is the code as a number, so saving the list again updates the same rows. */
    private static Map<String, Object> district(String code, String name, String subCode, String lat, String lng) {
        Map<String, Object> location = new LinkedHashMap<>();
        location.put("latitude", lat);
        location.put("longitude", lng);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("id", Integer.parseInt(code));
        d.put("code", code);
        d.put("name", name);
        d.put("subCode", subCode);
        d.put("latitude", lat);
        d.put("longitude", lng);
        d.put("centerLocation", location);
        return d;
    }

    /** A small banner image of one colour. */
    private static byte[] png(Color color) {
        BufferedImage image = new BufferedImage(640, 260, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) image.setRGB(x, y, color.getRGB());
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
