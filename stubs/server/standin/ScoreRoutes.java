/*
 * Stand-in of the school's XXJZ service for class scoring (/ClassScore/*): grades, the week set of
 * lessons, the classes of a grade, the score values, each group's score of a class for one lesson
 * on one day, and saving those scores. Data under "classScore" in seed.json; saved scores go to its
 * "records". The app reads a class's group scores with the parameter classCode but saves them with
 * ClassCode, so each path takes the name the app sends. AddScore's scoreStr is a comma list of score
 * codes with no group ids ("0" = no score): the i-th code belongs to the class's i-th group in the
 * order GetClassGroupScore lists them, so the list must have one code per group.
 */
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

class ScoreRoutes {
    static JSONObject data() {
        return StandInServer.store.getJSONObject("classScore");
    }

    static JSONObject findClass(String code) {
        for (Object o : data().getJSONArray("classes")) {
            if (((JSONObject) o).getString("code").equals(code)) {
                return (JSONObject) o;
            }
        }
        throw new StandInServer.Refused("班级不存在");
    }

    /** Pairs of code and name, as the week set and the score values are read. */
    static JSONArray codeNames(String key) {
        JSONArray out = new JSONArray();
        for (Object o : data().getJSONArray(key)) {
            JSONObject item = new JSONObject(true);
            item.put("code", ((JSONObject) o).get("code"));
            item.put("name", ((JSONObject) o).get("name"));
            out.add(item);
        }
        return out;
    }

    static boolean hasCode(String key, String code) {
        for (Object o : data().getJSONArray(key)) {
            if (((JSONObject) o).getString("code").equals(code)) {
                return true;
            }
        }
        return false;
    }

    /** The saved score of one group for a lesson on a day, or null. */
    static JSONObject record(String classCode, int groupId, String lesson, String day) {
        for (Object o : data().getJSONArray("records")) {
            JSONObject r = (JSONObject) o;
            if (r.getString("classCode").equals(classCode) && r.getIntValue("groupId") == groupId
                    && r.getString("lesson").equals(lesson) && r.getString("createTime").equals(day)) {
                return r;
            }
        }
        return null;
    }

    static void register() {
        StandInServer.route(StandInServer.XXJZ, "/ClassScore/GetGrade", req -> data().getJSONArray("grades"));
        StandInServer.route(StandInServer.XXJZ, "/ClassScore/GetWeekSet", req -> codeNames("weekSet"));
        StandInServer.route(StandInServer.XXJZ, "/ClassScore/GetScoreValue", req -> codeNames("values"));
        StandInServer.route(StandInServer.XXJZ, "/ClassScore/GetClass", req -> {
            JSONArray out = new JSONArray();
            for (Object o : data().getJSONArray("classes")) {
                JSONObject c = (JSONObject) o;
                if (!c.getString("gradeCode").equals(req.param("gradeCode"))) {
                    continue;
                }
                // A class can be scored once it has groups and each of them has a leader.
                JSONArray groups = c.getJSONArray("groups");
                boolean led = !groups.isEmpty();
                for (Object g : groups) {
                    led &= ((JSONObject) g).getString("leader") != null;
                }
                JSONObject item = new JSONObject(true);
                item.put("id", c.get("id"));
                item.put("code", c.get("code"));
                item.put("name", c.get("name"));
                item.put("groupLeader", led);
                out.add(item);
            }
            return out;
        });
        StandInServer.route(StandInServer.XXJZ, "/ClassScore/GetClassGroupScore", req -> {
            JSONObject c = findClass(req.param("classCode"));
            JSONArray out = new JSONArray();
            for (Object o : c.getJSONArray("groups")) {
                JSONObject g = (JSONObject) o;
                JSONObject r = record(c.getString("code"), g.getIntValue("id"), req.param("lesson"),
                        req.param("createTime"));
                JSONObject item = new JSONObject(true);
                item.put("name", g.get("name"));
                item.put("score", r == null ? 0 : r.getIntValue("score"));
                item.put("scoreTeaName", r == null ? null : r.get("scoreTeaName"));
                out.add(item);
            }
            return out;
        });
        StandInServer.route(StandInServer.XXJZ, "/ClassScore/AddScore", req -> {
            JSONObject c = findClass(req.param("ClassCode"));
            String lesson = req.param("lesson");
            String day = req.param("createTime");
            if (lesson == null || !hasCode("weekSet", lesson)) {
                throw new StandInServer.Refused("课节不存在");
            }
            if (day == null || !day.matches("\\d{4}-\\d{2}-\\d{2}")) {
                throw new StandInServer.Refused("日期有误");
            }
            String[] scores = String.valueOf(req.param("scoreStr")).split(",");
            JSONArray groups = c.getJSONArray("groups");
            if (scores.length != groups.size()) {
                throw new StandInServer.Refused("分数与小组数不符");
            }
            for (String s : scores) {
                if (!s.equals("0") && !hasCode("values", s)) {
                    throw new StandInServer.Refused("分值有误：" + s);
                }
            }
            JSONArray records = data().getJSONArray("records");
            for (int i = 0; i < scores.length; i++) {
                int groupId = groups.getJSONObject(i).getIntValue("id");
                JSONObject r = record(c.getString("code"), groupId, lesson, day);
                if (r != null) {
                    records.remove(r);
                }
                if (!scores[i].equals("0")) {
                    r = new JSONObject(true);
                    r.put("classCode", c.getString("code"));
                    r.put("groupId", groupId);
                    r.put("lesson", lesson);
                    r.put("createTime", day);
                    r.put("score", Integer.parseInt(scores[i]));
                    r.put("scoreTeaName", req.teacher.getString("user_name"));
                    records.add(r);
                }
            }
            return "";
        });
    }
}
