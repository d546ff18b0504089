// Stands in for the app's server: all of its data, kept in memory.
package stubserver;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Store {
    /** A friend request; status UN_HANDLED until the receiver answers it. */
    public static class Invite {
        public String id;
        public String fromId;
        public String toId;
        public String status = "UN_HANDLED";
        public String src;
    }

    public final Map<String, User> users = new LinkedHashMap<>();
    /** token → user id */
    public final Map<String, String> tokens = new HashMap<>();
    /** mobile → last SMS code sent */
    public final Map<String, String> smsCodes = new HashMap<>();
    public final List<Invite> invites = new ArrayList<>();
    /** name → file served under /files/name */
    public final Map<String, byte[]> files = new HashMap<>();
    private int nextId = 1;

    public synchronized String newId() {
        return String.valueOf(nextId++);
    }

    public User userByMobile(String mobile) {
        for (User u : users.values()) {
            if (u.mobile.equals(mobile)) return u;
        }
        return null;
    }

    public User userByToken(String token) {
        String id = token == null ? null : tokens.get(token);
        return id == null ? null : users.get(id);
    }

    /** Makes a new session token for the user. */
    public String newToken(User user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.id);
        return token;
    }

    /** A sport tag, shaped as the app's UserHobbyBean; venues, buckets and events share these. */
    public static class Tag {
        public String id;
        public String tagName;

        public Tag(String id, String tagName) {
            this.id = id;
            this.tagName = tagName;
        }
    }

    public final List<Tag> tags = new ArrayList<>(Arrays.asList(new Tag("1", "羽毛球"), new Tag("2", "篮球"),
            new Tag("3", "足球"), new Tag("4", "网球"), new Tag("5", "乒乓球")));

    /** A venue, shaped as the app's SiteBean; subVenues holds {id, subVenueName}. */
    public static class Venue {
        public String id, venueName, venueDesc, tel, address, ratingEnv = "0", ratingSev = "0", ratingComp = "0";
        public int ratingCount;
        public float rating;
        public List<Tag> tagList = new ArrayList<>();
        public List<Map<String, String>> subVenues = new ArrayList<>();
        public Map<String, Object> district = new LinkedHashMap<>();
        public Map<String, String> location = new LinkedHashMap<>();
        public Map<String, String> openingHoursInWorkday = new LinkedHashMap<>();
        public Map<String, String> ext = new LinkedHashMap<>();
    }

    /** One bookable hour of a sub-venue on one day, shaped as the app's BucketBean. */
    public static class Bucket {
        public String id, openDate, price, bucketStatus = "AVALIABLE";
        public Map<String, String> openingHours = new LinkedHashMap<>();
        public Tag tag;
        public Map<String, String> subVenue;
        /** {id, venueName} of the venue. */
        public Map<String, String> venue = new LinkedHashMap<>();
    }

    /** A booking of buckets, shaped as the app's OrderBean; its buckets are ORDERED until it is cancelled. */
    public static class Order {
        public String id, orderName, orderStatus = "WAITING_FOR_PAY", orderType = "SportTimeOrder", price, orderTime, outTradeNo;
        public List<Bucket> bucketList = new ArrayList<>();
        public boolean canCreateActivity;
        @JSONField(serialize = false)
        public String userId;
    }

    /** id → venue, bucket; orders newest last; venue id → comments (CircleCommentBean maps); venue reports. */
    public final Map<String, Venue> venues = new LinkedHashMap<>();
    public final Map<String, Bucket> buckets = new LinkedHashMap<>();
    public final List<Order> orders = new ArrayList<>();
    public final Map<String, List<Map<String, Object>>> comments = new HashMap<>();
    public final List<Map<String, String>> venueReports = new ArrayList<>();

    /** A sports activity, shaped into the app's EventBean by EventRoutes; user id lists, registered starts with the organiser. */
    public static class Event {
        public String id, activityTitle, activityDesc, holdTime, regEndTime, status = "ONGOING", tagId, venueId, venueLabel, avgMoney, logo, organiserId;
        public int topNum, bottomNum, viewCount;
        public float totalPrice;
        public boolean orderSportVenue, competition;
        public List<String> bucketIds = new ArrayList<>(), registered = new ArrayList<>(), invited = new ArrayList<>(), favourites = new ArrayList<>();
        /** user id → reminder time */
        public Map<String, String> alerts = new HashMap<>();
    }

    /** id → activity, oldest first. */
    public final Map<String, Event> events = new LinkedHashMap<>();

    /** One side of a friendship: that user's remark name and feed settings for the friend. */
    public static class Friend {
        public String remarkName;
        public boolean blockFriendViewMyFeed;
        public boolean notViewFriendFeed;
    }

    /** user id → friend id → the user's side of the friendship */
    public final Map<String, Map<String, Friend>> friends = new HashMap<>();
    /** user id → ids on the user's black list */
    public final Map<String, java.util.Set<String>> blacklists = new HashMap<>();
    /** user id → mobiles the user invited by SMS */
    public final Map<String, java.util.Set<String>> smsInvites = new HashMap<>();
    /** user reports: reporterId, id, userReportType, userReportObjType */
    public final List<Map<String, String>> reports = new ArrayList<>();

    /** A chat group; the chat library knows it by huanxinGroupId. */
    public static class ChatGroup {
        public String huanxinGroupId;
        public String groupName;
        public String groupDesc;
        public String creatorId;
        public final List<String> memberIds = new ArrayList<>();
    }

    /** huanxinGroupId → chat group */
    public final Map<String, ChatGroup> chatGroups = new LinkedHashMap<>();
    /** chat user name (= user id) → chat messages relayed to it and not fetched yet */
    public final Map<String, List<Map<String, String>>> chatInboxes = new HashMap<>();

    /** A sports feed post or a reply to one; the lists hold user ids, pictures are Picture maps. */
    public static class Feed {
        public String id, ownerId, content, sendTime, activityId;
        public List<Map<String, String>> pictures = new ArrayList<>();
        public List<String> blockIds = new ArrayList<>(), praisers = new ArrayList<>(), forwarders = new ArrayList<>(), favouredBy = new ArrayList<>();
        public List<Feed> replies = new ArrayList<>();
    }

    /** id → feed, oldest first; id → reply. */
    public final Map<String, Feed> feeds = new LinkedHashMap<>();
    public final Map<String, Feed> replies = new HashMap<>();

    /** A match's own data; the activity itself is in events under the same id (competition = true). */
    public static class Match {
        public String competitionType = "INDIVIDUAL", prize, applicationFeeNote, rules, requirements, organizers, misc;
        /** groups: {id, groupName, applyFee}; pictures: Picture maps. */
        public List<Map<String, String>> groups = new ArrayList<>(), pictures = new ArrayList<>();
        public List<String> notices = new ArrayList<>();
        /** registrations: userId, groupId, teamName, application (JSON), orderId */
        public List<Map<String, String>> registrations = new ArrayList<>();
    }

    /** event id → match data */
    public final Map<String, Match> matches = new HashMap<>();
}
