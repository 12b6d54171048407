/*
 * Stand-in of the school's XXJZ service for marking papers: the students of a paper with their
 * state and score, one student's score detail and answers, marking an item, the subgroups of a
 * class with their averages, a subgroup's students and its wrong answers. Students' answers live in
 * the store under "paperAnswers" (one entry a student and paper), subgroups under "paperSubGroups".
 * Choice and true/false items are marked by comparing with the answer card; blank-filling and other
 * items keep the score the teacher gives (none until then). Every count, score and average is
 * worked out from these when asked.
 */
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

class MarkRoutes {

    static JSONObject answers(int paperId, int stuId) {
        for (Object o : StandInServer.store.getJSONArray("paperAnswers")) {
            JSONObject a = (JSONObject) o;
            if (a.getIntValue("paperId") == paperId && a.getIntValue("stuId") == stuId) {
                return a;
            }
        }
        return null;
    }

    static JSONObject answer(JSONObject answers, int itemId) {
        for (Object o : answers.getJSONArray("answers")) {
            if (((JSONObject) o).getIntValue("questionItemId") == itemId) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    static List<JSONObject> items(JSONObject paper) {
        List<JSONObject> out = new ArrayList<>();
        for (Object q : paper.getJSONArray("questions")) {
            for (Object it : ((JSONObject) q).getJSONArray("itemList")) {
                out.add((JSONObject) it);
            }
        }
        return out;
    }

    static int questionNumber(JSONObject paper, JSONObject item) {
        for (Object q : paper.getJSONArray("questions")) {
            if (((JSONObject) q).getJSONArray("itemList").contains(item)) {
                return ((JSONObject) q).getIntValue("number");
            }
        }
        return 0;
    }

    /** The student's score on an item: worked out for choice and true/false, given by the teacher otherwise. */
    static Double score(JSONObject item, JSONObject answer) {
        if (answer == null) {
            return null;
        }
        int type = item.getIntValue("type");
        if (type == 1 || type == 4) {
            return item.getString("result").equals(answer.getString("result")) ? item.getDoubleValue("score") : 0.0;
        }
        return answer.getDouble("score");
    }

    static String text(double d) {
        return d == Math.rint(d) ? String.valueOf((long) d) : String.valueOf(d);
    }

    /** The students the paper went to: its classes' students and the single students, with their class. */
    static List<JSONObject> students(JSONObject paper) {
        List<JSONObject> out = new ArrayList<>();
        for (Object g : paper.getJSONArray("groupList")) {
            JSONObject c = PaperAddRoutes.paperClass(((JSONObject) g).getIntValue("groupId"));
            for (Object s : c.getJSONArray("students")) {
                JSONObject stu = new JSONObject(true);
                stu.put("id", ((JSONObject) s).getIntValue("id"));
                stu.put("name", ((JSONObject) s).getString("name"));
                stu.put("classId", c.getIntValue("id"));
                out.add(stu);
            }
        }
        return out;
    }

    /** One student's line in the lists: state 0 not answered, 1 not all marked, 2 marked. */
    static JSONObject user(JSONObject paper, JSONObject stu) {
        JSONObject u = new JSONObject(true);
        u.put("stuId", stu.getIntValue("id"));
        u.put("stuName", stu.getString("name"));
        u.put("stuPhoto", "");
        JSONObject a = answers(paper.getIntValue("id"), stu.getIntValue("id"));
        if (a == null) {
            u.put("status", 0);
            u.put("groupRank", 0);
            return u;
        }
        int right = 0;
        int wrong = 0;
        boolean marked = true;
        double total = 0;
        for (JSONObject item : items(paper)) {
            Double s = score(item, answer(a, item.getIntValue("id")));
            if (s == null) {
                marked = false;
            } else {
                total += s;
                if (s >= item.getDoubleValue("score")) {
                    right++;
                } else {
                    wrong++;
                }
            }
        }
        u.put("status", marked ? 2 : 1);
        u.put("correctCount", right);
        u.put("incorrectCount", wrong);
        u.put("totalScore", text(total));
        u.put("groupRank", 0);
        return u;
    }

    /** The lines of these students, ranked within their class among those fully marked. */
    static List<Object> users(JSONObject paper, List<JSONObject> students) {
        List<JSONObject> all = new ArrayList<>();
        for (JSONObject s : students(paper)) {
            JSONObject u = user(paper, s);
            u.put("classId", s.getIntValue("classId"));
            all.add(u);
        }
        for (JSONObject u : all) {
            if (u.getIntValue("status") == 2) {
                int rank = 1;
                for (JSONObject other : all) {
                    if (other.getIntValue("status") == 2 && other.getIntValue("classId") == u.getIntValue("classId")
                            && other.getDoubleValue("totalScore") > u.getDoubleValue("totalScore")) {
                        rank++;
                    }
                }
                u.put("groupRank", rank);
            }
        }
        List<Object> out = new ArrayList<>();
        for (JSONObject s : students) {
            for (JSONObject u : all) {
                if (u.getIntValue("stuId") == s.getIntValue("id")) {
                    u.remove("classId");
                    out.add(u);
                }
            }
        }
        return out;
    }

    static JSONObject subGroup(int id) {
        for (Object o : StandInServer.store.getJSONArray("paperSubGroups")) {
            if (((JSONObject) o).getIntValue("id") == id) {
                return (JSONObject) o;
            }
        }
        throw new StandInServer.Refused("小组不存在");
    }

    static List<JSONObject> members(JSONObject paper, JSONObject subGroup) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject s : students(paper)) {
            if (subGroup.getJSONArray("members").contains(s.getIntValue("id"))) {
                out.add(s);
            }
        }
        return out;
    }

