/* Stand-in for the Tencent IM SDK (com.tencent.imsdk, old TIM* API; the served SDK needs native code and Tencent's
 * cloud): groups kept in this process. Every call acts as the user logged in with TIMManager and fails when nobody
 * is; results come on the main thread. Joining takes effect at once (no approval step: the app approves applicants
 * through its own server). Live rooms ("AVChatRoom") are left out of getGroupList, as in the real SDK. */
package com.tencent.imsdk;

import com.tencent.imsdk.ext.group.TIMGroupBaseInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TIMGroupManager {

    /** Error codes, as the real SDK numbers them. */
    static final int ERR_NO_PERMISSION = 10007;
    static final int ERR_OWNER_CANNOT_QUIT = 10009;
    static final int ERR_GROUP_NOT_FOUND = 10010;
    static final int ERR_ALREADY_MEMBER = 10013;

    private static final List<String> GROUP_TYPES = Arrays.asList("Public", "Private", "ChatRoom", "AVChatRoom");
    private static final TIMGroupManager INSTANCE = new TIMGroupManager();

    private final Map<String, Group> groups = new LinkedHashMap<>();
    private int nextId = 1;

    private TIMGroupManager() {
    }

    public static TIMGroupManager getInstance() {
        return INSTANCE;
    }

    /** Creates a group owned by (and holding) the logged-in user; passes on the new group id. */
    public void createGroup(CreateGroupParam param, TIMValueCallBack<String> callback) {
        String user = TIMManager.getInstance().getLoginUser();
        if (user.isEmpty()) {
            TIMManager.postError(callback, TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        if (param == null || !GROUP_TYPES.contains(param.groupType) || param.groupName == null
                || param.groupName.isEmpty()) {
            TIMManager.postError(callback, TIMManager.ERR_INVALID_PARAMETERS, "invalid group type or name");
            return;
        }
        String groupId;
        synchronized (this) {
            groupId = "@TGS#" + nextId++;
            Group group = new Group(param.groupType, user);
            group.name = param.groupName;
            group.introduction = param.introduction;
            group.notification = param.notification;
            group.faceUrl = param.faceUrl;
            group.members.put(user, "");
            groups.put(groupId, group);
        }
        TIMManager.postSuccess(callback, groupId);
    }

    /** Dismisses a group; only its owner may. */
    public void deleteGroup(String groupId, TIMCallBack callback) {
        String user = TIMManager.getInstance().getLoginUser();
        int code;
        synchronized (this) {
            code = checkOwner(groupId, user);
            if (code == 0) {
                groups.remove(groupId);
            }
        }
        finish(callback, code);
    }

    /** Joins a group; reason is the applicant's note. */
    public void applyJoinGroup(String groupId, String reason, TIMCallBack callback) {
        String user = TIMManager.getInstance().getLoginUser();
        int code;
        synchronized (this) {
            code = checkMember(groupId, user);
            if (code == ERR_NO_PERMISSION) {
                groups.get(groupId).members.put(user, "");
                code = 0;
            } else if (code == 0) {
                code = ERR_ALREADY_MEMBER;
            }
        }
        finish(callback, code);
    }

    /** Leaves a group; its owner cannot. */
    public void quitGroup(String groupId, TIMCallBack callback) {
        String user = TIMManager.getInstance().getLoginUser();
        int code;
        synchronized (this) {
            code = checkMember(groupId, user);
            if (code == 0) {
                Group group = groups.get(groupId);
                if (user.equals(group.owner)) {
                    code = ERR_OWNER_CANNOT_QUIT;
                } else {
                    group.members.remove(user);
                }
            }
        }
        finish(callback, code);
    }

    /** The groups the logged-in user is in, oldest first, live rooms left out. */
    public void getGroupList(TIMValueCallBack<List<TIMGroupBaseInfo>> callback) {
        String user = TIMManager.getInstance().getLoginUser();
        if (user.isEmpty()) {
            TIMManager.postError(callback, TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        List<TIMGroupBaseInfo> list = new ArrayList<>();
        synchronized (this) {
            for (Map.Entry<String, Group> entry : groups.entrySet()) {
                Group group = entry.getValue();
                if (group.members.containsKey(user) && !"AVChatRoom".equals(group.type)) {
                    list.add(new TIMGroupBaseInfo(entry.getKey(), group.name, group.type, group.faceUrl));
                }
            }
        }
        TIMManager.postSuccess(callback, list);
    }

    /** Changes the name and/or notice set in param; only the owner may. */
    public void modifyGroupInfo(ModifyGroupInfoParam param, TIMCallBack callback) {
        String user = TIMManager.getInstance().getLoginUser();
        int code;
        synchronized (this) {
            code = checkOwner(param.groupId, user);
            if (code == 0) {
                Group group = groups.get(param.groupId);
                if (param.groupName != null) {
                    group.name = param.groupName;
                }
                if (param.notification != null) {
                    group.notification = param.notification;
                }
            }
        }
        finish(callback, code);
    }

    /** Changes a member's name card; a member may change their own, the owner anyone's. */
    public void modifyMemberInfo(ModifyMemberInfoParam param, TIMCallBack callback) {
        String user = TIMManager.getInstance().getLoginUser();
        int code;
        synchronized (this) {
            code = checkMember(param.groupId, user);
            if (code == 0) {
                Group group = groups.get(param.groupId);
                if (!group.members.containsKey(param.identifier)
                        || !(user.equals(param.identifier) || user.equals(group.owner))) {
                    code = ERR_NO_PERMISSION;
                } else if (param.nameCard != null) {
                    group.members.put(param.identifier, param.nameCard);
                }
            }
        }
        finish(callback, code);
    }

    /** For TIMServerApi: the group id as the backend makes it, holding owner and members. */
    synchronized void put(String groupId, String type, String name, String owner, Iterable<String> members) {
        Group group = new Group(type, owner);
        group.name = name;
        group.members.put(owner, "");
        for (String member : members) {
            group.members.put(member, "");
        }
        groups.put(groupId, group);
    }

    /** For TIMServerApi. */
    synchronized void addMember(String groupId, String member) {
        Group group = groups.get(groupId);
        if (group != null && !group.members.containsKey(member)) {
            group.members.put(member, "");
        }
    }

    synchronized void clear() {
        groups.clear();
    }

    /** 0 when user is logged in and a member of the group, else the error code. */
    synchronized int checkMember(String groupId, String user) {
        if (user.isEmpty()) {
            return TIMManager.ERR_NOT_LOGGED_IN;
        }
        Group group = groupId == null ? null : groups.get(groupId);
        if (group == null) {
            return ERR_GROUP_NOT_FOUND;
        }
        return group.members.containsKey(user) ? 0 : ERR_NO_PERMISSION;
    }

    private int checkOwner(String groupId, String user) {
        int code = checkMember(groupId, user);
        if (code == 0 && !user.equals(groups.get(groupId).owner)) {
            code = ERR_NO_PERMISSION;
        }
        return code;
    }

    static String describe(int code) {
        switch (code) {
            case 0:
                return null;
            case TIMManager.ERR_NOT_LOGGED_IN:
                return "not logged in";
            case ERR_NO_PERMISSION:
                return "no permission (not a member, or not the owner)";
            case ERR_OWNER_CANNOT_QUIT:
                return "the group owner cannot quit";
            case ERR_GROUP_NOT_FOUND:
                return "group not found";
            case ERR_ALREADY_MEMBER:
                return "already a member";
            default:
                return "error " + code;
        }
    }

    private static void finish(TIMCallBack callback, int code) {
        if (code == 0) {
            TIMManager.postSuccess(callback);
        } else {
            TIMManager.postError(callback, code, describe(code));
        }
    }

    private static class Group {
        final String type;
        final String owner;
        String name;
        String introduction;
        String notification;
        String faceUrl;
        /** user id -> name card, in joining order */
        final Map<String, String> members = new LinkedHashMap<>();

        Group(String type, String owner) {
            this.type = type;
            this.owner = owner;
        }
    }

    /** What createGroup makes: type ("Public", "Private", "ChatRoom" or "AVChatRoom") and name. */
    public static class CreateGroupParam {
        private final String groupType;
        private final String groupName;
        private String introduction;
        private String notification;
        private String faceUrl;

        public CreateGroupParam(String groupType, String groupName) {
            this.groupType = groupType;
            this.groupName = groupName;
        }

        public CreateGroupParam setIntroduction(String introduction) {
            this.introduction = introduction;
            return this;
        }

        public CreateGroupParam setNotification(String notification) {
            this.notification = notification;
            return this;
        }

        public CreateGroupParam setFaceUrl(String faceUrl) {
            this.faceUrl = faceUrl;
            return this;
        }
    }

    /** What modifyGroupInfo changes in a group: only the fields set. */
    public static class ModifyGroupInfoParam {
        private final String groupId;
        private String groupName;
        private String notification;

        public ModifyGroupInfoParam(String groupId) {
            this.groupId = groupId;
        }

        public ModifyGroupInfoParam setGroupName(String groupName) {
            this.groupName = groupName;
            return this;
        }

        public ModifyGroupInfoParam setNotification(String notification) {
            this.notification = notification;
            return this;
        }
    }

    /** What modifyMemberInfo changes for the member identifier of a group. */
    public static class ModifyMemberInfoParam {
        private final String groupId;
        private final String identifier;
        private String nameCard;

        public ModifyMemberInfoParam(String groupId, String identifier) {
            this.groupId = groupId;
            this.identifier = identifier;
        }

        public ModifyMemberInfoParam setNameCard(String nameCard) {
            this.nameCard = nameCard;
            return this;
        }
    }
}
