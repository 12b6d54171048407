/*
 * Stand-in of the school's XXY service for tasks: the task lists and details, the students'
 * questions, feedback and test answers on a task, and creating, editing, publishing and
 * deleting a task with its micro-courses, resources, test, classes, students and time, plus the
 * upload path. Everything is read from and written to the store's task keys (seed.json: taskSubjects,
 * taskGrades, taskClasses, tasks, taskCourses, taskResources, taskCourseFolders, taskResourceFolders,
 * taskSchoolNodes, taskQuestions, taskReviews, taskExamAnswers). A seeded date is written relative
 * to today's month, "M/D HH:mm" with M the month offset (e.g. "+1/05 18:00"), so current and past
 * tasks stay so.
 */
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.net.URLDecoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class TaskRoutes {
    private static final Pattern RELATIVE = Pattern.compile("([+-]?\\d+)/(\\d+) (\\d+):(\\d+)");

    static void register() {
        String xxy = StandInServer.XXY;
        StandInServer.route(xxy, "/task/", TaskRoutes::taskList);
        StandInServer.route(xxy, "/task/Detail", TaskRoutes::taskDetail);
        StandInServer.route(xxy, "/question", TaskRoutes::questionList);
        StandInServer.route(xxy, "/question/detail", TaskRoutes::questionDetail);
        StandInServer.route(xxy, "/task/reviewxxt", TaskRoutes::reviewList);
        StandInServer.route(xxy, "/task/reviewdetaile", TaskRoutes::reviewDetail);
        StandInServer.route(xxy, "/Exam/Index", TaskRoutes::examOfStudent);
        StandInServer.route(xxy, "/Exam/TaskExamDetail", TaskRoutes::examOfTask);
        StandInServer.route(xxy, "/Exam/ExamItemDetail", TaskRoutes::examItemDetail);
        StandInServer.route(xxy, "/taskadd/", TaskRoutes::draftList);
        StandInServer.route(xxy, "/taskadd/Delete", TaskRoutes::deleteDraft);
        StandInServer.route(xxy, "/taskadd/Publish", TaskRoutes::publish);
        StandInServer.route(xxy, "/taskadd/Detail", TaskRoutes::draftDetail);
        StandInServer.route(xxy, "/taskadd/addStep1", TaskRoutes::saveStep1);
        StandInServer.route(xxy, "/taskadd/EditStep1Save", TaskRoutes::saveStep1);
        StandInServer.route(xxy, "/taskadd/EditStep1", TaskRoutes::step1);
        StandInServer.route(xxy, "/taskadd/Step2", TaskRoutes::step2);
        StandInServer.route(xxy, "/taskadd/Step2Save", TaskRoutes::saveStep2);
        StandInServer.route(xxy, "/taskadd/Step3", TaskRoutes::step3);
        StandInServer.route(xxy, "/taskadd/Step3Save", TaskRoutes::saveStep3);
        StandInServer.route(xxy, "/taskadd/JsonListDefaultGroup", TaskRoutes::defaultGroups);
        StandInServer.route(xxy, "/taskadd/JsonListGroup", TaskRoutes::myGroups);
        StandInServer.route(xxy, "/taskadd/JsonListStu", TaskRoutes::studentsOfGroup);
        StandInServer.route(xxy, "/taskAdd/GetHasNotEmptyGroupTeacher", TaskRoutes::otherTeachers);
        StandInServer.route(xxy, "/taskadd/GetTeaGroup", TaskRoutes::groupsOfTeacher);
        StandInServer.route(xxy, "/taskadd/GetGradeList", req -> store("taskGrades"));
        StandInServer.route(xxy, "/taskadd/FolderTree", req -> store("taskCourseFolders"));
        StandInServer.route(xxy, "/taskadd/FolderTree2", req -> store("taskResourceFolders"));
        StandInServer.route(xxy, "/taskadd/GetSubData",
                req -> orEmpty(StandInServer.store.getJSONObject("taskSchoolNodes").getJSONArray(req.param("grade"))));
        StandInServer.route(xxy, "/taskadd/JsonList", req -> names("taskCourses", "folderId", req.intParam("id", 0)));
        StandInServer.route(xxy, "/taskadd/CourseByNodeId", req -> names("taskCourses", "nodeId", req.intParam("nodeId", 0)));
        StandInServer.route(xxy, "/taskadd/ResourceList", req -> names("taskResources", "folderId", req.intParam("id", 0)));
        StandInServer.route(xxy, "/taskadd/ResourceByNodeId", req -> names("taskResources", "nodeId", req.intParam("nodeId", 0)));
        StandInServer.route(xxy, "/service/upload", TaskRoutes::upload);
    }

    // ---- the task lists and a task's detail

    /** A page of 5 of my published tasks, current (state 0, not yet ended) soonest end first, or past latest first. */
    private static Object taskList(StandInServer.Request req) {
        final boolean past = req.intParam("state", 0) == 1;
        Date now = new Date();
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject task : objects(store("tasks"))) {
            if (mine(req, task) && task.getBooleanValue("published") && when(task.getString("endTime")).before(now) == past) {
                list.add(task);
            }
        }
        Collections.sort(list, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                int c = when(a.getString("endTime")).compareTo(when(b.getString("endTime")));
                return past ? -c : c;
            }
        });
        List<JSONObject> page = new ArrayList<>();
        for (JSONObject task : list) {
            page.add(taskInfo(task));
        }
        return StandInServer.page(page, req.intParam("pageIndex", 1), 5);
    }

    private static Object taskDetail(StandInServer.Request req) {
        JSONObject task = myTask(req, req.intParam("id", 0));
        JSONObject d = new JSONObject(true);
        d.put("courseList", courses(task));
        JSONArray files = new JSONArray();
        for (int id : ints(task, "resourceIds")) {
            JSONObject resource = byId("taskResources", id);
            files.add(fileLists(resource.getJSONArray("files"), false));
        }
        d.put("resourseFileList", files);
        return d;
    }

    // ---- questions, feedback and test answers of the students on a task

    /** A page of 12 questions on a task, newest first, of one class (groupId) and by a name part (StuName) if given. */
    private static Object questionList(StandInServer.Request req) {
        JSONObject task = myTask(req, req.intParam("taskId", 0));
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject q : objects(store("taskQuestions"))) {
            JSONObject student = student(q.getIntValue("userId"));
            JSONObject group = groupOf(student.getIntValue("id"));
            if (q.getIntValue("taskId") == task.getIntValue("id") && asked(req, "StuName", student)) {
                JSONObject row = new JSONObject(true);
                row.put("questionId", q.get("id"));
                row.put("taskName", task.get("taskName"));
                row.put("photo", student.get("photo"));
                row.put("studentName", student.get("user_name"));
                row.put("createTime", date(q.getString("createTime")));
                row.put("bigGroupName", group.get("groupName"));
                row.put("isReply", q.getJSONObject("reply") == null ? 0 : 1);
                list.add(row);
            }
        }
        Collections.sort(list, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                return b.getString("createTime").compareTo(a.getString("createTime"));
            }
        });
        return StandInServer.page(list, req.intParam("PageIndex", 1), 12);
    }

    /** Whether the student is in the class the request asks for (groupId, if any) and has the name part it asks for. */
    private static boolean asked(StandInServer.Request req, String nameParam, JSONObject student) {
        int groupId = req.intParam("groupId", 0);
        String name = req.param(nameParam);
        return (groupId == 0 || groupOf(student.getIntValue("id")).getIntValue("id") == groupId)
                && (name == null || student.getString("user_name").contains(name));
    }

    private static Object questionDetail(StandInServer.Request req) {
        JSONObject q = byId("taskQuestions", req.intParam("id", 0));
        myTask(req, q.getIntValue("taskId"));
        JSONObject question = new JSONObject(true);
        question.put("askUsers", student(q.getIntValue("userId")).get("user_name"));
        question.put("createTime", date(q.getString("createTime")));
        question.put("content", q.get("content"));
        JSONObject reply = q.getJSONObject("reply");
        JSONObject d = new JSONObject(true);
        d.put("question", question);
        d.put("questionFileList", fileList(q.getJSONArray("files"), false));
        JSONObject replyInfo = new JSONObject(true);
        replyInfo.put("content", reply == null ? null : reply.get("content"));
        d.put("reply", replyInfo);
        // a reply given with no files key comes without a file list, which the app allows
        d.put("replyFileList", reply == null ? new JSONArray()
                : reply.containsKey("files") ? fileList(reply.getJSONArray("files"), true) : null);
        return d;
    }

    /** A page of 12 of the task's students with their viewing, feedback and test counts, of one class and by a name part if given. */
    private static Object reviewList(StandInServer.Request req) {
        JSONObject task = myTask(req, req.intParam("taskId", 0));
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject student : studentsOf(task)) {
            JSONObject group = groupOf(student.getIntValue("id"));
            if (!asked(req, "SearchTxt", student)) {
                continue;
            }
            JSONObject review = review(task, student);
            JSONObject row = new JSONObject(true);
            row.put("taskId", task.get("id"));
            row.put("userId", student.get("id"));
            row.put("userName", student.get("user_name"));
            row.put("photo", student.get("photo"));
            row.put("bigGroupName", group.get("groupName"));
            row.put("warchCount", review == null ? 0 : review.getIntValue("watchCount"));
            row.put("downloadCount", review == null ? 0 : review.getIntValue("downloadCount"));
            row.put("costTime", review == null ? "" : review.getString("costTime"));
            row.put("reviewId", review == null || review.getString("content") == null ? 0 : review.getIntValue("id"));
            row.put("examAnswerCount", answersOf(task, student.getIntValue("id")).size());
            list.add(row);
        }
        return StandInServer.page(list, req.intParam("pageIndex", 1), 12);
    }

    private static Object reviewDetail(StandInServer.Request req) {
        JSONObject task = myTask(req, req.intParam("taskId", 0));
        JSONObject student = student(req.intParam("userId", 0));
        JSONObject review = review(task, student);
        if (review == null || review.getString("content") == null) {
            throw new StandInServer.Refused("该学生还没有反馈");
        }
        JSONObject d = new JSONObject(true);
        d.put("taskName", task.get("taskName"));
        d.put("userName", student.get("user_name"));
        d.put("reviewTime", date(review.getString("reviewTime")));
        d.put("content", review.get("content"));
        d.put("fileList", fileList(review.getJSONArray("files"), false));
        return d;
    }

    /** One student's answers to the task's test, each marked right or wrong, and the share right. */
    private static Object examOfStudent(StandInServer.Request req) {
        JSONObject task = myTask(req, req.intParam("taskId", 0));
        JSONArray answers = new JSONArray();
        int right = 0;
        for (JSONObject a : answersOf(task, req.intParam("userId", 0))) {
            JSONObject answer = answer(task, a);
            right += "TRUE".equals(answer.getString("isRight")) ? 1 : 0;
            answers.add(answer);
        }
        JSONObject d = exam(task, right, answers.size());
        d.put("examAnswerList", answers);
        return d;
    }

    /** The whole test of a task, with the share of all its students' answers that are right. */
    private static Object examOfTask(StandInServer.Request req) {
        JSONObject task = myTask(req, req.intParam("id", 0));
        int right = 0;
        int total = 0;
        for (JSONObject a : objects(store("taskExamAnswers"))) {
            if (a.getIntValue("taskId") == task.getIntValue("id")) {
                total++;
                right += "TRUE".equals(answer(task, a).getString("isRight")) ? 1 : 0;
            }
        }
        return exam(task, right, total);
    }

    /** Every student's answer to one test item. */
    private static Object examItemDetail(StandInServer.Request req) {
        int itemId = req.intParam("id", 0);
        JSONArray list = new JSONArray();
        for (JSONObject a : objects(store("taskExamAnswers"))) {
            if (a.getIntValue("examItemId") == itemId) {
                JSONObject answer = answer(myTask(req, a.getIntValue("taskId")), a);
                answer.put("userName", student(a.getIntValue("userId")).get("user_name"));
                list.add(answer);
            }
        }
        return list;
    }

    // ---- drafts, the three steps, publishing and deleting

    private static Object draftList(StandInServer.Request req) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject task : objects(store("tasks"))) {
            if (mine(req, task) && !task.getBooleanValue("published")) {
                list.add(taskInfo(task));
            }
        }
        Collections.reverse(list);
        return StandInServer.page(list, req.intParam("pageIndex", 1), req.intParam("pageSize", 10));
    }

    private static Object deleteDraft(StandInServer.Request req) {
        JSONObject task = draft(req, req.intParam("ids", 0));
        store("tasks").remove(task);
        return result(3, "删除成功", null);
    }

    /** Publishes a draft whose three steps are done, or names the first step still missing. */
    private static Object publish(StandInServer.Request req) {
        JSONObject task = draft(req, req.intParam("id", 0));
        if (task.getIntValue("step") < 2) {
            return result(1, "请完成第二步：选择微课、资源或测练", "Step2");
        }
        if ((ints(task, "groupIds").isEmpty() && ints(task, "userIds").isEmpty()) || task.getString("endTime") == null) {
            return result(1, "请完成第三步：指派班级或学生并设置时间", "Step3");
        }
        task.put("published", true);
        return result(3, "发布成功", null);
    }

    private static Object draftDetail(StandInServer.Request req) {
        JSONObject task = draft(req, req.intParam("id", 0));
        JSONObject d = new JSONObject(true);
        d.put("task", taskInfo(task));
        d.put("courseList", courses(task));
        d.put("resourseList", resources(task));
        d.put("groupList", groups(task));
        d.put("userList", users(task));
        d.put("examItemList", task.getJSONArray("examItems"));
        return d;
    }

    /** Creates a draft (addStep1) or saves step 1 of one (EditStep1Save); the content comes URL-encoded once more than the form. */
    private static Object saveStep1(StandInServer.Request req) throws Exception {
        String name = req.param("TaskName");
        if (name == null || name.trim().isEmpty()) {
            throw new StandInServer.Refused("请输入任务名称");
        }
        JSONObject task;
        if (req.param("id") == null) {
            task = new JSONObject(true);
            task.put("id", nextId(store("tasks")));
            task.put("teacherId", req.teacher.get("id"));
            task.put("published", false);
            task.put("step", 1);
            store("tasks").add(task);
        } else {
            task = draft(req, req.intParam("id", 0));
        }
        String code = req.param("SubjectCode");
        task.put("taskName", name.trim());
        task.put("subjectCode", code);
        task.put("subjectName", StandInServer.store.getJSONObject("taskSubjects").getString(code));
        task.put("taskContent", serverPath(URLDecoder.decode(req.param("TaskContent"), "UTF-8")));
        return task.getString("id");
    }

    private static Object step1(StandInServer.Request req) {
        return taskInfo(draft(req, req.intParam("id", 0)));
    }

    private static Object step2(StandInServer.Request req) {
        JSONObject task = draft(req, req.intParam("id", 0));
        JSONObject d = new JSONObject(true);
        d.put("courseList", courses(task));
        d.put("resourseList", resources(task));
        d.put("examItemList", orEmpty(task.getJSONArray("examItems")));
        d.put("examContent", task.get("examContent"));
        return d;
    }

    /** Saves the chosen micro-courses and resources and the test: parallel JSON arrays, one entry per item. */
    private static Object saveStep2(StandInServer.Request req) throws Exception {
        JSONObject task = draft(req, req.intParam("id", 0));
        task.put("courseIds", JSON.parseArray(req.param("jsonCourseId")));
        task.put("resourceIds", JSON.parseArray(req.param("jsonResourceId")));
        JSONArray types = JSON.parseArray(req.param("jsonType"));
        JSONArray counts = JSON.parseArray(req.param("jsonItemCount"));
        JSONArray results = JSON.parseArray(req.param("jsonResult"));
        JSONArray files = JSON.parseArray(req.param("jsonResultFile"));
        JSONArray items = new JSONArray();
        int id = maxExamItemId();
        for (int i = 0; i < types.size(); i++) {
            JSONObject item = new JSONObject(true);
            item.put("id", ++id);
            item.put("type", types.getIntValue(i));
            item.put("itemCount", counts.getIntValue(i));
            item.put("result", orBlank(results.getString(i)));
            item.put("resultFile", orBlank(files.getString(i)));
            items.add(item);
        }
        task.put("examItems", items);
        task.put("examContent", items.isEmpty() ? "" : serverPath(URLDecoder.decode(req.param("ExamContent"), "UTF-8")));
        task.put("step", Math.max(2, task.getIntValue("step")));
        return task.getString("id");
    }

    private static Object step3(StandInServer.Request req) {
        JSONObject task = draft(req, req.intParam("id", 0));
        JSONObject d = new JSONObject(true);
        d.put("groupList", groups(task));
        d.put("userList", users(task));
        d.put("startTime", task.getString("startTime") == null ? null : date(task.getString("startTime")));
        d.put("endTime", task.getString("endTime") == null ? null : date(task.getString("endTime")));
        return d;
    }

    /**
     * Saves whom the task is for and when. Classes or single students, not both. In agent mode the
     * chosen classes of other teachers (TeaGroupId, comma lists) get the task at once: it is
     * published to them, and to my own classes as well when IsSelfAgent.
     */
    private static Object saveStep3(StandInServer.Request req) {
        JSONObject task = draft(req, req.intParam("id", 0));
        Date start = parse(req.param("StartTime"), "yyyy-MM-dd HH:mm");
        Date end = parse(req.param("EndTime"), "yyyy-MM-dd HH:mm");
        if (start == null || end == null) {
            throw new StandInServer.Refused("请设置开始时间和结束时间");
        }
        if (!end.after(start)) {
            throw new StandInServer.Refused("结束时间必须晚于开始时间");
        }
        boolean agent = req.intParam("Agent", 0) == 1;
        JSONArray groupIds = new JSONArray();
        JSONArray userIds = new JSONArray();
        if (!agent || "true".equals(req.param("IsSelfAgent"))) {
            for (int i = 0; req.param("GroupId[" + i + "]") != null; i++) {
                groupIds.add(myGroup(req, req.intParam("GroupId[" + i + "]", 0)).get("id"));
            }
            for (int i = 0; req.param("StudentId[" + i + "]") != null; i++) {
                JSONObject group = myGroup(req, req.intParam("StudentGroupId[" + i + "]", 0));
                if (!students(group).contains(student(req.intParam("StudentId[" + i + "]", 0)))) {
                    throw new StandInServer.Refused("学生不在所选班级中");
                }
                userIds.add(req.intParam("StudentId[" + i + "]", 0));
            }
        }
        if (!groupIds.isEmpty() && !userIds.isEmpty()) {
            throw new StandInServer.Refused("不能同时指派班级和学生");
        }
        if (agent) {
            for (int i = 0; req.param("TeaId[" + i + "]") != null; i++) {
                int teacherId = req.intParam("TeaId[" + i + "]", 0);
                for (String groupId : req.param("TeaGroupId[" + i + "]").split(",")) {
                    JSONObject group = byId("taskClasses", Integer.parseInt(groupId.trim()));
                    if (group.getIntValue("teacherId") != teacherId) {
                        throw new StandInServer.Refused("班级不属于所选老师");
                    }
                    groupIds.add(group.get("id"));
                }
            }
            if (groupIds.isEmpty()) {
                throw new StandInServer.Refused("请选择代发老师的班级");
            }
        }
        task.put("groupIds", groupIds);
        task.put("userIds", userIds);
        task.put("startTime", format(start));
        task.put("endTime", format(end));
        task.put("step", 3);
        if (agent) {
            task.put("published", true);
        }
        return task.getString("id");
    }

    private static Object defaultGroups(StandInServer.Request req) {
        JSONArray list = new JSONArray();
        for (JSONObject group : objects(store("taskClasses"))) {
            if (mine(req, group) && group.getBooleanValue("default")) {
                list.add(group(group));
            }
        }
        return list;
    }

    private static Object myGroups(StandInServer.Request req) {
        return groupsOf(req.teacher.getIntValue("id"));
    }

    private static Object studentsOfGroup(StandInServer.Request req) {
        JSONArray list = new JSONArray();
        for (JSONObject student : students(myGroup(req, req.intParam("id", 0)))) {
            list.add(baseData(student.getIntValue("id"), student.getString("user_name"), null));
        }
        return list;
    }

    /** Other teachers who have a class with students, by a part of their name (searchTxt). */
    private static Object otherTeachers(StandInServer.Request req) {
        String name = req.param("searchTxt") == null ? "" : req.param("searchTxt");
        JSONArray list = new JSONArray();
        for (JSONObject teacher : objects(StandInServer.store.getJSONArray("teachers"))) {
            if (teacher.getIntValue("id") != req.teacher.getIntValue("id") && teacher.getString("user_name").contains(name)
                    && !groupsOf(teacher.getIntValue("id")).isEmpty()) {
                list.add(baseData(teacher.getIntValue("id"), teacher.getString("user_name"), teacher.getString("code")));
            }
        }
        return list;
    }

    private static Object groupsOfTeacher(StandInServer.Request req) {
        return groupsOf(req.intParam("teaId", 0));
    }

    /** Keeps the file the app sent: "filedata" answers its UploadResult, "file" a list of one. */
    private static Object upload(StandInServer.Request req) {
        String field = req.files.containsKey("filedata") ? "filedata" : "file";
        String name = req.fileNames.get(field);
        if (name == null) {
            throw new StandInServer.Refused("没有收到文件");
        }
        String path = "upload/" + UUID.randomUUID().toString().replace("-", "") + "/" + name;
        StandInServer.files.put(path, req.files.get(field));
        JSONObject result = new JSONObject(true);
        result.put("name", name);
        result.put("path", path);
        result.put("ext", name.contains(".") ? name.substring(name.lastIndexOf('.')) : "");
        return field.equals("file") ? listOf(result) : result;
    }

    // ---- shapes the app reads

    /** A task as TaskInfo: what the lists and step 1 read. */
    private static JSONObject taskInfo(JSONObject task) {
        JSONObject info = new JSONObject(true);
        for (String key : new String[]{"id", "taskName", "subjectCode", "subjectName", "taskContent", "examContent"}) {
            info.put(key, task.get(key));
        }
        List<String> groupNames = new ArrayList<>();
        for (Object g : groups(task)) {
            groupNames.add(((JSONObject) g).getString("groupName"));
        }
        List<String> userNames = new ArrayList<>();
        for (Object u : users(task)) {
            userNames.add(((JSONObject) u).getString("user_name"));
        }
        String groupAndUser = groupNames.isEmpty() ? "" : "班级：" + String.join("，", groupNames);
        if (!userNames.isEmpty()) {
            groupAndUser += (groupAndUser.isEmpty() ? "" : "；") + "学生：" + String.join("，", userNames);
        }
        info.put("groupAndUser", groupAndUser);
        List<String> resourceNames = new ArrayList<>();
        for (Object r : resources(task)) {
            resourceNames.add(((JSONObject) r).getString("resource_name"));
        }
        info.put("resourceFiel", resourceNames.isEmpty() ? "无资源文件" : "资源文件：" + String.join("、", resourceNames));
        info.put("startTime", task.getString("startTime") == null ? null : date(task.getString("startTime")));
        info.put("endTime", task.getString("endTime") == null ? null : date(task.getString("endTime")));
        info.put("groupList", groups(task));
        return info;
    }

    private static JSONObject exam(JSONObject task, int right, int total) {
        JSONObject d = new JSONObject(true);
        d.put("rightRate", total == 0 ? "0%" : Math.round(100.0 * right / total) + "%");
        d.put("rightCount", right);
        d.put("totalCount", total);
        d.put("examItemList", orEmpty(task.getJSONArray("examItems")));
        d.put("examContent", task.get("examContent"));
        return d;
    }

    /** A stored answer as ExamAnswer: a choice is right when it is the item's answer, other items as the teacher marked them. */
    private static JSONObject answer(JSONObject task, JSONObject a) {
        JSONObject item = null;
        for (JSONObject i : objects(task.getJSONArray("examItems"))) {
            if (i.getIntValue("id") == a.getIntValue("examItemId")) {
                item = i;
            }
        }
        JSONObject answer = new JSONObject(true);
        answer.put("examItemId", a.get("examItemId"));
        answer.put("result", orBlank(a.getString("result")));
        boolean right = item != null && (item.getIntValue("type") == 1
                ? item.getString("result").equals(a.getString("result")) : a.getBooleanValue("right"));
        answer.put("isRight", right ? "TRUE" : "FALSE");
        answer.put("resultFile", orBlank(a.getString("resultFile")));
        return answer;
    }

    /** No entry for no files, else one entry of fileLists. */
    private static JSONArray fileList(JSONArray files, boolean withType) {
        return files == null || files.isEmpty() ? new JSONArray() : listOf(fileLists(files, withType));
    }

    /** Files as the app's file lists read them: names and paths (and types) joined by commas. */
    private static JSONObject fileLists(JSONArray files, boolean withType) {
        List<String> names = new ArrayList<>();
        List<String> paths = new ArrayList<>();
        List<String> types = new ArrayList<>();
        for (JSONObject f : objects(files)) {
            names.add(f.getString("name"));
            paths.add(f.getString("path"));
            types.add(f.getString("path").substring(f.getString("path").lastIndexOf('.')));
        }
        JSONObject d = new JSONObject(true);
        d.put("fileName", String.join(",", names));
        d.put("filePath", String.join(",", paths));
        if (withType) {
            d.put("fileType", String.join(",", types));
        }
        return d;
    }

    private static JSONArray courses(JSONObject task) {
        return named(task, "courseIds", "taskCourses", "courseName");
    }

    private static JSONArray resources(JSONObject task) {
        return named(task, "resourceIds", "taskResources", "resource_name");
    }

    /** The id and name of each of the task's courses or resources, the name under the field the app reads. */
    private static JSONArray named(JSONObject task, String idsKey, String storeKey, String nameField) {
        JSONArray list = new JSONArray();
        for (int id : ints(task, idsKey)) {
            JSONObject o = new JSONObject(true);
            o.put("id", id);
            o.put(nameField, byId(storeKey, id).get("name"));
            list.add(o);
        }
        return list;
    }

    private static JSONArray groups(JSONObject task) {
        JSONArray list = new JSONArray();
        for (int id : ints(task, "groupIds")) {
            list.add(group(byId("taskClasses", id)));
        }
        return list;
    }

    private static JSONObject group(JSONObject group) {
        JSONObject g = new JSONObject(true);
        g.put("id", group.get("id"));
        g.put("groupName", group.get("groupName"));
        return g;
    }

    private static JSONArray users(JSONObject task) {
        JSONArray list = new JSONArray();
        for (int id : ints(task, "userIds")) {
            JSONObject u = new JSONObject(true);
            u.put("id", id);
            u.put("user_name", student(id).get("user_name"));
            u.put("taskGroupId", groupOf(id).get("id"));
            list.add(u);
        }
        return list;
    }

    private static JSONArray groupsOf(int teacherId) {
        JSONArray list = new JSONArray();
        for (JSONObject group : objects(store("taskClasses"))) {
            if (group.getIntValue("teacherId") == teacherId && !students(group).isEmpty()) {
                list.add(baseData(group.getIntValue("id"), group.getString("groupName"), group.getString("code")));
            }
        }
        return list;
    }

    private static JSONObject baseData(int id, String name, String code) {
        JSONObject d = new JSONObject(true);
        d.put("id", id);
        d.put("name", name);
        d.put("code", code);
        return d;
    }

    /** The id and name of each item of a list whose field equals the value (courses or resources of a folder or node). */
    private static JSONArray names(String key, String field, int value) {
        JSONArray list = new JSONArray();
        for (JSONObject o : objects(store(key))) {
            if (o.getIntValue(field) == value) {
                list.add(baseData(o.getIntValue("id"), o.getString("name"), null));
            }
        }
        return list;
    }

    private static JSONObject result(int type, String message, Object data) {
        JSONObject d = new JSONObject(true);
        d.put("resultType", type);
        d.put("message", message);
        d.put("data", data);
        return d;
    }

    // ---- the store

    private static JSONArray store(String key) {
        return StandInServer.store.getJSONArray(key);
    }

    private static boolean mine(StandInServer.Request req, JSONObject o) {
        return o.getIntValue("teacherId") == req.teacher.getIntValue("id");
    }

    /** A published or draft task of mine. */
    private static JSONObject myTask(StandInServer.Request req, int id) {
        JSONObject task = byId("tasks", id);
        if (!mine(req, task)) {
            throw new StandInServer.Refused("任务不存在");
        }
        return task;
    }

    private static JSONObject draft(StandInServer.Request req, int id) {
        JSONObject task = myTask(req, id);
        if (task.getBooleanValue("published")) {
            throw new StandInServer.Refused("任务已发布");
        }
        return task;
    }

    private static JSONObject myGroup(StandInServer.Request req, int id) {
        JSONObject group = byId("taskClasses", id);
        if (!mine(req, group)) {
            throw new StandInServer.Refused("班级不存在");
        }
        return group;
    }

    private static JSONObject byId(String key, int id) {
        for (JSONObject o : objects(store(key))) {
            if (o.getIntValue("id") == id) {
                return o;
            }
        }
        throw new StandInServer.Refused("数据不存在");
    }

    private static JSONObject student(int id) {
        for (JSONObject group : objects(store("taskClasses"))) {
            for (JSONObject s : students(group)) {
                if (s.getIntValue("id") == id) {
                    return s;
                }
            }
        }
        throw new StandInServer.Refused("学生不存在");
    }

    private static JSONObject groupOf(int studentId) {
        for (JSONObject group : objects(store("taskClasses"))) {
            if (students(group).contains(student(studentId))) {
                return group;
            }
        }
        throw new StandInServer.Refused("学生不在班级中");
    }

    private static List<JSONObject> students(JSONObject group) {
        return objects(group.getJSONArray("students"));
    }

    /** The students a task is for: all of its classes' and its single students. */
    private static List<JSONObject> studentsOf(JSONObject task) {
        List<JSONObject> list = new ArrayList<>();
        for (int id : ints(task, "groupIds")) {
            list.addAll(students(byId("taskClasses", id)));
        }
        for (int id : ints(task, "userIds")) {
            if (!list.contains(student(id))) {
                list.add(student(id));
            }
        }
        return list;
    }

    private static JSONObject review(JSONObject task, JSONObject student) {
        for (JSONObject r : objects(store("taskReviews"))) {
            if (r.getIntValue("taskId") == task.getIntValue("id") && r.getIntValue("userId") == student.getIntValue("id")) {
                return r;
            }
        }
        return null;
    }

    private static List<JSONObject> answersOf(JSONObject task, int userId) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject a : objects(store("taskExamAnswers"))) {
            if (a.getIntValue("taskId") == task.getIntValue("id") && a.getIntValue("userId") == userId) {
                list.add(a);
            }
        }
        return list;
    }

    private static int maxExamItemId() {
        int max = 0;
        for (JSONObject task : objects(store("tasks"))) {
            for (JSONObject item : objects(task.getJSONArray("examItems"))) {
                max = Math.max(max, item.getIntValue("id"));
            }
        }
        return max;
    }

    private static int nextId(JSONArray list) {
        int max = 0;
        for (JSONObject o : objects(list)) {
            max = Math.max(max, o.getIntValue("id"));
        }
        return max + 1;
    }

    private static List<Integer> ints(JSONObject o, String key) {
        List<Integer> list = new ArrayList<>();
        if (o.getJSONArray(key) != null) {
            for (Object v : o.getJSONArray(key)) {
                list.add(((Number) v).intValue());
            }
        }
        return list;
    }

    private static List<JSONObject> objects(JSONArray array) {
        List<JSONObject> list = new ArrayList<>();
        if (array != null) {
            for (Object o : array) {
                list.add((JSONObject) o);
            }
        }
        return list;
    }

    private static JSONArray listOf(Object o) {
        JSONArray list = new JSONArray();
        list.add(o);
        return list;
    }

    private static JSONArray orEmpty(JSONArray array) {
        return array == null ? new JSONArray() : array;
    }

    private static String orBlank(String s) {
        return s == null ? "" : s;
    }

    /** Saved HTML keeps its images as {SERVER_PATH}..., whichever server the editor showed them from. */
    private static String serverPath(String html) {
        return html.replaceAll("http://(school|xxy|server)\\.example/", "{SERVER_PATH}");
    }

    // ---- dates

    /** A stored date as the app reads it: "yyyy-MM-dd HH:mm:ss"; a relative seed date is placed from today's month. */
    private static String date(String stored) {
        Matcher m = RELATIVE.matcher(stored);
        if (!m.matches()) {
            return stored;
        }
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.add(Calendar.MONTH, Integer.parseInt(m.group(1)));
        c.set(Calendar.DAY_OF_MONTH, Integer.parseInt(m.group(2)));
        c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(m.group(3)));
        c.set(Calendar.MINUTE, Integer.parseInt(m.group(4)));
        c.set(Calendar.SECOND, 0);
        return format(c.getTime());
    }

    private static Date when(String stored) {
        return parse(date(stored), "yyyy-MM-dd HH:mm:ss");
    }

    private static String format(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
    }

    private static Date parse(String s, String pattern) {
        if (s == null) {
            return null;
        }
        try {
            return new SimpleDateFormat(pattern).parse(s.trim());
        } catch (ParseException e) {
            return null;
        }
    }
}
