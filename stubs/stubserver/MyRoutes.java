// Stands in for the app's server: the signed-in user's own profile.
package stubserver;

import java.util.ArrayList;
import java.util.List;

class MyRoutes {
    /** Text fields editProfile copies onto the user as sent. */
    private static final String[] FIELDS = {"username", "email", "address", "height", "weight", "personalSign", "gender", "birthDate"};

    static void register(StubServer s) {
        Store store = s.store;

        s.get("api/user/myProfile", r -> r.me());

        s.post("api/user/editProfile", r -> {
            User me = r.me();
            for (String field : FIELDS) {
                String value = r.param(field);
                if (value != null) User.class.getField(field).set(me, value);
            }
            String tagIds = r.param("tagId");
            if (tagIds != null) {
                List<String> names = new ArrayList<>();
                for (Store.Tag tag : store.tags) {
                    if (("," + tagIds + ",").contains("," + tag.id + ",")) names.add(tag.tagName);
                }
                me.hobby = String.join(",", names);
            }
            for (Request.Upload upload : r.files("avatar")) {
                String name = "avatar" + store.newId() + ".jpg";
                store.files.put(name, upload.bytes);
                me.avatar = s.picture(name);
            }
            return me;
        });
    }
}
