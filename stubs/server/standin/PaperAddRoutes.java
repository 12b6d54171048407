/*
 * Stand-in of the school's XXJZ service for making a paper: the three steps (basics with folder
 * and PDF, the answer card, classes or students with marking options and the time window), the
 * class, student and teacher pickers, publishing, and the XXJZ file uploads. Classes and their
 * students live in the store under "paperClasses"; uploads go into the stand-in's files under
 * "upload/paper/", where the file host serves them.
 */
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Date;

class PaperAddRoutes {
    static int uploads = 0;

    static JSONArray classes() {
        return StandInServer.store.getJSONArray("paperClasses");
    }

    static JSONObject paperClass(int id) {
        for (Object o : classes()) {
            if (((JSONObject) o).getIntValue("id") == id) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    static JSONObject student(int id) {
        for (Object o : classes()) {
            for (Object s : ((JSONObject) o).getJSONArray("students")) {
                if (((JSONObject) s).getIntValue("id") == id) {
                    return (JSONObject) s;
                }
            }
        }
        return null;
    }

    static JSONObject data(int id, String name, String code) {
        JSONObject d = new JSONObject(true);
        d.put("id", id);
        d.put("name", name);
        d.put("code", code);
        return d;
    }

    static JSONObject group(JSONObject c) {
        JSONObject g = new JSONObject(true);
        g.put("groupId", c.getIntValue("id"));
        g.put("groupName", c.getString("name"));
        return g;
    }

    /** The step the paper still lacks (1, 2 or 3), or 0 when it can be published. */
    static int missingStep(JSONObject p) {
        if (p.getString("name") == null || p.getString("name").isEmpty()) {
            return 1;
        }
        if (p.getJSONArray("questions").isEmpty()) {
            return 2;
        }
        boolean assigned = !p.getJSONArray("groupList").isEmpty()
                || (p.getJSONArray("userList") != null && !p.getJSONArray("userList").isEmpty());
        if (!assigned || PaperRoutes.parse(p.getString("endDate")) == null) {
            return 3;
        }
        return 0;
    }

    /** A "yyyy-MM-dd HH:mm" time the app sends, or a refusal. */
    static String time(String sent, String what) {
        Date d = PaperRoutes.parse(sent == null ? null : sent + ":00");
        if (d == null) {
            throw new StandInServer.Refused("请选择" + what);
        }
        return sent + ":00";
    }

    static void register() {
        String X = StandInServer.XXJZ;
        StandInServer.route(X, "/paperadd/GetStep1", req -> PaperRoutes.info(PaperRoutes.own(req, req.intParam("id", 0))));
        StandInServer.route(X, "/paperadd/SaveStep1", req -> {
            String name = req.param("Name");
            if (name == null || name.trim().isEmpty()) {
                throw new StandInServer.Refused("请输入试卷名称");
            }
            JSONObject folder = PaperRoutes.folder(req.intParam("FolderId", 0));
            if (folder == null || folder.getIntValue("teacherId") != PaperRoutes.teacherId(req)) {
                throw new StandInServer.Refused("请选择文件夹");
            }
            int id = req.intParam("id", 0);
            JSONObject p = id == 0 ? PaperRoutes.draft(req) : PaperRoutes.own(req, id);
            String subject = req.param("SubjectCode");
            p.put("name", name.trim());
            p.put("type", req.intParam("Type", 0));
            p.put("subjectCode", subject);
            p.put("subName", subject != null && subject.equals(req.teacher.getString("subject_code"))
                    ? req.teacher.getString("subject_name") : subject);
            p.put("description", req.param("Description"));
            p.put("paperFilePath", req.param("PdfFilePath"));
            p.put("folderId", folder.getIntValue("id"));
            p.put("share", "true".equals(req.param("isShare")));
            return String.valueOf(p.getIntValue("id"));
        });
        // the whole answer card; the paper is named only inside its questions and items
        StandInServer.route(X, "/paperadd/SaveStep2", req -> {
            JSONArray sent = JSON.parseArray(req.param("qData"));
            if (sent == null || sent.isEmpty()) {
                throw new StandInServer.Refused("请添加试题");
            }
            PaperRoutes.card(PaperRoutes.own(req, sent.getJSONObject(0).getIntValue("paperId")), sent, false);
            return "";
        });
        StandInServer.route(X, "/paperadd/SaveStep3", req -> {
            JSONObject p = PaperRoutes.own(req, req.intParam("PaperId", 0));
            boolean agent = req.intParam("Agent", 0) == 1;
            JSONArray groups = new JSONArray();
            JSONArray users = new JSONArray();
            for (int i = 0; req.param("GroupId[" + i + "]") != null; i++) {
                groups.add(group(paperClass(req.intParam("GroupId[" + i + "]", 0))));
            }
            for (int i = 0; req.param("StudentId[" + i + "]") != null; i++) {
                JSONObject s = student(req.intParam("StudentId[" + i + "]", 0));
                JSONObject u = new JSONObject(true);
                u.put("userId", s.getIntValue("id"));
                u.put("userName", s.getString("name"));
                u.put("groupId", req.intParam("StuGroupId[" + i + "]", 0));
                users.add(u);
            }
            for (int i = 0; agent && req.param("TeaGroupId[" + i + "]") != null; i++) {
                for (String g : req.param("TeaGroupId[" + i + "]").split(",")) {
                    groups.add(group(paperClass(Integer.parseInt(g.trim()))));
                }
            }
            if (groups.isEmpty() && users.isEmpty()) {
                throw new StandInServer.Refused("请指派班级或学生");
            }
            String start = time(req.param("StartTime"), "开始时间");
            String end = time(req.param("EndTime"), "结束时间");
            if (!PaperRoutes.parse(end).after(PaperRoutes.parse(start))) {
                throw new StandInServer.Refused("结束时间必须晚于开始时间");
            }
            p.put("groupList", groups);
            p.put("userList", users);
            StringBuilder names = new StringBuilder();
            for (Object g : groups) {
                names.append(names.length() == 0 ? "" : "、").append(((JSONObject) g).getString("groupName"));
            }
            for (Object u : users) {
                names.append(names.length() == 0 ? "" : "、").append(((JSONObject) u).getString("userName"));
            }
            p.put("groupStu", names.toString());
            p.put("groupMark", "true".equals(req.param("IsGroupMark")));
            p.put("stuMark", "true".equals(req.param("IsStuMark")));
            p.put("selfMark", "true".equals(req.param("IsSelfMark")));
            p.put("startDate", start);
            p.put("endDate", end);
            p.put("timeLimit", req.intParam("TimeLimit", 0));
            if (agent) {
                // published at once for the chosen teachers' classes
                p.put("published", true);
            }
            return String.valueOf(p.getIntValue("id"));
        });
        StandInServer.route(X, "/paperadd/Publish", req -> {
            JSONObject p = PaperRoutes.own(req, req.intParam("id", 0));
            int step = missingStep(p);
            JSONObject r = new JSONObject(true);
            if (step == 0) {
                p.put("published", true);
                r.put("resultType", 3);
                r.put("message", "发布成功");
                r.put("data", "");
            } else {
                r.put("resultType", 2);
                r.put("message", new String[]{"", "请完善试卷基本信息", "请添加答题卡", "请指派班级或学生并设置时间"}[step]);
                r.put("data", String.valueOf(step));
            }
            return r;
        });
        StandInServer.route(X, "/paperadd/JsonListDefaultGroup", req -> {
            JSONArray list = new JSONArray();
            for (Object o : classes()) {
                JSONObject c = (JSONObject) o;
                if (c.getIntValue("teacherId") == PaperRoutes.teacherId(req) && c.getBooleanValue("isDefault")) {
                    JSONObject v = new JSONObject(true);
                    v.put("text", c.getString("name"));
                    v.put("value", c.getString("id"));
                    list.add(v);
                }
            }
            return list;
        });
        StandInServer.route(X, "/paperadd/JsonListGroup", req -> {
            JSONArray list = new JSONArray();
            for (Object o : classes()) {
                JSONObject c = (JSONObject) o;
                if (c.getIntValue("teacherId") == PaperRoutes.teacherId(req)) {
                    list.add(data(c.getIntValue("id"), c.getString("name"), null));
                }
            }
            return list;
        });
        StandInServer.route(X, "/paperadd/JsonListStu", req -> {
            JSONObject c = paperClass(req.intParam("id", 0));
            JSONArray list = new JSONArray();
            if (c != null && c.getIntValue("teacherId") == PaperRoutes.teacherId(req)) {
                for (Object s : c.getJSONArray("students")) {
                    list.add(data(((JSONObject) s).getIntValue("id"), ((JSONObject) s).getString("name"), null));
                }
            }
            return list;
        });
        // the other teachers whose name or code holds the search text
        StandInServer.route(X, "/paperAdd/GetTea", req -> {
            String key = req.param("searchTxt") == null ? "" : req.param("searchTxt").trim();
            JSONArray list = new JSONArray();
            for (Object o : StandInServer.store.getJSONArray("teachers")) {
                JSONObject t = (JSONObject) o;
                if (t.getIntValue("id") != PaperRoutes.teacherId(req)
                        && (t.getString("user_name").contains(key) || t.getString("code").contains(key))) {
                    list.add(data(t.getIntValue("id"), t.getString("user_name"), t.getString("code")));
                }
            }
            return list;
        });
        StandInServer.route(X, "/paperadd/GetTeaGroup", req -> {
            JSONObject t = PaperRoutes.teacher(req.intParam("teaId", 0));
            JSONArray list = new JSONArray();
            for (Object o : classes()) {
                JSONObject c = (JSONObject) o;
                if (t != null && c.getIntValue("teacherId") == t.getIntValue("id")) {
                    list.add(data(c.getIntValue("id"), c.getString("name"), t.getString("code")));
                }
            }
            return list;
        });
        // the stored file's path, which the app keeps and the file host serves
        StandInServer.route(X, "/service/upload", req -> store(req));
        StandInServer.route(X, "/service/MergeUpload", req -> {
            String old = req.param("DelFilePath");
            String path = store(req);
            if (old != null && !old.isEmpty()) {
                byte[] before = StandInServer.files.remove(old);
                if (before != null) {
                    byte[] added = StandInServer.files.get(path);
                    byte[] merged = new byte[before.length + added.length];
                    System.arraycopy(before, 0, merged, 0, before.length);
                    System.arraycopy(added, 0, merged, before.length, added.length);
                    StandInServer.files.put(path, merged);
                }
            }
            return path;
        });
    }

    static String store(StandInServer.Request req) {
        byte[] file = req.files.get("Filedata");
        if (file == null) {
            throw new StandInServer.Refused("请选择文件");
        }
        String name = req.fileNames.get("Filedata");
        String path = "upload/paper/" + (++uploads) + "_" + name.substring(name.lastIndexOf('/') + 1);
        StandInServer.files.put(path, file);
        return path;
    }
}
