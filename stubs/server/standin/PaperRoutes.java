/*
 * Stand-in of the school's XXJZ service for papers: the teacher's published papers by state and
 * month, copying, revoking, the draft list, folders, the answer card and its answers, a paper's
 * overview, and the school's shared papers. Papers live in the store under "papers" (questions
 * inside each), folders under "paperFolders". A seeded date may be written relative to today
 * ("+12d 08:00", "-40d 17:30"), so current and past papers stay current and past.
 */
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

class PaperRoutes {
    /** The paper list's page size: its page indicator counts six rows a page. */
    static final int PAGE = 6;
    static final String[] TYPES = {"考试", "自练", "专用考试"};

    static JSONArray papers() {
        return StandInServer.store.getJSONArray("papers");
    }

    static JSONArray folders() {
        return StandInServer.store.getJSONArray("paperFolders");
    }

    static int teacherId(StandInServer.Request req) {
        return req.teacher.getIntValue("id");
    }

    /** A date as the app reads it, "yyyy-MM-dd HH:mm:ss"; "+Nd HH:mm" and "-Nd HH:mm" count from today. */
    static String date(String seeded) {
        if (seeded == null || seeded.isEmpty() || !(seeded.startsWith("+") || seeded.startsWith("-"))) {
            return seeded;
        }
        String[] parts = seeded.split("d ");
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, Integer.parseInt(parts[0]));
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime()) + " " + parts[1] + ":00";
    }

    static String minute(String seeded) {
        String d = date(seeded);
        // a draft without dates has none (the app cuts given dates to 16 characters)
        return d == null || d.length() < 16 ? null : d.substring(0, 16);
    }

    static Date parse(String date) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(date(date));
        } catch (Exception e) {
            return null;
        }
    }

    static JSONObject paper(int id) {
        for (Object o : papers()) {
            if (((JSONObject) o).getIntValue("id") == id) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /** The teacher's own paper, or a refusal. */
    static JSONObject own(StandInServer.Request req, int id) {
        JSONObject p = paper(id);
        if (p == null || p.getIntValue("teacherId") != teacherId(req)) {
            throw new StandInServer.Refused("试卷不存在");
        }
        return p;
    }

    static JSONObject folder(int id) {
        for (Object o : folders()) {
            if (((JSONObject) o).getIntValue("id") == id) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    static int nextId(JSONArray list) {
        int max = 0;
        for (Object o : list) {
            max = Math.max(max, ((JSONObject) o).getIntValue("id"));
        }
        return max + 1;
    }

    static JSONObject teacher(int id) {
        for (Object o : StandInServer.store.getJSONArray("teachers")) {
            if (((JSONObject) o).getIntValue("id") == id) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    static int questionItems(JSONObject p) {
        int n = 0;
        for (Object q : p.getJSONArray("questions")) {
            n += ((JSONObject) q).getJSONArray("itemList").size();
        }
        return n;
    }

    /** The PaperInfo fields the screens read. */
    static JSONObject info(JSONObject p) {
        JSONObject i = new JSONObject(true);
        for (String k : new String[]{"id", "name", "description", "subjectCode", "subName", "groupStu", "type",
                "folderId", "paperFilePath", "timeLimit"}) {
            i.put(k, p.get(k));
        }
        // PaperInfo keeps its dates as text to the minute
        i.put("startDate", minute(p.getString("startDate")));
        i.put("endDate", minute(p.getString("endDate")));
        i.put("share", p.getBooleanValue("share"));
        i.put("groupMark", p.getBooleanValue("groupMark"));
        i.put("stuMark", p.getBooleanValue("stuMark"));
        i.put("selfMark", p.getBooleanValue("selfMark"));
        i.put("groupList", p.getJSONArray("groupList"));
        return i;
    }

    /** A copy of a paper as a new draft of the teacher, with its answer card and no classes or dates. */
    static JSONObject copy(JSONObject from, StandInServer.Request req, String name, int folderId) {
        JSONObject p = JSON.parseObject(from.toJSONString());
        int id = nextId(papers());
        p.put("id", id);
        p.put("teacherId", teacherId(req));
        p.put("name", name);
        p.put("folderId", folderId);
        p.put("published", false);
        p.put("share", false);
        p.put("startDate", "");
        p.put("endDate", "");
        p.put("groupStu", "");
        p.put("groupList", new JSONArray());
        papers().add(p);
        card(p, p.getJSONArray("questions"), true);
        return p;
    }

    /** A new empty draft of the teacher, in the store. */
    static JSONObject draft(StandInServer.Request req) {
        JSONObject p = new JSONObject(true);
        p.put("id", nextId(papers()));
        p.put("teacherId", teacherId(req));
        p.put("type", 0);
        p.put("paperFilePath", "");
        p.put("published", false);
        p.put("share", false);
        p.put("groupStu", "");
        p.put("groupList", new JSONArray());
        p.put("userList", new JSONArray());
        p.put("questions", new JSONArray());
        p.put("startDate", "");
        p.put("endDate", "");
        p.put("timeLimit", 0);
        papers().add(p);
        return p;
    }

    /** Makes these questions the paper's answer card, giving new items (or all items) new ids. */
    static void card(JSONObject p, JSONArray questions, boolean allNew) {
        int itemId = 0;
        for (Object o : papers()) {
            for (Object q : ((JSONObject) o).getJSONArray("questions")) {
                for (Object it : ((JSONObject) q).getJSONArray("itemList")) {
                    itemId = Math.max(itemId, ((JSONObject) it).getIntValue("id"));
                }
            }
        }
        for (Object q : questions) {
            ((JSONObject) q).put("paperId", p.getIntValue("id"));
            for (Object it : ((JSONObject) q).getJSONArray("itemList")) {
                JSONObject item = (JSONObject) it;
                item.put("paperId", p.getIntValue("id"));
                if (allNew || item.getIntValue("id") == 0) {
                    item.put("id", ++itemId);
                }
            }
        }
        p.put("questions", questions);
    }

    /** Papers in the order of their end dates: soonest first, or latest first for past ones. */
    static List<Object> byEndDate(List<Object> list, final boolean latestFirst) {
        list.sort(new Comparator<Object>() {
            @Override
            public int compare(Object a, Object b) {
                int c = parse(((JSONObject) a).getString("endDate")).compareTo(parse(((JSONObject) b).getString("endDate")));
                return latestFirst ? -c : c;
            }
        });
        return list;
    }

    static void register() {
        String X = StandInServer.XXJZ;
        // the teacher's published papers: state 0 not yet ended, state 1 ended
        StandInServer.route(X, "/mark/", req -> {
            boolean past = req.intParam("state", 0) == 1;
            Date now = new Date();
            List<Object> list = new ArrayList<>();
            for (Object o : papers()) {
                JSONObject p = (JSONObject) o;
                if (p.getIntValue("teacherId") == teacherId(req) && p.getBooleanValue("published")
                        && parse(p.getString("endDate")).before(now) == past) {
                    list.add(p);
                }
            }
            List<Object> rows = new ArrayList<>();
            for (Object o : byEndDate(list, past)) {
                rows.add(info((JSONObject) o));
            }
            return StandInServer.page(rows, req.intParam("pageIndex", 1), PAGE);
        });
        StandInServer.route(X, "/paperadd/Copy", req -> {
            JSONObject p = own(req, req.intParam("id", 0));
            return String.valueOf(copy(p, req, p.getString("name") + "（副本）", p.getIntValue("folderId")).getIntValue("id"));
        });
        // revoking takes a published paper back to the drafts
        StandInServer.route(X, "/paperadd/cancel", req -> {
            JSONObject p = own(req, req.intParam("id", 0));
            if (!p.getBooleanValue("published")) {
                throw new StandInServer.Refused("试卷未发布");
            }
            p.put("published", false);
            // the drafts list the latest changed first
            papers().remove(p);
            papers().add(p);
            return "";
        });
        StandInServer.route(X, "/paperadd/", req -> {
            List<Object> rows = new ArrayList<>();
            for (int i = papers().size() - 1; i >= 0; i--) {
                JSONObject p = papers().getJSONObject(i);
                if (p.getIntValue("teacherId") == teacherId(req) && !p.getBooleanValue("published")) {
                    rows.add(info(p));
                }
            }
            return StandInServer.page(rows, req.intParam("pageIndex", 1), req.intParam("pageSize", 10));
        });
        StandInServer.route(X, "/paperadd/Delete", req -> {
            JSONObject p = own(req, req.intParam("ids", 0));
            if (p.getBooleanValue("published")) {
                throw new StandInServer.Refused("已发布的试卷不能删除");
            }
            papers().remove(p);
            return "";
        });
        StandInServer.route(X, "/paperadd/GetFolder", req -> {
            JSONArray list = new JSONArray();
            for (Object o : folders()) {
                JSONObject f = (JSONObject) o;
                if (f.getIntValue("teacherId") == teacherId(req)) {
                    JSONObject v = new JSONObject(true);
                    v.put("text", f.getString("name"));
                    v.put("value", f.getString("id"));
                    v.put("groupName", f.getString("parentName"));
                    list.add(v);
                }
            }
            return list;
        });
        StandInServer.route(X, "/paperadd/GetStep2", req -> own(req, req.intParam("id", 0)).getJSONArray("questions"));
        // the answer card comes back whole; only the items of the teacher's own paper change
        StandInServer.route(X, "/paperadd/ModifyAnswer", req -> {
            JSONArray sent = JSON.parseArray(req.param("qData"));
            if (sent == null || sent.isEmpty()) {
                throw new StandInServer.Refused("答题卡为空");
            }
            JSONObject p = own(req, sent.getJSONObject(0).getIntValue("paperId"));
            for (Object q : sent) {
                for (Object o : ((JSONObject) q).getJSONArray("itemList")) {
                    JSONObject in = (JSONObject) o;
                    for (Object stored : p.getJSONArray("questions")) {
                        for (Object s : ((JSONObject) stored).getJSONArray("itemList")) {
                            JSONObject item = (JSONObject) s;
                            if (item.getIntValue("id") == in.getIntValue("id")) {
                                for (String k : new String[]{"result", "resultFile", "score", "isScore",
                                        "questionContent", "questionContentFile"}) {
                                    item.put(k, in.get(k));
                                }
                            }
                        }
                    }
                }
            }
            return "";
        });
        // the overview of a paper: the teacher's own, or one shared with the school
        StandInServer.route(X, "/paperadd/Edit", req -> {
            JSONObject p = paper(req.intParam("id", 0));
            if (p == null || (p.getIntValue("teacherId") != teacherId(req) && !p.getBooleanValue("share"))) {
                throw new StandInServer.Refused("试卷不存在");
            }
            JSONObject e = new JSONObject(true);
            e.put("paper", info(p));
            e.put("paperTypeName", TYPES[p.getIntValue("type")]);
            e.put("subjectName", p.getString("subName"));
            JSONObject f = folder(p.getIntValue("folderId"));
            e.put("parentFolderName", f == null ? "" : f.getString("parentName"));
            e.put("folderName", f == null ? "" : f.getString("name"));
            e.put("share", p.getBooleanValue("share"));
            e.put("questionList", p.getJSONArray("questions"));
            JSONArray classes = new JSONArray();
            for (Object o : p.getJSONArray("groupList")) {
                JSONObject c = new JSONObject(true);
                c.put("text", ((JSONObject) o).getString("groupName"));
                c.put("value", ((JSONObject) o).getString("groupId"));
                classes.add(c);
            }
            e.put("classList", classes);
            e.put("userList", p.getJSONArray("userList") == null ? new JSONArray() : p.getJSONArray("userList"));
            e.put("fileList", p.getJSONArray("fileList") == null ? new JSONArray() : p.getJSONArray("fileList"));
            return e;
        });
        // the papers other teachers share with the school
        StandInServer.route(X, "/paperAdd/GetPaperShareList", req -> {
            List<Object> list = new ArrayList<>();
            for (Object o : papers()) {
                JSONObject p = (JSONObject) o;
                if (p.getBooleanValue("share") && p.getBooleanValue("published") && p.getIntValue("teacherId") != teacherId(req)) {
                    list.add(p);
                }
            }
            List<Object> rows = new ArrayList<>();
            for (Object o : byEndDate(list, true)) {
                JSONObject p = (JSONObject) o;
                JSONObject s = new JSONObject(true);
                s.put("paperId", p.getIntValue("id"));
                s.put("paperName", p.getString("name"));
                s.put("teaName", teacher(p.getIntValue("teacherId")).getString("user_name"));
                s.put("questionMsg", "共" + p.getJSONArray("questions").size() + "题，" + questionItems(p) + "个小题");
                s.put("startDate", date(p.getString("startDate")));
                s.put("endDate", date(p.getString("endDate")));
                rows.add(s);
            }
            return StandInServer.page(rows, req.intParam("pageIndex", 1), PAGE);
        });
        StandInServer.route(X, "/paperAdd/CopyPaper", req -> {
            JSONObject p = paper(req.intParam("id", 0));
            if (p == null || !p.getBooleanValue("share")) {
                throw new StandInServer.Refused("试卷不存在");
            }
            JSONObject f = folder(req.intParam("folderId", 0));
            if (f == null || f.getIntValue("teacherId") != teacherId(req)) {
                throw new StandInServer.Refused("请选择文件夹");
            }
            JSONObject c = copy(p, req, p.getString("name"), f.getIntValue("id"));
            JSONObject s = new JSONObject(true);
            s.put("paperId", c.getIntValue("id"));
            s.put("paperName", c.getString("name"));
            return s;
        });
    }
}
