/*
 * Stand-in of the school's quick-answer service (XXQD, service-a.example/XxDaApi, on the XXY
 * session): the teacher's classes and their students from "qiangdaClasses" in seed.json, and per
 * class the state of the answer round (started, ended) with the answers students sent while it was
 * open. The answers come from the students' own devices, which this project does not have, so one
 * extra path that the app never calls, /__student/answer (classCode, stuId, answer), takes them as
 * input: a test or a run posts to it to play a student, without a session (StudentAnswer is
 * StandInServer.NoSession). Round state lives in the class's entry in the store: "answering" and
 * "answers".
 */
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

class QiangdaRoutes {
    /** The class with that id, if the teacher (null: any teacher) has it. */
    static JSONObject findClass(int id, JSONObject teacher) {
        for (Object o : StandInServer.store.getJSONArray("qiangdaClasses")) {
            JSONObject c = (JSONObject) o;
            if (c.getIntValue("id") == id
                    && (teacher == null || c.getIntValue("teacherId") == teacher.getIntValue("id"))) {
                return c;
            }
        }
        throw new StandInServer.Refused("班级不存在");
    }

    /** The teacher's classes as ClassInfo: id and groupName. */
    static class GroupListByTea implements StandInServer.Route {
        @Override
        public Object handle(StandInServer.Request req) {
            JSONArray list = new JSONArray();
            for (Object o : StandInServer.store.getJSONArray("qiangdaClasses")) {
                JSONObject c = (JSONObject) o;
                if (c.getIntValue("teacherId") == req.teacher.getIntValue("id")) {
                    JSONObject info = new JSONObject(true);
                    info.put("id", c.get("id"));
                    info.put("groupName", c.get("groupName"));
                    list.add(info);
                }
            }
            return list;
        }
    }

    /** The students of the class sent as groupId, as UserInfo: id and user_name. */
    static class GroupStuList implements StandInServer.Route {
        @Override
        public Object handle(StandInServer.Request req) {
            return findClass(req.intParam("groupId", 0), req.teacher).getJSONArray("students");
        }
    }

    /** Opens a new round for the class: answers of an earlier round are dropped. */
    static class StartAnswer implements StandInServer.Route {
        @Override
        public Object handle(StandInServer.Request req) {
            JSONObject c = findClass(req.intParam("classCode", 0), req.teacher);
            c.put("answering", true);
            c.put("answers", new JSONArray());
            return null;
        }
    }

    /** Closes the class's round; its answers stay readable until the next one starts. */
    static class EndAnswer implements StandInServer.Route {
        @Override
        public Object handle(StandInServer.Request req) {
            findClass(req.intParam("classCode", 0), req.teacher).put("answering", false);
            return null;
        }
    }

    /** The students who answered in the class's round, in the order they answered, with the answer. */
    static class AnswerForTea implements StandInServer.Route {
        @Override
        public Object handle(StandInServer.Request req) {
            JSONArray answers = findClass(req.intParam("classCode", 0), req.teacher).getJSONArray("answers");
            return answers == null ? new JSONArray() : answers;
        }
    }

    /** A student of the class answers the open round, once. */
    static class StudentAnswer implements StandInServer.Route, StandInServer.NoSession {
        @Override
        public Object handle(StandInServer.Request req) {
            JSONObject c = findClass(req.intParam("classCode", 0), null);
            if (!c.getBooleanValue("answering")) {
                throw new StandInServer.Refused("抢答未开始");
            }
            int stuId = req.intParam("stuId", 0);
            for (Object o : c.getJSONArray("answers")) {
                if (((JSONObject) o).getIntValue("id") == stuId) {
                    throw new StandInServer.Refused("已经抢答过了");
                }
            }
            for (Object o : c.getJSONArray("students")) {
                JSONObject stu = (JSONObject) o;
                if (stu.getIntValue("id") == stuId) {
                    JSONObject answer = new JSONObject(true);
                    answer.put("id", stuId);
                    answer.put("user_name", stu.get("user_name"));
                    answer.put("answer", req.param("answer"));
                    c.getJSONArray("answers").add(answer);
                    return null;
                }
            }
            throw new StandInServer.Refused("不是本班学生");
        }
    }

    static void register() {
        StandInServer.route(StandInServer.XXQD, "/SchClass/GetGroupListByTea", new GroupListByTea());
        StandInServer.route(StandInServer.XXQD, "/SchClass/GetGroupStuList", new GroupStuList());
        StandInServer.route(StandInServer.XXQD, "/Answer/StartAnswer", new StartAnswer());
        StandInServer.route(StandInServer.XXQD, "/Answer/EndAnswer", new EndAnswer());
        StandInServer.route(StandInServer.XXQD, "/Answer/GetAnswerForTea", new AnswerForTea());
        StandInServer.route(StandInServer.XXQD, "/__student/answer", new StudentAnswer());
    }
}
