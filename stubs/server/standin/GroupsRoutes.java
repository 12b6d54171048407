/*
 * Stand-in of the school's XXY service for the groups area: the logged-in teacher's classes, the
 * subgroups of a class, the students of a class or members of a subgroup (paged, searched by
 * name), and the micro-courses a student shared (paged, searched by name or description). Reads
 * the seed's courseGroups, courseStudents, courseSubGroups and studentCourses; the course files
 * themselves are served from the seed's "files" on the XXY resource host.
 */
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

class GroupsRoutes {

    static void register() {
        StandInServer.route(StandInServer.XXY, "/group/", GroupsRoutes::groups);
        StandInServer.route(StandInServer.XXY, "/group/subgroup", GroupsRoutes::subGroups);
        StandInServer.route(StandInServer.XXY, "/group/student", GroupsRoutes::students);
        StandInServer.route(StandInServer.XXY, "/group/subGroupStudent", GroupsRoutes::subGroupStudents);
        StandInServer.route(StandInServer.XXY, "/group/studentCourse", GroupsRoutes::studentCourses);
    }

    /** The teacher's classes with their teacher, subject and the number of courses their students shared. */
    static Object groups(StandInServer.Request req) {
        List<Object> out = new ArrayList<>();
        for (JSONObject group : each("courseGroups")) {
            if (group.getIntValue("teacherId") != req.teacher.getIntValue("id")) {
                continue;
            }
            int shared = 0;
            for (JSONObject stu : each("courseStudents")) {
                if (stu.getIntValue("groupId") == group.getIntValue("groupId")) {
                    shared += coursesOf(stu.getIntValue("id")).size();
                }
            }
            JSONObject info = new JSONObject(true);
            info.put("groupId", group.get("groupId"));
            info.put("groupName", group.get("groupName"));
            info.put("teacherName", req.teacher.get("user_name"));
            info.put("subjectName", group.get("subjectName"));
            info.put("shareCourseCount", shared);
            out.add(info);
        }
        return out;
    }

    /** The subgroups of one of the teacher's classes, each with its members' names. */
    static Object subGroups(StandInServer.Request req) {
        int groupId = ownGroup(req, req.intParam("id", 0)).getIntValue("groupId");
        List<Object> out = new ArrayList<>();
        for (JSONObject sub : each("courseSubGroups")) {
            if (sub.getIntValue("groupId") != groupId) {
                continue;
            }
            List<String> names = new ArrayList<>();
            for (JSONObject stu : members(sub)) {
                names.add(stu.getString("userName"));
            }
            JSONObject info = new JSONObject(true);
            info.put("id", sub.get("id"));
            info.put("name", sub.get("name"));
            info.put("memberName", String.join("、", names));
            out.add(info);
        }
        return out;
    }

    static Object students(StandInServer.Request req) {
        int groupId = ownGroup(req, req.intParam("GroupId", 0)).getIntValue("groupId");
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject stu : each("courseStudents")) {
            if (stu.getIntValue("groupId") == groupId) {
                found.add(stu);
            }
        }
        return pageOfUsers(req, found);
    }

    static Object subGroupStudents(StandInServer.Request req) {
        int id = req.intParam("BigSubGroupId", 0);
        for (JSONObject sub : each("courseSubGroups")) {
            if (sub.getIntValue("id") == id) {
                ownGroup(req, sub.getIntValue("groupId"));
                return pageOfUsers(req, members(sub));
            }
        }
        throw new StandInServer.Refused("小组不存在");
    }

    /** The courses of a student of one of the teacher's classes; 8 a page unless the app asks otherwise. */
    static Object studentCourses(StandInServer.Request req) {
        JSONObject stu = student(req.intParam("UserId", 0));
        if (stu == null) {
            throw new StandInServer.Refused("学生不存在");
        }
        ownGroup(req, stu.getIntValue("groupId"));
        String key = searchText(req);
        List<Object> out = new ArrayList<>();
        for (JSONObject course : coursesOf(stu.getIntValue("id"))) {
            if (key != null && !course.getString("courseName").contains(key)
                    && !course.getString("description").contains(key)) {
                continue;
            }
            JSONObject info = new JSONObject(true);
            for (String field : new String[]{"courseName", "score", "upCount", "watchCount", "filepath"}) {
                info.put(field, course.get(field));
            }
            out.add(info);
        }
        return StandInServer.page(out, req.intParam("pageIndex", 1), pageSize(req, 8));
    }

    /** Users whose name holds the search text, as CourseUser {id, userName}, a page of them. */
    private static Object pageOfUsers(StandInServer.Request req, List<JSONObject> users) {
        String key = searchText(req);
        List<Object> out = new ArrayList<>();
        for (JSONObject stu : users) {
            if (key != null && !stu.getString("userName").contains(key)) {
                continue;
            }
            JSONObject user = new JSONObject(true);
            user.put("id", stu.get("id"));
            user.put("userName", stu.get("userName"));
            out.add(user);
        }
        return StandInServer.page(out, req.intParam("pageIndex", 1), pageSize(req, 16));
    }

    /** SearchType 0 searches by name; null when nothing is searched. */
    private static String searchText(StandInServer.Request req) {
        String key = req.param("SearchTxt");
        return key == null || key.trim().isEmpty() ? null : key.trim();
    }

    private static int pageSize(StandInServer.Request req, int dflt) {
        return req.intParam("PageSize", req.intParam("pageSize", dflt));
    }

    private static JSONObject ownGroup(StandInServer.Request req, int groupId) {
        for (JSONObject group : each("courseGroups")) {
            if (group.getIntValue("groupId") == groupId
                    && group.getIntValue("teacherId") == req.teacher.getIntValue("id")) {
                return group;
            }
        }
        throw new StandInServer.Refused("班级不存在");
    }

    private static List<JSONObject> members(JSONObject sub) {
        List<JSONObject> out = new ArrayList<>();
        for (Object id : sub.getJSONArray("memberIds")) {
            JSONObject stu = student(((Number) id).intValue());
            if (stu != null) {
                out.add(stu);
            }
        }
        return out;
    }

    private static JSONObject student(int id) {
        for (JSONObject stu : each("courseStudents")) {
            if (stu.getIntValue("id") == id) {
                return stu;
            }
        }
        return null;
    }

    private static List<JSONObject> coursesOf(int userId) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject course : each("studentCourses")) {
            if (course.getIntValue("userId") == userId) {
                out.add(course);
            }
        }
        return out;
    }

    private static List<JSONObject> each(String key) {
        List<JSONObject> out = new ArrayList<>();
        JSONArray all = StandInServer.store.getJSONArray(key);
        if (all != null) {
            for (Object o : all) {
                out.add((JSONObject) o);
            }
        }
        return out;
    }
}