    static List<JSONObject> named(List<JSONObject> students, String name) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject s : students) {
            if (name == null || name.isEmpty() || s.getString("name").contains(name)) {
                out.add(s);
            }
        }
        return out;
    }

    static void register() {
        String X = StandInServer.XXJZ;
        StandInServer.route(X, "/mark/student", req -> {
            JSONObject p = PaperRoutes.own(req, req.intParam("paperId", 0));
            int groupId = req.intParam("groupId", 0);
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject s : named(students(p), req.param("StuName"))) {
                if (groupId == 0 || s.getIntValue("classId") == groupId) {
                    list.add(s);
                }
            }
            return StandInServer.page(users(p, list), req.intParam("pageIndex", 1), req.intParam("pageSize", 12));
        });
        StandInServer.route(X, "/mark/ScoreDetaile", req -> {
            JSONObject p = PaperRoutes.own(req, req.intParam("id", 0));
            JSONObject a = answers(p.getIntValue("id"), req.intParam("stuId", 0));
            JSONObject d = new JSONObject(true);
            d.put("paperId", p.getIntValue("id"));
            d.put("paperName", p.getString("name"));
            JSONArray all = new JSONArray();
            JSONArray[] byType = {null, new JSONArray(), new JSONArray(), new JSONArray(), new JSONArray()};
            double[] full = new double[5];
            double[] got = new double[5];
            boolean marked = a != null;
            for (JSONObject item : items(p)) {
                int type = item.getIntValue("type");
                Double s = score(item, a == null ? null : answer(a, item.getIntValue("id")));
                JSONObject cell = new JSONObject(true);
                cell.put("questionNumber", questionNumber(p, item));
                cell.put("questionItemNumber", item.getIntValue("number"));
                cell.put("score", s == null ? null : text(s));
                all.add(cell);
                byType[type].add(cell);
                full[type] += item.getDoubleValue("score");
                got[type] += s == null ? 0 : s;
                marked &= s != null;
            }
            d.put("items", all);
            for (int t = 1; t <= 4; t++) {
                d.put("items" + t, byType[t]);
                d.put("score" + t, text(got[t]));
                d.put("totalScore" + t, text(full[t]));
            }
            d.put("totalScore", text(got[1] + got[2] + got[3] + got[4]));
            d.put("totalSumScore", text(full[1] + full[2] + full[3] + full[4]));
            d.put("isMarked", marked);
            return d;
        });
        // one student's answers; the teacher marks them unless students mark the paper themselves
        StandInServer.route(X, "/mark/mark", req -> {
            JSONObject p = PaperRoutes.own(req, req.intParam("id", 0));
            int stuId = req.intParam("stuId", 0);
            JSONObject a = answers(p.getIntValue("id"), stuId);
            JSONArray list = new JSONArray();
            int current = 0;
            int currentItem = 0;
            for (JSONObject item : items(p)) {
                JSONObject given = a == null ? null : answer(a, item.getIntValue("id"));
                if (given != null) {
                    JSONObject out = new JSONObject(true);
                    out.putAll(given);
                    out.put("stuId", stuId);
                    Double s = score(item, given);
                    out.put("score", s == null ? null : text(s));
                    list.add(out);
                    if (s == null && current == 0) {
                        current = questionNumber(p, item);
                        currentItem = item.getIntValue("number");
                    }
                }
            }
            JSONObject d = new JSONObject(true);
            d.put("questionList", p.getJSONArray("questions"));
            d.put("answerList", list);
            d.put("currentCount", current == 0 ? 1 : current);
            d.put("currentItemCount", current == 0 ? 1 : currentItem);
            d.put("questionCount", p.getJSONArray("questions").size());
            boolean byStudents = p.getBooleanValue("groupMark") || p.getBooleanValue("stuMark") || p.getBooleanValue("selfMark");
            d.put("status", byStudents ? 1 : 2);
            return d;
        });
        StandInServer.route(X, "/mark/SaveScore", req -> {
            JSONObject p = PaperRoutes.own(req, req.intParam("paperId", 0));
            JSONObject a = answers(p.getIntValue("id"), req.intParam("stuId", 0));
            JSONObject given = a == null ? null : answer(a, req.intParam("questionItemId", 0));
            if (given == null) {
                throw new StandInServer.Refused("该学生未作答此题");
            }
            double score = Double.parseDouble(req.param("score"));
            for (JSONObject item : items(p)) {
                if (item.getIntValue("id") == given.getIntValue("questionItemId")) {
                    if (item.getIntValue("type") == 1 || item.getIntValue("type") == 4) {
                        throw new StandInServer.Refused("客观题自动批阅");
                    }
                    if (score < 0 || score > item.getDoubleValue("score")) {
                        throw new StandInServer.Refused("得分超出本题分值");
                    }
                }
            }
            given.put("score", score);
            return text(score);
        });
        // the subgroups of one class of the paper, each with its members' average score
        StandInServer.route(X, "/subgroup/", req -> {
            JSONObject p = PaperRoutes.own(req, req.intParam("paperId", 0));
            JSONArray list = new JSONArray();
            for (Object o : StandInServer.store.getJSONArray("paperSubGroups")) {
                JSONObject g = (JSONObject) o;
                if (g.getIntValue("classId") != req.intParam("id", 0)) {
                    continue;
                }
                double sum = 0;
                int answered = 0;
                StringBuilder names = new StringBuilder();
                for (JSONObject s : members(p, g)) {
                    names.append(names.length() == 0 ? "" : "、").append(s.getString("name"));
                    JSONObject u = user(p, s);
                    if (u.getIntValue("status") > 0) {
                        sum += u.getDoubleValue("totalScore");
                        answered++;
                    }
                }
                JSONObject d = new JSONObject(true);
                d.put("id", g.getIntValue("id"));
                d.put("name", g.getString("name"));
                d.put("avgScore", answered == 0 ? 0 : Math.round(sum / answered * 10) / 10.0);
                d.put("memberName", names.toString());
                list.add(d);
            }
            return list;
        });
        // finsihed (sic) = 1 asks for the members who answered
        StandInServer.route(X, "/mark/subGroupStudent", req -> {
            JSONObject p = PaperRoutes.own(req, req.intParam("paperId", 0));
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject s : named(members(p, subGroup(req.intParam("subGroupId", 0))), req.param("StuName"))) {
                if (req.intParam("finsihed", 0) != 1 || answers(p.getIntValue("id"), s.getIntValue("id")) != null) {
                    list.add(s);
                }
            }
            return StandInServer.page(users(p, list), req.intParam("pageIndex", 1), req.intParam("pageSize", 12));
        });
        // for each item, the members who answered it and those whose marked answer lost points
        StandInServer.route(X, "/subGroup/error", req -> {
            JSONObject p = PaperRoutes.own(req, req.intParam("paperId", 0));
            List<JSONObject> members = members(p, subGroup(req.intParam("id", 0)));
            JSONArray list = new JSONArray();
            for (JSONObject item : items(p)) {
                JSONArray wrong = new JSONArray();
                int total = 0;
                int number = questionNumber(p, item);
                for (JSONObject s : members) {
                    JSONObject a = answers(p.getIntValue("id"), s.getIntValue("id"));
                    JSONObject given = a == null ? null : answer(a, item.getIntValue("id"));
                    if (given == null) {
                        continue;
                    }
                    total++;
                    Double score = score(item, given);
                    if (score != null && score < item.getDoubleValue("score")) {
                        JSONObject u = new JSONObject(true);
                        u.put("stuId", s.getIntValue("id"));
                        u.put("stuName", s.getString("name"));
                        u.put("questionNumber", number);
                        u.put("questionItemNumber", item.getIntValue("number"));
                        wrong.add(u);
                    }
                }
                JSONObject e = new JSONObject(true);
                e.put("number", "第" + number + "题" + (item.getIntValue("number") > 1 || itemsOf(p, number) > 1
                        ? "(" + item.getIntValue("number") + ")" : ""));
                e.put("questionNumber", number);
                e.put("questionItemNumber", item.getIntValue("number"));
                e.put("errorCount", wrong.size());
                e.put("totalCount", total);
                e.put("detailList", wrong);
                list.add(e);
            }
            return list;
        });
    }

    static int itemsOf(JSONObject paper, int number) {
        for (Object q : paper.getJSONArray("questions")) {
            if (((JSONObject) q).getIntValue("number") == number) {
                return ((JSONObject) q).getJSONArray("itemList").size();
            }
        }
        return 0;
    }
}
