/*
 * Stand-in of the school's XXJZ service for the TiKu question bank: the school phases with their
 * subjects, the grades with the editions of a subject's books, a book's chapters (the chosen grade
 * and edition, or the first book), a subject's knowledge points and question types, and the
 * question page of the TiKu screens (the questions of a chapter or knowledge point with the type,
 * difficulty, paper-type and time filters); through QuestionBank the teacher's question cart and
 * the pages of a question's detail, its related questions (same phase, subject and point) and the
 * cart. Store keys: tikuPharses, tikuBooks, tikuPoints, tikuQuestionTypes, tikuQuestions (a chapter
 * or point is its levels 1-3; "yearsAgo" dates a question from this year), tikuCart.
 */
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class TiKuRoutes {
    static final QuestionBank BANK = new QuestionBank("tiku");
    /** The time filter's codes 1-3: within 1, 3 and 5 years. */
    static final int[] YEARS = {0, 1, 3, 5};

    /** The entries of a store list that belong to the phase and subject the request names. */
    static List<JSONObject> of(String key, StandInServer.Request req) {
        List<JSONObject> list = new ArrayList<>();
        for (Object o : StandInServer.store.getJSONArray(key)) {
            JSONObject e = (JSONObject) o;
            if (e.getIntValue("pharseId") == req.intParam("pharseId", 0)
                    && e.getIntValue("subjectId") == req.intParam("subjectId", 0)) {
                list.add(e);
            }
        }
        return list;
    }

    /** Levels 1-3 of a chapter or point as asked; 0 from a level on means the whole node above. */
    static boolean within(JSONArray levels, int... asked) {
        for (int i = 0; i < 3; i++) {
            if (asked[i] != 0 && levels.getIntValue(i) != asked[i]) {
                return false;
            }
        }
        return true;
    }

    static boolean matches(String wanted, int value) {
        return wanted == null || wanted.equals("0") || wanted.equals(String.valueOf(value));
    }

    static void register() {
        String X = StandInServer.XXJZ;
        StandInServer.route(X, "/Tiku/Subject", req -> StandInServer.store.getJSONArray("tikuPharses"));
        // the grades of the subject's books, each with the editions it has books of
        StandInServer.route(X, "/TiKu/GradeWithEdition", req -> {
            Map<Integer, JSONObject> grades = new LinkedHashMap<>();
            for (JSONObject b : of("tikuBooks", req)) {
                JSONObject g = grades.get(b.getJSONObject("grade").getIntValue("id"));
                if (g == null) {
                    g = new JSONObject(true);
                    g.putAll(b.getJSONObject("grade"));
                    g.put("editionList", new JSONArray());
                    grades.put(g.getIntValue("id"), g);
                }
                g.getJSONArray("editionList").add(b.getJSONObject("edition"));
            }
            return new ArrayList<>(grades.values());
        });
        // the book of the chosen grade and edition, or the subject's first book before a choice
        StandInServer.route(X, "/TiKu/Chapter", req -> {
            List<JSONObject> books = of("tikuBooks", req);
            if (books.isEmpty()) {
                throw new StandInServer.Refused("该学科暂无教材");
            }
            JSONObject book = books.get(0);
            if (req.param("gradeId") != null) {
                book = null;
                for (JSONObject b : books) {
                    if (b.getJSONObject("grade").getIntValue("id") == req.intParam("gradeId", 0)
                            && b.getJSONObject("edition").getIntValue("id") == req.intParam("editionId", 0)) {
                        book = b;
                    }
                }
                if (book == null) {
                    throw new StandInServer.Refused("该年级没有这个版本的教材");
                }
            }
            JSONObject d = new JSONObject(true);
            for (String k : new String[]{"grade", "edition", "chapterList"}) {
                d.put(k, book.get(k));
            }
            return d;
        });
        StandInServer.route(X, "/TiKu/Points", req -> {
            List<JSONObject> points = of("tikuPoints", req);
            return points.isEmpty() ? new JSONArray() : points.get(0).getJSONArray("list");
        });
        // the types the subject has questions of, in the bank's order
        StandInServer.route(X, "/TiKu/QuestionType", req -> {
            JSONArray types = new JSONArray();
            List<JSONObject> questions = of("tikuQuestions", req);
            for (Object o : StandInServer.store.getJSONArray("tikuQuestionTypes")) {
                JSONObject t = (JSONObject) o;
                for (JSONObject q : questions) {
                    if (q.getIntValue("questionType") == t.getIntValue("id")) {
                        JSONObject type = new JSONObject(true);
                        type.put("id", t.get("id"));
                        type.put("name", t.get("name"));
                        types.add(type);
                        break;
                    }
                }
            }
            return types;
        });
        BANK.register("/TiKu", "pharseId", "subjectId", "point");
        // a point search names its levels; a chapter search names the grade, edition and chapter levels
        StandInServer.route("PAGE", "/tiku/question", req -> {
            boolean point = req.intParam("knowledgeLevel1", 0) != 0;
            int time = req.intParam("time", 0);
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject q : of("tikuQuestions", req)) {
                boolean inScope = point
                        ? within(q.getJSONArray("point"), req.intParam("knowledgeLevel1", 0),
                        req.intParam("knowledgeLevel2", 0), req.intParam("knowledgeLevel3", 0))
                        : q.getIntValue("gradeId") == req.intParam("gradeId", 0)
                        && q.getIntValue("editionId") == req.intParam("editionId", 0)
                        && within(q.getJSONArray("chapter"), req.intParam("chapterOrder", 0),
                        req.intParam("unitOrder", 0), req.intParam("sectionOrder", 0));
                if (inScope && matches(req.param("questionType"), q.getIntValue("questionType"))
                        && matches(req.param("diff"), q.getIntValue("diff"))
                        && matches(req.param("paperType"), q.getIntValue("paperType"))
                        && (time == 0 || q.getIntValue("yearsAgo") <= YEARS[time])) {
                    list.add(q);
                }
            }
            return BANK.questionPage(req, list);
        });
    }
}
