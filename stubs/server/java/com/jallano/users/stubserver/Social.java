// Stand-in backend for the tests and the start (stubs/server): the real backend can't be had.
// The social actions shared by every kind of content: likes and collections (toggled per user, type
// code and id), follows between users (fans and following), and a comment and reply store per content
// kind with comment and reply likes. Records live in Store (kinds likes, collections, follows,
// comments, replies), so StubServer.reset() empties them. Other areas register their comment
// endpoints with comments(...) and read the state with likeId/likeCount/collectionId/followId and
// commentList/commentCount (Backend.social).
package com.jallano.users.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Social {

    /** The content kind (Store.KINDS) each like type of content stands for (NetworkApi.submitLike callers). */
    private static final Map<String, String> LIKE_KINDS = new HashMap<>();
    /** The content kind each collection type stands for (NetworkApi.submitCollection callers, CollectionAdapter). */
    private static final Map<String, String> COLLECTION_KINDS = new HashMap<>();
    /** The column prefix of each kind's records (affairs_name, recruit_name, ...). */
    private static final Map<String, String> PREFIX = new HashMap<>();

    static {
        String[][] likes = {{"1", "takes"}, {"2", "affairs"}, {"4", "unused"}, {"5", "recruits"},
                {"12", "hometowns"}, {"13", "cultures"}, {"14", "humanitys"}, {"19", "policys"}};
        for (String[] l : likes) {
            LIKE_KINDS.put(l[0], l[1]);
        }
        String[][] collections = {{"1", "takes"}, {"2", "affairs"}, {"3", "agriculture"}, {"4", "unused"},
                {"5", "recruits"}, {"12", "hometowns"}, {"13", "cultures"}, {"14", "humanitys"}, {"15", "policys"}};
        for (String[] c : collections) {
            COLLECTION_KINDS.put(c[0], c[1]);
        }
        String[][] prefixes = {{"takes", "takes"}, {"affairs", "affairs"}, {"agriculture", "agriculture"},
                {"unused", "unused"}, {"recruits", "recruit"}, {"hometowns", "hometowns"}, {"cultures", "cultures"},
                {"humanitys", "humanitys"}, {"policys", "policys"}};
        for (String[] p : prefixes) {
            PREFIX.put(p[0], p[1]);
        }
    }

    /** Like types of comments and of replies, registered by comments(...): type -> content kind. */
    private final Map<String, String> commentLikeKinds = new HashMap<>();
    private final Map<String, String> replyLikeKinds = new HashMap<>();
    /** Per content kind: its comment like type and its reply like type. */
    private final Map<String, String[]> kindLikeTypes = new HashMap<>();
    private final Backend backend;

    Social(Backend backend) {
        this.backend = backend;
    }

    private Store store() {
        return backend.store;
    }

    Social register(Map<String, Backend.Endpoint> endpoints) {
        endpoints.put("userIndex_updateUser_likes.do", this::toggleLike);
        endpoints.put("userIndex_updateUser_collection.do", this::toggleCollection);
        endpoints.put("userIndex_getUser_collectionList.do", this::collectionList);
        endpoints.put("addFollowUser.do", this::followUser);
        endpoints.put("index_addUserFollow.do", this::addUserFollow);
        endpoints.put("index_deleteUserFollow.do", this::removeFan);
        endpoints.put("index_selectUserFollow.do", this::followLists);
        return this;
    }

    // ---------------------------------------------------------------- likes

    /** Likes, or takes back the like of, a piece of content, a comment or a reply. */
    private Backend.Reply toggleLike(StubRequest r) {
        Backend.Reply refused = checkUser(r, "user_id");
        if (refused != null) {
            return refused;
        }
        String type = r.p("likes_type");
        Integer id = Store.parseId(r.p("likes_type_id"));
        if (!exists(type, id, LIKE_KINDS, true)) {
            return Backend.ok200("400", LIKE_KINDS.containsKey(type) || commentLikeKinds.containsKey(type)
                    || replyLikeKinds.containsKey(type) ? "点赞的内容不存在" : "点赞类型错误", new JsonObject());
        }
        int userId = Store.parseId(r.p("user_id"));
        JsonObject mine = find("likes", userId, "likes_type", type, "likes_type_id", id);
        JsonObject data = new JsonObject();
        if (mine != null) {
            store().remove("likes", mine.get("like_id").getAsInt());
            data.addProperty("like_id", 0);
        } else {
            data.addProperty("like_id", store().add("likes", record(userId, "likes_type", type, "likes_type_id", id))
                    .get("like_id").getAsInt());
        }
        data.addProperty("likes", likeCount(type, id));
        return Backend.ok200("200", mine != null ? "已取消点赞" : "点赞成功", data);
    }

    /** The id of the user's like of the item of a like type, 0 when the user has not liked it. */
    int likeId(String userId, String type, int id) {
        Integer user = Store.parseId(userId);
        JsonObject like = user == null ? null : find("likes", user, "likes_type", type, "likes_type_id", id);
        return like == null ? 0 : like.get("like_id").getAsInt();
    }

    /** How many users like the item of a like type. */
    int likeCount(String type, int id) {
        return count("likes", "likes_type", type, "likes_type_id", id);
    }

    /** The likes a user's content, comments and replies have had (UserCenterDataBean.be_praised_count). */
    int likesReceived(String userId) {
        int n = 0;
        for (JsonObject like : store().list("likes")) {
            String type = like.get("likes_type").getAsString();
            String kind = LIKE_KINDS.containsKey(type) ? LIKE_KINDS.get(type)
                    : commentLikeKinds.containsKey(type) ? "comments" : "replies";
            JsonObject item = store().find(kind, like.get("likes_type_id").getAsString());
            if (item != null && userId.equals(str(item, "user_id"))) {
                n++;
            }
        }
        return n;
    }

    // ---------------------------------------------------------------- collections

    /** Collects, or takes out of the user's collection, a piece of content. */
    private Backend.Reply toggleCollection(StubRequest r) {
        Backend.Reply refused = checkUser(r, "user_id");
        if (refused != null) {
            return refused;
        }
        String type = r.p("collection_type");
        Integer id = Store.parseId(r.p("collection_type_id"));
        if (!exists(type, id, COLLECTION_KINDS, false)) {
            return Backend.ok200("400", COLLECTION_KINDS.containsKey(type) ? "收藏的内容不存在" : "收藏类型错误",
                    new JsonObject());
        }
        int userId = Store.parseId(r.p("user_id"));
        JsonObject mine = find("collections", userId, "collection_type", type, "collection_type_id", id);
        JsonObject data = new JsonObject();
        if (mine != null) {
            store().remove("collections", mine.get("collection_id").getAsInt());
            data.addProperty("collection_id", 0);
        } else {
            data.addProperty("collection_id", store().add("collections",
                    record(userId, "collection_type", type, "collection_type_id", id)).get("collection_id").getAsInt());
        }
        data.addProperty("collections", collectionCount(type, id));
        return Backend.ok200("200", mine != null ? "已取消收藏" : "收藏成功", data);
    }

    /** The id of the user's collection of the item of a collection type, 0 when not collected. */
    int collectionId(String userId, String type, int id) {
        Integer user = Store.parseId(userId);
        JsonObject c = user == null ? null : find("collections", user, "collection_type", type, "collection_type_id", id);
        return c == null ? 0 : c.get("collection_id").getAsInt();
    }

    int collectionCount(String type, int id) {
        return count("collections", "collection_type", type, "collection_type_id", id);
    }

    /** The user's collection, newest first (CollectionBean), each row showing the item as it is now. */
    private Backend.Reply collectionList(StubRequest r) {
        Backend.Reply refused = checkUser(r, "user_id");
        if (refused != null) {
            return refused;
        }
        JsonArray rows = new JsonArray();
        List<JsonObject> all = store().list("collections");
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject c = all.get(i);
            if (!r.p("user_id").equals(str(c, "user_id"))) {
                continue;
            }
            String type = str(c, "collection_type");
            String kind = COLLECTION_KINDS.get(type);
            JsonObject item = store().find(kind, str(c, "collection_type_id"));
            if (item == null) {
                continue; // the item was taken down
            }
            String p = PREFIX.get(kind);
            JsonObject row = new JsonObject();
            row.addProperty("collection_id", c.get("collection_id").getAsInt());
            row.addProperty("collection_type_id", c.get("collection_type_id").getAsInt());
            row.addProperty("type", type);
            row.addProperty("affairs_name", first(item, p + "_name", p + "_content"));
            row.addProperty("affairs_content", first(item, p + "_content", p + "_describe"));
            row.addProperty("affairs_logo", logo(item, p));
            row.addProperty("affairs_sale_price", first(item, p + "_sale_price", p + "_wages"));
            row.addProperty("affairs_type", str(item, p + "_type"));
            row.addProperty("user_nickname", nickname(str(item, "user_id")));
            row.addProperty("lrsj", str(c, "lrsj"));
            rows.add(row);
        }
        return Backend.ok200("200", "查询成功", rows);
    }

    // ---------------------------------------------------------------- follows

    /** Follows (type 1) or unfollows (type 2) target_user_id. */
    private Backend.Reply followUser(StubRequest r) {
        Backend.Reply refused = checkUser(r, "user_id");
        if (refused == null) {
            refused = checkUser(r, "target_user_id");
        }
        if (refused != null) {
            return refused;
        }
        String type = r.p("type");
        if (type.equals("2")) {
            JsonObject f = find("follows", Store.parseId(r.p("user_id")), "target_user_id",
                    String.valueOf(Store.parseId(r.p("target_user_id"))), null, null);
            if (f == null) {
                return Backend.ok200("400", "还没有关注该用户", new JsonObject());
            }
            store().remove("follows", f.get("follow_id").getAsInt());
            return Backend.ok200("200", "已取消关注", new JsonObject());
        }
        if (!type.equals("1")) {
            return Backend.ok200("400", "type参数错误", new JsonObject());
        }
        return follow(r.p("user_id"), r.p("target_user_id"));
    }

    /** Follows the user data_id (the author of what the screen shows). */
    private Backend.Reply addUserFollow(StubRequest r) {
        Backend.Reply refused = checkUser(r, "user_id");
        if (refused == null) {
            refused = checkUser(r, "data_id");
        }
        return refused != null ? refused : follow(r.p("user_id"), r.p("data_id"));
    }

    private Backend.Reply follow(String userId, String targetId) {
        int user = Store.parseId(userId);
        int target = Store.parseId(targetId);
        if (user == target) {
            return Backend.ok200("400", "不能关注自己", new JsonObject());
        }
        JsonObject data = new JsonObject();
        int id = followId(userId, targetId);
        if (id == 0) {
            JsonObject f = new JsonObject();
            f.addProperty("user_id", user);
            f.addProperty("target_user_id", target);
            id = store().add("follows", f).get("follow_id").getAsInt();
        }
        data.addProperty("follow_id", id);
        return Backend.ok200("200", "关注成功", data);
    }

    /** Removes fans_user_id from user_id's fans (their follow of user_id ends). */
    private Backend.Reply removeFan(StubRequest r) {
        Backend.Reply refused = checkUser(r, "user_id");
        if (refused != null) {
            return refused;
        }
        int id = followId(r.p("fans_user_id"), r.p("user_id"));
        if (id == 0) {
            return Backend.ok200("400", "该用户不是你的粉丝", new JsonObject());
        }
        store().remove("follows", id);
        return Backend.ok200("200", "已移除粉丝", new JsonObject());
    }

    /**
     * The user's fans and the users they follow (SelectUserFollowBean), newest first. follow: "1"
     * a fan I don't follow back, "2" followed, "3" both ways.
     */
    private Backend.Reply followLists(StubRequest r) {
        Backend.Reply refused = checkUser(r, "user_id");
        if (refused != null) {
            return refused;
        }
        String me = String.valueOf(Store.parseId(r.p("user_id")));
        JsonArray fans = new JsonArray();
        JsonArray following = new JsonArray();
        List<JsonObject> all = store().list("follows");
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject f = all.get(i);
            String from = str(f, "user_id");
            String to = str(f, "target_user_id");
            if (to.equals(me)) {
                fans.add(person(from, from, to, followId(me, from) != 0 ? "3" : "1"));
            }
            if (from.equals(me)) {
                following.add(person(to, from, to, followId(to, me) != 0 ? "3" : "2"));
            }
        }
        JsonObject data = new JsonObject();
        data.add("fans", fans);
        data.addProperty("fansCount", fans.size());
        data.add("follow", following);
        data.addProperty("followCount", following.size());
        return Backend.ok200("200", "查询成功", data);
    }

    private JsonObject person(String shown, String from, String to, String follow) {
        Map<String, Object> u = store().copy(store().user(shown));
        JsonObject row = new JsonObject();
        row.addProperty("user_id", Integer.parseInt(from));
        row.addProperty("target_user_id", Integer.parseInt(to));
        row.addProperty("fans_name", u == null ? "" : String.valueOf(u.get("user_nickname")));
        row.addProperty("user_img", u == null ? "" : String.valueOf(u.get("user_img")));
        row.addProperty("user_autograph", u == null ? "" : String.valueOf(u.get("user_autograph")));
        row.addProperty("follow", follow);
        return row;
    }

    /** The id of userId's follow of targetId, 0 when userId does not follow targetId. */
    int followId(String userId, String targetId) {
        Integer user = Store.parseId(userId);
        Integer target = Store.parseId(targetId);
        if (user == null || target == null) {
            return 0;
        }
        JsonObject f = find("follows", user, "target_user_id", String.valueOf(target), null, null);
        return f == null ? 0 : f.get("follow_id").getAsInt();
    }

    /** How many users follow the user (fans), or, with following, how many the user follows. */
    int followCount(String userId, boolean following) {
        String id = String.valueOf(Store.parseId(userId));
        return count("follows", following ? "user_id" : "target_user_id", id, null, null);
    }

    // ---------------------------------------------------------------- comments and replies

    /**
     * Serves the comment and reply endpoints of a content kind (a Store kind): comments name the
     * item by idParam (affairs_id, ...), replies by comment_id; commentLikeType and replyLikeType
     * are the like types the kind's screens send for its comments and replies.
     */
    void comments(Map<String, Backend.Endpoint> endpoints, String kind, String idParam, String commentLikeType,
                  String replyLikeType, String commentEndpoint, String replyEndpoint) {
        commentLikeKinds.put(commentLikeType, kind);
        replyLikeKinds.put(replyLikeType, kind);
        kindLikeTypes.put(kind, new String[]{commentLikeType, replyLikeType});
        endpoints.put(commentEndpoint, r -> addComment(r, kind, idParam));
        endpoints.put(replyEndpoint, r -> addReply(r, kind, idParam));
    }

    private Backend.Reply addComment(StubRequest r, String kind, String idParam) {
        Backend.Reply refused = checkUser(r, "user_id");
        if (refused != null) {
            return refused;
        }
        JsonObject item = store().find(kind, r.p(idParam));
        if (item == null) {
            return Backend.ok200("400", "评论的内容不存在", new JsonObject());
        }
        if (r.p("comment_detail").isEmpty()) {
            return Backend.ok200("400", "评论内容不能为空", new JsonObject());
        }
        JsonObject c = new JsonObject();
        c.addProperty("kind", kind);
        c.addProperty("item_id", item.get(Store.idField(kind)).getAsInt());
        c.addProperty(idParam, item.get(Store.idField(kind)).getAsInt());
        c.addProperty("user_id", Store.parseId(r.p("user_id")));
        c.addProperty("comment_detail", r.p("comment_detail"));
        c.addProperty("is_anonymous", r.p("is_anonymous"));
        JsonObject data = new JsonObject();
        data.addProperty("comment_id", store().add("comments", c).get("comment_id").getAsInt());
        return Backend.ok200("200", "评论成功", data);
    }

    private Backend.Reply addReply(StubRequest r, String kind, String idParam) {
        Backend.Reply refused = checkUser(r, "user_id");
        if (refused != null) {
            return refused;
        }
        JsonObject comment = store().find("comments", r.p("comment_id"));
        if (comment == null || !kind.equals(str(comment, "kind"))) {
            return Backend.ok200("400", "回复的评论不存在", new JsonObject());
        }
        if (r.p("reply_content").isEmpty()) {
            return Backend.ok200("400", "回复内容不能为空", new JsonObject());
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("kind", kind);
        reply.addProperty("item_id", comment.get("item_id").getAsInt());
        reply.addProperty(idParam, comment.get(idParam).getAsInt());
        reply.addProperty("comment_id", comment.get("comment_id").getAsInt());
        reply.addProperty("user_id", Store.parseId(r.p("user_id")));
        reply.addProperty("reply_content", r.p("reply_content"));
        JsonObject data = new JsonObject();
        data.addProperty("reply_id", store().add("replies", reply).get("reply_id").getAsInt());
        return Backend.ok200("200", "回复成功", data);
    }

    /**
     * The comments on an item, newest first, each with its replies (oldest first), its author, its
     * like count and, when the viewer liked it, like_id (absent otherwise: the screens read null as
     * "not liked").
     */
    JsonArray commentList(String kind, int itemId, String viewerId) {
        String[] likeTypes = kindLikeTypes.getOrDefault(kind, new String[]{"", ""});
        JsonArray out = new JsonArray();
        List<JsonObject> comments = store().list("comments");
        List<JsonObject> replies = store().list("replies");
        for (int i = comments.size() - 1; i >= 0; i--) {
            JsonObject c = comments.get(i);
            if (!kind.equals(str(c, "kind")) || !isItem(c, kind, itemId)) {
                continue;
            }
            int commentId = c.get("comment_id").getAsInt();
            JsonArray replyList = new JsonArray();
            for (JsonObject reply : replies) {
                if (reply.get("comment_id").getAsInt() == commentId) {
                    replyList.add(shown(reply, likeTypes[1], reply.get("reply_id").getAsInt(), viewerId, "reply_likes"));
                }
            }
            JsonObject row = shown(c, likeTypes[0], commentId, viewerId, "comment_likes");
            row.addProperty("comment_reply", replyList.size());
            row.add("replyList", replyList);
            out.add(row);
        }
        return out;
    }

    /** How many comments an item has. */
    int commentCount(String kind, int itemId) {
        int n = 0;
        for (JsonObject c : store().list("comments")) {
            if (kind.equals(str(c, "kind")) && isItem(c, kind, itemId)) {
                n++;
            }
        }
        return n;
    }

    private static boolean isItem(JsonObject c, String kind, int itemId) {
        return c.get("item_id").getAsInt() == itemId;
    }

    private JsonObject shown(JsonObject rec, String likeType, int id, String viewerId, String countField) {
        JsonObject row = rec.deepCopy();
        row.remove("kind");
        row.remove("item_id");
        row.addProperty(countField, likeCount(likeType, id));
        int likeId = likeId(viewerId, likeType, id);
        if (likeId != 0) {
            row.addProperty("like_id", likeId);
        }
        row.addProperty("user_nickname", nickname(str(rec, "user_id")));
        Map<String, Object> u = store().copy(store().user(str(rec, "user_id")));
        row.addProperty("user_img", u == null ? "" : String.valueOf(u.get("user_img")));
        row.addProperty("zt", 0);
        return row;
    }

    // ---------------------------------------------------------------- helpers

    /** Refuses a request whose user parameter names no user. */
    private Backend.Reply checkUser(StubRequest r, String param) {
        if (r.p(param).isEmpty()) {
            return Backend.ok200("400", "缺少" + param, new JsonObject());
        }
        return store().user(r.p(param)) == null ? Backend.ok200("400", "用户不存在", new JsonObject()) : null;
    }

    /** Whether the item a like or collection type and id name exists (content, or a comment or reply). */
    private boolean exists(String type, Integer id, Map<String, String> kinds, boolean withComments) {
        if (id == null) {
            return false;
        }
        if (kinds.containsKey(type)) {
            return store().find(kinds.get(type), String.valueOf(id)) != null;
        }
        if (!withComments) {
            return false;
        }
        JsonObject c = commentLikeKinds.containsKey(type) ? store().find("comments", String.valueOf(id))
                : replyLikeKinds.containsKey(type) ? store().find("replies", String.valueOf(id)) : null;
        String kind = commentLikeKinds.containsKey(type) ? commentLikeKinds.get(type) : replyLikeKinds.get(type);
        return c != null && kind.equals(str(c, "kind"));
    }

    private static JsonObject record(int userId, String typeField, String type, String idField, int id) {
        JsonObject o = new JsonObject();
        o.addProperty("user_id", userId);
        o.addProperty(typeField, type);
        o.addProperty(idField, id);
        return o;
    }

    /** The first record of a kind by the user whose two fields hold these values (a null field is not compared). */
    private JsonObject find(String kind, int userId, String f1, String v1, String f2, Integer v2) {
        for (JsonObject o : store().list(kind)) {
            if (str(o, "user_id").equals(String.valueOf(userId)) && str(o, f1).equals(v1)
                    && (f2 == null || str(o, f2).equals(String.valueOf(v2)))) {
                return o;
            }
        }
        return null;
    }

    private int count(String kind, String f1, String v1, String f2, Integer v2) {
        int n = 0;
        for (JsonObject o : store().list(kind)) {
            if (str(o, f1).equals(v1) && (f2 == null || str(o, f2).equals(String.valueOf(v2)))) {
                n++;
            }
        }
        return n;
    }

    private String nickname(String userId) {
        Map<String, Object> u = store().copy(store().user(userId));
        return u == null ? "" : String.valueOf(u.get("user_nickname"));
    }

    /** The item's logo, else the first of its pictures (a JSON list in a string), else its video cover. */
    static String logo(JsonObject item, String p) {
        String logo = str(item, p + "_logo");
        if (!logo.isEmpty()) {
            return logo;
        }
        for (String f : new String[]{p + "_imgs", p + "_img"}) {
            try {
                JsonElement imgs = JsonParser.parseString(str(item, f));
                if (imgs.isJsonArray() && imgs.getAsJsonArray().size() > 0) {
                    return str(imgs.getAsJsonArray().get(0).getAsJsonObject(), "img");
                }
            } catch (RuntimeException ignored) {
                // not a list of pictures
            }
        }
        return str(item, p + "_cover");
    }

    static String first(JsonObject o, String... fields) {
        for (String f : fields) {
            if (!str(o, f).isEmpty()) {
                return str(o, f);
            }
        }
        return "";
    }

    static String str(JsonObject o, String field) {
        JsonElement e = field == null ? null : o.get(field);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }
}
